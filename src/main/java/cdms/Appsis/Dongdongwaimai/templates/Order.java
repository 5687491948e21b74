/*
 * Holds one order record as a mutable bean. Each field is filled through its setter and read back
 * through its getter, with no checks, conversion or derived values, so whatever a caller stores is
 * returned unchanged. Most amounts, counts, dates and codes are kept as strings. The order type,
 * type code, mileage, the two map coordinates and two flags are primitives. toString walks the
 * class's declared fields by reflection and prints each one's type, name and value, which makes it
 * a debug dump rather than a display format.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import java.lang.reflect.Field;
import java.util.Arrays;

/**
 * Until a setter runs, string getters return null, numeric ones return 0 or 0.0, and the flags
 * return false; category is the one exception.
 */
public class Order {

    /**
     * Type is public and is also reached through getOrdType and setOrdType, so writing the field
     * or calling the setter has the same effect.
     */
    public int Type;                // ord_type
    private String ordno;           // ord_code
    private String st_name;         // st_name
    private String st_tel;          // st_tel
    private String stCode;              // st_code
    private String status;          // status_cd
    private String charge;          // charge
    private String in_date;         // in_date
    private String payCash;         // pay_cash
    private String payCard;         // pay_card
    /**
     * Starts as an empty string, so getCategory returns "" rather than null when setCategory has
     * not been called.
     */
    private String category = "";   // wk_option_cd/wk_option_name
    /**
     * Unlike the cash and card payments, which are strings, mileage is stored as an int, so a
     * caller parses it before calling setPayMileage.
     */
    private int payMileage;         // pay_mileage

    private String stAssess;            //st_assess
    private String stAssessCnt;         //st_assess_cnt
    private String stAssessMemo;        //st_assess_memo
    private String stAssessYn;          //st_assess_yn

    private String wkAssess;            //wk_assess
    private String wkAssessCnt;         //wk_assess_cnt
    private String wkAssessMemo;        //wk_assess_memo
    private String wkAssessYn;          //wk_assess_yn

    private String goodsNames;      // goods_name
    private String goodsCnt;        // goods_cnt
    /**
     * moreOpen and cardYN carry no column comment and stay false until their setters run.
     */
    private boolean moreOpen;

    private String srvAmt;          // srv_amt
    private String brName;          // br_name
    private String brCode;          // br_code

    private String errandType;      // Errand type
    /**
     * Coordinates are doubles that default to 0.0, so an unset coordinate reads the same as a real
     * zero.
     */
    private double ed_map_x;       // SVRY_PLACE_X
    private double ed_map_y;       // SVRY_PLACE_Y
    private String ordMemo;         // ord_memo
    private String vrfystatus;      // ord_vrfy_status
    private String ordAmt;          // ord_amt
    private boolean cardYN;


    private String ord_take_visit_date; // 포장방문시간
    private String ord_take_yn;         // 포장방문여부
    private String discount_rate;        // 변동율
    private String service_date;        // 서비스신청 일시
    private String cu_mileage;          // 고객마일리지

    private String srv_sum;             // 매출합계
    private String price_snum;          // 할인전

    /**
     * ord_type_cd is an int code held apart from the public Type field; setting one does not
     * change the other.
     */
    private int ord_type_cd;            // 주문 코드
    private String finish_date;         // 서비스 완료 일시
    private String cth_wk_code;         // 배달원 코드
    private String cth_wk_name;         // 배달원 명

    private String pickup_date;
    private String ord_date;
    private String ord_vary_date;

    public String getOrd_date() {
        return ord_date;
    }

    public void setOrd_date(String ord_date) {
        this.ord_date = ord_date;
    }

    public String getOrd_vary_date() {
        return ord_vary_date;
    }

    public void setOrd_vary_date(String ord_vary_date) {
        this.ord_vary_date = ord_vary_date;
    }

    public String getPickup_date() {
        return pickup_date;
    }

    public void setPickup_date(String pickup_date) {
        this.pickup_date = pickup_date;
    }

    public String getCth_wk_code() {
        return cth_wk_code;
    }

    public void setCth_wk_code(String cth_wk_code) {
        this.cth_wk_code = cth_wk_code;
    }

    public String getCth_wk_name() {
        return cth_wk_name;
    }

    public void setCth_wk_name(String cth_wk_name) {
        this.cth_wk_name = cth_wk_name;
    }

    public String getFinish_date() {
        return finish_date;
    }

