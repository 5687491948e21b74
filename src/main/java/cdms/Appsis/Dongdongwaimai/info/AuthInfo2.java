/*
 * Has the same four public string fields and read-only getters as AuthInfo, but no ITEM list.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class AuthInfo2 {
    public String RETCODE;
    public String RETMSG;
    public String RETVAL;
    public String COUNT;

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
