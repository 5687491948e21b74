/*
 * Wraps a list of ReOrderHistoryItem rows with RETCODE, RETMSG, RETVAL and COUNT strings; fields
 * stay null until set, and COUNT is independent text, not derived from the list.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class ReOrderHistoryInfo {
	private ArrayList<ReOrderHistoryItem> ITEM;

	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	private String COUNT;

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

	/**
	 * The returned list is the same object that was set, not a copy.
	 */
	public ArrayList<ReOrderHistoryItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<ReOrderHistoryItem> iTEM) {
		ITEM = iTEM;
	}

}