    public void setFinish_date(String finish_date) {
        this.finish_date = finish_date;
    }

    public int getOrd_type_cd() {
        return ord_type_cd;
    }

    public void setOrd_type_cd(int ord_type_cd) {
        this.ord_type_cd = ord_type_cd;
    }

    public String getPrice_snum() {
        return price_snum;
    }

    public void setPrice_snum(String price_snum) {
        this.price_snum = price_snum;
    }

    public String getSrv_sum() {
        return srv_sum;
    }

    public void setSrv_sum(String srv_sum) {
        this.srv_sum = srv_sum;
    }

    public String getCu_mileage() {
        return cu_mileage;
    }

    public void setCu_mileage(String cu_mileage) {
        this.cu_mileage = cu_mileage;
    }

    public String getService_date() {
        return service_date;
    }

    public void setService_date(String service_date) {
        this.service_date = service_date;
    }

    public String getDiscount_rate() {
        return discount_rate;
    }

    public void setDiscount_rate(String discount_rate) {
        this.discount_rate = discount_rate;
    }

    public String getOrd_take_yn() {
        return ord_take_yn;
    }

    public void setOrd_take_yn(String ord_take_yn) {
        this.ord_take_yn = ord_take_yn;
    }

    public String getOrd_take_visit_date() {
        return ord_take_visit_date;
    }

    public void setOrd_take_visit_date(String ord_take_visit_date) {
        this.ord_take_visit_date = ord_take_visit_date;
    }

    public String getOrdAmt() {
        return ordAmt;
    }

    public void setOrdAmt(String ordAmt) {
        this.ordAmt = ordAmt;
    }

    public boolean isCardYN() {
        return cardYN;
    }

    public void setCardYN(boolean cardYN) {
        this.cardYN = cardYN;
    }

    /**
     * Reads vrfystatus; its matching setter is spelled setOrdVrfyStatus, with a capital V.
     */
    public String getOrdvrfyStatus() {
        return vrfystatus;
    }

    public void setOrdVrfyStatus(String status) {
        vrfystatus = status;
    }

    public String getOrdMemo() {
        return ordMemo;
    }

    public void setOrdMemo(String ordMemo) {
        this.ordMemo = ordMemo;
    }

    public double getEd_map_x() {
        return ed_map_x;
    }

    public void setEd_map_x(double ed_map_x) {
        this.ed_map_x = ed_map_x;
    }

    public double getEd_map_y() {
        return ed_map_y;
    }

    public void setEd_map_y(double ed_map_y) {
        this.ed_map_y = ed_map_y;
    }

    public String getErrandType() {
        return errandType;
    }

    public void setErrandType(String errandType) {
        this.errandType = errandType;
    }


    public String getBrCode() {
        return brCode;
    }

    public void setBrCode(String code) {
        brCode = code;
    }

    public String getBrName() {
        return brName;
    }

    public void setBrName(String name) {
        brName = name;
    }

    public String getSrvAmt() {
        return srvAmt;
    }

    public void setSrvAmt(String amt) {
        srvAmt = amt;
    }

    public String getGoodsNames() {
        return goodsNames;
    }

    public void setGoodsNames(String names) {
        goodsNames = names;
    }

    public String getGoodsCnt() {
        return goodsCnt;
    }

    public void setGoodsCnt(String cnt) {
        goodsCnt = cnt;
    }

    public boolean isMoreOpen() {
        return moreOpen;
    }

