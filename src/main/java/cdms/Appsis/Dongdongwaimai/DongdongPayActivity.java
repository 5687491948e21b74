/*
 * Shows a user's mileage history in three tabs over a view pager: use history, own savings and
 * recommendation savings, requested as types 0, 1 and 2. A tab click, a page swipe or an entry
 * from a notice resets the tab highlight, marks one tab and calls requestMileageList. That method
 * posts the 0108_V01 request with the current type and date range. parseDataCallback turns the
 * reply into Cash rows in aData, refreshes the adapter and stores the reported total in the shared
 * UserData. The date range comes from CalendarActivity through onActivityResult and is only sent
 * once the search button is pressed.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.adapter.DongdongPayAdpater;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.MileageInfo;
import cdms.Appsis.Dongdongwaimai.info.MileageItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Cash;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.SlowViewPager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DongdongPayActivity extends BaseActivity {
	/**
	 * Static reference to the most recently initialized instance, set in onInit.
	 */
	public static DongdongPayActivity _instance;
	private final int CASH_LIST = 0;
	private final int MYCASH_LIST = 1;
	private final int RECOMMEND_LIST = 2;
	/**
	 * Type of the last request sent; the search button re-sends with it so a new date range keeps
	 * the current tab. It stays -1 until the first requestMileageList call.
	 */
	private int cashtype = -1;
	private SlowViewPager viewpager;
	private RelativeLayout li_tabtxt1, li_tabtxt2, li_tabtxt3;
	private LinearLayout li_mileage_bottom;
	private TextView txt_tabtxt1, txt_tabtxt2, txt_tabtxt3, txt_mileage_sum;
	private ImageView img_tabtxt1, img_tabtxt2, img_tabtxt3;
	private Button bn_orderlist_start_date, bn_orderlist_end_date,
			bn_orderlist_search;

	/*
	 * 데이터 관련
	 */
	private List<NameValuePair> defaultParams;
	private ArrayList<Cash> aData;
	/**
	 * Dates are kept as yyyy.MM.dd strings, the same text shown on the two date buttons.
	 */
	private String startDate = "", endDate = "";
	private String sDate;
	private String pushType;
	private String preScreen;
	private DongdongPayAdpater adapter;

	/**
	 * False from the moment a request shows the loading dialog until its reply hides it; read
	 * through getMileageItem.
	 */
	private Boolean mileageitem = true;

	public DongdongPayActivity() {

	}

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_dongdongpay);
		_instance = this;
		init();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
		// Depends on preScreen and pushType, which init fills with an empty string when the intent
		// lacks them, so equals is called on a non-null value. Any value other than "1" or "2"
		// from NoticeDetailActivity falls through to the use-history tab.
		if(preScreen.equals("NoticeDetailActivity") && pushType.equals("1")){
			myCashDraw();
			requestMileageList(1);
		}else if(preScreen.equals("NoticeDetailActivity") && pushType.equals("2")){
			recommDraw();
			requestMileageList(2);
		}else{
			useHistoryDraw();
			requestMileageList(0);
		}
	}

	private void init() {
		defaultParams = new ArrayList<NameValuePair>();
		aData = new ArrayList<Cash>();
		
		// The initial range is today only: start and end get the same date, with dashes turned
		// into dots.
		startDate = DateUtil.getDateNTimeByForm("yyyy-MM-dd");
		startDate = Util.replaceAll(startDate, "-", ".");
		endDate = startDate;
		bn_orderlist_start_date = (Button) findViewById(R.id.bn_orderlist_start_date);
		bn_orderlist_end_date = (Button) findViewById(R.id.bn_orderlist_end_date);
		bn_orderlist_search = (Button) findViewById(R.id.bn_orderlist_search);

		bn_orderlist_start_date.setText(startDate.replaceAll("-", "."));
		bn_orderlist_end_date.setText(endDate.replaceAll("-", "."));
		li_tabtxt1 = (RelativeLayout) findViewById(R.id.li_tabtxt1);
		li_tabtxt2 = (RelativeLayout) findViewById(R.id.li_tabtxt2);
		li_tabtxt3 = (RelativeLayout) findViewById(R.id.li_tabtxt3);
		li_mileage_bottom = (LinearLayout)findViewById(R.id.li_mileage_bottom);
		li_tabtxt1.setOnClickListener(monClickListener);
		li_tabtxt2.setOnClickListener(monClickListener);
		li_tabtxt3.setOnClickListener(monClickListener);
		bn_orderlist_start_date.setOnClickListener(monClickListener);
		bn_orderlist_end_date.setOnClickListener(monClickListener);
		bn_orderlist_search.setOnClickListener(monClickListener);
		txt_tabtxt1 = (TextView) findViewById(R.id.txt_tabtxt1);
		txt_tabtxt2 = (TextView) findViewById(R.id.txt_tabtxt2);
		txt_tabtxt3 = (TextView) findViewById(R.id.txt_tabtxt3);
		txt_mileage_sum = (TextView) findViewById(R.id.txt_mileage_sum);

		img_tabtxt1 = (ImageView) findViewById(R.id.img_tabtxt1);
		img_tabtxt2 = (ImageView) findViewById(R.id.img_tabtxt2);
		img_tabtxt3 = (ImageView) findViewById(R.id.img_tabtxt3);
		viewpager = (SlowViewPager) findViewById(R.id.viewpager);
		adapter = new DongdongPayAdpater(getSupportFragmentManager(), aData);
		viewpager.setAdapter(adapter);
		title.setText(getString(R.string.dongdong_pay));
		img_previous_key.setVisibility(View.VISIBLE);
		txt_tabtxt1.setText(getString(R.string.mileage_use_history));
		txt_tabtxt2.setText(getString(R.string.mileage_my_save));
		txt_tabtxt3.setText(getString(R.string.mileage_recomm_save));
		
		viewContent();
		
		preScreen = !Util.isNull(getIntent().getStringExtra("preScreen")) ? getIntent().getStringExtra("preScreen") : "";
		pushType = !Util.isNull(getIntent().getStringExtra("pushType")) ? getIntent().getStringExtra("pushType") : "";
		sDate = !Util.isNull(getIntent().getStringExtra("Date")) ? getIntent().getStringExtra("Date") : "";
		CLog.write("preScreen="+preScreen+"pushType="+pushType+"sDate="+sDate);
		// Only a notice entry with push type 1 or 2 takes its start date from the intent.
		if((preScreen.equals("NoticeDetailActivity") && pushType.equals("1")) || (preScreen.equals("NoticeDetailActivity") && pushType.equals("2"))){
			// Converts a yyyyMMdd value into yyyy.MM.dd by slicing at indexes 4 and 6; it expects
			// at least six characters, as substring throws on shorter input.
			sDate = sDate.substring(0,4)+"."+sDate.substring(4,6)+"."+sDate.substring(6);
			startDate = sDate;
			bn_orderlist_start_date.setText(startDate);
		}
	}

	/**
	 * Keeps the tab highlight and the loaded list in step with swipes, using the same path as tab
	 * clicks.
	 */
	private void viewContent() {
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				pageChangeDraw(position);
			}
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}
			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	/**
	 * Clears every tab's highlight; each draw method below only sets its own tab, so this must run
	 * first or two tabs stay marked.
	 */
	private void defaultDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_tabtxt3.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		img_tabtxt1.setVisibility(View.INVISIBLE);
		img_tabtxt2.setVisibility(View.INVISIBLE);
		img_tabtxt3.setVisibility(View.INVISIBLE);
	}

	private void useHistoryDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt1.setVisibility(View.VISIBLE);
	}

	private void myCashDraw() {
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt2.setVisibility(View.VISIBLE);
	}

	private void recommDraw() {
		txt_tabtxt3.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt3.setVisibility(View.VISIBLE);
	}

	private void pageChangeDraw(int position) {
		defaultDraw();
		// Positions 0 and 1 map to their tabs, and anything else is handled as the recommendation
		// tab, type 2.
		if ( position == 0 ) {
			viewpager.setCurrentItem(0, true);
			useHistoryDraw();
			requestMileageList(0);
		} else if ( position == 1 ) {
			viewpager.setCurrentItem(1, true);
			myCashDraw();
			requestMileageList(1);
		} else {
			viewpager.setCurrentItem(2, true);
			recommDraw();
			requestMileageList(2);
		}
	}

	private void requestMileageList(int type) {
		// The clearing and flag steps run only when no request is already showing the dialog. A
		// second call during a request skips them but still sends its own request.
		if(!loading.isShowing()){
			loading.show();
			mileageitem = false;
			// Emptying the list and notifying the adapter makes the pages show no stale rows while
			// the new reply is pending.
			aData.clear();
			adapter.notifyDataSetChanged();
		}
		cashtype = type;
		CLog.write("startDate="+startDate+"sDate="+sDate);
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0108_V01"));
		// The val field joins type, start date, end date, a fixed 1 and Data.LIST_MAX_CNT, each
		// followed by U+2502. For type 1 it reads 1│start│end│1│max│, with a trailing separator.
		defaultParams.add(new BasicNameValuePair("val", type + "\u2502" + startDate + "\u2502" + endDate + "\u2502" + 1 + "\u2502" + Data.LIST_MAX_CNT + "\u2502"));
		new GeneralJson<MileageInfo>(getApplicationContext()).requestData(parseDataCallback, "0108_V01", "http://api.delivery.example:8096/request.asp?", defaultParams, MileageInfo.class);
	}

	private AdapterView.OnItemClickListener monClickItemListener = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		}
	};

	private View.OnClickListener monClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			if ( id == R.id.li_tabtxt1 ) {
				defaultDraw();
				viewpager.setCurrentItem(0, true);
				useHistoryDraw();
				requestMileageList(0);
			} else if ( id == R.id.li_tabtxt2 ) {
				defaultDraw();
				viewpager.setCurrentItem(1, true);
				myCashDraw();
				requestMileageList(1);
			} else if ( id == R.id.li_tabtxt3 ) {
				defaultDraw();
				viewpager.setCurrentItem(2, true);
				recommDraw();
				requestMileageList(2);
			} else if ( id == R.id.bn_orderlist_start_date ) {
				// 달력으로 이동 후 사용자의 날짜 선택 (시작 날짜 가져옴)
				Intent intent = new Intent(context, CalendarActivity.class);
				intent.putExtra("date", startDate);
				startActivityForResult(intent, Common.ALERT_CALENDAR_START);
				overridePendingTransition(R.anim.slide_down_up_enter, R.anim.slide_down_up_exit);

			} else if ( id == R.id.bn_orderlist_end_date ) {
				// 달력으로 이동 후 사용자의 날짜 선택 (끝 날짜 가져옴)
				Intent intent = new Intent(context, CalendarActivity.class);
				intent.putExtra("date", endDate);
				startActivityForResult(intent, Common.ALERT_CALENDAR_END);
				overridePendingTransition(R.anim.slide_down_up_enter, R.anim.slide_down_up_exit);

			} else if ( id == R.id.bn_orderlist_search ) {
				// The search reads the dates back from the button text, so the button labels are
				// the source of the range actually sent.
				startDate = bn_orderlist_start_date.getText().toString();
				endDate = bn_orderlist_end_date.getText().toString();
				requestMileageList(cashtype);
			}
		}
	};

	private OnJsonListener parseDataCallback = new OnJsonListener() {
		Intent intent = null;
		@Override
		public void onJsonError(String service, String errorCode) {
			if(loading.isShowing()){
				loading.hide();
			}
			MessagePopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			// Only the 0108_V01 reply is handled; replies for any other service are ignored.
			if(service.equals("0108_V01")){
				MileageInfo data = (MileageInfo) jsonObject;
				aData.clear();

				// mileageitem turns true only when this reply is the one that closes the loading
				// dialog.
				if(loading.isShowing()){
					loading.hide();
					mileageitem = true;
				}

				if(data.getRETCODE().equals(Data.SUCCESS)){

					UserData.getInstance().CU_MILEAGE = data.getRETVAL();

					// COUNT is parsed as an integer, and that many items are read from ITEM in
					// order, each copied into a Cash row with Type 0.
					int count = Util.toInteger(data.getCOUNT());
					for(int i = 0; i < count; i++){
						MileageItem item = data.getITEM().get(i);
						Cash cash = new Cash();

						cash.Type = 0;

						cash.setSeq(item.getCU_MILE_NO());
						cash.setCash(item.getADD_MILEAGE());
						cash.setIndate(item.getIN_DATE());
						cash.setOrdno(item.getORD_NO());
						cash.setMileageMemo(item.getMILEAGE_MEMO());
						aData.add(cash);
					}
					adapter.setMileageData(aData);
					adapter.notifyDataSetChanged();

				}else{
					intent = new Intent(context,DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", data.getRETMSG());
					startActivity(intent);
				}
				// Runs for both outcomes, so after a failure the total shows whatever UserData
				// held before.
				txt_mileage_sum.setText(Util.getMoneyFormat(UserData.getInstance().CU_MILEAGE));
			}
		}
	};

	// 인텐트 결과값 가져옴
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch ( requestCode ) {
		// 요청 시작날짜 코드
		case Common.ALERT_CALENDAR_START: {
			// A cancelled calendar leaves the start date unchanged. The returned dashed date is
			// stored with dots, but no request is sent until search is pressed.
			if ( resultCode == Activity.RESULT_OK ) {
				// 응답받은 값 가져옴
				String date = data.getStringExtra("date");
				startDate = date;
				CLog.write("startDate="+startDate);
				startDate = Util.replaceAll(startDate, "-", ".");
				bn_orderlist_start_date.setText(startDate);
			}
		}
		break;

		// 요청 끝날자 코드
		case Common.ALERT_CALENDAR_END: {

			// Same handling as the start date, applied to the end of the range.
			if ( resultCode == Activity.RESULT_OK ) {
				// 응답받은 값 가져옴
				String date = data.getStringExtra("date");
				endDate = date;
				CLog.write("enddate="+endDate);
				endDate = Util.replaceAll(endDate, "-", ".");
				bn_orderlist_end_date.setText(endDate);
			}
		}
		break;
		}

	}
	public boolean getMileageItem(){
		return mileageitem;
	}
}
