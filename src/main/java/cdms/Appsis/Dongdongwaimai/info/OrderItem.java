/*
 * Holds one public string field that callers may also reach without the accessors.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class OrderItem {
	public String CU_MILEAGE;

	public String getCU_MILEAGE() {
		return CU_MILEAGE;
	}

	public void setCU_MILEAGE(String cU_MILEAGE) {
		CU_MILEAGE = cU_MILEAGE;
	}
}
