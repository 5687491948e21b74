/*
 * Holds one store's listing data as plain fields with getters and setters, and lets it pass
 * between Android components as a Parcelable. The data covers rating, delivery minimums and fees,
 * map position, hours, pickup discount and tab selections. writeToParcel and readFromParcel must
 * keep the same order, because a Parcel carries values by position only. CREATOR rebuilds
 * instances through the Parcel constructor. Four fields (area, stHomeDate, stIntrotime,
 * homeimgurl) are never written, so a copy read back from a Parcel has them as null or 0. toString
 * dumps every declared field by reflection for debugging.
 */
package cdms.Appsis.Dongdongwaimai.templates;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.util.Arrays;

public class StoreInfo implements Parcelable {
	/**
	 * Public, so callers can read or write it directly as well as through getType/setType; it is
	 * the first int in the parcel layout.
	 */
	public int 		Type;			
	/**
	 * Not parceled, so it is lost whenever a StoreInfo crosses a Parcel.
	 */
	private Area 	area;				// 지역
	private String 	category_cd; 		// 키워드 
	private String 	st_code; 			// 가게코드
	private String 	st_name; 			// 가게이름
	private float 	assess_average;		// 별평점
	private int 	assess_cnt;			// 누적별평점
	private String 	img_update;			// 대표이미지 Update Date
	/**
	 * Prices and fees are kept as strings exactly as set; this class does no parsing or formatting
	 * of them.
	 */
	private String 	min_dvry_price1;	// 최소주문금액1
	private String 	min_dvry_srv1;		// 배달비1
	private String 	min_dvry_price2;	// 최소주문금액2
	private String 	min_dvry_srv2;		// 배달비2
	private double 	st_map_x;			// 가게위치 X
	private double 	st_map_y;			// 가게위치 Y
	private String 	st_office_tel;		// 가게전화번호
	private String 	work_day;			// 영업일
	private String 	work_time;			// 영업시간
	/**
	 * Read and written through getDis/setDis, not through accessors named after the field.
	 */
	private String 	distance;			// 거리(km)
	/**
	 * Accessed through getStmemo/setStmemo.
	 */
	private String 	st_memo;			// 가게 주문팁
	/**
	 * Accessed through getStaddr8/setStaddr8.
	 */
	private String 	st_addr8;           // 상세주소
	private String 	dvry_avg_time;		// 평균배달시간(분)
	private int 	monthly_cnt;		// 월간주문건수
	private String 	cu_recomm_home_type;// HOME노출타입(추천가게=1,기존노출가게=null)
	private String 	take_out_yn;		// 픽업(Y=픽업가능,N=픽업불가)
	/**
	 * stHomeDate, stIntrotime and homeimgurl have accessors but are not parceled, so they reset to
	 * null or 0 after a Parcel round trip.
	 */
	private String 	stHomeDate;			// 인트로 노출달력
	private int     stIntrotime;		// 0=노출, 1=미노출
	private String  homeimgurl;			// home 배경이미지
	private String  recomm_memo;		// 인트로 미노출 메모
	private int 	discount_rate;		// 할인률
	private String 	start_time;			// 픽업할인시작시간
	private String 	end_time;			// 픽업할인종료시간
	private int 	seq;				// STORE_LIST 일련번호 seq_no
	private int 	able_tab_cnt;		// 신청가능한 탭 갯수
	private String 	sel_tab_cnt;		// 신청한 탭 번호(콤마구분)
	
    /**
     * Leaves every field at its default (null, 0 or 0.0) for callers to fill through setters.
     */
    public StoreInfo() {}

    /**
     * Used by CREATOR; fields outside the parcel layout keep their defaults.
     */
    public StoreInfo(Parcel in) {
        readFromParcel(in);
    }

    /**
     * Reads 30 values in exactly the order writeToParcel wrote them. Adding, removing or
     * reordering one on either side shifts every later read onto the wrong value or type.
     */
    public void readFromParcel(Parcel in) {
    	setType(in.readInt());
    	setCategory_cd(in.readString());
    	setSt_code(in.readString());
    	setSt_name(in.readString());
    	setAssess_average(in.readFloat());
    	setAssess_cnt(in.readInt());
    	setImg_update(in.readString());
    	setMin_dvry_price1(in.readString());
    	setMin_dvry_srv1(in.readString());
    	setMin_dvry_price2(in.readString());
    	setMin_dvry_srv2(in.readString());
    	setSt_map_x(in.readDouble());
    	setSt_map_y(in.readDouble());
    	setSt_office_tel(in.readString());
    	setWork_day(in.readString());
    	setWork_time(in.readString());
        setDis(in.readString());
    	setStmemo(in.readString());
    	setStaddr8(in.readString()); 
    	setDvry_avg_time(in.readString());
    	setMonthly_cnt(in.readInt());
    	setCu_recomm_home_type(in.readString());
    	setTake_out_yn(in.readString());
    	setDiscount_rate(in.readInt());
    	setStart_time(in.readString());
    	setEnd_time(in.readString());
    	setSeq(in.readInt());
    	setAble_tab_cnt(in.readInt());
    	setSel_tab_cnt(in.readString());
    	setRecomm_memo(in.readString());
    }
    
