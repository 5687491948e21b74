/*
 * Forms one group inside FavoriteGoods: a name, a count and the group's list of FavoriteChildItem.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class FavoriteGroupItem {

    private String GRP_NAME;
    /**
     * COUNT2 is not derived from ITEM2, so it can differ from ITEM2.size() or be set while ITEM2
     * is null.
     */
    private String COUNT2;
    private ArrayList<FavoriteChildItem> ITEM2;

    public String getGRP_NAME() {
        return GRP_NAME;
    }

    public void setGRP_NAME(String GRP_NAME) {
        this.GRP_NAME = GRP_NAME;
    }

    public String getCOUNT2() {
        return COUNT2;
    }

    public void setCOUNT2(String COUNT2) {
        this.COUNT2 = COUNT2;
    }

    public ArrayList<FavoriteChildItem> getITEM2() {
        return ITEM2;
    }

    public void setITEM2(ArrayList<FavoriteChildItem> ITEM2) {
        this.ITEM2 = ITEM2;
    }
}
