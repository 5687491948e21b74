/*
 * Plain holder for one review record, with no logic: each getter and setter reads or writes its
 * field directly, with no checks or conversion. It carries two groups of values. One is a general
 * review with an order number, a float score, a memo, a date, an author, an edit flag and a rater
 * count. The other is a store and courier pair in which every value, scores included, is a String.
 * Unset fields stay null, 0 or false.
 */
package cdms.Appsis.Dongdongwaimai.templates;

public class Assess {
	 private int ord_no;//序号
	 private float assess_num;//点评分数
	 private String assess_memo;//评论内容
	 private String in_date;//评论日期
	 private String my_yn;//是否自己创建
	 private String in_usr_id;//评论人id
	 /**
	  * Defaults to false, and nothing in this class changes it apart from setEditOpen.
	  */
	 private boolean editOpen;//是否打开编辑
	 /**
	  * Held as a String, not a number, so callers must parse it before counting or summing.
	  */
	 private String st_assess_cnt;//评分人数
	 
	 public int getOrd_no() {
		return ord_no;
	}
	public void setOrd_no(int ord_no) {
		this.ord_no = ord_no;
	}
	public float getAssess_num() {
		return assess_num;
	}
	public void setAssess_num(float assess_num) {
		this.assess_num = assess_num;
	}
	public String getAssess_memo() {
		return assess_memo;
	}
	public void setAssess_memo(String assess_memo) {
		this.assess_memo = assess_memo;
	}
	public String getIn_date() {
		return in_date;
	}
	public void setIn_date(String in_date) {
		this.in_date = in_date;
	}
	public String getMy_yn() {
		return my_yn;
	}
	public void setMy_yn(String my_yn) {
		this.my_yn = my_yn;
	}
	public String getIn_usr_id() {
		return in_usr_id;
	}
	public void setIn_usr_id(String in_usr_id) {
		this.in_usr_id = in_usr_id;
	}
	public boolean isEditOpen() {
		return editOpen;
	}
	public void setEditOpen(boolean editOpen) {
		this.editOpen = editOpen;
	}
	public String getSt_assess_cnt() {
		return st_assess_cnt;
	}
	public void setSt_assess_cnt(String st_assess_cnt) {
		this.st_assess_cnt = st_assess_cnt;
	}
	
	/**
	 * Separate from in_usr_id, so setting one leaves the other unchanged.
	 */
	private String inid;//评论人ID
	/**
	 * Separate from in_date above; the two date fields are never synchronized.
	 */
	private String indate;//评论日期
	private String myyn;//是否自己
	private String seq;
	//店铺评分
	private String st_code;//店铺编号
	/**
	 * Scores in this group are Strings, unlike the float assess_num, so comparing or averaging
	 * them needs parsing first.
	 */
	private String st_assess;//店铺评分
	private String st_assess_memo;//店铺评论
	private String st_assess_yn;
	//外卖员评分
	private String wk_code;
	private String wk_assess;
	private String wk_assess_memo;
	private String wk_assess_yn;
	
	public String getInid() {
		return inid;
	}
	public void setInid(String inid) {
		this.inid = inid;
	}
	public String getIndate() {
		return indate;
	}
	public void setIndate(String indate) {
		this.indate = indate;
	}
	public String getMyyn() {
		return myyn;
	}
	public void setMyyn(String myyn) {
		this.myyn = myyn;
	}
	public String getSeq() {
		return seq;
	}
	public void setSeq(String seq) {
		this.seq = seq;
	}
	public String getSt_code() {
		return st_code;
	}
	public void setSt_code(String st_code) {
		this.st_code = st_code;
	}
	public String getSt_assess() {
		return st_assess;
	}
	public void setSt_assess(String st_assess) {
		this.st_assess = st_assess;
	}
	public String getSt_assess_memo() {
		return st_assess_memo;
	}
	public void setSt_assess_memo(String st_assess_memo) {
		this.st_assess_memo = st_assess_memo;
	}
	public String getSt_assess_yn() {
		return st_assess_yn;
	}
	public void setSt_assess_yn(String st_assess_yn) {
		this.st_assess_yn = st_assess_yn;
	}
	public String getWk_code() {
		return wk_code;
	}
	public void setWk_code(String wk_code) {
		this.wk_code = wk_code;
	}
	public String getWk_assess() {
		return wk_assess;
	}
	public void setWk_assess(String wk_assess) {
		this.wk_assess = wk_assess;
	}
	public String getWk_assess_memo() {
		return wk_assess_memo;
	}
	public void setWk_assess_memo(String wk_assess_memo) {
		this.wk_assess_memo = wk_assess_memo;
	}
	public String getWk_assess_yn() {
		return wk_assess_yn;
	}
	public void setWk_assess_yn(String wk_assess_yn) {
		this.wk_assess_yn = wk_assess_yn;
	}
	
	/**
	 * Public with no accessor pair; it defaults to 0 and is read or written directly.
	 */
	public int Type;
}
