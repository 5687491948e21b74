/*
 * Carries the same four String status fields as FavoriteGoods, but its list holds flat
 * FavoriteItem records instead of nested groups.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class FavoriteInfo {

    private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    private String COUNT;
    /**
     * The getter returns this same list object, not a copy, so changes a caller makes through it
     * show up in this instance.
     */
    private ArrayList<FavoriteItem> ITEM;

    public String getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(String RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getRETMSG() {
        return RETMSG;
    }

    public void setRETMSG(String RETMSG) {
        this.RETMSG = RETMSG;
    }

    public String getRETVAL() {
        return RETVAL;
    }

    public void setRETVAL(String RETVAL) {
        this.RETVAL = RETVAL;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    public ArrayList<FavoriteItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<FavoriteItem> ITEM) {
        this.ITEM = ITEM;
    }
}
