/*
 * Holds one record of five string values, each reached through a getter and setter pair that
 * stores and returns the value as given, with no checks or conversion, so an unset field reads
 * back as null.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class RecommListItem {
	private String INVITE_CU_TEL;
	private String INVITE_CU_ID;
	private String INVITE_DATE;
	private String TOTAL_LAST_CALL_DATE;
	/**
	 * Stored as a String, not a boolean, so callers test its value as text.
	 */
	private String RECOMM_YN;
	
	
	public String getINVITE_CU_TEL() {
		return INVITE_CU_TEL;
	}

	public void setINVITE_CU_TEL(String iNVITE_CU_TEL) {
		INVITE_CU_TEL = iNVITE_CU_TEL;
	}

	public String getINVITE_CU_ID() {
		return INVITE_CU_ID;
	}

	public void setINVITE_CU_ID(String iNVITE_CU_ID) {
		INVITE_CU_ID = iNVITE_CU_ID;
	}

	public String getINVITE_DATE() {
		return INVITE_DATE;
	}

	public void setINVITE_DATE(String iNVITE_DATE) {
		INVITE_DATE = iNVITE_DATE;
	}

	public String getTOTAL_LAST_CALL_DATE() {
		return TOTAL_LAST_CALL_DATE;
	}

	public void setTOTAL_LAST_CALL_DATE(String tOTAL_LAST_CALL_DATE) {
		TOTAL_LAST_CALL_DATE = tOTAL_LAST_CALL_DATE;
	}

	public String getRECOMM_YN() {
		return RECOMM_YN;
	}

	public void setRECOMM_YN(String rECOMM_YN) {
		RECOMM_YN = rECOMM_YN;
	}
	
	

}
