package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cdms.Appsis.Dongdongwaimai.push.CommonUtilities;

/**
 * Opened by a push notification: hands its service and seq (as notiseq) to the main tabs when the
 * app is running, otherwise to the intro, which passes them on after loading.
 */
public class StartFromNotification extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		Intent intent = new Intent(this, TabMainActivity._instance != null ? TabMainActivity.class : IntroActivity.class);
		for (String extraName : CommonUtilities.INTENT_EXTRAS) {
			intent.putExtra(extraName, in.getStringExtra(extraName));
		}
		intent.putExtra("notiseq", in.getStringExtra(CommonUtilities.EXTRA_SEQ));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancel(in.getIntExtra(CommonUtilities.NOTY_ID, 0));
		startActivity(intent);
		finish();
	}
}
