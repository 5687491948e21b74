/*
 * Carries three string values for one entry of SetupAlertInfo's list, each stored and returned
 * unchanged by its setter and getter and null until set.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class SetupAlertItem {
	private String PUSH_ORDER_YN;
	private String PUSH_EVENT_YN;
	private String PUSH_MILEAGE_YN;
	
	public String getPUSH_ORDER_YN() {
		return PUSH_ORDER_YN;
	}
	public void setPUSH_ORDER_YN(String pUSH_ORDER_YN) {
		PUSH_ORDER_YN = pUSH_ORDER_YN;
	}
	public String getPUSH_EVENT_YN() {
		return PUSH_EVENT_YN;
	}
	public void setPUSH_EVENT_YN(String pUSH_EVENT_YN) {
		PUSH_EVENT_YN = pUSH_EVENT_YN;
	}
	public String getPUSH_MILEAGE_YN() {
		return PUSH_MILEAGE_YN;
	}
	public void setPUSH_MILEAGE_YN(String pUSH_MILEAGE_YN) {
		PUSH_MILEAGE_YN = pUSH_MILEAGE_YN;
	}
	
	

}
