/*
 * Holds eight string values for one element of StoreGoodsInfo's second list, each kept exactly as
 * set and null until then.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class StChildItem {
	/**
	 * Same name and type as the GRP_NO in StGroupItem; this class neither looks up nor checks any
	 * group for it.
	 */
	private String GRP_NO;
	private String BARCODE;
	private String GOODS_NAME;
	/**
	 * A String, so price arithmetic needs parsing first, and a text comparison would put "10"
	 * before "9".
	 */
	private String SELL_PRICE;
	private String IMG_UPDATE;
	private String GOODS_TYPE_NAME;// 商品规格名称
	private String GOODS_DETAIL_NAME;// 商品规格明细
	private String GOODS_MEMO;// 商品备注
		
	public String getGRP_NO() {
		return GRP_NO;
	}

	public void setGRP_NO(String gRP_NO) {
		GRP_NO = gRP_NO;
	}

	public String getBARCODE() {
		return BARCODE;
	}

	public void setBARCODE(String bARCODE) {
		BARCODE = bARCODE;
	}

	public String getGOODS_NAME() {
		return GOODS_NAME;
	}

	public void setGOODS_NAME(String gOODS_NAME) {
		GOODS_NAME = gOODS_NAME;
	}

	public String getSELL_PRICE() {
		return SELL_PRICE;
	}

	public void setSELL_PRICE(String sELL_PRICE) {
		SELL_PRICE = sELL_PRICE;
	}

	public String getIMG_UPDATE() {
		return IMG_UPDATE;
	}

	public void setIMG_UPDATE(String iMG_UPDATE) {
		IMG_UPDATE = iMG_UPDATE;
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

	public String getGOODS_MEMO() {
		return GOODS_MEMO;
	}

	public void setGOODS_MEMO(String gOODS_MEMO) {
		GOODS_MEMO = gOODS_MEMO;
	}
	
	
	
}
