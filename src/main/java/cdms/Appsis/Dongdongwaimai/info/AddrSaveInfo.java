package cdms.Appsis.Dongdongwaimai.info;

/**
 * Status-only reply (address save, push receipt, take-out check, favourite delete, assessments): return code, message and value.
 */
public class AddrSaveInfo {
    public String RETCODE;
    public String RETMSG;
    public String RETVAL;
    public String COUNT;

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
