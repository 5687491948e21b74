/*
 * Holds seven string values for one element of SyncDataInfo's list, each stored and returned
 * unchanged and null until set.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class SyncItem {
	/**
	 * These fields have package access, so other classes in this package can read or write them
	 * without the accessors.
	 */
	String SY_CD; //system code
	String DT_CD; //data code
	String DT_NM; //data name
	String MEMO;
	String DT_VALUE; //data value
	/**
	 * A String, so if entries are ordered by it as text, "10" comes before "2".
	 */
	String VIEW_ORDER;
	String USE_YN;
	
	public String getSY_CD() {
		return SY_CD;
	}
	public void setSY_CD(String sY_CD) {
		SY_CD = sY_CD;
	}
	public String getDT_CD() {
		return DT_CD;
	}
	public void setDT_CD(String dT_CD) {
		DT_CD = dT_CD;
	}
	public String getDT_NM() {
		return DT_NM;
	}
	public void setDT_NM(String dT_NM) {
		DT_NM = dT_NM;
	}
	public String getMEMO() {
		return MEMO;
	}
	public void setMEMO(String mEMO) {
		MEMO = mEMO;
	}
	public String getDT_VALUE() {
		return DT_VALUE;
	}
	public void setDT_VALUE(String dT_VALUE) {
		DT_VALUE = dT_VALUE;
	}
	public String getVIEW_ORDER() {
		return VIEW_ORDER;
	}
	public void setVIEW_ORDER(String vIEW_ORDER) {
		VIEW_ORDER = vIEW_ORDER;
	}
	public String getUSE_YN() {
		return USE_YN;
	}
	public void setUSE_YN(String uSE_YN) {
		USE_YN = uSE_YN;
	}
			
	
}
