/*
 * Keeps three strings for one entry, stored as given; the date is text, so ordering or comparing
 * entries by it needs the caller to parse it.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class RecommItem {
	private String CU_ID;
	private String RECOMM_DATE;
	private String CU_TEL;

	public String getCU_TEL() {
		return CU_TEL;
	}

	public void setCU_TEL(String cU_TEL) {
		CU_TEL = cU_TEL;
	}

	public String getCU_ID() {
		return CU_ID;
	}

	public void setCU_ID(String cU_ID) {
		CU_ID = cU_ID;
	}

	public String getRECOMM_DATE() {
		return RECOMM_DATE;
	}

	public void setRECOMM_DATE(String rECOMM_DATE) {
		RECOMM_DATE = rECOMM_DATE;
	}

}
