/*
 * Describes one goods line inside a BasketItem's ITEM2 list, holding SEQ, BARCODE, CNT,
 * GOODS_NAME, GOODS_PRICE, the two goods codes, IMG_UPDATE, SUB_TYPE, SRV_AMT and MEMO as public
 * strings with matching accessors.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class BaketItem2 {
    public String SEQ;
    public String BARCODE;
    /**
     * CNT and GOODS_PRICE are text, so any line total needs both parsed first, and a null or
     * non-numeric value makes that parse fail.
     */
    public String CNT;
    public String GOODS_NAME;
    public String GOODS_PRICE;
    public String GOODS_TYPE_CD;
    public String GOODS_DETAIL_CD;
    public String IMG_UPDATE;
    public String SUB_TYPE;
    /**
     * SRV_AMT sits on each line here, while BasketItem holds CHARGE_SRV and SUM_CHARGE one level
     * up.
     */
    public String SRV_AMT;
    public String MEMO;

    /**
     * Each getter returns its field unchanged, null included, and each setter overwrites it with
     * no check; the public fields can also be written directly.
     */
    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public String getBARCODE() {
        return BARCODE;
    }

    public void setBARCODE(String BARCODE) {
        this.BARCODE = BARCODE;
    }

    public String getCNT() {
        return CNT;
    }

    public void setCNT(String CNT) {
        this.CNT = CNT;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getGOODS_PRICE() {
        return GOODS_PRICE;
    }

    public void setGOODS_PRICE(String GOODS_PRICE) {
        this.GOODS_PRICE = GOODS_PRICE;
    }

    public String getGOODS_TYPE_CD() {
        return GOODS_TYPE_CD;
    }

    public void setGOODS_TYPE_CD(String GOODS_TYPE_CD) {
        this.GOODS_TYPE_CD = GOODS_TYPE_CD;
    }

    public String getGOODS_DETAIL_CD() {
        return GOODS_DETAIL_CD;
    }

    public void setGOODS_DETAIL_CD(String GOODS_DETAIL_CD) {
        this.GOODS_DETAIL_CD = GOODS_DETAIL_CD;
    }

    public String getIMG_UPDATE() {
        return IMG_UPDATE;
    }

    public void setIMG_UPDATE(String IMG_UPDATE) {
        this.IMG_UPDATE = IMG_UPDATE;
    }

    public String getSUB_TYPE() {
        return SUB_TYPE;
    }

    public void setSUB_TYPE(String SUB_TYPE) {
        this.SUB_TYPE = SUB_TYPE;
    }

    public String getSRV_AMT() {
        return SRV_AMT;
    }

    public void setSRV_AMT(String SRV_AMT) {
        this.SRV_AMT = SRV_AMT;
    }

    public String getMEMO() {
        return MEMO;
    }

    public void setMEMO(String MEMO) {
        this.MEMO = MEMO;
    }
}
