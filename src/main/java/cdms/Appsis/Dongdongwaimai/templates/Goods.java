/*
 * Holds one goods or order line with a wide set of related data: store and branch details, group
 * and activity marks, errand details, opening hours and display flags. Nearly every value is a
 * String, amounts and counts included, so callers parse before doing arithmetic; the booleans and
 * the int counters are the exceptions. Accessors read and write fields directly without checks.
 * setSum, setChargeSrv, getAlertType and setAlertType also print the value to standard output.
 * toString lists every declared field with its value by reflection, so new fields appear there
 * with no extra code.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import java.lang.reflect.Field;
import java.util.Arrays;

public class Goods {
	// 商品信息
	private String stCode;
	private String goodsTypeCd;
	private String goodsDetailCd;
	private String seq;
	private String goodName;
	/**
	 * Separate from goodName; neither setter fills the other.
	 */
	private String goodNameHtml;
	private String sum;
	private String charge;
	private String cnt;
	private String bcode;
	private String br_name;
	private String br_addr;
	private String br_workerTime;
	private String br_tel;
	private String memo;
	private String stName;
	private String basketType;
	private boolean visible;
	/**
	 * Defaults to false until setCardYN is called.
	 */
	private boolean cardYN = false;// 是否可以使用优惠券支付
	public String getOrdTakeYn() {
		return ordTakeYn;
	}

	public void setOrdTakeYn(String ordTakeYn) {
		this.ordTakeYn = ordTakeYn;
	}

	private  String ordTakeYn;//是否自取商家
	private String workDay;//营业日期
	private String workTime;//营业时间
	private String ordMemo;//订单备注
	//跑腿目的地取货类型
	private String errandTypeName;
	private String errandType;
	//跑腿目的地
	private String errandAmt;
	private String errandMemo;
	private String chargeSrv;//服务费

	/**
	 * Starts false and changes only through setMoreOpen.
	 */
	private boolean moreOpen=false;
	
	public String getErrandTypeName() {
		return errandTypeName;
	}

	public void setErrandTypeName(String errandTypeName) {
		this.errandTypeName = errandTypeName;
	}

	public String getErrandType() {
		return errandType;
	}

	public void setErrandType(String errandType) {
		this.errandType = errandType;
	}

	public String getErrandAmt() {
		return errandAmt;
	}

	public void setErrandAmt(String errandAmt) {
		this.errandAmt = errandAmt;
	}

	public String getErrandMemo() {
		return errandMemo;
	}

	public void setErrandMemo(String errandMemo) {
		this.errandMemo = errandMemo;
	}

	/**
	 * brName and brCode are separate from br_name; setBrName and setBr_name each touch only their
	 * own field.
	 */
	private String brName;
	private String brCode;
	private int list_Cnt;//list页记数
	private String goodImg;//商品图路径
	private String dvryyn;//是否派送
	private String grpname;//参加组名
	private String alertype;//是否提示类型
	/**
	 * Starts false and changes only through setMenuOut.
	 */
	private boolean menuOut=false;

	private String grp_no;
	/**
	 * grp_name is a different field from grpname, which getGrpname and getGrpName both read.
	 */
	private String grp_name;
	private String goods_name;
	/**
	 * The price is kept as text; parse it before computing with it.
	 */
	private String sell_price;
	private String barcode;
	private String img_update;
	private String goods_type_name;
	private String goods_detail_name;
	private String good_memo;
	private String take_out_yn;
	private String update;
	
	public String getGrp_no() {
		return grp_no;
	}

	public void setGrp_no(String grp_no) {
		this.grp_no = grp_no;
	}

	public String getGrp_name() {
		return grp_name;
	}

	public void setGrp_name(String grp_name) {
		this.grp_name = grp_name;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getSell_price() {
		return sell_price;
	}

	public void setSell_price(String sell_price) {
		this.sell_price = sell_price;
	}

	public String getImg_update() {
		return img_update;
	}

	public void setImg_update(String img_update) {
		this.img_update = img_update;
	}

	public String getGoods_type_name() {
		return goods_type_name;
	}

	public void setGoods_type_name(String goods_type_name) {
		this.goods_type_name = goods_type_name;
	}

	public String getGoods_detail_name() {
		return goods_detail_name;
	}

	public void setGoods_detail_name(String goods_detail_name) {
		this.goods_detail_name = goods_detail_name;
	}

	public String getGood_memo() {
		return good_memo;
	}

	public void setGood_memo(String good_memo) {
		this.good_memo = good_memo;
	}

	public String getTake_out_yn() {
		return take_out_yn;
	}

	public void setTake_out_yn(String take_out_yn) {
		this.take_out_yn = take_out_yn;
	}

	/**
	 * Reads the same field as getGrpName further down, so both accessor pairs see one value.
	 */
	public String getGrpname() {
		return grpname;
	}

	public void setGrpname(String grpname) {
		this.grpname = grpname;
	}

	public void setVisible(boolean v) {
		visible = v;
	}

	/**
	 * visible starts false, the default for a boolean field.
	 */
	public boolean getVisible() {
		return visible;
	}

	public boolean isCardYN() {
		return cardYN;
	}

	public void setCardYN(boolean cardYN) {
		this.cardYN = cardYN;
	}

	public String getWorkDay() {
		return workDay;
	}

	public void setWorkDay(String workDay) {
		this.workDay = workDay;
	}

	public String getWorkTime() {
		return workTime;
	}

	public void setWorkTime(String workTime) {
		this.workTime = workTime;
	}

	public String getOrdMemo() {
		return ordMemo;
	}

	public void setOrdMemo(String ordMemo) {
		this.ordMemo = ordMemo;
	}

	public String getChargeSrv() {
		return chargeSrv;
	}

	public void setChargeSrv(String chargeSrv) {
		this.chargeSrv = chargeSrv;
		// Each call also prints the new value to standard output.
		System.out.println("appsis--chargeSrv=" + chargeSrv);
	}

	public String getBrCode() {
		return brCode;
	}

	public void setBrCode(String brCode) {
		this.brCode = brCode;
	}

	public String getBrName() {
		return brName;
	}

	public void setBrName(String brName) {
		this.brName = brName;
	}

	public int getList_Cnt() {
		return list_Cnt;
	}

	public void setList_Cnt(int list_Cnt) {
		this.list_Cnt = list_Cnt;
	}

	public boolean isMoreOpen() {
		return moreOpen;
	}

	public void setMoreOpen(boolean moreOpen) {
		this.moreOpen = moreOpen;
	}

	public String getUpdate() {
		return update;
	}

	public void setUpdate(String update) {
		this.update = update;
	}

	public String getGoodNameHtml() {
		return goodNameHtml;
	}

	public void setGoodNameHtml(String goodNameHtml) {
		this.goodNameHtml = goodNameHtml;
	}

	public boolean isMenuOut() {
		return menuOut;
	}

	public void setMenuOut(boolean menuOut) {
		this.menuOut = menuOut;
	}

	public String getBr_name() {
		return br_name;
	}

	public void setBr_name(String br_name) {
		this.br_name = br_name;
	}

	public String getBr_addr() {
		return br_addr;
	}

	public void setBr_addr(String br_addr) {
		this.br_addr = br_addr;
	}

	public String getBr_workerTime() {
		return br_workerTime;
	}

	public void setBr_workerTime(String br_workerTime) {
		this.br_workerTime = br_workerTime;
	}

	public String getBr_tel() {
		return br_tel;
	}

	public void setBr_tel(String br_tel) {
		this.br_tel = br_tel;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getStName() {
		return stName;
	}

	public void setStName(String stName) {
		this.stName = stName;
	}

	public String getBasketType() {
		return basketType;
	}

	public void setBasketType(String basketType) {
		this.basketType = basketType;
	}

	public String getStCode() {
		return stCode;
	}

	public void setStCode(String stCode) {
		this.stCode = stCode;
	}

	public String getGoodsTypeCd() {
		return goodsTypeCd;
	}

	public void setGoodsTypeCd(String goodsTypeCd) {
		this.goodsTypeCd = goodsTypeCd;
	}

	public String getGoodsDetailCd() {
		return goodsDetailCd;
	}

	public void setGoodsDetailCd(String goodsDetailCd) {
		this.goodsDetailCd = goodsDetailCd;
	}

	public String getSum() {
		return sum;
	}

	public void setSum(String sum) {
		this.sum = sum;
		// Like setChargeSrv, every call prints the new value to standard output.
		System.out.println("appsis--sum=" + sum);
	}

	public String getSeq() {
		return seq;
	}

	public void setSeq(String seq) {
		this.seq = seq;
	}

	public String getBcode() {
		return bcode;
	}

	public void setBcode(String bcode) {
		this.bcode = bcode;
	}

	public String getGoodName() {
		return goodName;
	}

	public void setGoodName(String goodName) {
		this.goodName = goodName;
	}

	public String getCharge() {
		return charge;
	}

	public void setCharge(String charge) {
		this.charge = charge;
	}

	public String getCnt() {
		return cnt;
	}

	public void setCnt(String cnt) {
		this.cnt = cnt;
	}

	public String getGoodImg() {
		return goodImg;
	}

	public void setGoodImg(String goodImg) {
		this.goodImg = goodImg;
	}

	/**
	 * Reads the field dvryyn; the accessor is spelled DvryYN.
	 */
	public String getDvryYN() {
		return dvryyn;
	}

	public void setDvryYN(String dvryyn) {
		this.dvryyn = dvryyn;
	}
	//是否参加这种活动
	public String getGrpName() {
		return grpname;
	}

	public void setGrpName(String grpname) {
		this.grpname = grpname;
	}
	//外卖单添加提醒信息
	public String getAlertType() {
		// The getter and the setter both print the value, so every read of the alert type also
		// writes to standard output.
		System.out.println("getAlertType="+alertype);
		return alertype;
	}

	public void setAlertType(String alertype) {
		this.alertype = alertype;
		System.out.println("this.alertype="+this.alertype);
	}
	//类型
	public int Type;
	@Override
	public String toString()
	{
		StringBuffer tempBuffer = new StringBuffer();
		
		// Output starts with a line holding the full class name in brackets, for example
		// [cdms.Appsis.Dongdongwaimai.templates.Goods].
		tempBuffer.append("\n [" + this.getClass().getName() + "]");
		// Uses the fields declared by the runtime class, so a subclass would list only its own
		// fields. The order comes from getDeclaredFields, which Java does not promise to match
		// declaration order.
		Field[] myField = this.getClass().getDeclaredFields();
	    for (int i = 0; i < myField.length; i++)
	    {
	        try
	        {
	        	// For an array type the name looks like [Ljava.lang.String; and the substring from
	        	// 2 to length minus 1 trims it to java.lang.String; Goods itself declares no array
	        	// fields.
	        	if (myField[i].getType().isArray() == true)
	        	{
	        		String className = myField[i].getType().getName();
	        		className = className.substring(2, className.length() - 1);
	        		tempBuffer.append("\n " + className + "[] ").append(myField[i].getName()).append(" = " + String.valueOf(Arrays.asList((Object[]) myField[i].get(this))));
	        	}
				else if (myField[i].getType().isPrimitive() == true
				|| myField[i].getType() == String.class)
				{
					// Primitives and Strings print as type, name and bracketed value, with
					// java.lang.String shortened to String, for example String goodName = [null]
					// or boolean visible = [false].
					String typeName= myField[i].getType().getName();
					if (myField[i].getType() == String.class)
					{
						typeName = "String";
					}
					tempBuffer.append("\n " + typeName + " ").append(myField[i].getName()).append(" = [" + myField[i].get(this) + "]");
				}
				else if (myField[i].getType() != Class.class)
				{
					// Any other type prints its full class name; fields of type Class are skipped.
					String className = myField[i].getType().getName();
					tempBuffer.append("\n " + className + " ").append(myField[i].getName()).append(" = [" + myField[i].get(this) + "]");
				}

	        }
	        catch(Exception e)
	        {
	            // A failure on one field is printed and the loop moves on, so the result may omit
	            // that field.
	            e.printStackTrace();
	        }
	    }		
		// Each field takes its own line, every line starting with a newline and a space.
		return tempBuffer.toString();
	} 

}