    public void setMoreOpen(boolean open) {
        moreOpen = open;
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
    public String getStAssessMemo() {
        return stAssessMemo;
    }

    public void setStAssessMemo(String stAssessMemo) {
        this.stAssessMemo = stAssessMemo;
    }

    public String getStAssessYn() {
        return stAssessYn;
    }

    public void setStAssessYn(String stAssessYn) {
        this.stAssessYn = stAssessYn;
    }

    /**
     * Accessors for wkCode, whose field is declared just below them instead of in the field list
     * above; toString still prints it because it reads every declared field.
     */
    public String getWkCode() { return wkCode; }

    public void setWkCode(String wkCode) { this.wkCode = wkCode; }

    private String wkCode;

    public String getWkAssess() {
        return wkAssess;
    }

    public void setWkAssess(String wkAssess) {
        this.wkAssess = wkAssess;
    }

    public String getWkAssessCnt() {
        return wkAssessCnt;
    }

    public void setWkAssessCnt(String wkAssessCnt) {
        this.wkAssessCnt = wkAssessCnt;
    }

    public String getWkAssessMemo() {
        return wkAssessMemo;
    }

    public void setWkAssessMemo(String wkAssessMemo) {
        this.wkAssessMemo = wkAssessMemo;
    }
    public String getWkAssessYn() {
        return wkAssessYn;
    }

    public void setWkAssessYn(String wkAssessYn) {
        this.wkAssessYn = wkAssessYn;
    }

    public int getPayMileage() {
        return payMileage;
    }

    public void setPayMileage(int mileage) {
        payMileage = mileage;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPayCash() {
        return payCash;
    }

    public void setPayCash(String payCash) {
        this.payCash = payCash;
    }

    public String getPayCard() {
        return payCard;
    }

    public void setPayCard(String payCard) {
        this.payCard = payCard;
    }

    // ordno
    public String getOrdno() {
        return ordno;
    }

    public void setOrdno(String ordno) {
        this.ordno = ordno;
    }

    // stname
    public String getSt_name() {
        return st_name;
    }

    public void setSt_name(String st_name) {
        this.st_name = st_name;
    }

    // sttel
    public String getSt_tel() {
        return st_tel;
    }

    public void setSt_tel(String st_tel) {
        this.st_tel = st_tel;
    }

    // Type
    public int getOrdType() {
        return Type;
    }

    public void setOrdType(int ord_type) {
        this.Type = ord_type;
    }

    // stCode
    public String getStCode() {
        return stCode;
    }

    public void setStCode(String st_code) {
        this.stCode = st_code;
    }

    // charge
    public String getCharge() {
        return charge;
    }

    public void setCharge(String charge) {
        this.charge = charge;
    }

    // status
    public String getOrdStatus() {
        return status;
    }

    /**
     * Writes status only; the verification status in vrfystatus is set separately through
     * setOrdVrfyStatus.
     */
    public void setOrdStatus(String status) {
        this.status = status;
    }

    // in_date
    public String getIn_date() {
        return in_date;
    }

    public void setIn_date(String in_date) {
        this.in_date = in_date;
    }

    /**
     * Builds a multi-line dump that starts with the class name, then adds one line per declared
     * field in the form type, name, value in brackets. The line order is whatever
     * getDeclaredFields returns, which the platform does not promise to match source order.
     */
    public String toString() {
        String typeName;
        StringBuffer tempBuffer = new StringBuffer();
        tempBuffer.append("\n [" + getClass().getName() + "]");
        Field myField[] = getClass().getDeclaredFields();
        for (int i = 0 ; i < myField.length ; i++ ) {
            try {
                // Array fields print their element type followed by [] and list their elements. No
                // field declared in Order is an array, so this branch applies only if one is
                // added.
                if (myField[i].getType().isArray()) {
                    String className = myField[i].getType().getName();
                    // For an object array the type name has the form "[Ljava.lang.String;".
                    // Cutting the first two characters and the final semicolon leaves
                    // java.lang.String.
                    className = className.substring(2,className.length()-1);
                    tempBuffer.append("\n " + className + "[] ").append(myField[i].getName()).append(" = " + Arrays.asList((Object[]) myField[i].get(this)));
                }
                else if (!myField[i].getType().isPrimitive() && myField[i].getType() != java.lang.String.class) {
                    // Fields of type Class are skipped and add no line.
                    if( myField[i].getType() == java.lang.Class.class ) {
                    }
                    else {
                        String className = myField[i].getType().getName();
                        tempBuffer.append("\n " + className + " ").append(myField[i].getName()).append(" = [" + myField[i].get(this) + "]");
                    }
                }
                else {
                    // Primitives print their own type name, such as int or double, and String is
                    // shortened from java.lang.String. Example: a new Order gives " int Type =
                    // [0]" and, because of its default, " String category = []", while an unset
                    // ordno gives " String ordno = [null]".
                    typeName = myField[i].getType().getName();
                    if (myField[i].getType() == java.lang.String.class)
                        typeName = "String";
                    tempBuffer.append("\n "+ typeName ).append(" ").append(myField[i].getName()).append(" = [" + myField[i].get(this) + "]");
                }

            } catch (Exception e) {
                // A failure reading one field is printed to the error stream and the loop moves
                // on, so the dump still lists the remaining fields.
                e.printStackTrace();
            }
        }
        return tempBuffer.toString();
    }
}