	/**
	 * Returns 0 because no field is a file descriptor that needs special marshalling.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This order is the wire layout that readFromParcel mirrors; a new field must go at the
		// same position in both methods.
		dest.writeInt(Type);
		dest.writeString(category_cd);
		dest.writeString(st_code);
		dest.writeString(st_name);
		dest.writeFloat(assess_average);
		dest.writeInt(assess_cnt);
		dest.writeString(img_update);
		dest.writeString(min_dvry_price1);
		dest.writeString(min_dvry_srv1);
		dest.writeString(min_dvry_price2);
		dest.writeString(min_dvry_srv2);
		dest.writeDouble(st_map_x);
		dest.writeDouble(st_map_y);
		dest.writeString(st_office_tel);
		dest.writeString(work_day);
		dest.writeString(work_time);
		dest.writeString(distance);
		dest.writeString(st_memo);
		dest.writeString(st_addr8);
		dest.writeString(dvry_avg_time);
		dest.writeInt(monthly_cnt);
		dest.writeString(cu_recomm_home_type);
		dest.writeString(take_out_yn);
		dest.writeInt(discount_rate);
		dest.writeString(start_time);
		dest.writeString(end_time);
		dest.writeInt(seq);
		dest.writeInt(able_tab_cnt);
		dest.writeString(sel_tab_cnt);
		dest.writeString(recomm_memo);
	}

    /**
     * Required by the Parcelable contract: the framework looks it up by name, calls
     * createFromParcel to rebuild an instance and newArray for typed arrays.
     */
    public static final Parcelable.Creator CREATOR
    = new Parcelable.Creator() {
        public StoreInfo createFromParcel(Parcel in) {
            return new StoreInfo(in);
        }

        public StoreInfo[] newArray(int size) {
            return new StoreInfo[size];
        }
    };

    public int getType() {
		return Type;
	}

	public void setType(int type) {
		Type = type;
	}
	
	public Area getArea() {
		return area;
	}

	public void setArea(Area area) {
		this.area = area;
	}

	public String getCategory_cd() {
		return category_cd;
	}

	public void setCategory_cd(String category_cd) {
		this.category_cd = category_cd;
	}

	public String getSt_code() {
		return st_code;
	}

	public void setSt_code(String st_code) {
		this.st_code = st_code;
	}

	public String getSt_name() {
		return st_name;
	}

	public void setSt_name(String st_name) {
		this.st_name = st_name;
	}

	public float getAssess_average() {
		return assess_average;
	}

	public void setAssess_average(float assess_average) {
		this.assess_average = assess_average;
	}

	public int getAssess_cnt() {
		return assess_cnt;
	}

	public void setAssess_cnt(int assess_cnt) {
		this.assess_cnt = assess_cnt;
	}

	public String getImg_update() {
		return img_update;
	}

	public void setImg_update(String img_update) {
		this.img_update = img_update;
	}

	public String getMin_dvry_price1() {
		return min_dvry_price1;
	}

	public void setMin_dvry_price1(String min_dvry_price1) {
		this.min_dvry_price1 = min_dvry_price1;
	}

	public String getMin_dvry_srv1() {
		return min_dvry_srv1;
	}

	public void setMin_dvry_srv1(String miin_dvry_srv1) {
		this.min_dvry_srv1 = miin_dvry_srv1;
	}

	public double getSt_map_x() {
		return st_map_x;
	}

	public void setSt_map_x(double st_map_x) {
		this.st_map_x = st_map_x;
	}

	public double getSt_map_y() {
		return st_map_y;
	}

	public void setSt_map_y(double st_map_y) {
		this.st_map_y = st_map_y;
	}

	public String getSt_office_tel() {
		return st_office_tel;
	}

	public void setSt_office_tel(String st_office_tel) {
		this.st_office_tel = st_office_tel;
	}

	public String getWork_day() {
		return work_day;
	}

	public void setWork_day(String work_day) {
		this.work_day = work_day;
	}

	public String getWork_time() {
		return work_time;
	}

	public void setWork_time(String work_time) {
		this.work_time = work_time;
	}

	public String getDis() {
		return distance;
	}

	public void setDis(String dis) {
		this.distance = dis;
	}

	public String getMin_dvry_price2() {
		return min_dvry_price2;
	}

	public void setMin_dvry_price2(String min_dvry_price2) {
		this.min_dvry_price2 = min_dvry_price2;
	}

