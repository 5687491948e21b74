/*
 * Runs the app's startup screen, from a version check to the first real screen, as a chain of
 * asynchronous steps. Messages to mhandler drive the first steps: version and database setup, then
 * either the stored coordinates or a Baidu location fix with reverse geocoding. After that comes
 * the config request, whose reply fills the UserData singleton. parseDataCallback then picks
 * between an update prompt, paged code sync into DbManager, and home menu image downloads, and
 * nextPage opens the next activity. The requests share defaultParams, which each one clears and
 * refills before sending; count, info and aStList carry state from the replies to nextPage.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.db.DbManager;
import cdms.Appsis.Dongdongwaimai.info.AddrSaveInfo;
import cdms.Appsis.Dongdongwaimai.info.LoginInfo;
import cdms.Appsis.Dongdongwaimai.info.LoginItem;
import cdms.Appsis.Dongdongwaimai.info.LoginItem2;
import cdms.Appsis.Dongdongwaimai.info.LoginItem3;
import cdms.Appsis.Dongdongwaimai.info.SyncDataInfo;
import cdms.Appsis.Dongdongwaimai.info.SyncItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.templates.Event;
import cdms.Appsis.Dongdongwaimai.templates.HomeMenu;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ImageLoader;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.LanguageUtil;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.BitmapAjaxCallback;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.igexin.sdk.PushManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class IntroActivity extends Activity implements OnGetGeoCoderResultListener   {

	/**
	 * Page size sent with each sync request. A reply with exactly this many rows means another
	 * page follows: 50 rows bumps SYNC_PAGE and asks again, while 37 rows ends the sync.
	 */
	private final int SYNC_PAGE_MAX = 50;
	/**
	 * Message codes for mhandler. RECOMMAND_ST_INTRO is also matched as an activity request code
	 * in onActivityResult, where literal 3 from the alert dialogs lands.
	 */
	private final int BUILDVERSION_CHECK = 0;
	private final int COORDINATE_SETTING = 1;
	private final int ADDRESS_SETTING = 2;
	private final int RECOMMAND_ST_INTRO = 3;

	/**
	 * Request codes for DialogActivity results. They are a separate namespace from the handler
	 * codes above, so sharing the value 0 does not clash.
	 */
	private final int ALERT_UPDATE_POPUP = 0;
	private final int ALERT_CANNOT_UPGRADE_POPUP = 1;
	
	private ProgressBar li_loading;
	
	private Context context;
	
	private MapView mapview;
	private GeoCoder msearch;
	private BaiduMap mbaidumap;	
	/**
	 * Created with the activity but registered only in initMapInfo, so it receives fixes only on
	 * the location path.
	 */
	private MyLocationListener locationlisener = new MyLocationListener();
	private LocationClient locationclient;
	
	private List<NameValuePair> defaultParams;
	
	private ModelUtil modelutil;
	private DbManager mDbManager;
	
	private ImageLoader mImgLoader = null;
	private AnimationDrawable frame;
	/**
	 * Recommended store record filled from a successful config reply. nextPage checks its store
	 * code to decide whether to show the store intro.
	 */
	private StoreInfo info;
	
	private ImageView img_recommand_st_intro, img_progress;
	
	private LocCallbackListener locCallbacklistener;
	
	/**
	 * Coordinates from the first location fix, read by the COORDINATE_SETTING and ADDRESS_SETTING
	 * steps. They are held apart from UserData.MY_AREA.
	 */
	private Area area = new Area();
	private ArrayList<StoreInfo> aStList;	
	/**
	 * Successful image callbacks counted across both images of every home menu. nextPage fires
	 * when this reaches twice the menu count, e.g. 4 menus give 8 callbacks.
	 */
	private int count = 0;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intro);
				
		CLog.write("IntroActivity-- onCreate~~");
		
		context = this;
				
		// A second copy launched from the launcher icon onto an existing task closes at once. The
		// return skips init and the handler message, so no request starts from it.
		if(!isTaskRoot()) {
			Intent intent = getIntent();
			CLog.write("process kill00~~~~~~="+intent.hasCategory(Intent.CATEGORY_LAUNCHER));
            if(intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN.equals(intent.getAction())) {
            	CLog.write("process kill11~~~~~~");
            	finish();
                return;
            }
        }

		// init must come first because the callbacks dereference defaultParams, info and aStList.
		// The queued message 0 (BUILDVERSION_CHECK) runs on the main looper after onCreate
		// returns.
		init();
		getDataLoad();		
		mhandler.sendEmptyMessage(0);
	}
	
	/**
	 * Allocates the helpers and collections that the request callbacks and nextPage depend on, and
	 * binds the two views used later.
	 */
	private void init() {
		defaultParams = new ArrayList<NameValuePair>(); 
		modelutil = new ModelUtil();
		mImgLoader = new ImageLoader(context);
		info = new StoreInfo();
		aStList = new ArrayList<StoreInfo>();

		li_loading = (ProgressBar)findViewById(R.id.li_loading);
		img_recommand_st_intro = (ImageView)findViewById(R.id.img_recommand_st_intro);

	}
		
	@Override
	protected void onResume() {
		super.onResume();
		System.out.println("introactivity onResume~~");
		
		if (mImgLoader != null) {
			mImgLoader.setPause(false);
		}
	}
	
	@Override
	protected void onPause() {
		// mapview stays null unless the location path ran initMapInfo, hence the checks here and
		// in the other lifecycle methods.
		if(mapview != null) {
			mapview.onPause();
		}
		super.onPause();
		
		if (mImgLoader != null) {
			mImgLoader.setPause(true);
		}
	}
	
	@Override
	protected void onStop() {
		if(mapview != null) {
			mapview.onPause();
		}
		super.onStop();
		
	}

	@Override
	protected void onDestroy() {		
		super.onDestroy();
		
		if(mbaidumap!=null) {
			mbaidumap.setMyLocationEnabled(false);
		}
		if(mapview != null) {
			mapview.onDestroy();
			mapview = null;
		}
		// Drops any pending delayed store intro so it cannot start TabMainActivity after this
		// activity is destroyed.
		mhandler.removeMessages(RECOMMAND_ST_INTRO);
		CLog.write("intro onDestroy~~~~");
		if (mImgLoader != null) {
			mImgLoader.setDestroy();
		}

	}	
		
	@Override
	public void onBackPressed() {
		finish();
		// Back finishes the screen and then ends the app's own process, which also ends any
		// pending request or location scan.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public void finish() {
		super.finish();
		
	}
	
	private void initPush() {
		CLog.write("initalizing initPush~~~~");
		// The push SDK is initialized only while no device id is stored in UserData.
		if (Util.isNull(UserData.getInstance().PUSH_DEVICE)) {
			PushManager.getInstance().initialize(getApplicationContext());
		}
		CLog.write("UserData.getInstance().PUSH_DEVICE=" + UserData.getInstance().PUSH_DEVICE);
	}
	
	/**
	 * Prepares the map, the geocoder and a location client that uses GPS and bd09ll coordinates
	 * and scans every 1000 ms. Scanning starts later in location_search; geocoder results arrive
	 * in this activity's OnGetGeoCoderResultListener methods.
	 */
	private void initMapInfo() {
		mapview = (MapView) findViewById(R.id.bmapview);
		mbaidumap = mapview.getMap();
		
		msearch = GeoCoder.newInstance();
		msearch.setOnGetGeoCodeResultListener(this);
		
		mbaidumap.setMyLocationEnabled(true);
		locationclient = new LocationClient(this);
		locationclient.registerLocationListener(locationlisener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		locationclient.setLocOption(option);
		
		CLog.write("initMapInfo ~~~~");
	}
	
	/**
	 * Loads the "login" and "area" preferences into UserData before anything reads them, then
	 * picks "zh" when the stored language equals Common.LN_CH_VALUE and "ko" otherwise.
	 */
	private void getDataLoad() {
		MasangPumPref.getInstance().DataLoad(context, "login");
		MasangPumPref.getInstance().DataLoad(context, "area");
		
		if (UserData.getInstance().getLanguage().equals(Common.LN_CH_VALUE)) {	// 중국어
			LanguageUtil.setLocale(context, "zh");
		} else {
			LanguageUtil.setLocale(context, "ko");
		}
	}
	
	/**
	 * Builds and sends the config request (service 0101_V01). The preferences are reloaded first
	 * because the location path may have just saved a new "area". The reply is handled by
	 * parseDataCallback.
	 */
	private void requestConfig() {
		MasangPumPref.getInstance().DataLoad(context, "login");
		MasangPumPref.getInstance().DataLoad(context, "area");	
		
		String recomm_status = "0";
		
		// The recommendation flag is sent as "1" or "0".
		if(UserData.getInstance().RECOMM_STATUS) {
			recomm_status = "1";
		}
		
		// An empty stored version is filled from the package version name; otherwise the screen
		// resolution is measured if either dimension is still 0.
		if(Util.isNull(UserData.getInstance().VERSION)) {
			UserData.getInstance().VERSION = ModelUtil.getVersionName(context, "cdms.Appsis.Dongdongwaimai");	
		} else {
			if(UserData.getInstance().RESOLUTION_W == 0 || UserData.getInstance().RESOLUTION_H == 0) {
				ModelUtil.getResolution(getWindowManager());					
			}
		}	
			
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service","0101_V01")); //전문ID	
		// Fields are joined with "│", each one followed by the separator. The version has its dots
		// removed, so "1.2.3" is sent as "123".
		defaultParams.add(new BasicNameValuePair("val", ModelUtil.Model+"│"+
				Build.VERSION.RELEASE+"│"+
				UserData.getInstance().VERSION.replace(".", "")+"│" +
				UserData.getInstance().PUSH_DEVICE+"│"+
				ModelUtil.getDevice(context)+"│"+
				UserData.getInstance().SYNC_DATE+"│"+
				UserData.getInstance().MY_AREA.getAreaX()+"│"+
				UserData.getInstance().MY_AREA.getAreaY()+"│"+
				recomm_status+"│"+
				UserData.getInstance().RESOLUTION_W+"│"+					
				UserData.getInstance().RESOLUTION_H+"│"+
				UserData.getInstance().BUILD_VERSION+"│"+
				Build.MODEL+"│"	));
		new GeneralJson<LoginInfo>(getApplicationContext()).requestData(parseDataCallback,"0101_V01", 
				"http://api.delivery.example:8096/request.asp?", defaultParams, LoginInfo.class);			
	}	
	
	/**
	 * One listener serves all three services and branches on the service id passed back as s.
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public <T> void onJsonComplete(String s, T vo) {
			if(s.equals("0101_V01")) {
				LoginInfo item = (LoginInfo)vo;
				if(item.getRetCode().equals(Data.SUCCESS)) {						
					// Only the first LoginItem of a successful reply is read.
					LoginItem logitem = item.getItem().get(0);
					
					//버전정보
					UserData.getInstance().SERVER_VERSION =	logitem.getApp_Ver();
					UserData.getInstance().UDATE_URL = logitem.getApp_URL();						
				
					UserData.getInstance().CU_MILEAGE = logitem.getCu_Mileage();
					UserData.getInstance().BASKET_PRICE_SUM = Util.toInteger(logitem.getBasket_sum());
					UserData.getInstance().BASKET_COUNT = Util.toInteger(logitem.getBasketCount());
					// A positive sync count later sends the flow into the paged sync instead of
					// straight to the image downloads.
					int syncnt = Util.toInteger(logitem.getSync_Cnt());
					
					UserData.getInstance().RECOMM_PUT_CNT = Util.toInteger(logitem.getRecomm_Put_Cnt());
					UserData.getInstance().RECOMM_ST_MAP_X = Util.toInteger(logitem.getSt_Map_X());
					UserData.getInstance().RECOMM_ST_MAP_Y = Util.toInteger(logitem.getSt_Map_Y());
					
					UserData.getInstance().VIEW_DISTANCE = Util.toFloat(logitem.getView_Distance());
					
					UserData.getInstance().ST_CATEGORY_A2 = logitem.getSt_Category_a2();					
					
					//추천매장 정보
					if (!Util.isNull(logitem.getRecomm_St_Code()) 
							&& UserData.getInstance().RECOMM_STATUS
							&& UserData.getInstance().MY_AREA.getAreaX() > 0
							&& UserData.getInstance().MY_AREA.getAreaY() > 0) {
						// This record is built only when the reply names a store, the user allows
						// recommendations, and both stored coordinates are positive. aStList then
						// carries it to the store detail screen.
						info.setType(1);
						info.setSt_code(logitem.getRecomm_St_Code());
						info.setStHomeDate(logitem.getSt_Img_Update());
						// Used by nextPage as the delay, in milliseconds, before the store intro
						// moves on by itself.
						info.setStIntrotime(Util.toInteger(logitem.getCu_Home_View_Delay()));
						info.setHomeimgurl(logitem.getCu_Home_Img_Url());
						info.setSt_name(logitem.getRecomm_St_Name());
						info.setWork_day(logitem.getWork_Day());
						info.setWork_time(logitem.getWork_Time());
						info.setSt_office_tel(logitem.get_Office_Tel());
						info.setAssess_average(Util.toFloat(logitem.getSt_Assess()));
						info.setAssess_cnt(Util.toInteger(logitem.getSt_AssessCnt()));
						
						info.setMin_dvry_price1(logitem.getMIN_DVRY_PRICE1());
						info.setMin_dvry_price2(logitem.getMIN_DVRY_PRICE2());
						info.setMin_dvry_srv1(logitem.getMIN_DVRY_SRV1());
						info.setMin_dvry_srv2(logitem.getMIN_DVRY_SRV2());
						info.setRecomm_memo(logitem.getCu_Recomm_Memo());	
						info.setImg_update(logitem.getSt_Img_Update());
						info.setStmemo(logitem.getST_MEMO());
						info.setStaddr8(logitem.getST_ADDR8());
						info.setDvry_avg_time(logitem.getDVRY_AVG_TIME());
						info.setMonthly_cnt(Util.toInteger(logitem.getMONTHLY_CNT()));
						info.setCu_recomm_home_type(logitem.getCU_RECOMM_HOME_TYPE());
						
						aStList.add(info);
					}
					
					// The list is cleared before refilling, so a repeated config reply replaces
					// the events instead of appending to them.
					UserData.getInstance().VeventList.clear();
					if (item.getItem2().size() > 0) {
						for (int i = 0; i < item.getItem2().size(); i++) {						
							Event eventtep = new Event();
							LoginItem2 item2 = item.getItem2().get(i);
							eventtep.setTypeMove(item2.getType_Move());
							eventtep.setLinkUrl(item2.getLink_Url());
							eventtep.setTitle(item2.getTle());
							eventtep.setBoard_Seq(item2.getBoardSeq());
							eventtep.setUpdate(item2.getImg_Update());
							eventtep.setImgUrl(item2.getImg_Url());
							UserData.getInstance().VeventList.add(eventtep);
						}
					}
					
					// Each home menu gets two fresh ImageViews, normal and over, which
					// mainImgDownload fills. The size of this list sets the image count target.
					UserData.getInstance().VhomementList.clear();
					for (int i=0; i < item.getItem3().size();i++) {
						LoginItem3 item3 = item.getItem3().get(i);
						HomeMenu homemenu = new HomeMenu();
						
						homemenu.setMenuType(item3.getMenu_Type());
						homemenu.setImgUpdate(item3.getImg_Update());
						homemenu.setNormalImgUrl(item3.getNormal_Img_Url());
						homemenu.setOverImgUrl(item3.getOver_Img_Url());
						homemenu.setImageView(new ImageView(context));
						homemenu.setOverimgview(new ImageView(context));
						UserData.getInstance().VhomementList.add(homemenu);
					}
					MasangPumPref.getInstance().DataSave(context, "login");	
					
					// Both versions are compared as integers with the dots stripped. For example,
					// local "1.2.3" becomes 123, and a server value of "124" triggers the update
					// prompt.
					boolean ret = false;					
					String sver = UserData.getInstance().VERSION.replace(".", "").trim();	
					int localVer = Util.toInteger(sver);
					int serverVer = Util.toInteger(UserData.getInstance().SERVER_VERSION);
					
					if(localVer < serverVer) {
						ret = true;
					}

					if(ret) {
						// Declining the update (handled in onActivityResult) goes straight to
						// mainImgDownload, so the sync step is not run on that path.
						li_loading.setVisibility(View.GONE);
						Intent intent_dialog = new Intent(context, DialogActivity.class);
						intent_dialog.putExtra("requestCode", Data.ACT_ALERT_YES_OR_NO);
						intent_dialog.putExtra("message", getString(R.string.intro_update_version));
						startActivityForResult(intent_dialog, ALERT_UPDATE_POPUP);
					} else {
						if(syncnt > 0) {
							// Sync starts with code "00" and whatever SYNC_PAGE is stored.
							requestSyncdata("00");
						} else {
							mainImgDownload();
						}
					}					
				} else if(item.RETCODE.equals("2")){
					Intent intent_dialog = new Intent(context, DialogActivity.class);
					intent_dialog.putExtra("message", item.RETMSG);
					startActivityForResult(intent_dialog, 3);
				} else if(item.RETCODE.equals(Data.IMPOSSIBLEVERSIOIN)){
					// For this code RETVAL becomes the update URL; onActivityResult finishes the
					// activity whichever button is pressed.
					UserData.getInstance().UDATE_URL = item.RETVAL;					
					
					Intent intent_dialog = new Intent(context, DialogActivity.class);
					intent_dialog.putExtra("requestCode", Data.ACT_ALERT_YES_OR_NO);
					intent_dialog.putExtra("message", item.RETMSG);
					startActivityForResult(intent_dialog, ALERT_CANNOT_UPGRADE_POPUP);
				} else {
					Intent intent_dialog = new Intent(context, DialogActivity.class);
					intent_dialog.putExtra("requestCode", Data.ACT_ALERT);
					intent_dialog.putExtra("message", item.RETMSG);
					startActivityForResult(intent_dialog, 3);
				}			
			} else if(s.equals("0102_V01")) {
				SyncDataInfo info =(SyncDataInfo)vo;
				if(info.RETCODE.equals(Data.SUCCESS)) {
					// RETVAL carries the sync code in field 0 and, on the last page, the new sync
					// date in field 1. COUNT must be numeric, or parseInt throws.
					String[] arMsg = info.RETVAL.split("│");
					int count = Integer.parseInt(info.COUNT);
					for(int i = 0 ; i < count ; i++) {
						SyncItem item = info.getITEM().get(i);
						if (arMsg[0].equals("00")) {			// 00코드일 경우만 db 저장을 한다.
							// Rows marked USE_YN "Y" go to updateSysCode; any other value deletes
							// by system and detail code.
							if(item.getUSE_YN().equals("Y")) {		
								mDbManager.updateSysCode(item.getSY_CD(), item.getDT_CD(), item.getDT_NM(), Util.replaceChar(item.getMEMO()), item.getDT_VALUE(), item.getVIEW_ORDER());
							} else { // 딜리트 업데이트 사용여부 = n
								mDbManager.deleteSysCode(item.getSY_CD(), item.getDT_CD());
							}	
						}
					}
					// A full page asks for the next one, while a shorter page stores the returned
					// date as SYNC_DATE and moves on to the images. Both branches save "login" so
					// the page or date survives a restart.
					if(count == SYNC_PAGE_MAX) {
						CLog.write("", "UserData.getInstance().SYNC_PAGE:" + UserData.getInstance().SYNC_PAGE);
						UserData.getInstance().SYNC_PAGE = UserData.getInstance().SYNC_PAGE + 1;
						requestSyncdata(arMsg[0]);

						MasangPumPref.getInstance().DataSave(context, "login");
					} else {
						UserData.getInstance().SYNC_DATE = arMsg[1];	
						MasangPumPref.getInstance().DataSave(context, "login");
						
						CLog.write("arMsg[1]="+ arMsg[1]);
						
						mainImgDownload();
					}
				} else {
					Intent intent_dialog = new Intent(context, DialogActivity.class);
					intent_dialog.putExtra("requestCode", Data.ACT_ALERT);
					intent_dialog.putExtra("message", info.RETMSG);
					startActivityForResult(intent_dialog, 3);
				}
			} else if(s.equals("0105_V01")) {
				AddrSaveInfo info =(AddrSaveInfo)vo;
				// The config request follows whether or not the address save succeeded; on failure
				// the alert dialog opens as well.
				if(info.RETCODE.equals(Data.SUCCESS)) {
					CLog.write("retmsg="+ info.RETMSG);
				} else {
					Intent intent_dialog = new Intent(context, DialogActivity.class);
					intent_dialog.putExtra("requestCode", Data.ACT_ALERT);
					intent_dialog.putExtra("message", info.RETMSG);
					startActivityForResult(intent_dialog, 3);
				}
				requestConfig();
			}
		}
		@Override
		public void onJsonError(String s, String errorMessage) {
			// Any transport or parse error from any of the three services ends in the same network
			// alert under request code 3.
			li_loading.setVisibility(View.GONE);
			Intent intent_dialog = new Intent(context, DialogActivity.class);
			intent_dialog.putExtra("requestCode", Data.ACT_ALERT);
			intent_dialog.putExtra("message", getResources().getString(R.string.error_network));
			startActivityForResult(intent_dialog, 3);
		}
	};
	
	private void requestSyncdata(String dt_cd) {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0102_V01")); //전문ID
		// Sends the detail code, the last sync date, the page number and the page size, each
		// followed by "│".
		defaultParams.add(new BasicNameValuePair("val",				
				dt_cd + "│" +
					UserData.getInstance().SYNC_DATE + "│" +
					UserData.getInstance().SYNC_PAGE + "│" +
					SYNC_PAGE_MAX + "│" ));
		new GeneralJson<SyncDataInfo>(getApplicationContext()).requestData(parseDataCallback, "0102_V01", 
				"http://api.delivery.example:8096/request.asp?", defaultParams, SyncDataInfo.class);
	}
	
	private void requestFirstAddrSave(ReverseGeoCodeResult res) {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0105_V01")); //전문ID
		// Sends the reverse-geocoded address parts and coordinates from UserData.MY_AREA, in the
		// order area1 to area5, area8, X, Y.
		defaultParams.add(new BasicNameValuePair("val",
				UserData.getInstance().MY_AREA.getArea1()+"│"+
					UserData.getInstance().MY_AREA.getArea2()+"│"+
					UserData.getInstance().MY_AREA.getArea3()+"│"+
					UserData.getInstance().MY_AREA.getArea4()+"│"+
					UserData.getInstance().MY_AREA.getArea5()+"│"+
					UserData.getInstance().MY_AREA.getArea8()+"│"+
					UserData.getInstance().MY_AREA.getAreaX()+"│"+
					UserData.getInstance().MY_AREA.getAreaY()+"│" ));
		new GeneralJson<AddrSaveInfo>(getApplicationContext()).requestData(parseDataCallback, "0105_V01", 
				"http://api.delivery.example:8096/request.asp?", defaultParams, AddrSaveInfo.class);
	}
	
	/**
	 * Runs the startup steps on the main thread; each case either finishes a step or posts the
	 * next message.
	 */
	private Handler mhandler = new Handler() {
		
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case BUILDVERSION_CHECK:
				Data.LCD_WIDTH = ModelUtil.getWidth(context);	//lcd width			
				String sVersionName = ModelUtil.getVersionName(context, "cdms.Appsis.Dongdongwaimai");
				String sBulidVersion = Data.BUILD_VERSION;
				
				if(UserData.getInstance().RESOLUTION_W == 0 || UserData.getInstance().RESOLUTION_H == 0) {
					ModelUtil.getResolution(getWindowManager());					
				}
				
				// A changed app version resets SYNC_DATE to Data.SQLIFE_DATE and copies the
				// database file, so the next sync starts from that base date.
				if (!sVersionName.equals(UserData.getInstance().VERSION)) {
					UserData.getInstance().SYNC_DATE = Data.SQLIFE_DATE;
					modelutil.DataBaseFileCopy(context);					
					UserData.getInstance().VERSION = sVersionName;
				}
				// Constructed after the possible copy and before any request, because the sync
				// reply writes through it.
				mDbManager = new DbManager(context);
				if (!sBulidVersion.equals(UserData.getInstance().BUILD_VERSION)) {
					UserData.getInstance().BUILD_VERSION = sBulidVersion;
				}

				MasangPumPref.getInstance().DataSave(context, "login");
				CLog.write("build ver=", UserData.getInstance().BUILD_VERSION);
				
				initPush();		
				
				CLog.write("minseo-UserData.getInstance().MY_AREA.getAreaX()=" + UserData.getInstance().MY_AREA.getAreaX());
				CLog.write("minseo-UserData.getInstance().MY_AREA.getAreaY()=" + UserData.getInstance().MY_AREA.getAreaY());
				
				// With positive stored coordinates the location lookup is skipped. Otherwise the
				// first fix is copied into area and drives the next steps, and a failed fix goes
				// straight to the config request.
				if ( UserData.getInstance().MY_AREA.getAreaX() > 0 &&  UserData.getInstance().MY_AREA.getAreaY() > 0) {
					requestConfig();
				} else {
					initMapInfo();					
					location_search(new LocCallbackListener() {
						public void onSuccess(double lat, double lon) {
							area.setAreaX(lat);
							area.setAreaY(lon);
							mhandler.sendEmptyMessage(COORDINATE_SETTING);
						}
						public void onFail(double lat, double lon) {
							requestConfig();
						}
					});
				}								
				break;
			case COORDINATE_SETTING:
				// A fix with both coordinates positive is reverse geocoded; anything else goes to
				// config without an address.
				if(area.getAreaX() > 0 && area.getAreaY() > 0) {
					mhandler.sendEmptyMessage(ADDRESS_SETTING);
				} else {
					requestConfig();
				}
				break;
			case ADDRESS_SETTING:
				CLog.write("ADDRESS_SETTING");
				getAddress(area.getAreaX(), area.getAreaY());
				break;
			// Fires after the store intro delay. It opens TabMainActivity and then the store
			// detail screen above it: StoreDetailActivity for home type "1", ReStoreDetailActivity
			// otherwise. aStList is non-empty here because the store code that enables this path
			// is set only where the record is added.
			case RECOMMAND_ST_INTRO:
				Intent intent = new Intent(context, TabMainActivity.class);
				startActivity(intent);	
				li_loading.setVisibility(View.GONE);
				finish();
				
				Intent intent1;

				if(aStList.get(0).getCu_recomm_home_type().equals("1")) {
					intent1 = new Intent(context, StoreDetailActivity.class);
				} else {
					intent1 = new Intent(context, ReStoreDetailActivity.class);
				}
				intent1.putParcelableArrayListExtra("stlistdata", aStList);
				startActivity(intent1);
				break;
			default:
				break;
			}
		}
		
	};
	
	/**
	 * onSuccess is called when both coordinates are positive and onFail otherwise; both receive
	 * the raw coordinates.
	 */
	public interface LocCallbackListener {
		abstract public void onSuccess(double lat, double lon);
		abstract public void onFail(double lat, double lon);
	}	

	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation loc) {
			// Fixes are ignored until initMapInfo has created mapview.
			if(loc == null || mapview == null)
			{
				return;
			}

			// A fix with either coordinate equal to Double.MIN_VALUE is skipped without a
			// callback, and the client keeps scanning every second.
			if (loc.getLatitude() != Double.MIN_VALUE && loc.getLongitude() != Double.MIN_VALUE) {
				// The fix is saved to MY_AREA and the "area" preferences even when it is not
				// positive, and so is sent with the config request on the onFail path.
				UserData.getInstance().MY_AREA.setAreaX(loc.getLatitude());
				UserData.getInstance().MY_AREA.setAreaY(loc.getLongitude());
				
				MasangPumPref.getInstance().DataSave(context, "area");
				
				CLog.write("latitude="+loc.getLatitude()+",longitude="+loc.getLongitude());
				
				if(locCallbacklistener!=null) {
					if (loc.getLatitude() > 0 && loc.getLongitude() > 0) {
						locCallbacklistener.onSuccess(loc.getLatitude(), loc.getLongitude());
					} else {
						locCallbacklistener.onFail(loc.getLatitude(), loc.getLongitude());
					}					
				}
				if(locationclient!=null) {
					// Stopping the client after the first usable fix means only one callback
					// drives the startup flow.
					locationclient.stop();
				}

			}
		}		
	}
	
	private void location_search(LocCallbackListener listener) {
		
		// The listener is stored before the client starts, so the first fix finds it.
		this.locCallbacklistener = listener;
				
		if (locationclient != null) {
			locationclient.start();
		}
	}
	
	private void getAddress(double x , double y) {
		// x is latitude and y is longitude. The result arrives asynchronously in
		// onGetReverseGeoCodeResult; if the request cannot be sent, config is requested directly.
		LatLng ptCenter = new LatLng(x , y);
		// 반지오 코딩으로 주소 위치정보로 주소를 얻어냄
		
		Boolean ret = msearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		CLog.write("getAddress--lat="+x+",lng="+y+",ret="+ret);
		if(!ret) {
			CLog.write("search fail~~");
			requestConfig();
		}
	}
	
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result != null && result.error != SearchResult.ERRORNO.NO_ERROR) {
		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		CLog.write("onGetReverseGeoCodeResult~~~");
		
		if(mbaidumap!=null) {
			// An error result is only logged; the config request below is made only from the
			// success branch.
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
	            CLog.write("onGetReverseGeoCodeResult error="+result);
	        } else {
	            mbaidumap.clear();
	            
	            System.out.println("result.getAddress()="+ result.getAddress());
	            System.out.println("result.province="+ result.getAddressDetail().province);
	            System.out.println("result.city="+ result.getAddressDetail().city);
	            System.out.println("result.district="+ result.getAddressDetail().district);
	            System.out.println("result.street="+ result.getAddressDetail().street);
	            System.out.println("result.streetNumber="+ result.getAddressDetail().streetNumber);
	            System.out.println("x="+result.getLocation().latitude);
	            System.out.println("y="+result.getLocation().longitude);

	            // Province, city, district, street and street number go to area1 through area5,
	            // and the full address to area8. The coordinates are replaced by the geocoder's
	            // own point before "area" is saved.
	            UserData.getInstance().MY_AREA.setArea1(result.getAddressDetail().province);
	            UserData.getInstance().MY_AREA.setArea2(result.getAddressDetail().city);
	            UserData.getInstance().MY_AREA.setArea3(result.getAddressDetail().district);
	            UserData.getInstance().MY_AREA.setArea4(result.getAddressDetail().street);
	            UserData.getInstance().MY_AREA.setArea5(result.getAddressDetail().streetNumber);
	            UserData.getInstance().MY_AREA.setArea8(result.getAddress());   
	            UserData.getInstance().MY_AREA.setAreaX(result.getLocation().latitude);
	            UserData.getInstance().MY_AREA.setAreaY(result.getLocation().longitude);
	            
	            MasangPumPref.getInstance().DataSave(context, "area");
	            
	            requestConfig();
	        }
		}		
	}
	
	private void mainImgDownload() {
		// The loader is shown again, since an update dialog may have hidden it.
		if (li_loading.getVisibility() == View.GONE) {
			li_loading.setVisibility(View.VISIBLE);
		}
		for (int i=0; i < UserData.getInstance().VhomementList.size();i++) {
			HomeMenu hm = UserData.getInstance().VhomementList.get(i);
			ImageView image1 =  hm.getImageView(); 
			AQuery aq1 = new AQuery(image1);
			String url = ImageUrlUtil.getHomeMenuNormalUrl(hm.getNormalImgUrl(),hm.getImgUpdate());
			// Both images of each menu load asynchronously. An error status shows a toast and
			// finishes the activity, while a success counts toward the target checked below.
			aq1.id(image1).image(url,true,false,0,0,new BitmapAjaxCallback() {			
				
				@Override
				protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
					try {   
						String error = errorAjax(status);
				        if(!Util.isNull(error)) {
				        	Util.ToastShow(context, error);
				        	finish();
			        	} else {
			        		iv.setImageBitmap(bm);
			        		count++;
			        		CLog.write("bitmapCallback count="+ count);
			        		// For example, 3 menus need 6 successful callbacks; a failed image
			        		// never increments count.
			        		if (count == UserData.getInstance().VhomementList.size()*2) {
			        			nextPage();
			        		}
						}
				     } catch(Exception e){
				    	 CLog.write(""+ e.toString());
				     }
				}
			});
			
			ImageView image2 = hm.getOverimgview(); 
			AQuery aq2 = new AQuery(image2);
			String url1 = ImageUrlUtil.getHomeMenuOverUrl(hm.getOverImgUrl(),hm.getImgUpdate());
			aq2.id(image2).image(url1,true,false,0,0,new BitmapAjaxCallback() {			
				
				@Override
				protected void callback(String url, ImageView iv, Bitmap bm, AjaxStatus status) {
					try {   
						String error = errorAjax(status);
				        if(!Util.isNull(error)) {
				        	Util.ToastShow(context, error);
				        	finish();
			        	} else {
			        		iv.setImageBitmap(bm);
			        		count++;
			        		CLog.write("bitmapCallback count="+ count);
			        		if (count == UserData.getInstance().VhomementList.size()*2) {
			        			nextPage();
			        		}
						}
				     } catch(Exception e){
				    	 CLog.write(""+ e.toString());
				     }
				}
			});
		}
		// with no home menus no image callback comes to move on
		if (UserData.getInstance().VhomementList.isEmpty()) {
			nextPage();
		}
	}
	
	private String errorAjax(AjaxStatus status) {
		// Maps three AQuery status codes to short messages; any other code yields an empty string.
		String error = "";
		if (status.getCode() == -102) {										
			error = "auth fail";
		} else if (status.getCode() == -103){
			error = "transform fail";
		} else if (status.getCode() == -101) {
			error = "network fail";
		}
		return error;
	}
	
	private void nextPage() {
		// Three routes in priority order. If push extras are present, TabMainActivity opens with
		// service and notiseq; service is parsed as an int and turned back into a string, so "07"
		// is passed on as "7" and a non-numeric value throws.
		if (getIntent() != null && getIntent().getStringExtra("service") != null) {
			int service = Integer.parseInt(getIntent().getStringExtra("service"));
			String notiseq = getIntent().getStringExtra("notiseq");
			CLog.write("Push case --"+"service="+service+",notiseq="+notiseq);
			Intent intent = new Intent(context, TabMainActivity.class);
			intent.putExtra("service", service+"");
			intent.putExtra("notiseq", notiseq);
			startActivity(intent);	
			li_loading.setVisibility(View.GONE);
			finish();
		} else if (!Util.isNull(info.getSt_code())) {
			AQuery aq = new AQuery(context);
			// The store home image is shown and the intro message is posted after the server-given
			// delay.
			aq.id(img_recommand_st_intro).image(ImageUrlUtil.getStoreHomeUrl(info.getSt_code(), true, info.getStHomeDate()), true,true);
			mhandler.sendEmptyMessageDelayed(RECOMMAND_ST_INTRO, info.getStIntrotime());
			img_recommand_st_intro.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Tapping the image cancels the delayed message first, so the detail screens
					// open only once.
					mhandler.removeMessages(RECOMMAND_ST_INTRO);
					Intent intent = new Intent(context, TabMainActivity.class);
					startActivity(intent);	
					li_loading.setVisibility(View.GONE);
					finish();
					
					Intent intent1;
					if(aStList.get(0).getCu_recomm_home_type().equals("1")) {
						intent1 = new Intent(context, StoreDetailActivity.class);
					} else {
						intent1 = new Intent(context, ReStoreDetailActivity.class);
					}
					intent1.putParcelableArrayListExtra("stlistdata", aStList);
					startActivity(intent1);
				}
			});
				
		} else {
			// The TUTORIAL flag in UserData picks TabMainActivity when true and the tutorial
			// screen otherwise.
			Intent intent = new Intent(context, UserData.getInstance().TUTORIAL ? TabMainActivity.class : TuTorialActivity.class);
			startActivity(intent);	
			li_loading.setVisibility(View.GONE);
			finish();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case ALERT_UPDATE_POPUP:
			if(resultCode == RESULT_OK) {								
				// Accepting the update starts DownLoaderAPK with the stored update URL, and this
				// activity finishes when the download call reports success.
				DownLoaderAPK down = new DownLoaderAPK(context, UserData.getInstance().UDATE_URL, new DownLoaderAPK.ApkUrlListener() {					
					@Override
					public void onSuccess() {
						CLog.write("apk download url call success");
						IntroActivity.this.finish();						
					}
				});
				down.execute(100);
			} else {
				mainImgDownload();
			}			
			break;
		case ALERT_CANNOT_UPGRADE_POPUP:
			if(resultCode == RESULT_OK) {
				finish();				
			} else {
				finish();
			}		
			break;
		// Alert dialogs opened under request code 3 also arrive here and finish the activity on
		// RESULT_OK.
		case RECOMMAND_ST_INTRO:
			if(resultCode == RESULT_OK) {
				finish();	
			}
			break;
		default:
			break;
		}
	}
}
