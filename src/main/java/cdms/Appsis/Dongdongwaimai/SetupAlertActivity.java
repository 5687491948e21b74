/*
 * Push alert settings for three kinds, order, event and mileage, held in isPushYn at indexes 0, 1
 * and 2 and shown as on or off button backgrounds. onUpdate asks the server for the current states
 * with 0109_V01. A button click sends 0110_V01 asking for the opposite of the current state, and
 * only a successful reply flips the local flag and redraws that button. One OnJsonListener handles
 * both services, and nPosition carries which index the pending change belongs to.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.SetupAlertInfo;
import cdms.Appsis.Dongdongwaimai.info.SetupAlertItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class SetupAlertActivity extends BaseActivity {
	/**
	 * Index of the switch whose change request was sent last; the 0110_V01 reply flips this index,
	 * so it always refers to the most recent click.
	 */
	private int nPosition;
	private List<NameValuePair> defaultParams;
	private Button bn_setupalert_order_yn;
	private Button bn_setupalert_event_yn;
	private Button bn_setupalert_mileage_yn;
	/**
	 * All false until the 0109_V01 reply fills them.
	 */
	private boolean[] isPushYn = new boolean[3];
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		onIntent(this, R.layout.activity_setup_alert);
		
		init();
	}
	
	@Override
	protected void onUpdate() {
		super.onUpdate();
		requestPushStatusGet();
	}
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		
		public void onClick(View v) {
			int id =  v.getId();

			// The shared parameter list is rebuilt on every click.
			defaultParams.clear();
			defaultParams.add(new BasicNameValuePair("service", "0110_V01"));
			
			if(id == R.id.bn_setupalert_order_yn)
			{
				// The requested value is the inverse of the current one: with isPushYn[0] false
				// this sends the device value, "0" and "Y", each followed by the separator.
				defaultParams.add(new BasicNameValuePair("val", ModelUtil.getDevice(context) + "\u2502" + "0" + "\u2502" + (!isPushYn[0] ? "Y" : "N") + "\u2502"));
				nPosition = 0;
			}
			else if(id == R.id.bn_setupalert_event_yn)
			{
				defaultParams.add(new BasicNameValuePair("val", ModelUtil.getDevice(context) + "\u2502" + "1" + "\u2502" + (!isPushYn[1] ? "Y" : "N") + "\u2502"));
				nPosition = 1;
			}
			else if(id == R.id.bn_setupalert_mileage_yn)
			{
				defaultParams.add(new BasicNameValuePair("val", ModelUtil.getDevice(context) + "\u2502" + "2" + "\u2502" + (!isPushYn[2] ? "Y" : "N") + "\u2502"));
				nPosition = 2;
			}	
			
			// The local flag is not touched here; it changes only when the reply succeeds.
			GeneralJson<SetupAlertInfo> network = new GeneralJson<SetupAlertInfo>(getApplicationContext());
			network.requestData(parseDataCallback, "0110_V01", "http://api.shop.example:8096/request.asp?", defaultParams, SetupAlertInfo.class);
		}
	};
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		
		@Override
		public void onJsonError(String service, String errorCode) {
			MessagePopup(getString(R.string.error_network));
		}
		
		@SuppressWarnings("unused")
		public <T> void onJsonComplete(String service, T jsonObject) {
			if(service.equals("0109_V01"))
			{
				SetupAlertInfo sa = (SetupAlertInfo)jsonObject;
				
			    if(sa.getRETCODE().equals(Data.SUCCESS)){
			    	SetupAlertItem item = sa.getITEM().get(0);
			    	// Each flag is true only for an exact "Y"; any other value reads as off.
			    	isPushYn[0] = item.getPUSH_ORDER_YN().equals("Y") ? true : false;
			    	isPushYn[1] = item.getPUSH_EVENT_YN().equals("Y") ? true : false;
			    	isPushYn[2] = item.getPUSH_MILEAGE_YN().equals("Y") ? true : false;
			    	
			    	setButton(0);
					setButton(1);
					setButton(2);
			    }
			    else{
			    	MessagePopup(sa.getRETMSG());
			    }
			}
			else if(service.equals("0110_V01"))
			{
				SetupAlertInfo sa = (SetupAlertInfo)jsonObject;
				
			    if(sa.getRETCODE().equals(Data.SUCCESS)){
			    	// Flips the stored flag, for example false to true after a successful request
			    	// for "Y", then redraws just that button.
			    	isPushYn[nPosition] = !isPushYn[nPosition] ? true : false;

					setButton(nPosition);
			    }
			    else{
			    	MessagePopup(sa.getRETMSG());
			    }
			}
		}
	};
	
	private void init(){
		defaultParams = new ArrayList<NameValuePair>();
		bn_setupalert_order_yn = (Button)findViewById(R.id.bn_setupalert_order_yn);
		bn_setupalert_event_yn = (Button)findViewById(R.id.bn_setupalert_event_yn);
		bn_setupalert_mileage_yn = (Button)findViewById(R.id.bn_setupalert_mileage_yn);
		
		bn_setupalert_order_yn.setOnClickListener(mClickListener);
		bn_setupalert_event_yn.setOnClickListener(mClickListener);
		bn_setupalert_mileage_yn.setOnClickListener(mClickListener);
		
		// Title
		title.setText(getString(R.string.setup_noti_setting));
		
		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.VISIBLE);	
	}
	
	private void requestPushStatusGet() {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0109_V01"));
		// Only the device value is sent, so the reply covers this device's three settings.
		defaultParams.add(new BasicNameValuePair("val", ModelUtil.getDevice(context) + "\u2502"));

		GeneralJson<SetupAlertInfo> network = new GeneralJson<SetupAlertInfo>(getApplicationContext());
		network.requestData(parseDataCallback, "0109_V01", "http://api.shop.example:8096/request.asp?", defaultParams, SetupAlertInfo.class);
	}
	
	/**
	 * Maps an index to its button and picks btn_on or btn_off from isPushYn; any other index does
	 * nothing.
	 */
	private void setButton(int pos) {
		switch (pos) {
		case 0: 
			if(isPushYn[0])
				bn_setupalert_order_yn.setBackgroundResource(R.drawable.btn_on);
			else 
				bn_setupalert_order_yn.setBackgroundResource(R.drawable.btn_off);
			break;
		case 1: 
			if(isPushYn[1])
				bn_setupalert_event_yn.setBackgroundResource(R.drawable.btn_on);
			else 
				bn_setupalert_event_yn.setBackgroundResource(R.drawable.btn_off);
			break;
		case 2: 
			if(isPushYn[2])
				bn_setupalert_mileage_yn.setBackgroundResource(R.drawable.btn_on);
			else
				bn_setupalert_mileage_yn.setBackgroundResource(R.drawable.btn_off);
			break;
		}
	}
}