	public String getMin_dvry_srv2() {
		return min_dvry_srv2;
	}

	public void setMin_dvry_srv2(String miin_dvry_srv2) {
		this.min_dvry_srv2 = miin_dvry_srv2;
	}

	public String getStmemo() {
		return st_memo;
	}

	public void setStmemo(String memo) {
		this.st_memo = memo;
	}

	
	public String getStaddr8() {
		return st_addr8;
	}

	public void setStaddr8(String addr8) {
		this.st_addr8 = addr8;
	}

	public String getDvry_avg_time() {
		return dvry_avg_time;
	}

	public void setDvry_avg_time(String dvry_avg_time) {
		this.dvry_avg_time = dvry_avg_time;
	}

	public int getMonthly_cnt() {
		return monthly_cnt;
	}

	public void setMonthly_cnt(int monthly_cnt) {
		this.monthly_cnt = monthly_cnt;
	}

	public String getCu_recomm_home_type() {
		return cu_recomm_home_type;
	}

	public void setCu_recomm_home_type(String cu_recomm_home_type) {
		this.cu_recomm_home_type = cu_recomm_home_type;
	}

	public String getTake_out_yn() {
		return take_out_yn;
	}

	public void setTake_out_yn(String take_out_yn) {
		this.take_out_yn = take_out_yn;
	}

	public String getStHomeDate() {
		return stHomeDate;
	}

	public void setStHomeDate(String stHomeDate) {
		this.stHomeDate = stHomeDate;
	}

	public int getStIntrotime() {
		return stIntrotime;
	}

	public void setStIntrotime(int stIntrotime) {
		this.stIntrotime = stIntrotime;
	}

	public String getHomeimgurl() {
		return homeimgurl;
	}

	public void setHomeimgurl(String homeimgurl) {
		this.homeimgurl = homeimgurl;
	}

	public String getRecomm_memo() {
		return recomm_memo;
	}

	public void setRecomm_memo(String recomm_memo) {
		this.recomm_memo = recomm_memo;
	}

	public int getDiscount_rate() {
		return discount_rate;
	}

	public void setDiscount_rate(int discount_rate) {
		this.discount_rate = discount_rate;
	}

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public int getSeq() {
		return seq;
	}

	public void setSeq(int seq) {
		this.seq = seq;
	}

	public int getAble_tab_cnt() {
		return able_tab_cnt;
	}

	public void setAble_tab_cnt(int able_tab_cnt) {
		this.able_tab_cnt = able_tab_cnt;
	}

	public String getSel_tab_cnt() {
		return sel_tab_cnt;
	}

	public void setSel_tab_cnt(String sel_tab_cnt) {
		this.sel_tab_cnt = sel_tab_cnt;
	}

	/**
	 * Walks getDeclaredFields, so the output also lists private fields and the static CREATOR. A
	 * field that throws on access is reported through printStackTrace and skipped, and the
	 * remaining fields are still printed.
	 */
	@Override
    public String toString() { 
         StringBuffer tempBuffer = new StringBuffer();
         tempBuffer.append("\n [" + this.getClass().getName() + "]");
         Field[] myField = this.getClass().getDeclaredFields();
         for(int i = 0; i < myField.length; i++)  {
             try{
            	 if(myField[i].getType().isArray()) {  //field가 배열일때..
                     String className = myField[i].getType().getName();
                     // Strips the leading "[L" and the trailing ";" from an object array's JVM
                     // name, so "[Ljava.lang.String;" becomes "java.lang.String".
                     className = className.substring(2, className.length() - 1);
                     tempBuffer.append("\n " + className + "[] ").append(myField[i].getName()).append(
                            " = " + String.valueOf(Arrays.asList((Object[])myField[i].get(this))));
                 } else if(myField[i].getType().isPrimitive() || myField[i].getType() == String.class) {//field가 기본타입 이거나 String일때
                     String typeName = myField[i].getType().getName();
                     // getName gives "java.lang.String", so it is shortened; primitive names such
                     // as int or double are used as they are.
                     if(myField[i].getType() == String.class) typeName = "String";
                     tempBuffer.append("\n " + typeName + " ").append(myField[i].getName()).append(
                          " = [" + myField[i].get(this) + "]");
                 } else { //field가 class나 interface일때
                	 // Fields typed Class are skipped. Other object fields, such as area, print
                	 // through their own toString, and a null one prints as [null].
                	 if(myField[i].getType() == java.lang.Class.class) continue;
                     String className = myField[i].getType().getName();
                     tempBuffer.append("\n " + className + " ").append(myField[i].getName()).append(
                           " = [" + myField[i].get(this) + "]");
                 }
             } catch (Exception e) {
                    e.printStackTrace();
             }
         }
         return tempBuffer.toString();
	}

}
