/*
 * Flat holder for one history row: store and branch identifiers, the ordered goods with price and
 * count, and four extra codes; setters store values unchanged and getters return them, with no
 * checks between fields.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class OrderHistoryItem {
	private String ORD_ST_CODE; // 주문점포코드
	private String ORD_ST_NAME; // 주문점포이름
	private String ORD_BR_CODE; // 주문지점코드
	private String ORD_BR_NAME; // 주문지점이름
	private String ORD_TYPE; // 주문유형
	private String BARCODE; // 바코드
	/**
	 * Count kept as text, so summing counts or multiplying by GOODS_PRICE needs a parse, and
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String ORD_CNT; // 건수
	/**
	 * Text as well, not a number; an unset price reads as null rather than zero.
	 */
	private String GOODS_PRICE; // 상품가격
	private String GOODS_NAME; // 상품명
	private String GOODS_TYPE_NAME; // 상품분류명
	private String GOODS_DETAIL_NAME;// 상품세부명
	/**
	 * Stored as a plain string; the class fetches and checks nothing with it.
	 */
	private String IMG_UPDATE; // 상품이미지
	/**
	 * The last four fields carry no description here; treat them as the stored strings they are,
	 * without assuming a format.
	 */
	private String CTH_WK_CODE;
	private String SRV_TYPE_CD;
	/**
	 * An amount held as text like the other money fields, so it is null until set and needs
	 * parsing before use in sums.
	 */
	private String SRV_SUB_AMT;
	private String SRV_MEMO;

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

	public String getORD_TYPE() {
		return ORD_TYPE;
	}

	public void setORD_TYPE(String oRD_TYPE) {
		ORD_TYPE = oRD_TYPE;
	}

	public String getBARCODE() {
		return BARCODE;
	}

	public void setBARCODE(String bARCODE) {
		BARCODE = bARCODE;
	}

	public String getORD_CNT() {
		return ORD_CNT;
	}

	public void setORD_CNT(String oRD_CNT) {
		ORD_CNT = oRD_CNT;
	}

	public String getGOODS_PRICE() {
		return GOODS_PRICE;
	}

	public void setGOODS_PRICE(String gOODS_PRICE) {
		GOODS_PRICE = gOODS_PRICE;
	}

	public String getGOODS_NAME() {
		return GOODS_NAME;
	}

	public void setGOODS_NAME(String gOODS_NAME) {
		GOODS_NAME = gOODS_NAME;
	}

	public String getGOODS_TYPE_NAME() {
		return GOODS_TYPE_NAME;
	}

	public void setGOODS_TYPE_NAME(String gOODS_TYPE_NAME) {
		GOODS_TYPE_NAME = gOODS_TYPE_NAME;
	}

	public String getGOODS_DETAIL_NAME() {
		return GOODS_DETAIL_NAME;
	}

	public void setGOODS_DETAIL_NAME(String gOODS_DETAIL_NAME) {
		GOODS_DETAIL_NAME = gOODS_DETAIL_NAME;
	}

	public String getIMG_UPDATE() {
		return IMG_UPDATE;
	}

	public void setIMG_UPDATE(String iMG_UPDATE) {
		IMG_UPDATE = iMG_UPDATE;
	}

	public String getCTH_WK_CODE() {
		return CTH_WK_CODE;
	}

	public void setCTH_WK_CODE(String cTH_WK_CODE) {
		CTH_WK_CODE = cTH_WK_CODE;
	}

	public String getSRV_TYPE_CD() {
		return SRV_TYPE_CD;
	}

	public void setSRV_TYPE_CD(String sRV_TYPE_CD) {
		SRV_TYPE_CD = sRV_TYPE_CD;
	}

	public String getSRV_SUB_AMT() {
		return SRV_SUB_AMT;
	}

	public void setSRV_SUB_AMT(String sRV_SUB_AMT) {
		SRV_SUB_AMT = sRV_SUB_AMT;
	}

	public String getSRV_MEMO() {
		return SRV_MEMO;
	}

	public void setSRV_MEMO(String sRV_MEMO) {
		SRV_MEMO = sRV_MEMO;
	}
}
