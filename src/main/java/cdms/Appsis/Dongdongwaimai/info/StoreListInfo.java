/*
 * Pairs four public string values with a public list of StoreListItem entries; callers may use the
 * fields directly or through the matching getters and setters, which add no logic.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class StoreListInfo {
	public String RETCODE;
	public String RETMSG;
	public String RETVAL;
	/**
	 * Held as a String and set separately from ITEM, so it is not kept in step with the list's
	 * size.
	 */
	public String COUNT;
	public ArrayList<StoreListItem> ITEM;

	public ArrayList<StoreListItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<StoreListItem> iTEM) {
		ITEM = iTEM;
	}

	public String getRETCODE() {
		return RETCODE;
	}

	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}

	public String getRETMSG() {
		return RETMSG;
	}

	public void setRETMSG(String rETMSG) {
		RETMSG = rETMSG;
	}

	public String getRETVAL() {
		return RETVAL;
	}

	public void setRETVAL(String rETVAL) {
		RETVAL = rETVAL;
	}

	public String getCOUNT() {
		return COUNT;
	}

	public void setCOUNT(String cOUNT) {
		COUNT = cOUNT;
	}

}
