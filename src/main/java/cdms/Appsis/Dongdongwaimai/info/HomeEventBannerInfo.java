/*
 * Wraps four String status fields and a list of HomeEventBannerItem, in the same layout as
 * FavoriteInfo and FavoriteGoods.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class HomeEventBannerInfo {

    private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    /**
     * COUNT is set on its own and never derived from ITEM, so it may not match the size of ITEM.
     * Both start as null until set.
     */
    private String COUNT;
    private ArrayList<HomeEventBannerItem> ITEM;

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

    public ArrayList<HomeEventBannerItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<HomeEventBannerItem> ITEM) {
        this.ITEM = ITEM;
    }
}
