/*
 * Adds SRV_CHARGE to the BASKET_SUM and BASKET_CNT pair seen in BasketAddItem; here all three are
 * public fields with accessors as well.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class BasketGoodsCntItem {
    /**
     * Sums and counts are strings, so arithmetic on them needs parsing, and an unset field reads
     * back as null.
     */
    public String BASKET_SUM;
    public String BASKET_CNT;
    public String SRV_CHARGE;

    public String getSRV_CHARGE() {
        return SRV_CHARGE;
    }

    public void setSRV_CHARGE(String SRV_CHARGE) {
        this.SRV_CHARGE = SRV_CHARGE;
    }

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
