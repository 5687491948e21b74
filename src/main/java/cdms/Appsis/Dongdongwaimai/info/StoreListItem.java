/*
 * Describes one element of StoreListInfo's list: mostly string values plus two int fields, each
 * with a getter and setter that store and return the value as given. Because nearly everything is
 * text, numeric work such as comparing prices or distances or using the map coordinates needs
 * callers to parse the strings first; unset strings read as null and unset ints as 0.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class StoreListItem {
	/**
	 * A String, so sorting by it as text would place "10" before "9".
	 */
	private String DISTANCE;
	private String CATEGORY_CD;
	private String ST_CODE;
	private String ST_NAME;
	private String ASSESS_AVERAGE;
	private String ASSESS_CNT;
	private String IMG_UPDATE;
	/**
	 * The two price fields and the two area fields come in numbered pairs; no code here chooses
	 * between pair 1 and pair 2.
	 */
	private String MIN_DVRY_PRICE1;// 기본배송_최저주문가격
	private String MIN_DVRY_SRV1;// 기본배송_배송호가능지역
	private String MIN_DVRY_PRICE2;// 제3자배송_최저주문가격
	private String MIN_DVRY_SRV2;// 제3자배송_배송호가능지역
	/**
	 * The coordinates are separate strings that nothing here pairs or validates, so setting X
	 * alone leaves Y null.
	 */
	private String ST_MAP_X;
	private String ST_MAP_Y;
	private String ST_OFFICE_TEL;
	private String ST_MEMO; // 매장메모
	private String ST_ADDR8; // 상세정보
	private String DVRY_AVG_TIME; // 배송평균소요시간
	/**
	 * Primitive int, so a store for which it is never set reports 0, the same as an explicit 0.
	 */
	private int DISCOUNT_RATE; // 할인율：매장마진가격참조
	/**
	 * START_TIME and END_TIME are plain strings; nothing here parses them or compares one with the
	 * other.
	 */
	private String START_TIME; // 할인율 적용 시작시간
	private String END_TIME; // 할인율 적용 종료시간
	/**
	 * Also primitive, so it reads 0 until set and cannot exceed 2147483647.
	 */
	private int MONTHLY_CNT; // 매장월매출
	private String TAKE_OUT_YN; //포장주문가능 여부

	/**
	 * WORK_DAY and WORK_TIME are stored as given, with no parsing into days or times.
	 */
	private String WORK_DAY;
	private String WORK_TIME;

	public String getDISTANCE() {
		return DISTANCE;
	}

	public void setDISTANCE(String dISTANCE) {
		DISTANCE = dISTANCE;
	}

	public String getCATEGORY_CD() {
		return CATEGORY_CD;
	}

	public void setCATEGORY_CD(String cATEGORY_CD) {
		CATEGORY_CD = cATEGORY_CD;
	}

	public String getST_CODE() {
		return ST_CODE;
	}

	public void setST_CODE(String sT_CODE) {
		ST_CODE = sT_CODE;
	}

	public String getST_NAME() {
		return ST_NAME;
	}

	public void setST_NAME(String sT_NAME) {
		ST_NAME = sT_NAME;
	}

	public String getASSESS_AVERAGE() {
		return ASSESS_AVERAGE;
	}

	public void setASSESS_AVERAGE(String aSSESS_AVERAGE) {
		ASSESS_AVERAGE = aSSESS_AVERAGE;
	}

	public String getASSESS_CNT() {
		return ASSESS_CNT;
	}

	public void setASSESS_CNT(String aSSESS_CNT) {
		ASSESS_CNT = aSSESS_CNT;
	}

	public String getIMG_UPDATE() {
		return IMG_UPDATE;
	}

	public void setIMG_UPDATE(String iMG_UPDATE) {
		IMG_UPDATE = iMG_UPDATE;
	}

	public String getMIN_DVRY_PRICE1() {
		return MIN_DVRY_PRICE1;
	}

	public void setMIN_DVRY_PRICE1(String mIN_DVRY_PRICE1) {
		MIN_DVRY_PRICE1 = mIN_DVRY_PRICE1;
	}

	public String getMIN_DVRY_SRV1() {
		return MIN_DVRY_SRV1;
	}

	public void setMIN_DVRY_SRV1(String mIN_DVRY_SRV1) {
		MIN_DVRY_SRV1 = mIN_DVRY_SRV1;
	}

	public String getST_MAP_X() {
		return ST_MAP_X;
	}

	public void setST_MAP_X(String sT_MAP_X) {
		ST_MAP_X = sT_MAP_X;
	}

	public String getST_MAP_Y() {
		return ST_MAP_Y;
	}

	public void setST_MAP_Y(String sT_MAP_Y) {
		ST_MAP_Y = sT_MAP_Y;
	}

	public String getST_OFFICE_TEL() {
		return ST_OFFICE_TEL;
	}

	public void setST_OFFICE_TEL(String sT_OFFICE_TEL) {
		ST_OFFICE_TEL = sT_OFFICE_TEL;
	}

	public String getWORK_DAY() {
		return WORK_DAY;
	}

	public void setWORK_DAY(String wORK_DAY) {
		WORK_DAY = wORK_DAY;
	}

	public String getWORK_TIME() {
		return WORK_TIME;
	}

	public void setWORK_TIME(String wORK_TIME) {
		WORK_TIME = wORK_TIME;
	}

	public String getMIN_DVRY_PRICE2() {
		return MIN_DVRY_PRICE2;
	}

	public void setMIN_DVRY_PRICE2(String mIN_DVRY_PRICE2) {
		MIN_DVRY_PRICE2 = mIN_DVRY_PRICE2;
	}

	public String getMIN_DVRY_SRV2() {
		return MIN_DVRY_SRV2;
	}

	public void setMIN_DVRY_SRV2(String mIN_DVRY_SRV2) {
		MIN_DVRY_SRV2 = mIN_DVRY_SRV2;
	}

	public String getST_MEMO() {
		return ST_MEMO;
	}

	public void setST_MEMO(String sT_MEMO) {
		ST_MEMO = sT_MEMO;
	}

	public String getST_ADDR8() {
		return ST_ADDR8;
	}

	public void setST_ADDR8(String sT_ADDR8) {
		ST_ADDR8 = sT_ADDR8;
	}

	public String getDVRY_AVG_TIME() {
		return DVRY_AVG_TIME;
	}

	public void setDVRY_AVG_TIME(String dVRY_AVG_TIME) {
		DVRY_AVG_TIME = dVRY_AVG_TIME;
	}

	public int getDISCOUNT_RATE() {
		return DISCOUNT_RATE;
	}

	public void setDISCOUNT_RATE(int dISCOUNT_RATE) {
		DISCOUNT_RATE = dISCOUNT_RATE;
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

	public int getMONTHLY_CNT() {
		return MONTHLY_CNT;
	}

	public void setMONTHLY_CNT(int mONTHLY_CNT) {
		MONTHLY_CNT = mONTHLY_CNT;
	}

	public String getTAKE_OUT_YN() {
		return TAKE_OUT_YN;
	}

	public void setTAKE_OUT_YN(String tAKE_OUT_YN) {
		TAKE_OUT_YN = tAKE_OUT_YN;
	}

	

}
