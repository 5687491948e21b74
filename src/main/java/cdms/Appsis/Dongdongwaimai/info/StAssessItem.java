/*
 * Holds one entry of StAssessInfo's list, an int, a float and four strings, each set and read back
 * without checks.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class StAssessItem {
    /**
     * Primitive, so it reads as 0 until set, while the string fields read as null.
     */
    private int ORD_NO;
    /**
     * A float, so it reads as 0.0f until set and keeps only about seven significant decimal
     * digits.
     */
    private float ASSESS_NUM;
    private String ASSESS_MEMO;
    private String IN_DATE;
    private String MY_YN;
    private String IN_USR_ID;
	public int getORD_NO() {
		return ORD_NO;
	}
	public void setORD_NO(int oRD_NO) {
		ORD_NO = oRD_NO;
	}
	public float getASSESS_NUM() {
		return ASSESS_NUM;
	}
	public void setASSESS_NUM(float aSSESS_NUM) {
		ASSESS_NUM = aSSESS_NUM;
	}
	public String getASSESS_MEMO() {
		return ASSESS_MEMO;
	}
	public void setASSESS_MEMO(String aSSESS_MEMO) {
		ASSESS_MEMO = aSSESS_MEMO;
	}
	public String getIN_DATE() {
		return IN_DATE;
	}
	public void setIN_DATE(String iN_DATE) {
		IN_DATE = iN_DATE;
	}
	public String getMY_YN() {
		return MY_YN;
	}
	public void setMY_YN(String mY_YN) {
		MY_YN = mY_YN;
	}
	public String getIN_USR_ID() {
		return IN_USR_ID;
	}
	public void setIN_USR_ID(String iN_USR_ID) {
		IN_USR_ID = iN_USR_ID;
	}
    
    
}
