/*
 * Carries BASKET_SUM and BASKET_CNT as private strings that only these accessors can reach;
 * BasketAddItem holds the same pair.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class AuthCheckItem {

    private String BASKET_SUM;
    private String BASKET_CNT;

    public String getBASKET_SUM() {
        return BASKET_SUM;
    }

    public void setBASKET_SUM(String BASKET_SUM) {
        this.BASKET_SUM = BASKET_SUM;
    }

    public String getBASKET_CNT() {
        return BASKET_CNT;
    }

    public void setBASKET_CNT(String BASKET_CNT) {
        this.BASKET_CNT = BASKET_CNT;
    }
}
