/*
 * Wraps a list of OrderHistoryItem rows with RETCODE, RETMSG, RETVAL and COUNT strings; all start
 * null, and COUNT is stored separately, so it can differ from the list size.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class OrderHistoryInfo {
	private ArrayList<OrderHistoryItem> ITEM;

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

	public ArrayList<OrderHistoryItem> getITEM() {
		return ITEM;
	}

	/**
	 * Keeps the caller's list reference rather than a copy, so later edits to that list are seen
	 * through getITEM.
	 */
	public void setITEM(ArrayList<OrderHistoryItem> iTEM) {
		ITEM = iTEM;
	}

}
