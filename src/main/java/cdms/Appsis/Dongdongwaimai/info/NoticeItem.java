/*
 * Holds one row of a NoticeInfo list: SEQ, title, IN_DATE and NEW_YN, all Strings.
 */
package cdms.Appsis.Dongdongwaimai.info;

public class NoticeItem {
	private String SEQ;
	private String ARTICLE_TITLE;
	private String IN_DATE;
	/**
	 * NEW_YN is a String, not a boolean, so callers compare it as text and must allow for null.
	 */
	private String NEW_YN;

	public String getSEQ() {
		return SEQ;
	}
	public void setSEQ(String sEQ) {
		SEQ = sEQ;
	}
	public String getARTICLE_TITLE() {
		return ARTICLE_TITLE;
	}
	public void setARTICLE_TITLE(String aRTICLE_TITLE) {
		ARTICLE_TITLE = aRTICLE_TITLE;
	}
	public String getIN_DATE() {
		return IN_DATE;
	}
	public void setIN_DATE(String iN_DATE) {
		IN_DATE = iN_DATE;
	}
	public String getNEW_YN() {
		return NEW_YN;
	}
	public void setNEW_YN(String nEW_YN) {
		NEW_YN = nEW_YN;
	}
}
