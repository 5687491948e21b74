/*
 * Holds one record of eleven String values, each with a plain getter and setter. Nothing is
 * parsed, checked or derived, so every value starts as null and reads back exactly as it was last
 * set.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class DriverItem {

    //배달기사 정보
    private String WK_CODE;
    private String WK_HP;
    /**
     * WK_AREA_X and WK_AREA_Y are separate Strings with nothing linking them. Code that needs a
     * numeric pair must parse both and handle null or blank text itself.
     */
    private String WK_AREA_X;
    private String WK_AREA_Y;
    /**
     * ASSESS and ASSESS_CNT are both text, so comparing or summing them needs a conversion first;
     * in string order "10" sorts before "9".
     */
    private String ASSESS;
    private String ASSESS_CNT;
    /**
     * EA_MAP_X and EA_MAP_Y are independent of WK_AREA_X and WK_AREA_Y, so setting one pair leaves
     * the other untouched.
     */
    private String EA_MAP_X;
    private String EA_MAP_Y;
    private String DIS;
    private String DIS_TIME;
    private String IMG_UPDATE;

    public String getWK_CODE() {
        return WK_CODE;
    }

    public void setWK_CODE(String WK_CODE) {
        this.WK_CODE = WK_CODE;
    }

    public String getWK_HP() {
        return WK_HP;
    }

    public void setWK_HP(String WK_HP) {
        this.WK_HP = WK_HP;
    }

    public String getWK_AREA_X() {
        return WK_AREA_X;
    }

    public void setWK_AREA_X(String WK_AREA_X) {
        this.WK_AREA_X = WK_AREA_X;
    }

    public String getWK_AREA_Y() {
        return WK_AREA_Y;
    }

    public void setWK_AREA_Y(String WK_AREA_Y) {
        this.WK_AREA_Y = WK_AREA_Y;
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

    public String getEA_MAP_X() {
        return EA_MAP_X;
    }

    public void setEA_MAP_X(String EA_MAP_X) {
        this.EA_MAP_X = EA_MAP_X;
    }

    public String getEA_MAP_Y() {
        return EA_MAP_Y;
    }

    public void setEA_MAP_Y(String EA_MAP_Y) {
        this.EA_MAP_Y = EA_MAP_Y;
    }

    public String getDIS() {
        return DIS;
    }

    public void setDIS(String DIS) {
        this.DIS = DIS;
    }

    public String getDIS_TIME() {
        return DIS_TIME;
    }

    public void setDIS_TIME(String DIS_TIME) {
        this.DIS_TIME = DIS_TIME;
    }

    public String getIMG_UPDATE() {
        return IMG_UPDATE;
    }

    public void setIMG_UPDATE(String IMG_UPDATE) {
        this.IMG_UPDATE = IMG_UPDATE;
    }
}
