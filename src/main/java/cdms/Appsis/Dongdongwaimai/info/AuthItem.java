/*
 * Wraps one SEQ string; the field is package-private, so code in the info package can read it
 * without the getter.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class AuthItem {

    String SEQ;

    public String getSEQ() {
        return SEQ;
    }

    public void setSEQ(String SEQ) {
        this.SEQ = SEQ;
    }
}
