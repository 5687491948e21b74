/*
 * Holds a list of RecommItem rows plus four status strings, with no logic beyond getters and
 * setters; every field is null until set.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class RecommInfo {

	private ArrayList<RecommItem> ITEM;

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
	 * The stored list is returned directly, so edits by a caller change this holder.
	 */
	public ArrayList<RecommItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<RecommItem> iTEM) {
		ITEM = iTEM;
	}

}
