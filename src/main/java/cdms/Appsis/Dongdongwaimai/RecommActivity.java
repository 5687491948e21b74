/*
 * Shows the recommendation record the server returns (a phone number and a date) or a no-record
 * panel, lets the user submit a phone number, and links to three other screens. Both server calls
 * go through GeneralJson with the shared defaultParams list and the single parseDataCallback,
 * which tells the replies apart by service code. "0404_V01" loads the record and "0403_V01"
 * submits a number. onUpdate runs the load, and a successful submission calls onUpdate again so
 * the screen reloads from the server.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.RecommInfo;
import cdms.Appsis.Dongdongwaimai.info.RecommItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Recomm;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommActivity extends BaseActivity {

	private LinearLayout li_recomm_yes, li_recomm_no;
	private EditText ed_recomm_phone;

	/**
	 * Shared by both requests and cleared before each request is built.
	 */
	private List<NameValuePair> defaultParams;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_recomm);
		init();
	}

	@Override
	protected void onUpdate() {
		requestRecommYouList();
	}

	private void init() {
		defaultParams = new ArrayList<NameValuePair>();

		li_recomm_yes = (LinearLayout) findViewById(R.id.li_recomm_yes);
		li_recomm_no = (LinearLayout) findViewById(R.id.li_recomm_no);
		ed_recomm_phone = (EditText) findViewById(R.id.ed_recomm_phone);

		Button bn_recomm_phone = (Button) findViewById(R.id.bn_recomm_phone);
		bn_recomm_phone.setOnClickListener(mClickListener);
		LinearLayout li_recomm_0 = (LinearLayout) findViewById(R.id.li_recomm_0);
		li_recomm_0.setOnClickListener(mClickListener);
		LinearLayout li_recomm_1 = (LinearLayout) findViewById(R.id.li_recomm_1);
		li_recomm_1.setOnClickListener(mClickListener);
		LinearLayout li_recomm_2 = (LinearLayout) findViewById(R.id.li_recomm_2);
		li_recomm_2.setOnClickListener(mClickListener);
		LinearLayout li_recomm_3 = (LinearLayout) findViewById(R.id.li_recomm_3);
		li_recomm_3.setOnClickListener(mClickListener);
		LinearLayout li_recomm_4 = (LinearLayout) findViewById(R.id.li_recomm_4);
		li_recomm_4.setOnClickListener(mClickListener);

		title.setText(getString(R.string.recomm_barogo));
		img_previous_key.setVisibility(View.VISIBLE);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Items 0 and 1 open the same screen and differ only in the "invitetype" extra ("0" or
			// "1").
			if (id == R.id.li_recomm_0) {
				Intent intent = new Intent(context, RecommAddActivity.class);
				intent.putExtra("invitetype", "0");
				startActivity(intent);
			} else if (id == R.id.li_recomm_1) {
				Intent intent = new Intent(context, RecommAddActivity.class);
				intent.putExtra("invitetype", "1");
				startActivity(intent);
			} else if (id == R.id.li_recomm_2) {
				Intent intent = new Intent(context, RecommListActivity.class);
				startActivity(intent);
			} else if (id == R.id.li_recomm_3) {
				Intent intent = new Intent(context, RecommMyActivity.class);
				startActivity(intent);
			} else if (id == R.id.bn_recomm_phone) {
				String sPhone = ed_recomm_phone.getText().toString();

				// Input that Util.isNull rejects only shows a prompt, and no request is sent.
				if (Util.isNull(sPhone)) {
					MessagePopup(getString(R.string.recommand_no_phonenumber_input_please));
				} else {
					// The "│" character separates fields in "val", so any typed copy is turned
					// into a plain "|" before the number is wrapped as "1│number│".
					sPhone = sPhone.replace("│", "|");
					defaultParams.clear();
					defaultParams.add(new BasicNameValuePair("service", "0403_V01"));
					defaultParams.add(new BasicNameValuePair("val", "1│" + sPhone + "│"));
					GeneralJson<RecommInfo> mData = new GeneralJson<RecommInfo>(getApplicationContext());
					mData.requestData(parseDataCallback, "0403_V01", "http://api.service.example:8096/request.asp?",
							defaultParams, RecommInfo.class);
				}
			}
		}
	};

	// 请求推荐列表
	private void requestRecommYouList() {
		// The loading dialog is shown only for the list request; the submission from the click
		// handler does not show it.
		if (!loading.isShowing())
			loading.show();
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0404_V01"));
		defaultParams.add(new BasicNameValuePair("val", "│"));
		GeneralJson<RecommInfo> mData = new GeneralJson<RecommInfo>(getApplicationContext());
		mData.requestData(parseDataCallback, "0404_V01", "http://api.service.example:8096/request.asp?",
				defaultParams, RecommInfo.class);
	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String servicecode, String retCode) {
			// Any error for either service hides the loading dialog if it is showing and shows the
			// same network error popup; the service and return codes are not used.
			if (loading.isShowing())
				loading.hide();
			MessagePopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T dataObj) {
			if (service.equals("0404_V01")) {
				if (loading.isShowing())
					loading.hide();
				RecommInfo dInfo = (RecommInfo) dataObj;
				if (dInfo.getRETCODE().equals(Data.SUCCESS)) {
					TextView txt_phone = (TextView) findViewById(R.id.txt_phone);
					TextView txt_recomm_indate = (TextView) findViewById(R.id.txt_recomm_indate);
					// count comes from the COUNT field, and ITEM is read at indexes 0 to count−1.
					// Every pass writes the same two TextViews, so only the last item stays
					// visible. With count 2, txt_phone ends up showing item 1's number, prefixed
					// with getPhoneBook's result for it.
					int count = Util.toInteger(dInfo.getCOUNT());
					for (int i = 0; i < count; i++) {
						RecommItem item = dInfo.getITEM().get(i);
						Recomm recomm = new Recomm();
						recomm.Type = 0;
						recomm.setInviteCuTel(item.getCU_TEL());
						recomm.setCuID(item.getCU_ID());
						recomm.setIndate(item.getRECOMM_DATE());

						txt_phone.setText(getPhoneBook(context, recomm.getInviteCuTel())
								+ Util.phone_hyphen(recomm.getInviteCuTel()));
						txt_recomm_indate.setText(getString(R.string.recommand_register_day) + ":"
								+ recomm.getIndate());
					}
					// Zero records shows li_recomm_no; one or more shows li_recomm_yes.
					if (count == 0) {
						li_recomm_yes.setVisibility(View.GONE);
						li_recomm_no.setVisibility(View.VISIBLE);
					} else {
						li_recomm_yes.setVisibility(View.VISIBLE);
						li_recomm_no.setVisibility(View.GONE);
					}
				} else {
					MessagePopup(dInfo.getRETMSG());
				}
			} else if (service.equals("0403_V01")) {
				RecommInfo dInfo = (RecommInfo) dataObj;
				if (dInfo.getRETCODE().equals(Data.SUCCESS)) {
					// On success the record is reloaded before the server's message is shown; on
					// failure only the message is shown.
					onUpdate();
					MessagePopup(dInfo.getRETMSG());
				} else {
					MessagePopup(dInfo.getRETMSG());
				}
			}
		}
	};
}
