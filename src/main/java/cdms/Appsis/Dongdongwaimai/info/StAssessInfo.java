/*
 * Pairs four string values with a list of StAssessItem entries, exposed through getters and
 * setters that store and return references directly.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class StAssessInfo {
	private String RETCODE;
    private String RETMSG;
    private String RETVAL;
    private String COUNT;
    /**
     * Unlike the other fields this list is public, so it can be read or replaced without the
     * accessors; both routes reach the same field.
     */
    public ArrayList<StAssessItem> ITEM;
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
	public ArrayList<StAssessItem> getITEM() {
		return ITEM;
	}
	public void setITEM(ArrayList<StAssessItem> iTEM) {
		ITEM = iTEM;
	}
    
    
}
