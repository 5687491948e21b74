/*
 * Holds RETCODE, RETMSG, RETVAL, COUNT and an ITEM list of AuthItem; the four scalar fields are
 * public and have getters but no setters, so only direct assignment writes them.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class AuthInfo {
    public String RETCODE;
    public String RETMSG;
    public String RETVAL;
    public String COUNT;
    public ArrayList<AuthItem> ITEM;

    public ArrayList<AuthItem> getITEM() {
        return ITEM;
    }

    public void setITEM(ArrayList<AuthItem> ITEM) {
        this.ITEM = ITEM;
    }

    /**
     * These getters use mixed-case names such as getRetCode, unlike the getRETCODE form in the
     * sibling classes.
     */
    public String getRetCode(){
        return RETCODE;
    }

    public String getRetMsg(){
        return RETMSG;
    }

    public String getRetVal(){
        return RETVAL;
    }

    public String getCount(){
        return COUNT;
    }
}
