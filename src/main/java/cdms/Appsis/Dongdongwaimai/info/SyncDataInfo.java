/*
 * Pairs four public string values with a public list of SyncItem entries, reachable both directly
 * and through accessors that only read or assign the same fields.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class SyncDataInfo {
	public String RETCODE;
	public String RETMSG;
	public String RETVAL;
	public String COUNT;

	/**
	 * Null until assigned; getITEM hands back this same list, so edits through it are visible to
	 * every holder.
	 */
	public ArrayList<SyncItem> ITEM;

	public ArrayList<SyncItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<SyncItem> iTEM) {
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
