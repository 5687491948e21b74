/*
 * Settings screen with two entries, one opening push alert settings and one opening a language
 * list for a result, plus a version line built from the installed app and the server's version.
 * onInit loads the layout, binds the views and attaches one click listener to both entries.
 * onUpdate stores the installed version code in UserData.SEMI_VERSION and fills the version line
 * from UserData.SERVER_VERSION.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

public class SetupActivity extends BaseActivity {
	private LinearLayout li_setup_alert;
	private LinearLayout li_language_setting;
	private TextView txt_setup_version1;
	private TextView txt_setup_version2;
	private TextView txt_setup_version3;
	private TextView txt_setup_version4;
	
	private String sVersionName;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		onIntent(this, R.layout.activity_setup);
		
		init();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		
		// Device Version
		UserData.getInstance().SEMI_VERSION = ModelUtil.getVersionCode(context, "cdms.Appsis.Dongdongwaimai");
		
		// Server Version
		if(!Util.isNull(UserData.getInstance().SERVER_VERSION) && UserData.getInstance().SERVER_VERSION.length() == 3)
		{
			// Runs only when SERVER_VERSION is exactly three characters; each character becomes
			// one dotted part, so "123" shows as ":1.2.3)" after the installed version name and
			// "(".
			txt_setup_version1.setText(ModelUtil.getVersionName(context, "cdms.Appsis.Dongdongwaimai"));
			txt_setup_version2.setText("(");
			txt_setup_version3.setText(getString(R.string.setup_new_version));
			// Tagged with the resource name, as the title is in init.
			txt_setup_version3.setTag("setup_new_version");
			txt_setup_version4.setText(":" + UserData.getInstance().SERVER_VERSION.substring(0, 1) + "." 
					+ UserData.getInstance().SERVER_VERSION.substring(1, 2) + "." 
					+ UserData.getInstance().SERVER_VERSION.substring(2, 3) + ")");
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		
		
	}

	private View.OnClickListener monclickListener = new View.OnClickListener() {

		// Shared by both branches; it holds the last Intent built.
		Intent intent = null;
		public void onClick(View v) {
			int id = v.getId();

			if(id == R.id.li_setup_alert){
				intent = new Intent(context, SetupAlertActivity.class);
				startActivity(intent);
			}
			else if(id == R.id.li_language_setting)
			{
				intent = new Intent(context, DialogListActivity.class);
				// Started for a result with request code ALERT_LANGUAGE_SET, so its reply comes back through
				// onActivityResult.
				startActivityForResult(intent, Common.ALERT_LANGUAGE_SET);	
			}
		}
	};
	
	private void init(){
		li_setup_alert = (LinearLayout)findViewById(R.id.li_setup_alert);
		li_language_setting = (LinearLayout)findViewById(R.id.li_language_setting);
		txt_setup_version1 = (TextView)findViewById(R.id.txt_setup_version1);
		txt_setup_version2 = (TextView)findViewById(R.id.txt_setup_version2);
		txt_setup_version3 = (TextView)findViewById(R.id.txt_setup_version3);
		txt_setup_version4 = (TextView)findViewById(R.id.txt_setup_version4);
		
		title.setText(getString(R.string.setup_setting));
		title.setTag("setup_setting");
		
		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.VISIBLE);
		
		// Both rows share one listener, which tells them apart by view id.
		li_setup_alert.setOnClickListener(monclickListener);
		li_language_setting.setOnClickListener(monclickListener);
	}
}
