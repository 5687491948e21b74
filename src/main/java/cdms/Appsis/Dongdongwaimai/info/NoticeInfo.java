/*
 * Wraps one response of RETCODE, RETMSG, RETVAL and COUNT with an ITEM list of NoticeItem rows.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class NoticeInfo {
	private String RETCODE;
	private String RETMSG;
	private String RETVAL; 
	private String COUNT;
	/**
	 * getITEM hands back this same list, not a copy; nothing keeps COUNT in step with the list's
	 * size.
	 */
	private ArrayList<NoticeItem> ITEM;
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
	public ArrayList<NoticeItem> getITEM() {
		return ITEM;
	}
	public void setITEM(ArrayList<NoticeItem> iTEM) {
		ITEM = iTEM;
	}
}
