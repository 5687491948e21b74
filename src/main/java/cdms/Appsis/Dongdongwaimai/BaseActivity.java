/*
 * Supplies the shared frame of the app's screens. onCreate runs init, then the subclass hook
 * onInit, then onUpdate; a subclass is expected to call onIntent from onInit, which records the
 * activity in context, applies the saved language, sets the layout, wires the header's back, close
 * and basket buttons and picks the enter animation. onStart and onStop open and close an analytics
 * session, and onResume reapplies the language and redraws the basket badge. It also offers alert
 * popups through DialogActivity and routes the login flow: an alert asking the user to log in,
 * then AuthActivity, then the result back to the caller.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.LanguageUtil;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.CustomLoading;
import cdms.Appsis.Dongdongwaimai.view.GoodsMenuView;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;

public abstract class BaseActivity extends FragmentActivity {
	
    /**
     * Null until a subclass calls onIntent; onStart, onResume and the popups all use it.
     */
    protected BaseActivity context = null;
    protected Intent baseIntent;
    protected TextView title;
    protected Button btn_close; //닫기 버튼
    protected ImageView img_previous_key, imgbtn_shopping;
    /**
     * Basket badge view, inflated once and kept so later resumes only refresh it.
     */
    private View v = null;
    private LayoutInflater inflaterBasketCount;
    public FrameLayout img_basket_bg;
    private LanguageUtil language;			// 언어 변경
    /**
     * Contact names keyed by phone number, loaded lazily by getPhoneBook.
     */
    private HashMap<String, String> phoneBook; 
	
    protected View testView;
    protected CustomLoading loading;	//loading progress
    public final static String LN_CHINESE = "zh";
	public final static String LN_KOREA = "ko";
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
		onInit(savedInstanceState);
		onUpdate();
	}
	
	/**
	 * Time of the last accepted header click, for the 500 ms guard below.
	 */
	private long lastime = 0;
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			int id = v.getId();
			
			// Clicks closer than 500 ms to the previous accepted one are ignored, so a double tap
			// cannot open two screens.
			if(SystemClock.elapsedRealtime() - lastime >= 500)
			{
				lastime = SystemClock.elapsedRealtime();

				if(id == R.id.img_shopping)
				{
					// Without login the basket button opens an alert with request code ALERT_AUTH;
					// onActivityResult continues the flow from there.
					if(!UserData.getInstance().AUTH_YN)
					{
						Intent intent = new Intent(context, DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message", context.getResources().getString(R.string.auth_fail_not_in));
						startActivityForResult(intent, Common.ALERT_AUTH);
					}
					else
					{
						Intent intent = new Intent(context, BasketActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_down_up_enter , R.anim.slide_down_up_exit);
					}
				}
				else if(id == R.id.img_previous_key)
				{
					onBackPressed();
				}
				else if(id == R.id.btn_close)
				{
					finish();
				}
			}
			
		}
	};	
	
	private View.OnKeyListener monKeyListener = new View.OnKeyListener() {
	    @Override
	    public boolean onKey(View v, int keyCode, KeyEvent event) {
	    	if(v.getId() == R.id.img_shopping)
	    	{
	    		if(event.getAction() == 4)
	    			finish();
	    	}
        	return false;
	    }

	};
	
	protected void onInit(Bundle savedInstanceState){}
	
	protected void onUpdate(){}
	
	protected void onIntent(BaseActivity con, int resid){
		context = con;
		languageUpdate(); // the saved language before the layout's labels are read
		setContentView(resid);
		UserData.getInstance().RunningActiVity.add(context);
		// BasketActivity is opened with its own slide animation from the basket button, so the
		// generic enter animation is skipped for it.
		if(!getLocalClassName().equals("BasketActivity"))
			overridePendingTransition(R.anim.start_enter, R.anim.start_exit);

		title = (TextView)findViewById(R.id.txt_actionbar_title);
		imgbtn_shopping = (ImageView)findViewById(R.id.img_shopping);
		imgbtn_shopping.setOnClickListener(monClickListener);
		imgbtn_shopping.setOnKeyListener(monKeyListener);
		img_previous_key = (ImageView)findViewById(R.id.img_previous_key);
		img_previous_key.setOnClickListener(monClickListener);
		btn_close = (Button)findViewById(R.id.btn_close);
		btn_close.setOnClickListener(monClickListener);
		
	}
	private void init(){
		baseIntent = getIntent();
		loading = new CustomLoading(this);
		language = new LanguageUtil(context);
		phoneBook = new HashMap<String, String>();
	}
	public CustomLoading getLoading() {
		return loading;
	}
	
	public TextView getTitleStr()
	{
		return title;
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		FlurryAgent.setReportLocation(false);
		// Uses context set by onIntent, so onInit must have called it before the activity starts.
		FlurryAgent.onStartSession(context);
		
	}

	@Override
	protected void onStop() {
		super.onStop();
		FlurryAgent.onEndSession(context);

	}
	
	@Override
    protected void onResume() {
        super.onResume();
        languageUpdate(); //중국어/한국어
        // Runs on every resume so the badge shows a count changed on another screen, such as the
        // one stored after login.
        basketCountDraw();
        
    }
	private void languageUpdate(){
		if(UserData.getInstance().getLanguage().equals(Common.LN_CH_VALUE))
			LanguageUtil.setLocale(context, LN_CHINESE);
		else
			LanguageUtil.setLocale(context, LN_KOREA);
	}
	
	private void basketCountDraw(){
		boolean isFlag = false;
		// Only the first call inflates the view; isFlag then makes sure it is added to the window
		// just once.
		if(v == null){
			isFlag = true;
			inflaterBasketCount = LayoutInflater.from(this);
			v = inflaterBasketCount.inflate(R.layout.activity_basket_count, null);
		}
		
		TextView img_basket_cnt = (TextView)v.findViewById(R.id.img_basket_cnt);
		LinearLayout li_basket_count = (LinearLayout)v.findViewById(R.id.li_basket_count);
		img_basket_bg = (FrameLayout)v.findViewById(R.id.img_basket_bg);
		
		// Screens in this list never get the badge; for them the view is inflated but never added.
		if(!getLocalClassName().equals("IntroActivity") && !getLocalClassName().equals("BaiduMapActivity")
			&& !getLocalClassName().equals("AgencyMapActivity") && !getLocalClassName().equals("AgencyDetailActivity")
			&& !getLocalClassName().equals("BasketActivity") 
			&& !getLocalClassName().equals("OrderActivity") && !getLocalClassName().equals("OrderDetailActivity") 
			&& !getLocalClassName().equals("OrderAssessActivity")
			&& !getLocalClassName().equals("ReStoreDetailActivity") && !getLocalClassName().equals("ReOrderDetailActivity"))
		{
			CLog.write("UserData.getInstance().getBasketCount()="+UserData.getInstance().getBasketCount());
			// A count of zero hides the whole badge row.
			if(UserData.getInstance().getBasketCount() == 0)
				li_basket_count.setVisibility(View.GONE);
			else
			{
				li_basket_count.setVisibility(View.VISIBLE);
				img_basket_bg.setVisibility(View.VISIBLE);
				img_basket_cnt.setVisibility(View.VISIBLE);
				img_basket_cnt.setText(String.valueOf(UserData.getInstance().getBasketCount()));
			}
			if(isFlag)
				this.addContentView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		}
	}
	
	@Override
    protected void onPause() {
		super.onPause();
    }

	@Override
    protected void onDestroy() {
		super.onDestroy();  
    }

	@Override
	public void finish() {
		super.finish();
		System.out.println("finish="+getLocalClassName());
		// Exit animation by screen: none for the main tab and intro screens, a slide back down for
		// the basket, the generic end animation for the rest.
		if(getLocalClassName().equals("TabMainActivity") || getLocalClassName().equals("IntroActivity"))
		{
			// no exit animation
		}
		else if(getLocalClassName().equals("BasketActivity"))
		{
			overridePendingTransition(R.anim.slide_up_down_enter , R.anim.slide_up_down_exit);
		}
		else
		{
			overridePendingTransition(R.anim.end_enter, R.anim.end_exit);
		}
	}
	
	

	/**
	 * Shows an alert without waiting for a result.
	 */
	public void MessagePopup(String sMessage)
	{
		Intent intent = new Intent(context, DialogActivity.class);
		intent.putExtra("requestCode", Data.ACT_ALERT);
		intent.putExtra("message", sMessage);
		startActivity(intent);
	}
	
	/**
	 * Same alert as MessagePopup, but started for a result with request code 3.
	 */
	public void networkErrorPopup(String sMessage)
	{
		Intent intent = new Intent(context, DialogActivity.class);
		intent.putExtra("requestCode", Data.ACT_ALERT);
		intent.putExtra("message", sMessage);
		startActivityForResult(intent, 3);
	}	

	public String getPhoneBook(Context context, String sphoneNumber)
	{
		// The map is reloaded whenever it is empty, which includes the first call because init
		// leaves it empty.
		if(phoneBook == null || phoneBook.isEmpty())
		{
			ModelUtil mu = new ModelUtil();
			phoneBook = mu.getContactHashData(context);
		}
		String sRespon = phoneBook.get(sphoneNumber);
		// A known number yields the name plus a space, ready to prefix other text; an unknown one
		// yields "".
		if(Util.isNull(sRespon)) {
			sRespon = "";
		}
		else
		{
			sRespon += " ";
		}
		return sRespon;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode)
		{
			case Common.ALERT_AUTH:	//인증하기 위해 인증화면으로 이동
				// Only an alert closed with RESULT_OK and data moves on to AuthActivity; on
				// StoreDetailActivity the barcode from that result is forwarded so it survives the
				// login round trip.
				if(data != null && resultCode == RESULT_OK)
				{
					Intent intent = new Intent(context, AuthActivity.class);

					if(getLocalClassName().equals("StoreDetailActivity"))
					{
						String barcode = data.getStringExtra("barcode");
						intent.putExtra("barcode", barcode);
					}
					startActivityForResult(intent, Common.ALERT_AUTH_FINISH);
				}
				break;
			//인증하기위해 들어갔다가 성공했을때
			case Common.ALERT_AUTH_FINISH:
				// AuthActivity returns its launch intent, so on StoreDetailActivity the barcode
				// put in above reaches GoodsMenuView; other screens just show a success toast.
				if(resultCode == RESULT_OK)
				{
					if(getLocalClassName().equals("StoreDetailActivity"))
					{
						if(GoodsMenuView._instance != null)
						{
							GoodsMenuView._instance.onActivityResult(requestCode, resultCode, data);
							
						}
					}
					else
					{
						Util.ToastShow(context, context.getString(R.string.auth_success));
					}
				}
				break;
		}
	}
	
}
