/*
 * Maps server order codes and basket codes to drawable resource ids, builds address text from an
 * Area, and checks a store's working day and hours and the lengths of address fields. Failed
 * checks can open DialogActivity with requestCode Data.ACT_ALERT and a message extra, so the
 * caller gets a return value and the user sees an alert. Codes are compared as strings, so a code
 * must match a constant's text exactly.
 */
package cdms.Appsis.Dongdongwaimai.util;

import android.content.Context;
import android.content.Intent;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.templates.Area;

public class OrderUtil {
	
	//order summary type

	public static final int TYPE_ORDER_BODY 	= 0;
	public static final int TYPE_ORDER_GAP 		= 1;
	
	public static final int TYPE_GOODS_TITLE	= 0;
	public static final int TYPE_GOODS_GOODS	= 1;
	public static final int TYPE_GOODS_SUM		= 2;
	public static final int TYPE_GOODS_GAP		= 3;
	
	//new-order state
	public static final String STATUS_NONE = "0";
	/**
	 * STATUS_RECEIPT and STATUS_COOKING share the value 1; getStatusType separates them through
	 * vrfystatus.
	 */
	public static final String STATUS_RECEIPT = "1";
	public static final String STATUS_COOKING = "1";
	public static final String STATUS_BACHA1 = "2";
	public static final String STATUS_BACHA2 = "4";
	public static final String STATUS_DELIVER_FINISH = "3"; 
	public static final String STATUS_PICKUP = "13"; 
	public static final String STATUS_BACHA_CANCEL = "9";

	public static final String STATUS_RE_ISBEING   = "22"; //예약배차진행중
	public static final String STATUS_RE_CONFIRM   = "23"; //예약배차확정
	public static final String STATUS_RE_SERVICE   = "24"; //예약배차서비스
	
	public static final int TYPE_DELIVERY		= 1;
	public static final int TYPE_AGENCY			= 3;
	public static final int TYPE_RESERVATION	= 5;	
	
	public static final String TYPE_BASKET_MART			= "0";	
	public static final String TYPE_BASKET_BESTFOOD		= "1";
	public static final String TYPE_BASKET_ERRAND		= "2";
	public static final String TYPE_BASKET_CONVENIENCE	= "3";
	
	/**
	 * Unknown codes return 0, including 0 and 2, which have constants but no image.
	 */
	public static int getBasketType(String cd)
	{
		int nResID = 0;
		
		if(cd.equals(TYPE_BASKET_BESTFOOD)) nResID = R.drawable.img_tag_tasty_store;
		else if(cd.equals(TYPE_BASKET_CONVENIENCE)) nResID = R.drawable.img_tag_agency;
		else if(cd.equals("5")) nResID = R.drawable.img_tag_reserve_store;
		
		return nResID;
	}
	
	public static int getStatusType(String cd, String vrfystatus)
	{
		int nResID = 0;
		
		CLog.write("cd="+cd+",vrfystatus="+vrfystatus);
		
		// Codes 1, 2 and 4 share one branch; a vrfystatus of 1 shows the cooking image, and any
		// other value shows the received image.
		if(cd.equals(STATUS_COOKING) || cd.equals(STATUS_BACHA1) || cd.equals(STATUS_BACHA2))
		{
			if(vrfystatus.equals("1"))
				nResID = R.drawable.img_cooking;
			else
				nResID = R.drawable.img_receive;
		}
		else if(cd.equals(STATUS_DELIVER_FINISH)) nResID = R.drawable.img_completion;
		else if(cd.equals(STATUS_PICKUP)) nResID = R.drawable.img_pick_up;
		else if(cd.equals(STATUS_BACHA_CANCEL)) nResID = R.drawable.img_cancel;
		else if(cd.equals(STATUS_RE_ISBEING)) nResID = R.drawable.img_reserve_01;
		else if(cd.equals(STATUS_RE_CONFIRM)) nResID = R.drawable.img_reserve_02;
		else if(cd.equals(STATUS_RE_SERVICE)) nResID = R.drawable.img_reserve_03;
		
		// 0 means no image matched, which includes STATUS_NONE.
		return nResID;		
	}
	
	public static String getAreaText(Area area, Context context)
	{
		String addr = area.getArea8()+area.getArea9();
	    
    	// When Util.isNull reports area8, the combined text is replaced by the localized failure
    	// message.
    	if(Util.isNull(area.getArea8()))
    	{
    		addr = context.getResources().getString(R.string.main_fail_get_address);
    	}
    	
    	return addr;
	}
	
	/*
	 * 	주소파싱 성공여부 체크
	 * return true = 성공 , false = 실패
	 */
	public static boolean isAddressCheck(Area area, Context context)
	{
		String addr = area.getArea8() + area.getArea9();
		
    	// Also fails when the text already equals the failure message that getAreaText produces.
    	if(Util.isNull(area.getArea8()) || addr.equals(context.getResources().getString(R.string.main_fail_get_address)))
    	{
    		return false;
    	}
    	
    	return true;
	}
	
