/*
 * Collects the details for an agency order: a driver count limited to MAX_COUNT, a contact phone,
 * and pickup and destination points chosen on AgencyMapActivity. The launching intent seeds the
 * pickup address and coordinates. Tapping either point label opens the map screen with that
 * point's current coordinates. The map screen's result then overwrites the matching coordinate
 * pair and the label text in onActivityResult, so the fields always hold the last chosen points.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

/**
 * Screen for entering a driver count, a contact phone and pickup/destination points picked on
 * AgencyMapActivity. Points come back through onActivityResult under request codes ALERT_PICKUP and ALERT_DEST.
 */
public class AgencyDetailActivity extends BaseActivity {
	/**
	 * Upper bound checked on each edit of the driver count; typing 6 exceeds it and clears the
	 * field, while 5 is kept.
	 */
	private static final int MAX_COUNT = 5;
	private TextView txt_tags,txt_pickup_point,txt_destination;
	private Button btn_agency_item_order;
	private EditText edit_agency_driver,edit_agency_phone;
	/**
	 * mapX/mapY hold pickup latitude/longitude and dmapX/dmapY the destination; each stays 0.0
	 * until an intent or map result sets it.
	 */
	private double mapX,mapY,dmapX,dmapY;
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// init looks views up with findViewById, so it runs after the layout is passed here.
		onIntent(this, R.layout.activity_agency_detail);
		init();
	}
	@Override
	protected void onUpdate() {
		super.onUpdate();
	}
	@Override
	protected void onResume() {
		super.onResume();
		title.setText(getString(R.string.agency_detail_input));
	}
	
	
	private void init(){
		// Toggles controls inherited from BaseActivity: the back key is shown and the basket
		// button hidden on this screen.
		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.GONE);
		txt_tags = (TextView)findViewById(R.id.txt_tags);
		edit_agency_driver = (EditText)findViewById(R.id.edit_agency_driver);
		edit_agency_phone = (EditText)findViewById(R.id.edit_agency_phone);
		txt_pickup_point = (TextView)findViewById(R.id.txt_pickup_point);
		txt_destination = (TextView)findViewById(R.id.txt_destination);
		btn_agency_item_order = (Button)findViewById(R.id.btn_agency_item_order);
		txt_tags.setVisibility(View.VISIBLE);
		txt_tags.setOnClickListener(monClickListener);
		btn_agency_item_order.setOnClickListener(monClickListener);
		txt_pickup_point.setOnClickListener(monClickListener);
		txt_destination.setOnClickListener(monClickListener); 
		
		// The pickup is seeded from the launch extras; missing coordinates fall back to 0.0.
		if(getIntent()!=null)
		{
			String stAddr = getIntent().getStringExtra("agency_start_addr");
			mapX = getIntent().getDoubleExtra("agency_lat", 0.0);
			mapY = getIntent().getDoubleExtra("agency_long",0.0);
			txt_pickup_point.setText(stAddr);
			txt_pickup_point.setSelected(true);
		}
		edit_agency_driver.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String s2 = s.toString();
				// The whole text is parsed on each change, so "12" is rejected as soon as the
				// second digit makes it exceed 5; clearing the text fires this watcher again with
				// empty text.
				if (Util.toInteger(s2) > MAX_COUNT) {
					MessagePopup("5명까지만 입력가능합니다.");
					edit_agency_driver.setText("");
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		//휴대폰 번호 셋팅 
		edit_agency_phone.setHint(UserData.getInstance().PHONE_NUMBER);
		// The stored number only appears as a hint, so the field's actual text stays empty unless
		// the user types.
		edit_agency_phone.setHintTextColor(getResources().getColor(R.color.search_rect_hint_color));
		
		edit_agency_phone.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
			}
		});
		
	}
	
	
	//startADD =1007 , destADD=1008
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		// The request code tells which point the map screen returned; both branches read the same
		// extra keys and act only on RESULT_OK.
		switch (requestCode) {
		case Common.ALERT_PICKUP:
			if (resultCode == RESULT_OK) {
				mapX = data.getDoubleExtra("agency_lat", 0.0);
				mapY = data.getDoubleExtra("agency_long", 0.0);
				CLog.write("mapX="+mapX+"mapY="+mapY);
				txt_pickup_point.setText(data.getStringExtra("agency_start_addr"));
			}
			break;
		case Common.ALERT_DEST:
			if (data !=null) {
				if (resultCode == RESULT_OK) {
					dmapX = data.getDoubleExtra("agency_lat", 0.0);
					dmapY = data.getDoubleExtra("agency_long", 0.0);
					CLog.write("dmapX="+dmapX+"dmapY="+dmapY);
					txt_destination.setText(data.getStringExtra("agency_start_addr"));
					txt_destination.setSelected(true);
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	
	
	
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			switch (id) {
			case R.id.txt_tags:
				
				break;
			case R.id.btn_agency_item_order:
				break;
			case R.id.txt_pickup_point:
				Intent intent =  new Intent(context, AgencyMapActivity.class);
				// Selector "1" marks a pickup request and "2" a destination request; the current
				// coordinates go along, so a first destination pick starts from 0.0, 0.0.
				intent.putExtra("agency_point_sel", "1");
				intent.putExtra("agency_lat", mapX);
				intent.putExtra("agency_long",	mapY);
				startActivityForResult(intent, Common.ALERT_PICKUP);
				break;
			case R.id.txt_destination:
				Intent intent2 =  new Intent(context, AgencyMapActivity.class);
				intent2.putExtra("agency_point_sel", "2");
				intent2.putExtra("agency_lat", dmapX);
				intent2.putExtra("agency_long",	dmapY);
				startActivityForResult(intent2, Common.ALERT_DEST);
				break;
			}
		}
	};
}
