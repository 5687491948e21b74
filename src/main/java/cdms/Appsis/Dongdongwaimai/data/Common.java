/*
 * Holds string keys for Intent extras, request codes for startActivityForResult, and code values
 * for menu types, languages and notice-board types, so sender and receiver use the same names.
 * ReRequestAdapter, for example, puts REQUESTCODE, RE_ABLE_TBL_CNT and RE_SEL_POS on the
 * ReNumberPicker intent and starts it with ALERT_NUMBER_PICKER.
 */
package cdms.Appsis.Dongdongwaimai.data;

public class Common {

    /**
     * MENU_TYPE is a key name, and the four MENU_ constants after it are the string codes "1" to
     * "4".
     */
    public static final String MENU_TYPE = "menu_type";
    public static final String MENU_DELIVERY = "1"; // 배달서비스
    public static final String MENU_KOREAN_FOOD = "2";  //한식주류 
    public static final String MENU_AGENCY_DRIVING = "3";  // 내차대리기
    public static final String MENU_RESERVATION_DISCOUNT = "4"; // 예약할인

    public static final String DELIVERADDR = "deliveraddr";
    public static final String DSEQ = "dseq";
    public static final String NOTICE_SCREEN_MODE = "notice_screen_mode";
    public static final String BARCODE = "barcode";
    public static final String DRIVER_INFO = "driver_info";
    public static final String ST_LIST_DATA = "stlistdata";
    public static final String ORD_LIST_DATA = "ordListdata";
    public static final String GOODS_DETAIL_DATA = "goods_detail_data";
    public static final String PRE_SRCEEN = "prescreen";
    public static final String AGENCY_LAT = "agency_lat";
    public static final String AGENCY_LONG = "agency_long";
    public static final String AGENCY_POINT_SEL = "agency_point_sel";
    public static final String ORD_NO = "ord_no";
    public static final String ORD_TYPE = "ord_type";
    public static final String AGENCY_START_ADDR = "agency_start_addr";
    public static final String ORDER_PUT = "order_put";

    public static final String STCODE = "st_code";
    public static final String STCODE_NAME = "st_code_name";
    public static final String RE_ABLE_TBL_CNT = "re_able_tbl_cnt";
    /**
     * This key's value is "selPos", which does not match the constant's name, so any code reading
     * the extra by a literal string must use "selPos".
     */
    public static final String RE_SEL_POS = "selPos";
    public static final String RE_PBL_TBL_CNT = "re_possible_cnt";
    public static final String REQUESTCODE = "requestCode";
    public static final String MESSAGE = "message";

    

    /**
     * Request codes come back with each activity result and must stay distinct to tell results
     * apart. ALERT_AUTH is 1005 though it is listed after 1002, and 1003 and 1004 follow it.
     */
    public static final int ALERT_DEL = 1000; 
    public static final int ALERT_LANGUAGE_SET = 1001;  //언어설정 창
    public static final int ALERT_AUTH_FINISH = 1002;  //인증 완료 창
    public static final int ALERT_AUTH = 1005;  //인증 받지 않았을때 창
    public static final int ALERT_CALENDAR_START = 1003;  //시작달력
    public static final int ALERT_CALENDAR_END = 1004;  //종료달력
    public static final int ALERT_BASKET_ALLDEL_NOTI_POPUP = 1006; // 장바구니 전체삭제 팝업
    public static final int ALERT_PICKUP = 1007;	//  픽업
    public static final int ALERT_DEST = 1008;  //목적지 주소
    public static final int ALERT_ORDER_PUT_SUCCESS = 1009;  //주문등록	
    public static final int ALERT_NUMBER_PICKER = 1010;   //NUMBER PICKER
    public static final int ALERT_BAKETDEL = 1011; // 장바구니 삭제	
    public static final int ALERT_ORD_SUM_CHECK= 1012; // 금액 및 결제 정보
   
    
    /**
     * LANGUAGE and KEY_LANGUAGE are the same string "language", so values stored under either name
     * collide.
     */
    public static final String LANGUAGE = "language";
	public static final String KEY_LANGUAGE = "language";
    
    public static final String KEY_SV ="service";
    public static final String KEY_VAL ="val";
    public static final String KEY_PN ="phone";
    
    /**
     * Language codes; UserData starts with LN_KO_VALUE.
     */
    public static final String LN_CH_VALUE = "0"; //CHINESE
    public static final String LN_KO_VALUE = "1";  //KOREAN        

    // 공지사항,이벤트,도움말,알림 4가지 구분
    public static final String NTB_TYPE_NOTICE = "0";  	// 공지 
    public static final String NTB_TYPE_EVENT = "1";   	// 이벤트
    public static final String NTB_TYPE_HELP = "2";	 	// 도움말

    public static final String NTB_TYPE_ARLIM = "3";   	//알림 

    public static final String TITLE = "title";
    

    
}
