/*
 * A mutable row holder shared by two lists. Rider rows fill the code, name, position, rating,
 * rating count, distance and image stamp, and phone-book rows use name, phone and the check flag.
 * All strings start as "", the doubles as 0 and check as false, and each getter and setter only
 * reads or writes its field.
 */
package cdms.Appsis.Dongdongwaimai.templates;

/**
 * A rider (position, distance, rating) or a phone-book row (name, phone, checked).
 */
public class WorkerAssess {
    /**
     * Public with no accessor, starting at 0; callers set it to tell the row kinds apart.
     */
    public int Type = 0;
    /**
     * The phone-book selection state, kept on the row so it survives view recycling.
     */
    private boolean check = false;
    private String wkCode = "";
    private String wkName = "";
    private String wkHp = "";
    /**
     * The rider position arrives as text, while ed_map_X and ed_map_Y hold doubles for the map;
     * nothing here converts one to the other.
     */
    private String wkAreaX = "";
    private String wkAreaY = "";
    private String wkAssess = "";
    private String wkAssessCnt = "";
    /**
     * The distance and its travel time are kept as display text, not numbers.
     */
    private String dis = "";
    private String disTime = "";
    private String imgUpdate = "";
    /**
     * Starts at 0 until a setter runs, so an unset row reads as 0,0 on the map.
     */
    private double ed_map_X = 0;
    private double ed_map_Y = 0;

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getWkCode() {
        return wkCode;
    }

    public void setWkCode(String wkCode) {
        this.wkCode = wkCode;
    }

    public String getWkName() {
        return wkName;
    }

    public void setWkName(String wkName) {
        this.wkName = wkName;
    }

    public String getWkHp() {
        return wkHp;
    }

    public void setWkHp(String wkHp) {
        this.wkHp = wkHp;
    }

    public String getWkAreaX() {
        return wkAreaX;
    }

    public void setWkAreaX(String wkAreaX) {
        this.wkAreaX = wkAreaX;
    }

    public String getWkAreaY() {
        return wkAreaY;
    }

    public void setWkAreaY(String wkAreaY) {
        this.wkAreaY = wkAreaY;
    }

    public String getWkAssess() {
        return wkAssess;
    }

    public void setWkAssess(String wkAssess) {
        this.wkAssess = wkAssess;
    }

    public String getWkAssessCnt() {
        return wkAssessCnt;
    }

    public void setWkAssessCnt(String wkAssessCnt) {
        this.wkAssessCnt = wkAssessCnt;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getDisTime() {
        return disTime;
    }

    public void setDisTime(String disTime) {
        this.disTime = disTime;
    }

    public String getImgUpdate() {
        return imgUpdate;
    }

    public void setImgUpdate(String imgUpdate) {
        this.imgUpdate = imgUpdate;
    }

    public double getEd_map_X() {
        return ed_map_X;
    }

    public void setEd_map_X(double ed_map_X) {
        this.ed_map_X = ed_map_X;
    }

    public double getEd_map_Y() {
        return ed_map_Y;
    }

    public void setEd_map_Y(double ed_map_Y) {
        this.ed_map_Y = ed_map_Y;
    }
}
