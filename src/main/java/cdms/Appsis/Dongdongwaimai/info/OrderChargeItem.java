/*
 * Three string values for one charge row, kept as given with no parsing or checks, so any
 * arithmetic on them needs the caller to convert the text first.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class OrderChargeItem {
	private String PRICE_SNUM;
	private String SRV_SUM;
	private String CU_MILEAGE;

	public String getPRICE_SNUM() {
		return PRICE_SNUM;
	}

	public void setPRICE_SNUM(String pRICE_SNUM) {
		PRICE_SNUM = pRICE_SNUM;
	}

	public String getSRV_SUM() {
		return SRV_SUM;
	}

	public void setSRV_SUM(String sRV_SUM) {
		SRV_SUM = sRV_SUM;
	}

	public String getCU_MILEAGE() {
		return CU_MILEAGE;
	}

	public void setCU_MILEAGE(String cU_MILEAGE) {
		CU_MILEAGE = cU_MILEAGE;
	}

}
