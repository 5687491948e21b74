/*
 * Holds one booking row, mixing String fields for store, type, date, times and memo with int
 * fields for status, discount and table count; setters store values unchanged.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class ReOrderHistoryItem {

	private String ORD_ST_CODE;// 예약점포
	private String ORD_ST_NAME;// 예약점포이름
	private String ORD_TYPE;
	/**
	 * int fields default to 0, so an object whose status was never set reads 0, the same as an
	 * explicit 0.
	 */
	private int ORD_STATUS_CD; // 진행상태
	private String ORDER_DATE;// 예약일
	/**
	 * Start and end times are separate strings; nothing checks that END_TIME follows START_TIME or
	 * that either is non-null.
	 */
	private String START_TIME;// 예약시작시간
	private String END_TIME; // 예약종료시간
	/**
	 * Plain int with no range check, so negative values or values above 100 are accepted as set.
	 */
	private int DISCOUNT_RATE;// 할인율
	private int TBL_CNT; // 테이블 수
	private String ORD_MEMO; // 예약 요청 메모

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

	public String getORD_TYPE() {
		return ORD_TYPE;
	}

	public void setORD_TYPE(String oRD_TYPE) {
		ORD_TYPE = oRD_TYPE;
	}

	public int getORD_STATUS_CD() {
		return ORD_STATUS_CD;
	}

	public void setORD_STATUS_CD(int oRD_STATUS_CD) {
		ORD_STATUS_CD = oRD_STATUS_CD;
	}

	public String getORDER_DATE() {
		return ORDER_DATE;
	}

	public void setORDER_DATE(String oRDER_DATE) {
		ORDER_DATE = oRDER_DATE;
	}

	public String getSTART_TIME() {
		return START_TIME;
	}

	public void setSTART_TIME(String sTART_TIME) {
		START_TIME = sTART_TIME;
	}

	public String getEND_TIME() {
		return END_TIME;
	}

	public void setEND_TIME(String eND_TIME) {
		END_TIME = eND_TIME;
	}

	public int getDISCOUNT_RATE() {
		return DISCOUNT_RATE;
	}

	public void setDISCOUNT_RATE(int dISCOUNT_RATE) {
		DISCOUNT_RATE = dISCOUNT_RATE;
	}

	public int getTBL_CNT() {
		return TBL_CNT;
	}

	public void setTBL_CNT(int tBL_CNT) {
		TBL_CNT = tBL_CNT;
	}

	public String getORD_MEMO() {
		return ORD_MEMO;
	}

	public void setORD_MEMO(String oRD_MEMO) {
		ORD_MEMO = oRD_MEMO;
	}


}
