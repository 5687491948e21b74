package cdms.Appsis.Dongdongwaimai.templates;

/**
 * One choice of a list popup: a code and its name.
 */
public class AlertList {
    public int Type = 0;
    private String code = "";
    private String name = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
