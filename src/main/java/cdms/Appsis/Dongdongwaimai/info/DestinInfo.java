/*
 * Holds RETCODE, RETMSG, RETVAL, COUNT and an ITEM list of DestinItem; unlike the basket classes,
 * its fields are private, so only the getters and setters reach them.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class DestinInfo {
    private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    private String COUNT;
    private ArrayList<DestinItem> ITEM;
    public String getRETCODE() {
        return RETCODE;
    }

    public void setRETCODE(String RETCODE) {
        this.RETCODE = RETCODE;
    }

    public String getRETMSG() {
        return RETMSG;
    }

    public void setRETMSG(String RETMSG) {
        this.RETMSG = RETMSG;
    }

    public String getRETVAL() {
        return RETVAL;
    }

    public void setRETVAL(String RETVAL) {
        this.RETVAL = RETVAL;
    }

    public String getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(String COUNT) {
        this.COUNT = COUNT;
    }

    /**
     * Returns the held list, not a copy, or null if nothing was set.
     */
    public ArrayList<DestinItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<DestinItem> ITEM) {
        this.ITEM = ITEM;
    }
}
