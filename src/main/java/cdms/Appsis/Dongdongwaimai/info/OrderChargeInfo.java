/*
 * Pairs a list of OrderChargeItem rows with four status strings; every field is null until its
 * setter runs, and nothing ties COUNT to the list size.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class OrderChargeInfo {

	private ArrayList<OrderChargeItem> ITEM;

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
	 * Returns the stored list itself, so changes a caller makes to it show up here.
	 */
	public ArrayList<OrderChargeItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<OrderChargeItem> iTEM) {
		ITEM = iTEM;
	}

}
