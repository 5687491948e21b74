/*
 * Pairs a list of ReDiscntItem entries with four status strings; all fields start null and are set
 * and read through plain accessors.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class ReDiscntListInfo {

	private ArrayList<ReDiscntItem> ITEM;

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
	 * Returns the held list object itself, so callers share it with this holder.
	 */
	public ArrayList<ReDiscntItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<ReDiscntItem> iTEM) {
		ITEM = iTEM;
	}

}
