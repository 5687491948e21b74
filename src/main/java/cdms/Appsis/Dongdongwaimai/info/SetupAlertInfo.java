/*
 * Bundles four string values with a list of SetupAlertItem entries; each accessor reads or assigns
 * its field directly, so the list held here is the same object the caller passed in.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class SetupAlertInfo {
	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	/**
	 * Set separately from ITEM, so nothing here keeps this string equal to the list's size.
	 */
	private String COUNT;
	
	/**
	 * Null until setITEM is called; getITEM returns this same list, so changes made through it are
	 * seen by every holder.
	 */
	private ArrayList<SetupAlertItem> ITEM;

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

	public ArrayList<SetupAlertItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<SetupAlertItem> iTEM) {
		ITEM = iTEM;
	}
	
	

}
