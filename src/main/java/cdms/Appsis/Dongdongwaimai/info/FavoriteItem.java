/*
 * Holds one entry of the FavoriteInfo list as seventeen String values with plain accessors.
 * Nothing is validated or derived, so every field starts as null and reads back exactly what was
 * last set.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class FavoriteItem {

    private String SEQ;
    private String ST_CODE;
    private String MEMO;
    private String ST_NAME;
    private String ST_OFFICE_TEL;
    /**
     * The address comes in four independent parts: ST_ADDR1, ST_ADDR2, ST_ADDR3 and ST_ADDR5, with
     * no ST_ADDR4. Code that joins them must skip nulls itself, or string concatenation inserts
     * the text "null".
     */
    private String ST_ADDR1;
    private String ST_ADDR2;
    private String ST_ADDR3;
    private String ST_ADDR5;
    private String IMG_UPDATE;
    /**
     * ASSESS and ASSESS_CNT are text, so ordering by them without parsing compares characters, and
     * "9" sorts after "10".
     */
    private String ASSESS;
    private String ASSESS_CNT;
    private String ST_INFO;
    /**
     * MIN_DVRY_SRV is a single field here, while HomeEventBannerItem has two numbered variants,
     * MIN_DVRY_SRV1 and MIN_DVRY_SRV2.
     */
    private String MIN_DVRY_SRV;
    /**
     * This class enforces no format on WORK_DAY or WORK_TIME, so any code that parses them must
     * handle null and malformed values.
     */
    private String WORK_DAY;
    private String WORK_TIME;
    /**
     * DVRY_YN accepts any String, like the matching field in FavoriteChildItem; no check restricts
     * its values.
     */
    private String DVRY_YN;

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

    public String getMEMO() {
        return MEMO;
    }

    public void setMEMO(String MEMO) {
        this.MEMO = MEMO;
    }

    public String getST_NAME() {
        return ST_NAME;
    }

    public void setST_NAME(String ST_NAME) {
        this.ST_NAME = ST_NAME;
    }

    public String getST_OFFICE_TEL() {
        return ST_OFFICE_TEL;
    }

    public void setST_OFFICE_TEL(String ST_OFFICE_TEL) {
        this.ST_OFFICE_TEL = ST_OFFICE_TEL;
    }

    public String getST_ADDR1() {
        return ST_ADDR1;
    }

    public void setST_ADDR1(String ST_ADDR1) {
        this.ST_ADDR1 = ST_ADDR1;
    }

    public String getST_ADDR2() {
        return ST_ADDR2;
    }

    public void setST_ADDR2(String ST_ADDR2) {
        this.ST_ADDR2 = ST_ADDR2;
    }

    public String getST_ADDR3() {
        return ST_ADDR3;
    }

    public void setST_ADDR3(String ST_ADDR3) {
        this.ST_ADDR3 = ST_ADDR3;
    }

    public String getST_ADDR5() {
        return ST_ADDR5;
    }

    public void setST_ADDR5(String ST_ADDR5) {
        this.ST_ADDR5 = ST_ADDR5;
    }

    public String getIMG_UPDATE() {
        return IMG_UPDATE;
    }

    public void setIMG_UPDATE(String IMG_UPDATE) {
        this.IMG_UPDATE = IMG_UPDATE;
    }

    public String getASSESS() {
        return ASSESS;
    }

    public void setASSESS(String ASSESS) {
        this.ASSESS = ASSESS;
    }

    public String getASSESS_CNT() {
        return ASSESS_CNT;
    }

    public void setASSESS_CNT(String ASSESS_CNT) {
        this.ASSESS_CNT = ASSESS_CNT;
    }

    public String getST_INFO() {
        return ST_INFO;
    }

    public void setST_INFO(String ST_INFO) {
        this.ST_INFO = ST_INFO;
    }

    public String getMIN_DVRY_SRV() {
        return MIN_DVRY_SRV;
    }

    public void setMIN_DVRY_SRV(String MIN_DVRY_SRV) {
        this.MIN_DVRY_SRV = MIN_DVRY_SRV;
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

    public String getDVRY_YN() {
        return DVRY_YN;
    }

    public void setDVRY_YN(String DVRY_YN) {
        this.DVRY_YN = DVRY_YN;
    }
}
