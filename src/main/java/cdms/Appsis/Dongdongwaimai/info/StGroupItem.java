/*
 * Holds two string values for one element of StoreGoodsInfo's first list, each set and returned
 * unchanged.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class StGroupItem {
	private String GRP_NO;
	private String GRP_NAME;
	
	public String getGRP_NO() {
		return GRP_NO;
	}

	public void setGRP_NO(String gRP_NO) {
		GRP_NO = gRP_NO;
	}

	public String getGRP_NAME() {
		return GRP_NAME;
	}

	public void setGRP_NAME(String gRP_NAME) {
		GRP_NAME = gRP_NAME;
	}
	
	
}
