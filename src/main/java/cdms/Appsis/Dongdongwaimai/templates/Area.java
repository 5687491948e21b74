/*
 * A mutable address holder with a getter and setter pair for each field; the setters store
 * whatever they are given, null included. Every string starts as "" and both coordinates as 0, so
 * a freshly built Area reads as blank rather than null. The tests check MY_AREA through getAreaX
 * for latitude and getArea8 for the full address text, and in one case the district field area3
 * stays "" after a map pick.
 */
package cdms.Appsis.Dongdongwaimai.templates;

/**
 * A delivery address: province, city, district, street, number (area1-5), full text (area8), detail (area9), latitude (areaX) and longitude (areaY).
 */
public class Area {
    /**
     * A public int with no accessor, read and written directly; it starts at 0.
     */
    public int Type = 0;
    private String seq = "";
    private String title = "";
    private String area1 = "";
    private String area2 = "";
    private String area3 = "";
    private String area4 = "";
    private String area5 = "";
    private String area6 = "";
    private String area7 = "";
    private String area8 = "";
    private String area9 = "";
    /**
     * Both coordinates default to 0, so an address whose position was never set reads as 0,0
     * rather than as missing.
     */
    private double areaX = 0;
    private double areaY = 0;

    /**
     * The getters return the field as it is, "" until a setter runs.
     */
    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getArea1() {
        return area1;
    }

    public void setArea1(String area1) {
        this.area1 = area1;
    }

    public String getArea2() {
        return area2;
    }

    public void setArea2(String area2) {
        this.area2 = area2;
    }

    public String getArea3() {
        return area3;
    }

    public void setArea3(String area3) {
        this.area3 = area3;
    }

    public String getArea4() {
        return area4;
    }

    public void setArea4(String area4) {
        this.area4 = area4;
    }

    public String getArea5() {
        return area5;
    }

    public void setArea5(String area5) {
        this.area5 = area5;
    }

    public String getArea6() {
        return area6;
    }

    public void setArea6(String area6) {
        this.area6 = area6;
    }

    public String getArea7() {
        return area7;
    }

    public void setArea7(String area7) {
        this.area7 = area7;
    }

    public String getArea8() {
        return area8;
    }

    public void setArea8(String area8) {
        this.area8 = area8;
    }

    public String getArea9() {
        return area9;
    }

    public void setArea9(String area9) {
        this.area9 = area9;
    }

    public double getAreaX() {
        return areaX;
    }

    public void setAreaX(double areaX) {
        this.areaX = areaX;
    }

    public double getAreaY() {
        return areaY;
    }

    public void setAreaY(double areaY) {
        this.areaY = areaY;
    }
}
