/*
 * Keeps the app's session state in one process-wide instance. It covers version and login details,
 * the AUTH_YN flag that ReRequestAdapter checks before sending a reservation, basket totals,
 * language, cached lists and bitmaps, and open activities. Most fields are public and are read or
 * written directly. getInstance creates the instance on first use.
 */
package cdms.Appsis.Dongdongwaimai.data;

import android.app.Activity;
import android.graphics.Bitmap;

import cdms.Appsis.Dongdongwaimai.templates.AlertList;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.templates.Event;
import cdms.Appsis.Dongdongwaimai.templates.HomeMenu;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;

import java.util.ArrayList;

public class UserData {
	
	private static UserData data = null;
	
	public	String	BUILD_VERSION;
	public	String	VERSION;
	public	int	SEMI_VERSION;
	public	String	SERVER_VERSION;
	public	String	LOGIN_ID;
	public	String	PUSH_DEVICE;
	public	String	PHONE_NUMBER;
	public	String	LOGIN_PWD;
	public boolean LOGIN_YN;
	public	String	LOGIN_URL;		// 버전별 로그인 URL
	public	String	UDATE_URL; 		// 버전별 업데이트 URL;
	
	public	int	BASKET_COUNT;
	public	float	BASKET_PRICE_SUM;   //장바구니 금액 합계
	
	public String CU_MILEAGE; // 적립금
	
	public boolean  ADDRESS_ALERT_VIEW_FLAG;
	public int RESOLUTION_W;
	public int RESOLUTION_H;	
	public boolean TUTORIAL;
	public int INTRO_PUSH_STATUS;  //0 진행 1 푸쉬 OFF 2 푸쉬 ON
	
	public 	boolean	AUTH_YN;
	
	public boolean RECOMM_STATUS; // 추천 버튼 상태 
    public double RECOMM_ST_MAP_X; //나의 지역의 경도좌표
    public double RECOMM_ST_MAP_Y; //나의 지역의 위도좌표
	public int RECOMM_PUT_CNT; // 추천인 등록 횟수	
	public String	ST_CATEGORY_A2; // 친구추천,친구초대 구분용
	
	public Area		MY_AREA		= new Area();
	/**
	 * Defaults to Korean (Common.LN_KO_VALUE, "1") until setLanguage is called.
	 */
	private String			language	= Common.LN_KO_VALUE;
	public Area			areaInfo	= new Area();
	public ArrayList<AlertList> ValertList = new ArrayList<AlertList>();	
	public ArrayList<Event> VeventList = new ArrayList<Event>();	
	public ArrayList<HomeMenu> VhomementList = new ArrayList<HomeMenu>();
	public ArrayList<StoreInfo> StoreListData = new ArrayList<StoreInfo>();	
	
	public ArrayList<Bitmap> rbitmap = new ArrayList<Bitmap>();
	public ArrayList<Bitmap> rpressedbitmap = new ArrayList<Bitmap>();
	
	/**
	 * Activities added here stay referenced for as long as the singleton lists them.
	 */
	public ArrayList<Activity> RunningActiVity = new ArrayList<Activity>();
	
	
	public	float			ZOOMLEVEL;
	public	float			VIEW_DISTANCE;

	public	String			SYNC_DATE;
	public int SYNC_PAGE;
	
	/**
	 * Private, so getInstance is the only way to obtain the object.
	 */
	private UserData(){				
	}

	/**
	 * Creates the instance on the first call and logs it; later calls return that same object.
	 */
	public static UserData getInstance(){
		if (data==null) {    		
    		data=new UserData();    		
    		CLog.write("UserData getInstance~~data="+data);
    	}
    	return data;		
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getLanguage() {
		return language;
	}
	
	public void setBasketCount(int basketCount) {
    	// Clamps to zero: -3 stores 0, 0 stores 0, and 5 stores 5, so BASKET_COUNT is never
    	// negative when set through this method.
    	if(basketCount <= 0) {
    		this.BASKET_COUNT = 0;
    	} else {
    		this.BASKET_COUNT = basketCount;
    	}
    	System.out.println("BASKET_COUNT=" + BASKET_COUNT);
    	return;
    }
	
	public int getBasketCount(){		
		return this.BASKET_COUNT;
	}
	
}
