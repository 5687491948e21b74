/*
 * Handles one push payload: a JSON object whose SEQ, SERVICE and MSG fields are read as strings. A
 * SERVICE of 99 ends the process. Any other value reports the seq back to the server through
 * GeneralJson and posts a notification that opens StartFromNotification, and the server's reply,
 * or a network error, is then shown in DialogActivity. proc sets the context and the parameter
 * list that the request, its callback and the notification all use, so it must run before them.
 */
package cdms.Appsis.Dongdongwaimai.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.StartFromNotification;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.AddrSaveInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

public class PushDataProc 
{

	/**
	 * Only PUSH_TYPE_EXIT is tested here; the other codes take the same notification path as any
	 * value other than 99.
	 */
	public static final int PUSH_TYPE_ORDER = 0;
	
	public static final int PUSH_TYPE_EVENT = 1;
	
	public static final int PUSH_TYPE_MILEAGE = 2;
	
	public static final int PUSH_TYPE_EXIT = 99;
	
	private Context mcontext;
	
	/**
	 * Parses the push payload, reports receipt to the server and shows a notification,
	 * or exits the app for the exit push type.
	 */
	public void proc(Context context, String push_data)
	{
		if(ModelUtil.isServiceExisted(context, "cdms.AppsisCu.service.PushService") != null)
		{
			
		}
		mcontext = context;
		
		// A new list is made on each call; requestPushSuccess clears it and refills it.
		defaultParams = new ArrayList<NameValuePair>();
		String TAG_SEQ = "SEQ";
	    String TAG_SERVICE = "SERVICE";
	    String TAG_MSG = "MSG";
	    
	    String sSeq = "";	    	    
	    String sService = "";	    
	    String sMsg = "";
	    
	    CLog.write("PushDataProc--push_data="+push_data);
	    
	    Object jsonObj = null;
	    JSONObject jsonItem = null;
	    try
	    {
	    	// Malformed text, a top level that is not an object, or a field that is not a string
	    	// throws, and the error is only logged. Fields not yet read keep "", so a numeric
	    	// SERVICE also leaves MSG as "". A missing key gives null instead.
	    	jsonObj = JSONValue.parseWithException(push_data);
	    	jsonItem = (JSONObject)jsonObj;	    	
	    	
	        
	        sSeq = (String) jsonItem.get(TAG_SEQ);	        
	        sService = (String) jsonItem.get(TAG_SERVICE);	        
	        sMsg = (String) jsonItem.get(TAG_MSG);	     
	       
	    	        
	    }
	    catch(Exception e)
	    {
	    	CLog.write("e="+e.toString());
	    }
	    
	    int nServiceCode = 0;
	    try
	    {
	    	// An empty, null or non-numeric SERVICE leaves the code at 0, so only a SERVICE that
	    	// parses to 99, such as "99", exits.
	    	nServiceCode = Integer.parseInt(sService);
	    }
	    catch(Exception ex)
	    {
	    	
	    }
	    
	    //App 종료
	    if(nServiceCode == PushDataProc.PUSH_TYPE_EXIT)
	    {
	    	System.exit(0);
	    }
	    else
	    {
	    	//Notification Display
	    	requestPushSuccess(sSeq);
	    
	    	Intent startintent = new Intent(mcontext,  StartFromNotification.class);  
			startintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);	
			startintent.putExtra("msg", sMsg);
			startintent.putExtra("msg", sService);
			startintent.putExtra("msg", sSeq);		
						
			// The receipt request above returns before its reply arrives, so the notification is
			// posted without waiting for the server.
			sendNotification(startintent, sMsg, sService, sSeq);
			 	 
	        CLog.write("PushDataProc-- sMsg:"+sMsg+",sService:"+sService+",sSeq="+sSeq);
	    }
	}
	
	private void requestPushSuccess(String seq)
	{
		//서버로 전송 
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0112_V01"));
		// The seq is sent followed by the │ separator, so seq "15" becomes "15│".
		defaultParams.add(new BasicNameValuePair("val", seq+"│"));
		
		// A new GeneralJson per call keeps each request's listener and service apart. It also
		// appends language and phone to defaultParams.
		new GeneralJson<AddrSaveInfo>(mcontext).requestData(parseDataCallback, "0112_V01", "http://api.delivery-service.example:8096/request.asp?", defaultParams, AddrSaveInfo.class);
	}	
	
	private final int PARSE_PUSH_SUCCESS =1;
	
	private final int PARSE_PUSH_CLIENT_ID =2;
	
	private List<NameValuePair> defaultParams;
	
	private String asData[] = null;

	
	private OnJsonListener parseDataCallback = new OnJsonListener() {

		
		@Override
		public void onJsonError(String service, String errorCode) {
			// The error code is ignored, so every failure shows the same network-error string.
			// NEW_TASK is needed because the stored context need not be an activity.
			Intent intent = new Intent(mcontext, DialogActivity.class);
			intent.putExtra("requestCode", Data.ACT_ALERT);
			intent.putExtra("message", mcontext.getString(R.string.error_network)); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mcontext.startActivity(intent);
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			// This cast matches the AddrSaveInfo class passed in requestPushSuccess.
			AddrSaveInfo info = (AddrSaveInfo) jsonObject;
			CLog.write("PushDataProc onJsonComplete="+info.getRETMSG());
			Intent intent = new Intent(mcontext, DialogActivity.class);
			intent.putExtra("requestCode", Data.ACT_ALERT);
			intent.putExtra("message",  info.getRETMSG()); 
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mcontext.startActivity(intent);	
							
		}

	};
	
	/**
	 * Shows the second "│"-separated part of the message as a notification.
	 */
	@SuppressWarnings("deprecation")
	private void sendNotification(Intent intent, String msg, String service, String seq)
    {
    	// Derives an int id from the clock. A value above Integer.MAX_VALUE is reduced modulo it,
    	// so 2147483653 ms becomes 6.
    	long lNotiId = System.currentTimeMillis();
    	if(lNotiId > Integer.MAX_VALUE)
    		lNotiId = lNotiId % Integer.MAX_VALUE;
		final int iNotiId = (int)lNotiId;
	                
    	CLog.write("sendNotification1~~~~msg="+msg);
    	// With msg "Order│Ready" the text shown is "Ready". With no separator, or with nothing
    	// after it as in "A│", the split gives one part and no notification is posted.
    	final String[] msgData = msg.split("│");    	
    

		if(msgData.length > 1 && !Util.isNull(msgData[1]))
        {   	
	        intent.putExtra(CommonUtilities.EXTRA_MSG, msg);
	        intent.putExtra(CommonUtilities.EXTRA_SERVICE, service);
	        intent.putExtra(CommonUtilities.EXTRA_SEQ, seq);
	        intent.putExtra(CommonUtilities.NOTY_ID, iNotiId);
	        intent.putExtra(CommonUtilities.LOCK_SCREEN,false);
	        CLog.write("sendNotification2~~~~msg="+msg+",service="+service+",seq="+seq);		        
	        // Using the notification id as the request code keeps each pending intent distinct, so
	        // FLAG_UPDATE_CURRENT does not overwrite an earlier notification's extras.
	        PendingIntent pendingintent = PendingIntent.getActivity(mcontext, iNotiId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
	        
	        final NotificationCompat.Builder builder = new NotificationCompat.Builder(mcontext);
	        // Green light, 300 ms on and 1000 ms off.
	        builder.setLights(0xff00ff00, 300, 1000);
			builder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
			builder.setSmallIcon(R.drawable.ic_stat_gcm);
        	builder.setContentTitle("DongDongWaimai");			
	        builder.setContentText(msgData[1]);
	        builder.setTicker(msgData[1]);	        
	        builder.setAutoCancel(true);
	        builder.setWhen(System.currentTimeMillis());
			
			
			builder.setContentIntent(pendingintent);
			NotificationManager notificationManager = (NotificationManager)mcontext.getSystemService(Context.NOTIFICATION_SERVICE);
	    	// A new id for each push adds a notification rather than replacing an earlier one.
	    	notificationManager.notify(iNotiId, builder.build());
        }	    		
    }
}
