/*
 * Runs a phone verification screen. The phone field is prefilled from the device when a number is
 * available, and the request button sends the device value to the 0103_V01 service. A successful
 * reply supplies a sequence id and starts a one-minute countdown driven by mHandler. The ok button
 * sends that id with the typed code to the 0104_V01 service; a successful check marks the shared
 * user data as authenticated, saves the login preference, stores the basket count and finishes
 * with RESULT_OK. Both replies arrive in parseDataCallback, and a failed request, a network error
 * or an expired countdown calls reset so the request button works again.
 */
package cdms.Appsis.Dongdongwaimai;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.AuthCheckInfo;
import cdms.Appsis.Dongdongwaimai.info.AuthCheckItem;
import cdms.Appsis.Dongdongwaimai.info.AuthInfo;
import cdms.Appsis.Dongdongwaimai.info.AuthItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AuthActivity extends BaseActivity {
	
	private final int HANDLER_TIME = 1;
	/**
	 * Starting countdown value, copied into aTime on every successful code request. The three
	 * cells are minutes, tens of seconds and ones of seconds, so {1, 0, 0} shows as 01:00.
	 */
	private final int aTimeF[] = { 1, 0, 0 };
	/**
	 * Working countdown, lowered one second per tick by TimeMinus and tested for all zeros in
	 * mHandler.
	 */
	private int aTime[] = { 1, 0, 0 };

	private TextView txt_auth_number;
	private EditText ed_auth1_phone, ed_auth1_authnum;
	private Button bn_auth1_phone, bn_auth1_ok;
	private LinearLayout li_auth_number, li_auth1_phone, li_auth1_authnum;
	private ImageView img_auth1;
	private TextView txt_auth1_time;
	/**
	 * Sequence id from a successful code request; it stays null until then, and the ok button
	 * checks it before sending a code.
	 */
	private String sAuthSeq;
	/**
	 * Reused for every request; each request method clears it before adding its service and val
	 * pairs.
	 */
	private List<NameValuePair> defaultParams;
	
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(AuthActivity.this, R.layout.activity_auth);
		init();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
	}

	private void init()
	{
		defaultParams = new ArrayList<NameValuePair>();
		li_auth1_phone = (LinearLayout)findViewById(R.id.li_auth1_phone);
		li_auth1_authnum = (LinearLayout)findViewById(R.id.li_auth1_authnum);
		ed_auth1_authnum = (EditText)findViewById(R.id.ed_auth1_authnum);
		ed_auth1_phone = (EditText)findViewById(R.id.ed_auth1_phone);
		
		bn_auth1_phone = (Button)findViewById(R.id.bn_auth1_phone);
		bn_auth1_ok = (Button)findViewById(R.id.bn_auth1_ok);
		
		bn_auth1_phone.setOnClickListener(mOnClickListener);
		bn_auth1_ok.setOnClickListener(mOnClickListener);
		ed_auth1_authnum.setOnClickListener(mOnClickListener);
		li_auth1_phone.setOnClickListener(mOnClickListener);
		li_auth1_authnum.setOnClickListener(mOnClickListener);
		
		ed_auth1_phone.setInputType(InputType.TYPE_CLASS_PHONE);
		ed_auth1_authnum.setInputType(InputType.TYPE_CLASS_PHONE);
		
		ed_auth1_phone.setOnTouchListener(monTouchListener);
		ed_auth1_authnum.setOnTouchListener(monTouchListener);
		
		txt_auth1_time = (TextView)findViewById(R.id.txt_auth1_time);
		
		// Only the minutes cell is padded, e.g. {1, 0, 0} gives "01" + ":" + "0" + "0" = "01:00";
		// the seconds are two single digits.
		txt_auth1_time.setText(Util.LPad(""+aTime[0], 2, "0")+":"+aTime[1]+""+aTime[2]);
		
		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.GONE);
		
		String sPhoneNumber = ModelUtil.getPhoneNumber(context);
		if(!Util.isNull(sPhoneNumber))
		{
			ed_auth1_phone.setText(sPhoneNumber);
		}
		else
		{
			ed_auth1_phone.setText("");
		}
		
	}
	
	
	private View.OnTouchListener monTouchListener = new View.OnTouchListener() {
	    @Override
	    public boolean onTouch(View v, MotionEvent event) {
	    	int id = v.getId();
	    	if(id == R.id.ed_auth1_phone)
	    	{
	    		ed_auth1_phone.setFocusableInTouchMode(true);
	    	}
	    	else if(id == R.id.ed_auth1_authnum)
	    	{
	    		ed_auth1_authnum.setFocusableInTouchMode(true);
	    	}
        	// Returning false lets the EditText handle the touch as usual, so focus and cursor
        	// still follow the tap.
        	return false;
	    }

	};
	@Override
    protected void onResume() {
		super.onResume();
		title.setText(getResources().getString(R.string.auth_user_certification)); 	//header name
	}

	@Override  
	protected void onPause() {
		super.onPause();
	   
	}

	@Override  
	protected void onStop() {
		super.onStop();
	   
	}

	@Override  
	protected void onDestroy() {
		super.onDestroy(); 
		// Drops any pending tick so handleMessage cannot run after the screen is gone.
		mHandler.removeMessages(HANDLER_TIME);
	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener(){

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if(loading.isShowing()){
				loading.hide();
			}
			// One listener serves both services, so the service name chooses the reply type to
			// cast to.
			if(service.equals("0103_V01"))
			{
				AuthInfo info = (AuthInfo)jsonObject;
				if(info.getRetCode().equals(Data.SUCCESS))
				{
					AuthItem itemData = info.getITEM().get(0);
					sAuthSeq = itemData.getSEQ();
					CLog.write("appsis--sAuthSeq="+sAuthSeq);
					
					// Cancelling before restarting keeps a single tick chain, since each tick
					// schedules the next; a second request would otherwise make the clock fall two
					// seconds per second.
					mHandler.removeMessages(HANDLER_TIME);
					for (int i = 0; i < aTimeF.length; i++) {
						aTime[i] = aTimeF[i];
					}
					txt_auth1_time.setText(Util.LPad(""+aTime[0], 2, "0")+":"+aTime[1]+""+aTime[2]);
					mHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
					
					
					CLog.write("obj.getRetMsg="+info.getRetMsg());

					MessagePopup(info.getRetMsg());
				}
				else
				{					
					// A refused request re-enables the request button so the user can try again.
					reset();
					MessagePopup(info.getRetMsg());
				}
			}
			else if(service.equals("0104_V01"))
			{
				AuthCheckInfo info = (AuthCheckInfo)jsonObject;
				if(info.getRETCODE().equals(Data.SUCCESS))
				{
					//认证成功
					UserData.getInstance().AUTH_YN = true;
					MasangPumPref.getInstance().DataSave(context, "login");
					AuthCheckItem itemData = info.getITEM().get(0);
					CLog.write("appsis--basketcnt="+itemData.getBASKET_CNT());
					// This count feeds the basket badge that BaseActivity redraws in onResume.
					UserData.getInstance().setBasketCount(Util.toInteger(itemData.getBASKET_CNT()));
					
					Intent intent = getIntent();
					// The launching intent is returned as the result, so extras the caller put in,
					// such as a barcode, come back to its onActivityResult.
					setResult(RESULT_OK, intent);
					finish();
				}
				else
				{
					MessagePopup(info.getRETMSG());
					// A wrong code only clears the field; the sequence id and the running
					// countdown are kept.
					ed_auth1_authnum.setText(null);
				}
			}
			
		}

		@Override
		public void onJsonError(String service, String result) {
			if(loading.isShowing()){
				loading.hide();
			}
			ed_auth1_authnum.setText(null);
			// Only a failed code request resets the request button; a failed check leaves the
			// countdown running.
			if(service.equals("0103_V01")) reset();
			networkErrorPopup(getString(R.string.error_network));
		}
		
	};
	private View.OnClickListener mOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			final int id = v.getId();
			
			bn_auth1_phone.setOnClickListener(mOnClickListener);
			bn_auth1_ok.setOnClickListener(mOnClickListener);
			
			if(id == R.id.bn_auth1_phone)
			{
				UserData.getInstance().PHONE_NUMBER = ed_auth1_phone.getText().toString();
				if(Util.isNull(ed_auth1_phone.getText().toString()))
				{
					MessagePopup(getResources().getString(R.string.auth_phonenumber_input_please));
				}
				else
				{
					CLog.write("", "Phone 1");
					final String sDevice = ModelUtil.getDevice(context);
					CLog.write("", "Phone Device:"+sDevice);
					CLog.write("", "Phone 2");
					// The button stays disabled until reset runs after a refused request, a
					// network error or an expired countdown.
					bn_auth1_phone.setEnabled(false);
					bn_auth1_phone.setBackgroundResource(R.drawable.btn_certification_number_receipt_over);
					
					if(!loading.isShowing()){
						loading.show();
					}
					requestAuthput();
				}
			}
			else if(id == R.id.bn_auth1_ok)
			{
				String sAuthNum = ed_auth1_authnum.getText().toString();
				if(Util.isNull(sAuthNum))
				{
					MessagePopup(getResources().getString(R.string.auth_certification_number_input_please));
					ed_auth1_authnum.setText(null);
				}
				else
				{
					if(Util.isNull(sAuthSeq))
					{
						//认证番号受信未完了
						MessagePopup(getString(R.string.auth_certification_number_get));
						ed_auth1_authnum.setText(null);
					}
					else
					{
						if(!loading.isShowing()){
							loading.show();
						}
						sAuthNum = sAuthNum.replace("\u2502", "|");
						
						requestAuthCheck(sAuthNum);
					}
					
				}
			}
		}
	};

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Each tick first shows the current value, schedules the next tick one second later
			// and then lowers aTime, so the text lags aTime by one second.
			switch (msg.what) {

			case HANDLER_TIME:
	            // 남은 분:초 시계 표시
				if(aTime[0] == 0 && aTime[1] == 0 && aTime[2] == 0)
	            {
	            	//시간 만료
					reset();
					
					// Expiry: reset re-enables the request button and no new tick is scheduled, so
					// the countdown stops. Traced from 01:00, sixty ticks bring aTime to {0, 0, 0}
					// and the sixty-first lands here.
					MessagePopup(getResources().getString(R.string.auth_input_time_over_request));
					// aTime[1] and aTime[2] are 0 here, so the text returns to 01:00 for the next
					// request.
					txt_auth1_time.setText(Util.LPad("1", 2, "0")+":"+aTime[1]+""+aTime[2]);
	            } 
	            else
	            {
	            	txt_auth1_time.setText(Util.LPad(""+aTime[0], 2, "0")+":"+aTime[1]+""+aTime[2]);
	                mHandler.sendEmptyMessageDelayed(HANDLER_TIME, 1000);
					TimeMinus();
	            }
				break;

			
			}
		}
	};
	
	private void requestAuthput()
	{
		String sDevice = ModelUtil.getDevice(this);
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0103_V01"));
		// val carries only the device value followed by the U+2502 separator; the typed phone
		// number is not part of this request.
		defaultParams.add(new BasicNameValuePair("val", sDevice+"\u2502"));
		new GeneralJson<AuthInfo>(getApplicationContext()).requestData(parseDataCallback, "0103_V01", "http://api.shop.example:8096/request.asp?", defaultParams, AuthInfo.class);
	}
	private void requestAuthCheck(String sAuthNum)
	{
		// U+2502 separates the fields of val, so any such character in the code is turned into '|'
		// and cannot add a field.
		sAuthNum = sAuthNum.replace("\u2502", "|");
		defaultParams.clear();
		defaultParams = new ArrayList<NameValuePair>();
		defaultParams.add(new BasicNameValuePair("service", "0104_V01"));
		// val is the sequence id and the code, each followed by the separator.
		defaultParams.add(new BasicNameValuePair("val", sAuthSeq+"\u2502"+sAuthNum+"\u2502"));
		
		new GeneralJson<AuthCheckInfo>(getApplicationContext()).requestData(parseDataCallback, "0104_V01", "http://api.shop.example:8096/request.asp?", defaultParams, AuthCheckInfo.class);
	}

	/**
	 * Returns the buttons and code field to their pre-request state; sAuthSeq and the countdown
	 * are left as they are.
	 */
	private void reset()
	{
		bn_auth1_phone.setEnabled(true);
		bn_auth1_phone.setBackgroundResource(R.drawable.btn_certification_number_receipt_normal);
		
		ed_auth1_authnum.setText("");
	}
	/**
	 * Decrements with borrowing across the three cells: {0, 3, 0} becomes {0, 2, 9} and {1, 0, 0}
	 * becomes {0, 5, 9}.
	 */
	private void TimeMinus()
	{
    	if(aTime[2] == 0)
    	{
    		if(aTime[1] == 0)
    		{
    			if(aTime[0] == 0)
    			{
    				//분:초 둘다 0임
    				mHandler.removeMessages(HANDLER_TIME);
    			}
    			else
    			{
    				aTime[0] -= 1;
	    			aTime[1] = 5;
	    			aTime[2] = 9;
    			}
    		}
    		else
    		{
    			aTime[1] -= 1;
    			aTime[2] = 9;
    		}
    	}
    	else
    	{
    		aTime[2] -= 1;
    	}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			
		}
	}
	
}
