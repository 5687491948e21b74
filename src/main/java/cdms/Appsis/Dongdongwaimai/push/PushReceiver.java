package cdms.Appsis.Dongdongwaimai.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.util.CLog;

import com.igexin.sdk.PushManager;

/**
 * Takes what the push service hands over: the client id, kept as PUSH_DEVICE in the "login"
 * settings, and each message, handed to PushDataProc.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		String clientId = intent.getStringExtra(PushManager.EXTRA_CLIENT_ID);
		String payload = intent.getStringExtra(PushManager.EXTRA_PAYLOAD);
		CLog.write("PushReceiver clientid=" + clientId + ",payload=" + payload);
		if (clientId != null) {
			UserData.getInstance().PUSH_DEVICE = clientId;
			MasangPumPref.getInstance().DataSave(context, "login");
		}
		if (payload != null) {
			new PushDataProc().proc(context, payload);
		}
	}
}
