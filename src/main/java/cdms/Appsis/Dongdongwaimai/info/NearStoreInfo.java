/*
 * Wraps one response of RETCODE, RETMSG, RETVAL and COUNT with an ITEM list of MartSearch entries.
 */
package cdms.Appsis.Dongdongwaimai.info;

import java.util.ArrayList;

public class NearStoreInfo {
/**
 * The fields are public and also have accessors; both paths share the same storage.
 */
public String RETCODE;
public String RETMSG;
public String RETVAL;
public String COUNT;
/**
 * COUNT is not derived from ITEM's size, and ITEM stays null until it is set.
 */
public ArrayList<MartSearch> ITEM;

public ArrayList<MartSearch> getITEM() {
	return ITEM;
}
public void setITEM(ArrayList<MartSearch> iTEM) {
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
