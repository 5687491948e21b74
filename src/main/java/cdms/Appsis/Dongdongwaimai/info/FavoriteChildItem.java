/*
 * Holds one entry of the list inside FavoriteGroupItem: ten String values, each with a plain
 * getter and setter. There are no checks or conversions, so unset values read back as null.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class FavoriteChildItem {

    private String SEQ;
    private String ST_CODE;
    private String BARCODE;
    /**
     * GOODS_PRICE is text, so totals or comparisons need parsing first, and a null or non-numeric
     * value fails at that point rather than here.
     */
    private String GOODS_PRICE;
    private String GOODS_NAME;
    private String GOODS_TYPE_NM;
    private String GOODS_DETAIL_NM;
    private String IMG_UPDATE;
    /**
     * DVRY_YN accepts any String, and nothing here limits it to a fixed set of values. Callers
     * testing it should allow for null and unexpected text.
     */
    private String DVRY_YN;
    /**
     * ST_NAME sits beside ST_CODE with nothing keeping the two consistent; each setter changes
     * only its own field.
     */
    private String ST_NAME;

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public String getST_CODE() {
        return ST_CODE;
    }

    public void setST_CODE(String ST_CODE) {
        this.ST_CODE = ST_CODE;
    }

    public String getBARCODE() {
        return BARCODE;
    }

    public void setBARCODE(String BARCODE) {
        this.BARCODE = BARCODE;
    }

    public String getGOODS_PRICE() {
        return GOODS_PRICE;
    }

    public void setGOODS_PRICE(String GOODS_PRICE) {
        this.GOODS_PRICE = GOODS_PRICE;
    }

    public String getGOODS_NAME() {
        return GOODS_NAME;
    }

    public void setGOODS_NAME(String GOODS_NAME) {
        this.GOODS_NAME = GOODS_NAME;
    }

    public String getGOODS_TYPE_NM() {
        return GOODS_TYPE_NM;
    }

    public void setGOODS_TYPE_NM(String GOODS_TYPE_NM) {
        this.GOODS_TYPE_NM = GOODS_TYPE_NM;
    }

    public String getGOODS_DETAIL_NM() {
        return GOODS_DETAIL_NM;
    }

    public void setGOODS_DETAIL_NM(String GOODS_DETAIL_NM) {
        this.GOODS_DETAIL_NM = GOODS_DETAIL_NM;
    }

    public String getIMG_UPDATE() {
        return IMG_UPDATE;
    }

    public void setIMG_UPDATE(String IMG_UPDATE) {
        this.IMG_UPDATE = IMG_UPDATE;
    }

    public String getDVRY_YN() {
        return DVRY_YN;
    }

    public void setDVRY_YN(String DVRY_YN) {
        this.DVRY_YN = DVRY_YN;
    }

    public String getST_NAME() {
        return ST_NAME;
    }

    public void setST_NAME(String ST_NAME) {
        this.ST_NAME = ST_NAME;
    }
}
