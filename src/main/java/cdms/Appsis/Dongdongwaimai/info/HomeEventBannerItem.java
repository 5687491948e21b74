/*
 * Holds one entry of the HomeEventBannerInfo list: sixteen String values and one int, each with a
 * plain getter and setter. No value is checked, converted or computed from another. Callers that
 * need numbers, coordinates or combined values must derive them from these fields themselves.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class HomeEventBannerItem {

    // 매장 정보
    private String ST_NAME;
    private String WORK_DAY;
    private String WORK_TIME;
    private String ST_OFFICE_TEL;
    private String ST_ASSESS;
    private String ST_ASSESS_CNT;
    /**
     * MIN_DVRY_PRICE1 and MIN_DVRY_SRV1 share a number suffix, as do MIN_DVRY_PRICE2 and
     * MIN_DVRY_SRV2, but nothing ties each pair together. Setting one leaves its partner
     * unchanged, and either pair may be null.
     */
    private String MIN_DVRY_PRICE1;
    private String MIN_DVRY_SRV1;
    private String MIN_DVRY_PRICE2;
    private String MIN_DVRY_SRV2;
    private String ST_IMG_UPDATE;
    private String ST_MEMO;
    private String ST_ADDR8;
    /**
     * DVRY_AVG_TIME is text, so any averaging or comparison must parse it first.
     */
    private String DVRY_AVG_TIME;
    /**
     * MONTHLY_CNT is the only primitive field. It starts at 0 rather than null, so an unset value
     * cannot be told apart from a real zero.
     */
    private int MONTHLY_CNT;
    /**
     * ST_MAP_Y and ST_MAP_X are separate Strings, declared Y first. Any numeric use needs both
     * parsed, and a null in either leaves the pair incomplete.
     */
    private String ST_MAP_Y;
    private String ST_MAP_X;

    public String getST_NAME() {
        return ST_NAME;
    }

    public void setST_NAME(String ST_NAME) {
        this.ST_NAME = ST_NAME;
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

    public String getST_OFFICE_TEL() {
        return ST_OFFICE_TEL;
    }

    public void setST_OFFICE_TEL(String ST_OFFICE_TEL) {
        this.ST_OFFICE_TEL = ST_OFFICE_TEL;
    }

    public String getST_ASSESS() {
        return ST_ASSESS;
    }

    public void setST_ASSESS(String ST_ASSESS) {
        this.ST_ASSESS = ST_ASSESS;
    }

    public String getST_ASSESS_CNT() {
        return ST_ASSESS_CNT;
    }

    public void setST_ASSESS_CNT(String ST_ASSESS_CNT) {
        this.ST_ASSESS_CNT = ST_ASSESS_CNT;
    }

    public String getMIN_DVRY_PRICE1() {
        return MIN_DVRY_PRICE1;
    }

    public void setMIN_DVRY_PRICE1(String MIN_DVRY_PRICE1) {
        this.MIN_DVRY_PRICE1 = MIN_DVRY_PRICE1;
    }

    public String getMIN_DVRY_SRV1() {
        return MIN_DVRY_SRV1;
    }

    public void setMIN_DVRY_SRV1(String MIN_DVRY_SRV1) {
        this.MIN_DVRY_SRV1 = MIN_DVRY_SRV1;
    }

    public String getMIN_DVRY_PRICE2() {
        return MIN_DVRY_PRICE2;
    }

    public void setMIN_DVRY_PRICE2(String MIN_DVRY_PRICE2) {
        this.MIN_DVRY_PRICE2 = MIN_DVRY_PRICE2;
    }

    public String getMIN_DVRY_SRV2() {
        return MIN_DVRY_SRV2;
    }

    public void setMIN_DVRY_SRV2(String MIN_DVRY_SRV2) {
        this.MIN_DVRY_SRV2 = MIN_DVRY_SRV2;
    }

    public String getST_IMG_UPDATE() {
        return ST_IMG_UPDATE;
    }

    public void setST_IMG_UPDATE(String ST_IMG_UPDATE) {
        this.ST_IMG_UPDATE = ST_IMG_UPDATE;
    }

    public String getST_MEMO() {
        return ST_MEMO;
    }

    public void setST_MEMO(String ST_MEMO) {
        this.ST_MEMO = ST_MEMO;
    }

    public String getST_ADDR8() {
        return ST_ADDR8;
    }

    public void setST_ADDR8(String ST_ADDR8) {
        this.ST_ADDR8 = ST_ADDR8;
    }

    public String getDVRY_AVG_TIME() {
        return DVRY_AVG_TIME;
    }

    public void setDVRY_AVG_TIME(String DVRY_AVG_TIME) {
        this.DVRY_AVG_TIME = DVRY_AVG_TIME;
    }

    /**
     * Returns 0, the int default, when setMONTHLY_CNT was never called.
     */
    public int getMONTHLY_CNT() {
        return MONTHLY_CNT;
    }

    public void setMONTHLY_CNT(int MONTHLY_CNT) {
        this.MONTHLY_CNT = MONTHLY_CNT;
    }

    public String getST_MAP_Y() {
        return ST_MAP_Y;
    }

    public void setST_MAP_Y(String ST_MAP_Y) {
        this.ST_MAP_Y = ST_MAP_Y;
    }

    public String getST_MAP_X() {
        return ST_MAP_X;
    }

    public void setST_MAP_X(String ST_MAP_X) {
        this.ST_MAP_X = ST_MAP_X;
    }
}
