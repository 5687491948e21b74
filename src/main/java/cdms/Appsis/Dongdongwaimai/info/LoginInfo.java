/*
 * Holds four String status fields and three lists typed LoginItem, LoginItem2 and LoginItem3.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class LoginInfo {
    /**
     * Unlike the sibling classes, these fields are public, so code can read or replace them
     * directly without going through the accessors.
     */
    public String RETCODE;
    public String RETMSG;
    public String RETVAL;
    public String COUNT;
    public ArrayList<LoginItem> ITEM;
    public ArrayList<LoginItem2> ITEM2;
    public ArrayList<LoginItem3> ITEM3;

    /**
     * Accessor names use mixed case, such as setItem for ITEM and getRetCode for RETCODE, rather
     * than echoing the field names as the other classes here do.
     */
    public void setItem(ArrayList<LoginItem> item) {
        this.ITEM = item;
    }

    public ArrayList<LoginItem> getItem() {
        return ITEM;
    }

    public void setItem2(ArrayList<LoginItem2> item2) {
        this.ITEM2 = item2;
    }

    public ArrayList<LoginItem2> getItem2() {
        return ITEM2;
    }

    public void setItem3(ArrayList<LoginItem3> item3) {
        this.ITEM3 = item3;
    }

    public ArrayList<LoginItem3> getItem3() {
        return ITEM3;
    }

    public void setRetCode(String retcode) {
        this.RETCODE = retcode;
    }

    public void setRetMsg(String retmsg) {
        this.RETMSG = retmsg;
    }

    public void setRetVal(String retval) {
        this.RETVAL = retval;
    }

    public void setCount(String count){
        this.COUNT = count;
    }

    public String getRetCode() {
        return RETCODE;
    }

    public String getRetMsg() {
        return RETMSG;
    }

    public String getRetVal() {
        return RETVAL;
    }

    public String getCount(){
        return COUNT;
    }

}
