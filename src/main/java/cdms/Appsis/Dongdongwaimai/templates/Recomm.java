/*
 * Holds one referral record: the customer, whether referral activity is on, and the invited
 * customer's phone number, join date and latest date. All of these are strings behind plain
 * getters and setters.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class Recomm {

    /**
     * Type has no getter or setter, so callers read and write the public field directly; it is 0
     * until set.
     */
    public int Type;
    private String cuID;            // 고객ID
    private String recomm_yn;       // 추천활동여부 (Y/N)
    private String inviteCuTel;     // 피추천자고객 전화번호
    private String indate;          // 피추천자고객 가입일
    private String totalLastCallDate;   // 최근가입일

    public String getRecomm_yn() {
        return recomm_yn;
    }

    public void setRecomm_yn(String recomm_yn) {
        this.recomm_yn = recomm_yn;
    }

    public String getInviteCuTel() {
        return inviteCuTel;
    }

    public void setInviteCuTel(String inviteCuTel) {
        this.inviteCuTel = inviteCuTel;
    }

    public String getCuID() {
        return cuID;
    }

    public void setCuID(String cuID) {
        this.cuID = cuID;
    }

    public String getIndate() {
        return indate;
    }

    public void setIndate(String indate) {
        this.indate = indate;
    }

    public String getTotalLastCallDate() {
        return totalLastCallDate;
    }

    public void setTotalLastCallDate(String totalLastCallDate) {
        this.totalLastCallDate = totalLastCallDate;
    }

}
