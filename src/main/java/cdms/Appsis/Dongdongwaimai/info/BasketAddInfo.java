/*
 * Holds RETCODE, RETMSG, RETVAL and COUNT as strings with an ITEM list of BasketAddItem; each
 * field is public and also has a getter and setter.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class BasketAddInfo {
    public String RETCODE;
    public String RETMSG;
    public String RETVAL;
    public String COUNT;
    public ArrayList<BasketAddItem> ITEM;

    /**
     * Returns the stored list, not a copy, and it stays null until setITEM or a direct write fills
     * it.
     */
    public ArrayList<BasketAddItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<BasketAddItem> ITEM) {
        this.ITEM = ITEM;
    }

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
}
