/*
 * Wraps one response of RETCODE, RETMSG, RETVAL and COUNT with an ITEM list of OrdDelStatusItem
 * rows.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class OrdDelStatusInfo {
	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	private String COUNT;
	/**
	 * getITEM returns the stored list itself; COUNT is separate text that nothing ties to the
	 * list's size.
	 */
	private ArrayList<OrdDelStatusItem> ITEM;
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
	public ArrayList<OrdDelStatusItem> getITEM() {
		return ITEM;
	}
	public void setITEM(ArrayList<OrdDelStatusItem> iTEM) {
		ITEM = iTEM;
	}

}
