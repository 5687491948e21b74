/*
 * Wraps a list of RecommListItem entries with RETCODE, RETMSG, RETVAL and COUNT strings; every
 * field begins null, and COUNT is not kept in step with the list.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class RecommListInfo {

	private ArrayList<RecommListItem> ITEM;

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

	public ArrayList<RecommListItem> getITEM() {
		return ITEM;
	}

	/**
	 * Stores the passed list reference as is, including null, without copying.
	 */
	public void setITEM(ArrayList<RecommListItem> iTEM) {
		ITEM = iTEM;
	}

}
