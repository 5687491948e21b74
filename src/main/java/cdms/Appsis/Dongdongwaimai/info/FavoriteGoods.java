/*
 * Wraps four String status values and a list of FavoriteGroupItem. Each group holds its own list
 * of FavoriteChildItem, giving a two-level tree of groups and entries.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class FavoriteGoods {

    private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    /**
     * COUNT is separate text and is never compared with the size of ITEM, so the two can disagree.
     * ITEM may also be null.
     */
    private String COUNT;
    private ArrayList<FavoriteGroupItem> ITEM;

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

    public ArrayList<FavoriteGroupItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<FavoriteGroupItem> ITEM) {
        this.ITEM = ITEM;
    }
}
