package cdms.Appsis.Dongdongwaimai.info;

/**
 * One reservation time slot of a store: times as "HHmm", the discount and the tables still free.
 */
public class ReDiscntItem {
    private int SEQ;
    private String START_TIME;
    private String END_TIME;
    private String DISCOUNT_RATE;
    private int ABLE_TBL_CNT;

    public int getSEQ() {
        return SEQ;
    }

    public String getSTART_TIME() {
        return START_TIME;
    }

    public String getEND_TIME() {
        return END_TIME;
    }

    public String getDISCOUNT_RATE() {
        return DISCOUNT_RATE;
    }

    public int getABLE_TBL_CNT() {
        return ABLE_TBL_CNT;
    }
}
