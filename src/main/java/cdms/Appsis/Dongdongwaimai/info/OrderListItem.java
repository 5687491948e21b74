/*
 * Flat holder for one order row: identifiers, amounts, payment split, store contact, delivery and
 * request details, and visit fields; every value is a String stored exactly as set, so all
 * parsing, formatting and consistency checks fall to the code that reads it.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class OrderListItem {

	private String ORD_NO; // 주문번호
	private String ORD_STATUS_CD; // 진행상태
	/**
	 * A date held as a string in whatever format was set; comparing two of these orders them by
	 * characters, not by time, unless the format is fixed-width.
	 */
	private String ORD_DATE; // 주문일자
	private String ORD_ST_CODE; // 주문점포코드
	private String ORD_ST_NAME; // 주문점포이름
	/**
	 * Nothing checks that ORD_AMT, SRV_AMT and the three payment parts agree, so a check such as
	 * cash 5000 plus card 3000 plus mileage 0 against an order total must be done by the caller
	 * after parsing.
	 */
	private String ORD_AMT; // 주문금액
	private String SRV_AMT; // 배송비
	private String PAY_CASH; // 현금
	private String PAY_CARD; // 카드
	private String PAY_MILEAGE; // 마일리지

	private String ORD_ST_TEL; // 주문점포전화번호

	private String ORD_TYPE; // 배송방법
	private String GOODS_NAMES; // 상품명들
	private String ORD_BR_CODE; // 주문지점코드
	private String ORD_BR_NAME; // 주문지점이름

	private String ORD_MEMO; // 요청사항
	/**
	 * Flag held as text; the class accepts any value, so readers should compare against the
	 * expected string rather than assume a boolean.
	 */
	private String CARD_YN; // 카드결제여부
	private String ORD_VRFY_STATUS; // 승인상태
	private String SERVICE_DATE; // 예약일시
	/**
	 * Stored as text; using it in a price calculation requires parsing it, and the class fixes no
	 * unit or range.
	 */
	private String DISCOUNT_RATE; // 할인비율

	/**
	 * These two fields have no description here; the first is handled as plain text like the other
	 * flags, the second as a date string with no format enforced.
	 */
	private String ORD_TAKE_YN;
	private String ORD_TAKE_VISIT_DATE;

	public String getORD_NO() {
		return ORD_NO;
	}

	public void setORD_NO(String oRD_NO) {
		ORD_NO = oRD_NO;
	}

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

	public String getORD_ST_CODE() {
		return ORD_ST_CODE;
	}

	public void setORD_ST_CODE(String oRD_ST_CODE) {
		ORD_ST_CODE = oRD_ST_CODE;
	}

	public String getORD_ST_NAME() {
		return ORD_ST_NAME;
	}

	public void setORD_ST_NAME(String oRD_ST_NAME) {
		ORD_ST_NAME = oRD_ST_NAME;
	}

	public String getORD_AMT() {
		return ORD_AMT;
	}

	public void setORD_AMT(String oRD_AMT) {
		ORD_AMT = oRD_AMT;
	}

	public String getSRV_AMT() {
		return SRV_AMT;
	}

	public void setSRV_AMT(String sRV_AMT) {
		SRV_AMT = sRV_AMT;
	}

	public String getPAY_CASH() {
		return PAY_CASH;
	}

	public void setPAY_CASH(String pAY_CASH) {
		PAY_CASH = pAY_CASH;
	}

	public String getPAY_CARD() {
		return PAY_CARD;
	}

	public void setPAY_CARD(String pAY_CARD) {
		PAY_CARD = pAY_CARD;
	}

	public String getPAY_MILEAGE() {
		return PAY_MILEAGE;
	}

	public void setPAY_MILEAGE(String pAY_MILEAGE) {
		PAY_MILEAGE = pAY_MILEAGE;
	}

	public String getORD_ST_TEL() {
		return ORD_ST_TEL;
	}

	public void setORD_ST_TEL(String oRD_ST_TEL) {
		ORD_ST_TEL = oRD_ST_TEL;
	}

	public String getORD_TYPE() {
		return ORD_TYPE;
	}

	public void setORD_TYPE(String oRD_TYPE) {
		ORD_TYPE = oRD_TYPE;
	}

	public String getGOODS_NAMES() {
		return GOODS_NAMES;
	}

	public void setGOODS_NAMES(String gOODS_NAMES) {
		GOODS_NAMES = gOODS_NAMES;
	}

	public String getORD_BR_CODE() {
		return ORD_BR_CODE;
	}

	public void setORD_BR_CODE(String oRD_BR_CODE) {
		ORD_BR_CODE = oRD_BR_CODE;
	}

	public String getORD_BR_NAME() {
		return ORD_BR_NAME;
	}

	public void setORD_BR_NAME(String oRD_BR_NAME) {
		ORD_BR_NAME = oRD_BR_NAME;
	}

	public String getORD_MEMO() {
		return ORD_MEMO;
	}

	public void setORD_MEMO(String oRD_MEMO) {
		ORD_MEMO = oRD_MEMO;
	}

	public String getCARD_YN() {
		return CARD_YN;
	}

	public void setCARD_YN(String cARD_YN) {
		CARD_YN = cARD_YN;
	}

	public String getORD_VRFY_STATUS() {
		return ORD_VRFY_STATUS;
	}

	public void setORD_VRFY_STATUS(String oRD_VRFY_STATUS) {
		ORD_VRFY_STATUS = oRD_VRFY_STATUS;
	}

	public String getSERVICE_DATE() {
		return SERVICE_DATE;
	}

	public void setSERVICE_DATE(String sERVICE_DATE) {
		SERVICE_DATE = sERVICE_DATE;
	}

	public String getDISCOUNT_RATE() {
		return DISCOUNT_RATE;
	}

	public void setDISCOUNT_RATE(String dISCOUNT_RATE) {
		DISCOUNT_RATE = dISCOUNT_RATE;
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
