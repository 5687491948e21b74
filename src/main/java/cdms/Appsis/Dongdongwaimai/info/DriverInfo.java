/*
 * Holds RETCODE, RETMSG, RETVAL and COUNT as private strings with an ITEM list of DriverItem, the
 * same shape as DestinInfo, reached only through accessors.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class DriverInfo {
    private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    private String COUNT;
    private ArrayList<DriverItem> ITEM;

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
     * Returns the stored list reference without copying, and it stays null until setITEM is
     * called.
     */
    public ArrayList<DriverItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<DriverItem> ITEM) {
        this.ITEM = ITEM;
    }
}
