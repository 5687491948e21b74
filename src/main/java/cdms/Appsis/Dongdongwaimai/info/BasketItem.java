/*
 * Groups one ST_CODE and ST_NAME entry of a BasketInfo with its CHARGE_SRV, SUM_CHARGE, COUNT2,
 * WORK_DAY, WORK_TIME, CARD_YN and TAKE_OUT_YN strings, and nests its goods lines as the ITEM2
 * list of BaketItem2.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class BasketItem {
    /**
     * BASKET_TYPE is kept as an uninterpreted string, and nothing in this class checks its value.
     */
    public String BASKET_TYPE;
    public String ST_NAME;
    public String ST_CODE;
    public String CHARGE_SRV;
    public String SUM_CHARGE;
    /**
     * COUNT2 is stored apart from ITEM2, so nothing here keeps it equal to the list's size.
     */
    public String COUNT2;
    /**
     * WORK_DAY and WORK_TIME are plain text with no parsing here, so any time comparison must
     * parse them first.
     */
    public String WORK_DAY;
    public String WORK_TIME;
    /**
     * CARD_YN and TAKE_OUT_YN are strings rather than booleans, so callers compare them as text.
     */
    public String CARD_YN;
    public String TAKE_OUT_YN;
    public ArrayList<BaketItem2> ITEM2;

    /**
     * Returns the nested list itself, null until set, so changes to it show in this BasketItem.
     */
    public ArrayList<BaketItem2> getITEM2() {
        return ITEM2;
    }

    public void setITEM2(ArrayList<BaketItem2> ITEM2) {
        this.ITEM2 = ITEM2;
    }

    public String getBASKET_TYPE() {
        return BASKET_TYPE;
    }

    public void setBASKET_TYPE(String BASKET_TYPE) {
        this.BASKET_TYPE = BASKET_TYPE;
    }

    public String getST_NAME() {
        return ST_NAME;
    }

    public void setST_NAME(String ST_NAME) {
        this.ST_NAME = ST_NAME;
    }

    public String getST_CODE() {
        return ST_CODE;
    }

    public void setST_CODE(String ST_CODE) {
        this.ST_CODE = ST_CODE;
    }

    public String getCHARGE_SRV() {
        return CHARGE_SRV;
    }

    public void setCHARGE_SRV(String CHARGE_SRV) {
        this.CHARGE_SRV = CHARGE_SRV;
    }

    public String getSUM_CHARGE() {
        return SUM_CHARGE;
    }

    public void setSUM_CHARGE(String SUM_CHARGE) {
        this.SUM_CHARGE = SUM_CHARGE;
    }

    public String getCOUNT2() {
        return COUNT2;
    }

    public void setCOUNT2(String COUNT2) {
        this.COUNT2 = COUNT2;
    }

    public String getWORK_DAY() {
        return WORK_DAY;
    }

    public void setWORK_DAY(String WORK_DAY) {
        this.WORK_DAY = WORK_DAY;
    }

    public String getWORK_TIME() {
        return WORK_TIME;
    }

    public void setWORK_TIME(String WORK_TIME) {
        this.WORK_TIME = WORK_TIME;
    }

    public String getCARD_YN() {
        return CARD_YN;
    }

    public void setCARD_YN(String CARD_YN) {
        this.CARD_YN = CARD_YN;
    }

    public String getTAKE_OUT_YN() {
        return TAKE_OUT_YN;
    }

    public void setTAKE_OUT_YN(String TAKE_OUT_YN) {
        this.TAKE_OUT_YN = TAKE_OUT_YN;
    }
}
