/*
 * Holds a flat set of String values: app version and URL, a recommended ST code and name, work
 * hours, assessment figures, basket count and sum, map coordinates, two delivery minimum pairs,
 * slide image settings and a few memo and count fields. Each field starts null and changes only
 * through its own setter. No method reads another field, validates or converts, so the class keeps
 * no rule between fields. Counts, sums and coordinates stay text, so callers parse them and must
 * cope with null or non-numeric values.
 */
package cdms.Appsis.Dongdongwaimai.info;

 public class LoginItem {
	/**
	 * Every field is a String with no initial value, so a getter returns null until its setter has
	 * run.
	 */
	private String APP_VER;
	private String APP_URL;
	private String RECOMM_ST_CODE;
	private String RECOMM_ST_NAME;
	private String WORK_TIME;
	private String WORK_DAY;
	private String ST_OFFICE_TEL;
	private String ST_ASSESS;
	private String ST_ASSESS_CNT;
	private String CU_RECOMM_MEMO;
	/**
	 * Update numbers such as ST_IMG_UPDATE and CU_HOME_IMG_UPDATE are stored as given; nothing
	 * here compares them with an earlier value.
	 */
	private String ST_IMG_UPDATE ;	/* 매장 이미지 갱신 번호                  */
	private String CU_MILEAGE ;    /* 고객 적립금                            */
	/**
	 * BASKET_CNT and BASKET_SUM are text, so a caller doing arithmetic must parse them first; "2"
	 * plus "3" as Strings gives "23", not 5.
	 */
	private String BASKET_CNT ; 	/* 장바구니에 담긴 건수                   */
	private String BASKET_SUM;		/* 장바구니에 담긴 금액                   */
	private String SYNC_CNT ;
	private String CU_HOME_IMG_UPDATE ; /* 매장 홈 슬라이드 갱신 번호       */
	private String CU_HOME_VIEW_DELAY ; /* 매장 홈 슬라이드 이미지 보여주는 시간 */
	private String CU_HOME_IMG_URL ;  /* 매장 홈 슬라이드 이미지 URL      */
	private String RECOMM_PUT_CNT; 
	/**
	 * ST_MAP_X and ST_MAP_Y are kept as text; any distance or map use must parse both and handle
	 * null.
	 */
	private String ST_MAP_X;
	private String ST_MAP_Y;
	private String VIEW_DISTANCE;		/* 화면에 보여지는 거리 */
	private String ST_CATEGORY_A2 ;	/* 매장 카테고리 코드 */
	/**
	 * The 1 and 2 delivery pairs are independent: nothing checks that a price has a matching SRV
	 * value or orders the two prices.
	 */
	private String MIN_DVRY_PRICE1 	; //1차 배달 지역 최소배달금액
    private String MIN_DVRY_SRV1    ; //1차 배달유형
    private String MIN_DVRY_PRICE2  ; //2차 배달 지역 최소배달금액
    
    private String MIN_DVRY_SRV2    ; //2차 배달유형
    private String ST_MEMO;
   
    private String ST_ADDR8; // 매장읍면동명

    private String DVRY_AVG_TIME; // 배달 평균시간
    private String MONTHLY_CNT  ; // 월주문건수
    
    private String CU_RECOMM_HOME_TYPE;

	/**
	 * These four accessor pairs use the field names exactly, unlike most pairs below, whose names
	 * are mixed case.
	 */
	public String getMIN_DVRY_PRICE1() {
		return MIN_DVRY_PRICE1;
	}
	public void setMIN_DVRY_PRICE1(String mIN_DVRY_PRICE1) {
		MIN_DVRY_PRICE1 = mIN_DVRY_PRICE1;
	}
	public String getMIN_DVRY_SRV1() {
		return MIN_DVRY_SRV1;
	}
	public void setMIN_DVRY_SRV1(String mIN_DVRY_SRV1) {
		MIN_DVRY_SRV1 = mIN_DVRY_SRV1;
	}
	public String getMIN_DVRY_PRICE2() {
		return MIN_DVRY_PRICE2;
	}
	public void setMIN_DVRY_PRICE2(String mIN_DVRY_PRICE2) {
		MIN_DVRY_PRICE2 = mIN_DVRY_PRICE2;
	}
	public String getMIN_DVRY_SRV2() {
		return MIN_DVRY_SRV2;
	}
	public void setMIN_DVRY_SRV2(String mIN_DVRY_SRV2) {
		MIN_DVRY_SRV2 = mIN_DVRY_SRV2;
	}

	/**
	 * The setter is setAppVer while the getter is getApp_Ver; both read and write APP_VER.
	 */
	public void setAppVer(String appver)
	{
		APP_VER=appver;
	}
	
	public String getApp_Ver()
	{
		return APP_VER;
	}
	
	public void setApp_URL(String app_url)
	{
		APP_URL=app_url;
	}
	
	public String getApp_URL()
	{
		return APP_URL;
	}
	public void setRecomm_St_Code(String recomm_st_code)
	{
		RECOMM_ST_CODE=recomm_st_code;
	}

	public String getRecomm_St_Code()
	{
		return RECOMM_ST_CODE;
	}
	
	public void setRecomm_St_Name(String recomm_st_name)
	{
		RECOMM_ST_NAME=recomm_st_name;
	}

	public String getRecomm_St_Name()
	{
		return RECOMM_ST_NAME;
	}

	public void setWork_Time(String work_time)
	{
		 WORK_TIME=work_time;
	}

	public String getWork_Time()
	{
		return WORK_TIME;
	}

	public void setWork_Day(String work_day)
	{
		WORK_DAY=work_day;
	}

	public String getWork_Day()
	{
		return WORK_DAY;
	}
	/**
	 * The setter is setSt_Office_Tel and the getter is get_Office_Tel; both use ST_OFFICE_TEL.
	 */
	public void setSt_Office_Tel(String offce_tel)
	{
		ST_OFFICE_TEL=offce_tel;
	}
	public String get_Office_Tel()
	{
		return ST_OFFICE_TEL;
	}

	public void setSt_Assess(String st_assess)
	{
		ST_ASSESS=st_assess;
	}

	public String getSt_Assess()
	{
		return ST_ASSESS;
	}

	public void setSt_AssessCnt(String st_assesscnt)
	{
		ST_ASSESS_CNT=st_assesscnt;
	}

	public String getSt_AssessCnt()
	{
		return ST_ASSESS_CNT;
	}

	public void setCu_Recomm_Memo(String recomm_memo)
	{
		CU_RECOMM_MEMO=recomm_memo;
	}
	
	public String getCu_Recomm_Memo()
	{
		return CU_RECOMM_MEMO;
	}
	public void setSt_Img_Update(String img_update)
	{
		ST_IMG_UPDATE=img_update;
	}
	
	public String getSt_Img_Update()
	{
		return ST_IMG_UPDATE;
	}
	
	/**
	 * CU_MILEAGE is returned exactly as stored; no parsing or rounding happens here.
	 */
	public void setCu_Mileage(String cu_mileage)
	{
		CU_MILEAGE=cu_mileage;
	}

	public String getCu_Mileage()
	{
		return CU_MILEAGE;
	}
	
	/**
	 * The setter is setBasket_Sum and the getter is getBasket_sum, with a lowercase s; both use
	 * BASKET_SUM.
	 */
	public void setBasket_Sum(String basket_sum)
	{
		BASKET_SUM=basket_sum;
	}

	public String getBasket_sum()
	{
		return BASKET_SUM;
	}
	
	/**
	 * The setter is setBasket_Count and the getter is getBasketCount; both write and read
	 * BASKET_CNT.
	 */
	public void setBasket_Count(String basket_count)
	{
		BASKET_CNT=basket_count;
	}
	public String getBasketCount()
	{
		return BASKET_CNT;
	}
	
	public void setSync_Cnt(String sync_cnt)
	{
		SYNC_CNT=sync_cnt;
	}
	public String getSync_Cnt()
	{
		return SYNC_CNT;
	}
	
	public void setCu_Home_Img_Update(String cu_home_img_update)
	{
		CU_HOME_IMG_UPDATE=cu_home_img_update;
	}
	public String getCu_Home_Img_Update()
	{
		return CU_HOME_IMG_UPDATE;
	}
	
	
	/**
	 * CU_HOME_VIEW_DELAY gets no unit or range here; a caller turning it into a delay must parse
	 * it and handle null.
	 */
	public void setCu_Home_View_Delay(String cu_home_view_delay)
	{
		CU_HOME_VIEW_DELAY=cu_home_view_delay;
	}
	public String getCu_Home_View_Delay()
	{
		return CU_HOME_VIEW_DELAY;
	}

	/**
	 * The setter is setCu_Home_Img_url and the getter is getCu_Home_Img_Url; both use
	 * CU_HOME_IMG_URL.
	 */
	public void setCu_Home_Img_url(String cu_home_img_url)
	{
		CU_HOME_IMG_URL=cu_home_img_url;
	}
	
	public String getCu_Home_Img_Url()
	{
		return CU_HOME_IMG_URL;
	}
	
	public void setRecomm_Put_Cnt(String recomm_put_cnt)
	{
		RECOMM_PUT_CNT=recomm_put_cnt;
	}
	public String getRecomm_Put_Cnt()
	{
		return RECOMM_PUT_CNT;
	}
	public void setSt_Map_X(String st_map_x)
	{
		ST_MAP_X=st_map_x;
	}
	
	public String getSt_Map_X()
	{
		return ST_MAP_X;
	}
	
	public void setSt_Map_Y(String st_map_y)
	{
		ST_MAP_Y=st_map_y;
	}
	
	public String getSt_Map_Y()
	{
		return ST_MAP_Y;
	}
	    
	/**
	 * VIEW_DISTANCE is plain text; any comparison with a computed distance needs parsing first.
	 */
	public void setView_Distance(String view_distance)
	{
		VIEW_DISTANCE=view_distance;
	}
	
	public String getView_Distance()
	{
		return VIEW_DISTANCE;
	}
	
	
	public void setSt_Category_a2(String st_category_a2)
	{
		ST_CATEGORY_A2=st_category_a2;
	}
	
	public String getSt_Category_a2()
	{
		return ST_CATEGORY_A2;
	}
	/**
	 * From here on the accessor names match the field names exactly.
	 */
	public String getST_MEMO() {
		return ST_MEMO;
	}
	public void setST_MEMO(String sT_MEMO) {
		ST_MEMO = sT_MEMO;
	}
	public String getST_ADDR8() {
		return ST_ADDR8;
	}
	public void setST_ADDR8(String sT_ADDR8) {
		ST_ADDR8 = sT_ADDR8;
	}
	public String getDVRY_AVG_TIME() {
		return DVRY_AVG_TIME;
	}
	public void setDVRY_AVG_TIME(String dVRY_AVG_TIME) {
		DVRY_AVG_TIME = dVRY_AVG_TIME;
	}
	public String getMONTHLY_CNT() {
		return MONTHLY_CNT;
	}
	public void setMONTHLY_CNT(String mONTHLY_CNT) {
		MONTHLY_CNT = mONTHLY_CNT;
	}
	public String getCU_RECOMM_HOME_TYPE() {
		return CU_RECOMM_HOME_TYPE;
	}
	public void setCU_RECOMM_HOME_TYPE(String cU_RECOMM_HOME_TYPE) {
		CU_RECOMM_HOME_TYPE = cU_RECOMM_HOME_TYPE;
	}
 
}
