/*
 * Holds the broadcast action, extra keys and notification keys shared by push handling.
 * displayMessage copies the seq, service and msg extras of an incoming push intent into a new
 * broadcast under DISPLAY_MESSAGE_ACTION, so receivers registered for that action can show it.
 */
package cdms.Appsis.Dongdongwaimai.push;

import android.content.Context;
import android.content.Intent;

import cdms.Appsis.Dongdongwaimai.util.CLog;

public final class CommonUtilities {
	
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";
	
	public static final String LOCK_SCREEN = "lock_screen";
	
	/**
	 * Lists the same three keys as EXTRA_MSG, EXTRA_SERVICE and EXTRA_SEQ.
	 */
	public static final String INTENT_EXTRAS[]={"msg", "service", "seq"};
	
	public static final String EXTRA_MSG = "msg";
	
	public static final String EXTRA_SERVICE = "service";
	
	public static final String EXTRA_SEQ = "seq";
	
	public static final String DISPLAY_MESSAGE_ACTION ="cdms.HsSolution.BarogoCu.MyBroadcastReceiver";
	
	public static final String NOTY_ID ="notification_id";

	/**
	 * Rebroadcasts the push extras of the given intent.
	 */
	public static void displayMessage(Context context, Intent _intent ) {		
	 	CLog.write("","displayMessage----------------");
	 	 
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);    
        // An extra that is missing from the source intent is copied as null.
        intent.putExtra(EXTRA_SEQ, _intent.getStringExtra("seq"));        
        intent.putExtra(EXTRA_SERVICE, _intent.getStringExtra("service")); 
        intent.putExtra(EXTRA_MSG, _intent.getStringExtra("msg")); 
        
        context.sendBroadcast(intent);
    }
	
	 
}
