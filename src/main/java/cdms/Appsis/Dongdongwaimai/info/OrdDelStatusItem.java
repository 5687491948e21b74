/*
 * Holds one row of order status data: a status code, CTH_WK code and name, several date values,
 * ORD_TYPE_CD and the ORD_TAKE pair. Every value is a String that reads null until set, and no
 * accessor converts or checks anything.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class OrdDelStatusItem {
	/**
	 * ORD_STATUS_CD and CTH_WK_CODE are separate fields, and nothing here keeps them consistent
	 * with each other.
	 */
	private String ORD_STATUS_CD;
	/**
	 * The dates are Strings with no format fixed here; comparing them as text orders them
	 * correctly only if every value uses the same fixed-width format.
	 */
	private String ORD_DATE;
	private String ORD_VRFY_DATE;
	private String PICKUP_DATE;
	private String CTH_WK_CODE;		/* 주문상태     */									 
	private String CTH_WK_NAME;		/* 주문상태명   */
	private String FINISH_DATE;		/* 처리일자       */
	private String ORD_TYPE_CD; // 주문 타입 코드
	/**
	 * ORD_TAKE_VISIT_DATE is set independently of ORD_TAKE_YN, so a date may be present whatever
	 * the flag holds.
	 */
	private String ORD_TAKE_YN; // 직접수령 여부
	private String ORD_TAKE_VISIT_DATE; // 직접수령 수령예정일
	
	public String getORD_STATUS_CD() {
		return ORD_STATUS_CD;
	}
	public void setORD_STATUS_CD(String oRD_STATUS_CD) {
		ORD_STATUS_CD = oRD_STATUS_CD;
	}
	public String getORD_DATE() {
		return ORD_DATE;
	}
	public void setORD_DATE(String oRD_DATE) {
		ORD_DATE = oRD_DATE;
	}
	public String getORD_VRFY_DATE() {
		return ORD_VRFY_DATE;
	}
	public void setORD_VRFY_DATE(String oRD_VRFY_DATE) {
		ORD_VRFY_DATE = oRD_VRFY_DATE;
	}
	public String getPICKUP_DATE() {
		return PICKUP_DATE;
	}
	public void setPICKUP_DATE(String pICKUP_DATE) {
		PICKUP_DATE = pICKUP_DATE;
	}
	public String getCTH_WK_CODE() {
		return CTH_WK_CODE;
	}
	public void setCTH_WK_CODE(String cTH_WK_CODE) {
		CTH_WK_CODE = cTH_WK_CODE;
	}
	public String getCTH_WK_NAME() {
		return CTH_WK_NAME;
	}
	public void setCTH_WK_NAME(String cTH_WK_NAME) {
		CTH_WK_NAME = cTH_WK_NAME;
	}
	public String getFINISH_DATE() {
		return FINISH_DATE;
	}
	public void setFINISH_DATE(String fINISH_DATE) {
		FINISH_DATE = fINISH_DATE;
	}
	public String getORD_TYPE_CD() {
		return ORD_TYPE_CD;
	}
	public void setORD_TYPE_CD(String oRD_TYPE_CD) {
		ORD_TYPE_CD = oRD_TYPE_CD;
	}
	public String getORD_TAKE_YN() {
		return ORD_TAKE_YN;
	}
	public void setORD_TAKE_YN(String oRD_TAKE_YN) {
		ORD_TAKE_YN = oRD_TAKE_YN;
	}
	public String getORD_TAKE_VISIT_DATE() {
		return ORD_TAKE_VISIT_DATE;
	}
	public void setORD_TAKE_VISIT_DATE(String oRD_TAKE_VISIT_DATE) {
		ORD_TAKE_VISIT_DATE = oRD_TAKE_VISIT_DATE;
	}


}
