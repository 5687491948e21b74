/*
 * Hosts the app's main screen: a bottom bar of four tabs that swaps fragments into one content
 * frame, a title showing the delivery area, and launch-time prompts. onInit restores the area and
 * language, reads the "order_put" extra, binds the views and shows the main fragment. onUpdate
 * either forwards a notification intent to the notice screen or asks the user to set or confirm an
 * address. changeView is the single entry point for tab switches and keeps currentTab and menuType
 * in step with the displayed fragment. Dialog, map and calendar results come back through
 * onActivityResult and are handled here or passed on to the matching fragment's static instance.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.BasketGoodsCntInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.push.CommonUtilities;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.templates.AreaBackup;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.MainFragment;
import cdms.Appsis.Dongdongwaimai.view.OrderFragment;
import cdms.Appsis.Dongdongwaimai.view.ReStoreFragment;
import cdms.Appsis.Dongdongwaimai.view.StoreFragment;
import cdms.Appsis.Dongdongwaimai.view.TheViewFragment;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class TabMainActivity extends BaseActivity {
	/**
	 * Parameter list reused by every request sent from here; requestBasketAllDel clears it before
	 * filling it, so it holds only the most recent request's values.
	 */
	private List<NameValuePair> defaultParams;
	

	/**
	 * Set in onInit to the running activity so other classes can reach it; it is replaced each
	 * time a new instance initialises.
	 */
	public static TabMainActivity _instance;
	
	private AQuery aquery;

	private LinearLayout li_actionbar_title, li_tabtxt1, li_tabtxt2,
			li_tabtxt3, li_tabtxt4, bottom_tab;
	private FrameLayout content;
	private ImageView img_tag1, img_tag2, img_tag3, img_tag4,
			img_delvery_address;
	
	/**
	 * Value of the "order_put" extra, or null when the extra is absent; "1" makes onResume open
	 * the order tab and stops onUpdate's address prompts, and onPause resets it to "".
	 */
	private String sOrdput = "";
	public static final String TAB_1_TAG = "main";
	public static final String TAB_2_TAG = "stlist";
	public static final String TAB_3_TAG = "order";
	public static final String TAB_4_TAG = "theview";
	/**
	 * Menu type of the currently shown tab fragment; onActivityResult reads it to decide which
	 * store fragment receives a map result.
	 */
	private String menuType;
	
	public static final int ALERT_GPS_YN = 0;
    public static final int ALERT_ADDRESS = 1;
    public static final int ALERT_ADDRESS_SETTING = 2;
    /**
     * Starts as TAB_1_TAG because initView shows the main fragment directly, without going through
     * changeView.
     */
    private String currentTab = TAB_1_TAG;
    private LinearLayout li_bottom_tab, li_tab_height;
    private Toast backToast;
    /**
     * Time of the last back press that showed the exit toast; onBackPressed compares it with the
     * current time to detect a second press within 2000 ms.
     */
    private long backKeyPressedTime = 0;
    private ArrayList<AreaBackup> areaBackup;
    /**
     * Elapsed-realtime stamp of the last accepted tap, shared by every click handled in
     * monClickListener.
     */
    private long lastime		= 0;
	@Override
	protected void onInit(Bundle savedInstanceState)
    {
        super.onInit(savedInstanceState);
        _instance = this;
        // The layout must be set before anything below reads title or calls findViewById.
        onIntent(this,R.layout.activity_main);
        
      
        
        
    	// The saved state exists only after onSaveInstanceState has run, and that method always
    	// stores a one-entry "daddr" list, so reading entry 0 depends on that save having
    	// happened.
    	if (savedInstanceState != null){
    		CLog.write("savedInstanceState ="+savedInstanceState);
    		String sLang = savedInstanceState.getString("language");
    		UserData.getInstance().setLanguage(sLang);
    		CLog.write("savedInstanceState sLang="+sLang+"eventsize="+UserData.getInstance().VeventList.size());
    		// The restored area is copied field by field into the shared MY_AREA, so the title and
    		// address checks match what was on screen before the activity was recreated.
    		areaBackup = savedInstanceState.getParcelableArrayList("daddr");
    		UserData.getInstance().MY_AREA.setArea1(areaBackup.get(0).area1);
    		UserData.getInstance().MY_AREA.setArea2(areaBackup.get(0).area2);
    		UserData.getInstance().MY_AREA.setArea3(areaBackup.get(0).area3);
    		UserData.getInstance().MY_AREA.setArea4(areaBackup.get(0).area4);
    		UserData.getInstance().MY_AREA.setArea5(areaBackup.get(0).area5);
    		UserData.getInstance().MY_AREA.setArea6(areaBackup.get(0).area6);
    		UserData.getInstance().MY_AREA.setArea7(areaBackup.get(0).area7);
    		UserData.getInstance().MY_AREA.setArea8(areaBackup.get(0).area8);
    		UserData.getInstance().MY_AREA.setArea9(areaBackup.get(0).area9);
    		UserData.getInstance().MY_AREA.setAreaX(areaBackup.get(0).areaX);
    		UserData.getInstance().MY_AREA.setAreaY(areaBackup.get(0).areaY);
    		title.setText(OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context));
            title.setSelected(true);

    		// The login and area preferences are reloaded only when the preference holder already
    		// exists; otherwise this step is skipped.
    		if(MasangPumPref._instance != null){
				MasangPumPref._instance.DataLoad(context,"login");
				MasangPumPref._instance.DataLoad(context,"area");
    	    }
			
    	}else{
    		areaBackup = new ArrayList<AreaBackup>();
    	}
        
        // init must come before initView: it reads sOrdput and creates defaultParams, which later
        // code depends on.
        init();

        initView();
        
        CLog.write("TabMainActivity--onInit~~~~~~~~~~~~~~~~~~~~~~~~");
    }
    
    @Override
    protected void onUpdate()
    {
        super.onUpdate();

        
        // A "service" extra marks a launch from a notification; parseInt throws for any
        // non-numeric value, and -1 means no notice should be opened.
        if(getIntent() != null && getIntent().getStringExtra("service") != null){
			int nServiceCode = Integer.parseInt(getIntent().getStringExtra("service"));
		    String notiseseq = getIntent().getStringExtra("notiseq");
		    CLog.write("TabMainActivity--nServiceCode="+nServiceCode+",notiseseq="+notiseseq);
		    if (nServiceCode!=-1) {
				Intent intent = new Intent(
						context, NoticeDetailActivity.class);
				CLog.write("nServiceCode222="+nServiceCode+",notiseseq="+notiseseq);

				//extensions into the intent
				for (String extraName : CommonUtilities.INTENT_EXTRAS) {
					intent.putExtra(extraName, getIntent().getStringExtra(extraName));
				}

				intent.putExtra("notiseq", notiseseq);
				intent.putExtra("screen", "\uc54c\ub9bc \uba54\uc2dc\uc9c0");
				intent.putExtra("notice_screen_mode", Common.NTB_TYPE_ARLIM);
				intent.addFlags(
				        Intent.FLAG_ACTIVITY_NEW_TASK |
				        Intent.FLAG_ACTIVITY_CLEAR_TOP);
				ModelUtil.Vibration(context);
				startActivity(intent);
				overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
				
				// Returning here skips the address prompts below while the notice screen is
				// opened.
				return;
			}
		}
        
        // An area with both coordinates 0, or whose text equals the "failed to get address"
        // string, counts as unset: the user is asked to set an address (result under
        // ALERT_ADDRESS_SETTING). Otherwise the current area is shown for confirmation
        // (ALERT_ADDRESS). Both prompts are skipped when launched with order_put "1".
        if((UserData.getInstance().MY_AREA.getAreaX() == 0 &&   UserData.getInstance().MY_AREA.getAreaY() == 0) ||
        		 OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context).equals(getString(R.string.main_fail_get_address))){
        	if(sOrdput == null || !sOrdput.equals("1")){
        		addressSetMsg();
        	}
        }else{
        	if(sOrdput == null || !sOrdput.equals("1")){
        		addressSettingPopup();
			}
        }
        
    }

    
	@Override
	public void onLowMemory()
    {
        super.onLowMemory();
        CLog.write("TabMainActivity-onLowMemory()");
    }
 
	@Override
    protected void onSaveInstanceState(Bundle outState) {
    	super.onSaveInstanceState(outState);
    	
    	// Only the language and the current area are saved; onInit reads them back under the same
    	// "language" and "daddr" keys.
    	outState.putString("language",UserData.getInstance().getLanguage());
    	AreaBackup area = new AreaBackup(UserData.getInstance().MY_AREA.getArea1(),
	    			UserData.getInstance().MY_AREA.getArea2(),
	                UserData.getInstance().MY_AREA.getArea3(),
	                UserData.getInstance().MY_AREA.getArea4(),
	                UserData.getInstance().MY_AREA.getArea5(),
	                UserData.getInstance().MY_AREA.getArea6(),
	                UserData.getInstance().MY_AREA.getArea7(),
	                UserData.getInstance().MY_AREA.getArea8(),
	                UserData.getInstance().MY_AREA.getArea9(),
	                UserData.getInstance().MY_AREA.getAreaX(),
	                UserData.getInstance().MY_AREA.getAreaY());
    
    	// only the current area is kept; the restore reads the first entry
    	areaBackup.clear();
    	areaBackup.add(area);
    	outState.putParcelableArrayList("daddr", areaBackup);
    	
        CLog.write("onSaveInstanceState~~~~~~="+OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context)+",language="+UserData.getInstance().getLanguage());
    }
	
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState){
		super.onRestoreInstanceState(savedInstanceState);
        CLog.write("onRestoreInstanceState~~~~~~");
    }

    @Override
    protected void onResume() {
        super.onResume();
        CLog.write("TabMainActivity--onResume~~~~~~~~~~~~~~~~~~~~~~~~");
        
        // The title is refreshed on every resume, so an area changed on another screen shows up
        // when the user returns.
        if(UserData.getInstance().MY_AREA != null){
        	title.setText(OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context));
            title.setSelected(true);
        }
        
        // Opens the order tab when the activity was launched with order_put "1"; because onPause
        // resets sOrdput, this happens on the first resume only.
        if(sOrdput != null && sOrdput.equals("1")){
        	changeView(TAB_3_TAG, null);
		}
    }

    @Override
	protected void onPause() {
		super.onPause();
		sOrdput  = "";
		
		CLog.write("TabMainActivity--onPause~~~~");
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		CLog.write("TabMainActivity--onStop~~~~");
	}
   
    @Override
    protected void onDestroy() {
        super.onDestroy();
     
        CLog.write("TabMainActivity--onDestroy~~~~");
    }
    
    @Override
	public void onBackPressed() {
    	CLog.write("TabMainActivity--onBackPressed~~~~");
    	// Two-press exit: a press at t=10000 stores 10000 and shows the toast; a second press at
    	// t=11500 is within 10000+2000 and finishes the activity, while one at t=13000 shows the
    	// toast again and restarts the window.
    	if(System.currentTimeMillis() > backKeyPressedTime + 2000){
			backKeyPressedTime = System.currentTimeMillis();
			backToast = Toast.makeText(context, getString(R.string.main_exit_noti), Toast.LENGTH_SHORT);
			backToast.show();
			return;
		}
		if(System.currentTimeMillis() <= backKeyPressedTime + 2000){
			
			finish();
			backToast.cancel();
		}
		
	}
    
    private void init(){
    	defaultParams = new ArrayList<NameValuePair>();
        
        if(getIntent() != null){
			// getStringExtra returns null when the extra is missing, which is why later checks on
			// sOrdput test for null first.
			sOrdput = getIntent().getStringExtra("order_put");
			CLog.write("TabMainActivity--onResume~~~~="+sOrdput);
		}
        
        // Tapping the title opens the map screen through the same listener as the address icon.
        title.setOnClickListener(monClickListener);
    }
    
    
    
	 private void initView() {
	    	li_actionbar_title = (LinearLayout) findViewById(R.id.li_actionbar_title);
	    	li_tab_height = (LinearLayout) findViewById(R.id.li_tab_height);
	    	img_delvery_address = (ImageView) findViewById(R.id.img_delvery_address);
	    	img_delvery_address.setVisibility(View.VISIBLE);
	    	li_tabtxt1 = (LinearLayout) findViewById(R.id.li_tabtxt1);
	    	li_tabtxt2 = (LinearLayout) findViewById(R.id.li_tabtxt2);
	    	li_tabtxt3 = (LinearLayout) findViewById(R.id.li_tabtxt3);
	    	li_tabtxt4 = (LinearLayout) findViewById(R.id.li_tabtxt4);
	    	content = (FrameLayout) findViewById(R.id.content);
	    	bottom_tab = (LinearLayout) findViewById(R.id.bottom_tab);
	    	li_bottom_tab = (LinearLayout) findViewById(R.id.li_bottom_tab);
	    	
			img_tag1 = (ImageView) findViewById(R.id.img_tabtxt1);
			img_tag2 = (ImageView) findViewById(R.id.img_tabtxt2);
			img_tag3 = (ImageView) findViewById(R.id.img_tabtxt3);
			img_tag4 = (ImageView) findViewById(R.id.img_tabtxt4);
			img_tag1.setOnClickListener(monClickListener);
			img_tag2.setOnClickListener(monClickListener);
			img_tag3.setOnClickListener(monClickListener);
			img_tag4.setOnClickListener(monClickListener);
			img_delvery_address.setOnClickListener(monClickListener);

			// The main fragment is shown directly here rather than through changeView, and tab 1
			// is highlighted by hand to match currentTab's initial value.
			mainPage();
			li_tabtxt1.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
			img_tag1.setImageResource(R.drawable.btn_b_menu01_on);
	    }
	    
	    private View.OnClickListener monClickListener = new View.OnClickListener() {

	    	// Reused by every branch below; each branch assigns a fresh Intent before using it.
	    	Intent intent = null;
	    	
	    	@Override
	        public void onClick(View v) {
	    		
	    		int id	= v.getId();

				// ignore taps that come within 500 ms of the previous one
				if(SystemClock.elapsedRealtime() - lastime < 500) {	
					
					return;
				}
				else {
					lastime = SystemClock.elapsedRealtime();
				}
				if (id == R.id.txt_actionbar_title ||
						id == R.id.img_delvery_address) {
					// Request code 107 brings the map result back to onActivityResult, which
					// passes it to the store fragment when tab 2 is showing.
					intent 				= new Intent(context, BaiduMapActivity.class);
					intent.putExtra("driver_info", "0");
					startActivityForResult(intent, 107);
				}
	    		else if (id == R.id.img_tabtxt1) {
					// Tab-bar taps pass "" as the menu type, so switching tabs this way clears any
					// earlier menuType.
					changeView(TAB_1_TAG,"");
				}else if (id == R.id.img_tabtxt2) {
					changeView(TAB_2_TAG,"");
				}else if (id == R.id.img_tabtxt3) {
					// The order tab, the fourth tab and the basket all need a signed-in user;
					// otherwise a dialog is shown under request code Common.ALERT_AUTH and no tab changes.
					if (!UserData.getInstance().AUTH_YN) {
						intent = new Intent(context,DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message", context.getResources().getString(R.string.auth_fail_not_in));
						startActivityForResult(intent, Common.ALERT_AUTH);
					} else {
						changeView(TAB_3_TAG,"");
					}
				}else if (id == R.id.img_tabtxt4) {
					if (!UserData.getInstance().AUTH_YN) {
						intent = new Intent(context,DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message", context.getResources().getString(R.string.auth_fail_not_in));
						startActivityForResult(intent, Common.ALERT_AUTH);
					} else {
						changeView(TAB_4_TAG,"");
					}
				}  else if (id == R.id.img_shopping) {
					if (!UserData.getInstance().AUTH_YN) {
						intent = new Intent(context,DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message", context.getResources().getString(R.string.auth_fail_not_in));
						startActivityForResult(intent, Common.ALERT_AUTH);
					}
					else {
						intent 				= new Intent(context, BasketActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_down_up_enter, R.anim.slide_down_up_exit);
					}
				}
	        }
	    };
	    
	    /**
	     * Clears the highlight on all four tabs and then highlights the chosen one. The fragment
	     * is replaced only when the requested tab differs from currentTab, so tapping the tab that
	     * is already shown keeps its fragment and state. currentTab is updated last, after the
	     * comparisons that use the old value.
	     */
	    public void changeView(String tab, String menu_type) {
			li_tabtxt1.setBackgroundColor(getResources().getColor(R.color.bg_white));
			li_tabtxt2.setBackgroundColor(getResources().getColor(R.color.bg_white));
			li_tabtxt3.setBackgroundColor(getResources().getColor(R.color.bg_white));
			li_tabtxt4.setBackgroundColor(getResources().getColor(R.color.bg_white));
			
			img_tag1.setImageResource(R.drawable.btn_b_menu01_nor);
			img_tag2.setImageResource(R.drawable.btn_b_menu02_nor);
			img_tag3.setImageResource(R.drawable.btn_b_menu03_nor);
			img_tag4.setImageResource(R.drawable.btn_b_menu04_nor);
			
			// the menu type follows the fragment, so it changes only when the tab's fragment is replaced
			if(!getCurrentTab().equals(tab)) this.menuType = menu_type;
			// The address and basket icons are looked up again and their images and listeners set
			// again on every tab change.
			img_delvery_address = (ImageView) findViewById(R.id.img_delvery_address);
			img_delvery_address.setImageResource(R.drawable.keypress_map_set);
			img_delvery_address.setOnClickListener(monClickListener);
			imgbtn_shopping = (ImageView) findViewById(R.id.img_shopping);
			imgbtn_shopping.setImageResource(R.drawable.keypress_shopping);
			imgbtn_shopping.setOnClickListener(monClickListener);
			if (tab.equals(TAB_1_TAG)) {
				if(!getCurrentTab().equals(tab)) {
					mainPage();
				}
				li_tabtxt1.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
				img_tag1.setImageResource(R.drawable.btn_b_menu01_on);
				
			}else if (tab.equals(TAB_2_TAG)) {
				if(!getCurrentTab().equals(tab)) {
					// With the reservation-discount menu type, tab 2 shows the ReStoreFragment and
					// tab 1 is highlighted as well as tab 2.
					if (Common.MENU_RESERVATION_DISCOUNT.equals(menu_type)){
						reStorePage(); 
						li_tabtxt1.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
						img_tag1.setImageResource(R.drawable.btn_b_menu01_on);
						
					}else{
						// The menu type reaches StoreFragment as the "menutype" argument.
						storePage(menu_type);
					}
				}
				li_tabtxt2.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
				img_tag2.setImageResource(R.drawable.btn_b_menu02_on);
			} else if (tab.equals(TAB_3_TAG)) {
				if(!getCurrentTab().equals(tab)) {
					orderPage();
				}
				li_tabtxt3.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
				img_tag3.setImageResource(R.drawable.btn_b_menu03_on);
			}  else if (tab.equals(TAB_4_TAG)) {
				if(!getCurrentTab().equals(tab)) {
					theViewPage();
				}
				
				li_tabtxt4.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
				img_tag4.setImageResource(R.drawable.btn_b_menu04_on);
			}
			currentTab(tab);
			
			
		}
	
		/**
		 * Each page method below replaces whatever fragment is in R.id.content with a new
		 * instance, so a tab's fragment is rebuilt every time the tab is entered.
		 */
		private void mainPage() {

			FragmentManager fm = getSupportFragmentManager();
			
			FragmentTransaction ft = fm.beginTransaction();
			
			ft.replace(R.id.content, new MainFragment());
			ft.commit();//트랜잭션을 실행한다.
			
		}
		
		private void storePage(String menu_type) {

			Bundle bd = new Bundle();
			FragmentManager fm = getSupportFragmentManager();
			

			FragmentTransaction ft = fm.beginTransaction();
			bd.putString("menutype", menu_type);
			StoreFragment store = new StoreFragment();
			store.setArguments(bd);
			
			ft.replace(R.id.content, store);
			ft.commit();//트랜잭션을 실행한다.
			
		}
		
		private void reStorePage() {

			FragmentManager fm = getSupportFragmentManager();
			
			FragmentTransaction ft = fm.beginTransaction();
			
			ReStoreFragment restore = new ReStoreFragment();
			
			ft.replace(R.id.content, restore);
			ft.commit();//트랜잭션을 실행한다.
			
		}

		
		private void orderPage() {

			FragmentManager fm = getSupportFragmentManager();
			
			FragmentTransaction ft = fm.beginTransaction();
			
			ft.replace(R.id.content, new OrderFragment());
			ft.commit();//트랜잭션을 실행한다.
		}
		
		private void theViewPage() {

			FragmentManager fm = getSupportFragmentManager();
			
			FragmentTransaction ft = fm.beginTransaction();
			
			ft.replace(R.id.content, new TheViewFragment());
			ft.commit();//트랜잭션을 실행한다.
		}

		public void addressSetMsg(){
	        // The result comes back under ALERT_ADDRESS_SETTING; on RESULT_OK, onActivityResult
	        // opens the map screen if the address is still unresolved.
	        Intent intent = new Intent(context, DialogActivity.class);
	        intent.putExtra("requestCode", Data.ACT_ALERT);
            intent.putExtra("title", getString(R.string.main_delivery_address_noti));
            intent.putExtra("message", getString(R.string.main_delivery_addr_set_move));
            startActivityForResult(intent, ALERT_ADDRESS_SETTING);
	    }
		
	
		private void addressSettingPopup() {
			
			String sAd = context.getResources().getString(R.string.main_delivery_address_noti_content);
			
			sAd.substring(0, 10);
			sAd.substring(11,sAd.length());
			// The dialog's message is the current area text taken from OrderUtil.getAreaText.
			sAd = OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context);
			
	        Intent intent = new Intent(context, DialogActivity.class);
			intent.putExtra("requestCode", Data.ACT_ALERT);
            intent.putExtra("title", getString(R.string.main_delivery_address_guide));
            intent.putExtra("message", sAd);
            startActivityForResult(intent, ALERT_ADDRESS);
		}
		
		private String getCurrentTab() {
			return currentTab;
		}
		
		private void currentTab(String tab){
			currentTab = tab;
		}
		
		/**
		 * These getters hand out the header and bottom-bar layouts for callers outside this class.
		 */
		public LinearLayout getHeaderHeight(){
			return li_actionbar_title;
		}
		
		public LinearLayout getBottomHeight(){
			return li_tab_height;
		}
		
		public LinearLayout getBottomTab(){
			return li_bottom_tab;
		}
		
		/**
		 * Sends service "0206_V01" with the shared parameter list; the reply arrives in
		 * parseDataCallback, which matches it by the same service string.
		 */
		public void requestBasketAllDel(){
			defaultParams.clear();
			
			defaultParams.add(new BasicNameValuePair("service", "0206_V01"));
			defaultParams.add(new BasicNameValuePair("val", "\u2502"));
			
			new GeneralJson<BasketGoodsCntInfo>(getApplicationContext())
			.requestData(parseDataCallback, "0206_V01", "http://api.food-order.example:8096/request.asp?", defaultParams, BasketGoodsCntInfo.class);
		}
		
		private OnJsonListener parseDataCallback = new OnJsonListener() {

			@Override
			public <T> void onJsonComplete(String service, T jsonObject) {

				// The loading indicator is hidden before the reply is handled, whatever the
				// outcome.
				if (TabMainActivity.this.loading.isShowing())
					TabMainActivity.this.loading.hide();
				
				
				if (service.equals("0206_V01")) {
					BasketGoodsCntInfo obj = (BasketGoodsCntInfo) jsonObject;
					// On success the local basket count is set to 0 and onResume is called
					// directly to refresh the title and tab state; any other return code shows the
					// server's message.
					if (obj.getRETCODE().equals(Data.SUCCESS)){
						UserData.getInstance().setBasketCount(0);
						Util.ToastShow(context, getString(R.string.basket_all_delete));
						onResume();
					}else{
						MessagePopup(obj.getRETMSG());
					}
					
				}
				
			}

			@Override
			public void onJsonError(String service, String errorCode) {

				// The network error popup appears only when the loading indicator was showing at
				// the time of the error.
				if (TabMainActivity.this.loading.isShowing()) {
					TabMainActivity.this.loading.hide();
					networkErrorPopup(getString(R.string.error_network));
				}
			}

			
		};

		@Override
		protected void onActivityResult(int requestCode, int resultCode,
                Intent data) {
			
			super.onActivityResult(requestCode, resultCode, data);
			
			switch (requestCode) {
			case ALERT_GPS_YN:
				if(resultCode == RESULT_OK){ 
                    startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)); 
                }
				break;
			case ALERT_ADDRESS:
				// This case acts only when the dialog returns a result code equal to ALERT_ADDRESS
				// (1), not RESULT_OK; the address-alert flag is then set and the "login"
				// preferences are saved.
				if(resultCode == ALERT_ADDRESS){ 
					UserData.getInstance().ADDRESS_ALERT_VIEW_FLAG = true;
					MasangPumPref.getInstance().DataSave(context, "login");
                }
				break;
			case ALERT_ADDRESS_SETTING:
				 // After the "set your address" dialog, the map screen is opened only if the area
				 // text still reads as the failure string.
				 if(resultCode == RESULT_OK){
					 String ordername = OrderUtil.getAreaText(UserData.getInstance().MY_AREA,context);
					 	
				 	if(ordername.equals(getString(R.string.main_fail_get_address))){ 
				 		Intent intent 		= new Intent(context, BaiduMapActivity.class);
				 		intent.putExtra("preScreen",getLocalClassName());
				 		intent.putExtra("driver_info", "0");
						if (UserData.getInstance().MY_AREA.getAreaX() != 0){ 
							
				 		}else if(UserData.getInstance().MY_AREA.getAreaY() != 0){
				 			
				 		}
						// Request code 100 is used for this map launch, separate from the 107 used
						// by the title and address-icon taps.
						startActivityForResult(intent, 100);
						overridePendingTransition(R.anim.start_enter, R.anim.start_exit);
				 	}
				 }
				 break;
			case 107:
				// Map results are dropped when there is no data, the result is not OK, or the main
				// tab is showing; on tab 2, menuType picks whether ReStoreFragment or
				// StoreFragment receives the result.
				if(data == null || resultCode != RESULT_OK || getCurrentTab().equals(TAB_1_TAG))
					return;
				
				if(getCurrentTab().equals(TAB_2_TAG)){
					if (Common.MENU_RESERVATION_DISCOUNT.equals(menuType)){ 
						ReStoreFragment._instance.onActivityResult(requestCode, resultCode, data);
					}
					else{
						StoreFragment._instance.onActivityResult(requestCode, resultCode, data);
					}
				}
				else if(getCurrentTab().equals(TAB_3_TAG)){
					
				}
				break;
				
			case Common.ALERT_CALENDAR_START:
			case Common.ALERT_CALENDAR_END:
				// The calendar results are passed to the order fragment only while one exists and
				// the result is OK.
				if(resultCode == RESULT_OK &&  OrderFragment._instance != null) { 
					OrderFragment._instance.onActivityResult(requestCode, resultCode, data);
				}
				break;

			}
			
		}
}
