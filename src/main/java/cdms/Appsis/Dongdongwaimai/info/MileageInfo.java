/*
 * Wraps one response made of RETCODE, RETMSG, RETVAL and COUNT as Strings, plus an ITEM list of
 * MileageItem rows.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class MileageInfo {
	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	private String COUNT;
	/**
	 * getITEM returns the stored list itself, so a caller's changes show here; COUNT is a separate
	 * String that nothing keeps equal to ITEM's size.
	 */
	private ArrayList<MileageItem> ITEM;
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
	public ArrayList<MileageItem> getITEM() {
		return ITEM;
	}
	public void setITEM(ArrayList<MileageItem> iTEM) {
		ITEM = iTEM;
	}
}
