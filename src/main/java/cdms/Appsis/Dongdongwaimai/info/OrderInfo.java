/*
 * Combines a list of OrderItem entries with four status strings, each null until set; no method
 * here reads ITEM to fill COUNT or the reverse.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class OrderInfo {

	private ArrayList<OrderItem> ITEM;
	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	private String COUNT;

	/**
	 * Gives out the stored list reference, so edits through it alter this object.
	 */
	public ArrayList<OrderItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<OrderItem> iTEM) {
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
