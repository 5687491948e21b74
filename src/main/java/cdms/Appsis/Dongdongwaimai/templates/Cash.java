/*
 * A mutable list row whose string fields all start as "" and which has plain getter and setter
 * pairs. The same class serves two lists: mileage rows use cash, ordno and mileageMemo, while
 * notice rows use memo and newYn. A row with Type 1 carries no data and only closes the list.
 */
package cdms.Appsis.Dongdongwaimai.templates;

/**
 * A list row of the mileage history or of the notices; Type 1 is the closing gap row.
 */
public class Cash {
    /**
     * Left at 0 for normal rows; it is set to 1 only for the closing gap row.
     */
    public int Type = 0;
    private String seq = "";
    private String cash = "";
    private String indate = "";
    private String ordno = "";
    private String mileageMemo = "";
    private String memo = "";
    /**
     * A string flag rather than a boolean, so callers compare its text.
     */
    private String newYn = "";

    public String getSeq() {
        return seq;
    }

    public void setSeq(String seq) {
        this.seq = seq;
    }

    public String getCash() {
        return cash;
    }

    public void setCash(String cash) {
        this.cash = cash;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getOrdno() {
        return ordno;
    }

    public void setOrdno(String ordno) {
        this.ordno = ordno;
    }

    public String getMileageMemo() {
        return mileageMemo;
    }

    public void setMileageMemo(String mileageMemo) {
        this.mileageMemo = mileageMemo;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNewYn() {
        return newYn;
    }

    public void setNewYn(String newYn) {
        this.newYn = newYn;
    }
}
