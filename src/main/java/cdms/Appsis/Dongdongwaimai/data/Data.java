/*
 * Collects app-wide constants: dialog modes sent under Common.REQUESTCODE, server result codes,
 * limits and intervals. ReRequestAdapter, for example, sends ACT_ALERT to DialogActivity and
 * ACT_ALERT_EDIT to ReNumberPicker. It also holds two mutable statics, LCD_WIDTH and a MemoryCache
 * shared by the whole process.
 */
package cdms.Appsis.Dongdongwaimai.data;

import cdms.Appsis.Dongdongwaimai.util.MemoryCache;

public class Data {
	/**
	 * Mode values are not in numeric order (61 and 71 sit beside 6 and 7), so a new value must be
	 * checked against all of them.
	 */
	public static final int ACT_ALERT = 1;
	public static final int ACT_ALERT_YES_OR_NO = 2;
	public static final int ACT_ALERT_EXIT = 3;
	public static final int ACT_ALERTLIST = 5;
	public static final int ACT_ALERTLIST_ADDR = 61;
	public static final int ACT_ALERTLIST_CLICK = 6;
	public static final int ACT_ALERTMEMO_ASSESS = 7;
	public static final int ACT_ALERTMEMO_BESTFOOD = 71;
	
	public static final int ACT_ALERT_ADDRESS = 104;
	public static final int ACT_ALERT_LOGIN_ADD = 103;
	public static final int ACT_ALERT_ADDRESS_DETAIL = 105;
	public static final int ACT_ALERT_ADDRESS_CHECK = 106;
	public static final int ACT_ALERT_MAP_CHANGE = 107;
	public static final int ACT_ALERT_NETWORK_ERROR = 108;
	public static final int ACT_ALERT_EDIT = 109;
	
	public static final String IMPOSSIBLEVERSIOIN = "3";

	public static final String ACTION_LOCATION_SOURCE_SETTINGS = "android.settings.LOCATION_SOURCE_SETTINGS";

	public static final String PACKAGE_NAME = "cdms.Appsis.Dongdongwaimai";
	public static final String encoding = "UTF-8";
	/**
	 * The separator is the box-drawing character U+2502, not the ASCII bar.
	 */
	public static final String columnSep = "│";

	public static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	public static final boolean isTest = false;

	public static final int LIST_MAX_CNT = 20; // LIST갯수 최대 값
	public static final int ORD_MEMO_MAX_LEN = 100;// 요구사항 글자수
	/**
	 * 30 minutes in milliseconds: 1000 * 60 * 30 = 1,800,000.
	 */
	public static final int TIME_30_MINUTE = 1000 * 60 * 30;
	public static final String SUCCESS = "1";
	public static final String NOUSER = "2";
	public static final String ST_CASH_LACK = "3";

	/**
	 * 600, in seconds going by the note, unlike the millisecond value above.
	 */
	public static final int SERVICE_SLEEP_INTERVAL = 10 * 60; // 10분
	public static final int MAP_ZOOM_LEVEL_OFFSET_MAP = 4; // 상세 맵 androidapi level

	public static final String SQLIFE_DATE = "20140101000000";

	public static final String BUILD_VERSION = "201510232015";
	public static int LCD_WIDTH;
	

	/**
	 * Built once when Data is first loaded and shared by every user of Data.memoryCache.
	 */
	public static MemoryCache memoryCache = new MemoryCache();
}
