/*
 * Holds a store code with its rating and rating count, all as strings passed through getters and
 * setters unchanged, with no logic of its own.
 */
package cdms.Appsis.Dongdongwaimai.templates;

/**
 * 업소 평가 관련 정보
 */

public class StoreAssess {

    private String stCode;              // ST_CODE
    private String stAssess;            // ST_ASSESS 
    private String stAssessCnt;         // ST_ASSESS_CNT

    public String getStCode() {
        return stCode;
    }

    public void setStCode(String stCode) {
        this.stCode = stCode;
    }

    public String getStAssess() {
        return stAssess;
    }

    public void setStAssess(String stAssess) {
        this.stAssess = stAssess;
    }

    public String getStAssessCnt() {
        return stAssessCnt;
    }

    public void setStAssessCnt(String stAssessCnt) {
        this.stAssessCnt = stAssessCnt;
    }

}
