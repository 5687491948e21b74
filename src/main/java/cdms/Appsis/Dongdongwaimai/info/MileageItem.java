/*
 * Holds one row of a MileageInfo list: an entry number, a memo, the added amount, an IN_DATE and
 * an order number, all as Strings.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class MileageItem {
	private String CU_MILE_NO;
	private String MILEAGE_MEMO;
	/**
	 * ADD_MILEAGE is text, so totals need parsing: "100" plus "50" as Strings gives "10050", not
	 * 150.
	 */
	private String ADD_MILEAGE;
	private String IN_DATE;
	private String ORD_NO;
	
	public String getCU_MILE_NO() {
		return CU_MILE_NO;
	}
	public void setCU_MILE_NO(String cU_MILE_NO) {
		CU_MILE_NO = cU_MILE_NO;
	}
	public String getADD_MILEAGE() {
		return ADD_MILEAGE;
	}
	public void setADD_MILEAGE(String aDD_MILEAGE) {
		ADD_MILEAGE = aDD_MILEAGE;
	}
	public String getIN_DATE() {
		return IN_DATE;
	}
	public void setIN_DATE(String iN_DATE) {
		IN_DATE = iN_DATE;
	}
	public String getORD_NO() {
		return ORD_NO;
	}
	public void setORD_NO(String oRD_NO) {
		ORD_NO = oRD_NO;
	}
	public String getMILEAGE_MEMO() {
		return MILEAGE_MEMO;
	}
	public void setMILEAGE_MEMO(String mILEAGE_MEMO) {
		MILEAGE_MEMO = mILEAGE_MEMO;
	}
	
}
