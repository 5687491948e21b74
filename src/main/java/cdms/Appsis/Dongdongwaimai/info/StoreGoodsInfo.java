/*
 * Combines four string values with two lists, one of StGroupItem and one of StChildItem; the
 * accessors pass the list references through without copying them or linking one list to the
 * other.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class StoreGoodsInfo {
	private String RETCODE;
	private String RETMSG;
	private String RETVAL;
	private String COUNT;
	
	/**
	 * Package-private, so classes in this package can reach both lists directly as well as through
	 * the accessors; both start null, and any matching of children to groups by GRP_NO is left to
	 * callers.
	 */
	ArrayList<StGroupItem> ITEM;
	ArrayList<StChildItem> ITEM2;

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

	public ArrayList<StGroupItem> getITEM() {
		return ITEM;
	}

	public void setITEM(ArrayList<StGroupItem> iTEM) {
		ITEM = iTEM;
	}

	public ArrayList<StChildItem> getITEM2() {
		return ITEM2;
	}

	public void setITEM2(ArrayList<StChildItem> iTEM2) {
		ITEM2 = iTEM2;
	}
	
	

}
