/*
 * Describes one entry with a SEQ, an EA_TITLE, nine address parts EA_ADDR1 to EA_ADDR9 and a map
 * position in EA_MAP_X and EA_MAP_Y, all private strings behind plain getters and setters.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class DestinItem {
    /**
     * SEQ is a string, so it compares as text, where "10" sorts before "9".
     */
    private String SEQ;
    private String EA_TITLE;
    /**
     * The nine address parts are separate fields with no method here to join them, so code that
     * builds a full address must choose the order and what to do with null parts.
     */
    private String EA_ADDR1;
    private String EA_ADDR2;
    private String EA_ADDR3;
    private String EA_ADDR4;
    private String EA_ADDR5;
    private String EA_ADDR6;
    private String EA_ADDR7;
    private String EA_ADDR8;
    private String EA_ADDR9;
    /**
     * The coordinates are text, so map code must parse them into numbers, and a null or malformed
     * value makes that parse fail.
     */
    private String EA_MAP_X;
    private String EA_MAP_Y;

    /**
     * Accessors copy and check nothing: a setter stores the given reference, null included, and
     * its getter returns it unchanged.
     */
    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }

    public String getEA_TITLE() {
        return EA_TITLE;
    }

    public void setEA_TITLE(String EA_TITLE) {
        this.EA_TITLE = EA_TITLE;
    }

    public String getEA_ADDR1() {
        return EA_ADDR1;
    }

    public void setEA_ADDR1(String EA_ADDR1) {
        this.EA_ADDR1 = EA_ADDR1;
    }

    public String getEA_ADDR2() {
        return EA_ADDR2;
    }

    public void setEA_ADDR2(String EA_ADDR2) {
        this.EA_ADDR2 = EA_ADDR2;
    }

    public String getEA_ADDR3() {
        return EA_ADDR3;
    }

    public void setEA_ADDR3(String EA_ADDR3) {
        this.EA_ADDR3 = EA_ADDR3;
    }

    public String getEA_ADDR4() {
        return EA_ADDR4;
    }

    public void setEA_ADDR4(String EA_ADDR4) {
        this.EA_ADDR4 = EA_ADDR4;
    }

    public String getEA_ADDR5() {
        return EA_ADDR5;
    }

    public void setEA_ADDR5(String EA_ADDR5) {
        this.EA_ADDR5 = EA_ADDR5;
    }

    public String getEA_ADDR6() {
        return EA_ADDR6;
    }

    public void setEA_ADDR6(String EA_ADDR6) {
        this.EA_ADDR6 = EA_ADDR6;
    }

    public String getEA_ADDR7() {
        return EA_ADDR7;
    }

    public void setEA_ADDR7(String EA_ADDR7) {
        this.EA_ADDR7 = EA_ADDR7;
    }

    public String getEA_ADDR8() {
        return EA_ADDR8;
    }

    public void setEA_ADDR8(String EA_ADDR8) {
        this.EA_ADDR8 = EA_ADDR8;
    }

    public String getEA_ADDR9() {
        return EA_ADDR9;
    }

    public void setEA_ADDR9(String EA_ADDR9) {
        this.EA_ADDR9 = EA_ADDR9;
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
}