	public static String getAreaTextNoBunji(Area area, Context context)
	{
		// Joins area2 with a part derived from area3 and area4 through Util.DECODE; the whole
		// result is replaced by the failure message when Util.isNull reports area1.
		String sArea = area.getArea2()+" "+Util.DECODE(area.getArea3()	, ""
		, Util.DECODE(area.getArea4(), "", "", area.getArea4())
		
		, Util.DECODE(area.getArea4(), "", area.getArea3()
		, area.getArea3()+" "+area.getArea4()));
		
		if(Util.isNull(area.getArea1()))
    	{
			sArea = context.getResources().getString(R.string.main_fail_get_address);
    	}
		
		return sArea;
	}
	
	/**
	 * Returns 0 when open now or when the input is missing or malformed, 1 when outside the hours,
	 * and 2 when closed today; popup controls whether an alert is shown for 1 or 2.
	 */
	public static int isWorkStatus(Context context, String WorkDay, String WorkTime, boolean popup)
	{
		int nRet = 0;
		if(WorkDay==null||WorkTime==null)
		{
			return nRet;
		}
		
		// WorkDay holds one flag per day, and WorkTime holds two HHmm times, start then end, for
		// example 09002200.
		if(WorkDay.length() != 7 || WorkTime.length() != 8)
		{
			return nRet;
		}

		/* 요일 판단 */
		int nWeek = 0;
		
		nWeek = DateTime.getWeek(); 
		
		long nStartTime = 0;
		long nEndTime = 0;
		long nNowTime = 0;
		String sHour;
		String sMinute;
		boolean isDay = false;
		
		/* 이용가능 시간 판단 */
		nStartTime 	= Util.toLong(WorkTime.substring(0, 4));
		nEndTime 	= Util.toLong(WorkTime.substring(4, 8));
		
		//시간 추출 
		if((DateTime.getHour()+"").length() == 1) 	sHour = "0"+DateTime.getHour();
		else 										sHour = DateTime.getHour() + "";
		
		//분 추출
		if((DateTime.getMinute()+"").length() == 1) sMinute = "0"+DateTime.getMinute();
		else 										sMinute = DateTime.getMinute() + "";

		nNowTime = Util.toLong(sHour+""+sMinute);
		
		// A start time later than the end time means the hours run past midnight.
		if(nStartTime > nEndTime) 	isDay = true;
		else						isDay = false;
		
		/* 배달 마감일 체크 */
		String sNowDay = WorkDay.substring(nWeek, nWeek+1);

		if(sNowDay.equals("1"))
		{
			if(isDay)
			{
				// Overnight hours 22000600: at 1000, 2200>1000 and 600<=1000 give 1, while at 0300
				// the second test fails and the result is 0.
				if(nStartTime > nNowTime && nEndTime <= nNowTime)
					nRet = 1;
				else
					nRet = 0;
			}
			else
			{
				// Same-day hours 09002200: at 1405, 900<=1405 and 2200>1405 give 0, while at 2300
				// the result is 1.
				if(nStartTime <= nNowTime && nEndTime > nNowTime)
					nRet = 0;
				else
					nRet = 1;
			}
		}
		else
		{
			nRet = 2;
		}
		
		/* 배달 마감시간 체크 */
		if(popup)
		{
			if(nRet == 1)
			{
				String sStartTime 	= WorkTime.substring(0, 4);
				String sEndTime 	= WorkTime.substring(4, 8);
				
				/* 08 : 30 */
				String sTime = sStartTime.substring(0,2)+":"+sStartTime.substring(2, 4)+"~"+sEndTime.substring(0, 2)+":"+sEndTime.substring(2, 4);
				
				Intent intent = new Intent(context, DialogActivity.class);
				intent.putExtra("requestCode", Data.ACT_ALERT);
				intent.putExtra("message", context.getResources().getString(R.string.mart_delivery_impossible_time2)+sTime);
				context.startActivity(intent);
			}
			else if(nRet == 2)
			{
				Intent intent = new Intent(context, DialogActivity.class);
				intent.putExtra("requestCode", Data.ACT_ALERT);
				intent.putExtra("message", context.getResources().getString(R.string.mart_delivery_impossible_day));
				context.startActivity(intent);
			}
		}	
		
		return nRet;
	}
	
	public static boolean isArea5Check(Context context, String sArea)
	{
		boolean bRet = true;
		
		// Counts chars, not bytes; anything over 20 shows an alert and returns false.
		if(sArea.length() > 20)
		{
			Intent intent = new Intent(context, DialogActivity.class);
			intent.putExtra("requestCode", Data.ACT_ALERT);
			intent.putExtra("message", context.getString(R.string.bunji_input_error));
			context.startActivity(intent);
			
			bRet = false;
		}
		
		return bRet;
	}
	
	public static boolean isArea9Check(Context context, String sArea)
	{
		boolean bRet = true;
		
		// getBytes uses the platform default charset, which is UTF-8 on Android, so a Hangul
		// syllable counts as 3 bytes toward the 200-byte limit.
		byte[] byTmp = sArea.getBytes();
		
		if(byTmp.length > 200)
		{
			Intent intent = new Intent(context, DialogActivity.class);
			intent.putExtra("requestCode", Data.ACT_ALERT);
			intent.putExtra("message", context.getString(R.string.detail_input_error));
			intent.putExtra("requestCode", Data.ACT_ALERT);
			intent.putExtra("message", "상세입력에 입력한 자릿수가 너무많습니다.");
			context.startActivity(intent);
			
			bRet = false;
		}
		
		return bRet;
	}
	
}
