/*
 * Holds one reorder entry as a mutable bean whose getters return exactly what the setters stored,
 * with no checks or conversion. The service type is kept as a string, while the status code,
 * discount rate and table count are ints; the delivery start and end times stay strings.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class ReOrder {
    /**
     * Public, and also reached through getType and setType, which read and write the same field.
     */
    public int Type;                    // Menu Type
    private String ord_date;            // Order 일자
    private String ord_st_code;         // Store 코드
    private String ord_st_name;         // Store 명
    private String ord_type;            // 서비스 구분
    private int    ord_status_cd;       // Order 상태 코드
    /**
     * Stored as text as received; no parsing is done, and nothing checks that start_time comes
     * before end_time.
     */
    private String start_time;             // Order 배달 시작 시간
    private String end_time;               // Order 배달 종료 시간
    /**
     * Kept as a plain int rate; nothing in this class applies it to an amount.
     */
    private int    discnt_rate;         // 할인 요금율
    private int    tbl_cnt;             // 테이블 수
    /**
     * ord_memo carries no column comment and is null until setOrd_memo runs.
     */
    private String ord_memo;


    public String getOrd_memo() {
        return ord_memo;
    }

    public void setOrd_memo(String ord_memo) {
        this.ord_memo = ord_memo;
    }

    public int getType() {
        return Type;
    }

    public void setType(int type) {
        Type = type;
    }

    public String getOrd_st_code() {
        return ord_st_code;
    }

    public void setOrd_st_code(String ord_st_code) {
        this.ord_st_code = ord_st_code;
    }

    public String getOrd_st_name() {
        return ord_st_name;
    }

    public void setOrd_st_name(String ord_st_name) {
        this.ord_st_name = ord_st_name;
    }

    public String getOrd_type() {
        return ord_type;
    }

    public void setOrd_type(String ord_type) {
        this.ord_type = ord_type;
    }

    public int getOrd_status_cd() {
        return ord_status_cd;
    }

    public void setOrd_status_cd(int ord_status_cd) {
        this.ord_status_cd = ord_status_cd;
    }

    public String getOrd_date() {
        return ord_date;
    }

    public void setOrd_date(String ord_date) {
        this.ord_date = ord_date;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getDiscnt_rate() {
        return discnt_rate;
    }

    public void setDiscnt_rate(int discnt_rate) {this.discnt_rate = discnt_rate;}

    public int getTbl_cnt() {return tbl_cnt;}

    public void setTbl_cnt(int tbl_cnt) {this.tbl_cnt = tbl_cnt;}


}
