/*
 * Shows nearby stores in a paged, tabbed list and handles leaving this screen. On creation it
 * hides the tab activity's bottom area and wires the pager, the tab strip, the back key and two
 * toolbar buttons from the host activity. It then requests the store list (service 0601_V01) for
 * the user's area coordinates. The reply replaces UserData's shared StoreListData, after which the
 * pager adapter is told to refresh. Going back restores the bottom area and basket background and
 * switches TabMainActivity to "main"; the map button opens BaiduMapActivity, and returning from it
 * reloads the list.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.BaiduMapActivity;
import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.TabMainActivity;
import cdms.Appsis.Dongdongwaimai.adapter.ReMyListAdapter;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.StoreListInfo;
import cdms.Appsis.Dongdongwaimai.info.StoreListItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReStoreFragment extends Fragment{

	/**
	 * Static handle set in onCreateView to the last created instance.
	 */
	public static ReStoreFragment _instance;
	
	private List<NameValuePair> defaultParams;
	
	private SlowViewPager mvPager; // ViewPager
	private ReMyListAdapter mlistadapter; // 탭인네트패턴어댑터 
	
	private PagerTabStrip mstrip;
	private HorizontalScrollView hs_menu;
	private ImageView previous_key; // 이전 화면으로 이동
	private ImageView img_delivery_address; // 배달주소변경
	private TextView tv;
	
	/**
	 * True at start and after a successful reply, false from the moment a fresh load clears the
	 * lists; read through getBestfoodItem.
	 */
	private boolean isbestfoodItem = true;  
	private CustomTabbar custombar; // customtabbar
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, @SuppressWarnings("rawtypes") ViewGroup container, Bundle savedInstanceState) {

		// Inflated without a parent, so the layout root's own layout params are not applied from a
		// container.
		View v = inflater.inflate(R.layout.store_fragment, null);
		_instance = this;
		init(v);
		return v;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		requestStoreList();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		if(TabMainActivity._instance != null) {
			if(TabMainActivity._instance.img_basket_bg.getVisibility() == View.VISIBLE) TabMainActivity._instance.img_basket_bg.setVisibility(View.GONE);
		}
	}
	
	private void init(View v){

		defaultParams = new ArrayList<NameValuePair>();
		
		// Hides the tab activity's bottom area while this screen is up; both back paths make it
		// visible again.
		TabMainActivity._instance.getBottomHeight().setVisibility(View.GONE);
		
		mvPager = (SlowViewPager) v.findViewById(R.id.pager);
		
		mlistadapter = new ReMyListAdapter(getActivity().getSupportFragmentManager(),getActivity());
		mvPager.setAdapter(mlistadapter);
		
		mstrip = (PagerTabStrip) v.findViewById(R.id.pager_tab_strip);
			// setTextSpacing takes pixels, so 25 is not scaled by density, unlike the 14sp text
			// size below.
			mstrip.setTextSpacing(25);
			mstrip.setTabIndicatorColor(getResources().getColor(R.color.store_menu_selector_underline));
			mstrip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
			initSelectedTxtColor();
		

			// The root view must be focusable and focused to receive key events; otherwise
			// mOnkeyListener never sees the back key.
			v.setFocusableInTouchMode(true);
			v.requestFocus();
			v.setOnKeyListener(mOnkeyListener);
			
		// These views belong to the host activity, not this layout. The one with id
		// img_delvery_address acts as the back button here and img_shopping as the map button, and
		// monClickListener switches on the same ids.
		previous_key = (ImageView)getActivity().findViewById(R.id.img_delvery_address);
		img_delivery_address = (ImageView)getActivity().findViewById(R.id.img_shopping);
		
		previous_key.setImageResource(R.drawable.keypress_previous_key);
		img_delivery_address.setImageResource(R.drawable.keypress_map_set);
		previous_key.setOnClickListener(monClickListener);
		img_delivery_address.setOnClickListener(monClickListener);
		 
		
		// Only page selection is handled; the scroll callbacks are left empty.
		mvPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			
	        @Override
	        public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
	        }

	        @Override
	        public void onPageSelected(final int position) {
	        	selectedTxtColor(position);
	        }

	        @Override
	        public void onPageScrollStateChanged(final int state) {
	        }
	    });
	}
	/**
	 * Highlights the child at index 1 of the strip when the screen opens.
	 */
	private void initSelectedTxtColor(){
		View selChild = mstrip.getChildAt(1);
		//색을 변경하고 싶은 부분.
		if (selChild instanceof TextView) {
			TextView selTv = (TextView) selChild;
			selTv.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
			}
	}
	
	/**
	 * Resets every TextView child of the strip to the default color, then highlights the child at
	 * index 1.
	 */
	private void selectedTxtColor(int pos){
		
		for (int i = 0; i < mstrip.getChildCount(); ++i) {
			 View nextChild = mstrip.getChildAt(i);
			 if (nextChild instanceof TextView) {
			    TextView textViewToConvert = (TextView) nextChild;
			        textViewToConvert.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor)); 
			  }
			}
		View selChild = mstrip.getChildAt(1);
		if (selChild instanceof TextView) {
			TextView selTv = (TextView) selChild;
			selTv.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
			}
		
		
		
	}
	
	
	
	
	private View.OnKeyListener mOnkeyListener = new View.OnKeyListener() {
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			// Back restores the bottom area, shows the basket background only when the basket
			// holds items and returns to the "main" view. Returning true stops the system from
			// also handling the key.
			if ( keyCode == KeyEvent.KEYCODE_BACK )
			{
				TabMainActivity._instance.getBottomHeight().setVisibility(View.VISIBLE);
				if(UserData.getInstance().getBasketCount() > 0 ) TabMainActivity._instance.img_basket_bg.setVisibility(View.VISIBLE);
				TabMainActivity._instance.changeView("main", "");
				return true;
			}
			return false;
		}
	};
	
	
	
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id=v.getId();
			switch (id) {
			// Same steps as the back key.
			case R.id.img_delvery_address:
				TabMainActivity._instance.getBottomHeight().setVisibility(View.VISIBLE);
				if(UserData.getInstance().getBasketCount() > 0 ) TabMainActivity._instance.img_basket_bg.setVisibility(View.VISIBLE);
				TabMainActivity._instance.changeView("main", "");
				break;
			case R.id.img_shopping:
				// Passes driver_info "0" to the map screen; request code 107 is matched in
				// onActivityResult.
				Intent intent = new Intent(getActivity(),BaiduMapActivity.class);
					intent.putExtra("driver_info", "0");
					startActivityForResult(intent,107);
			break;
			}
		}
	};
	
	
	
	
	// 상점리스트요청  0601_V01
	public void requestStoreList() {
		// The lists and the flag are cleared only when no load is already showing; the request
		// itself is sent either way.
		if (!TabMainActivity._instance.getLoading().isShowing()) {
			TabMainActivity._instance.getLoading().show();
			isbestfoodItem = false;
			mlistadapter.storeListItemClear();
			mlistadapter.notifyDataSetChanged();
		}
		defaultParams.clear();

		defaultParams.add(new BasicNameValuePair("service",	"0601_V01"));
		
		// val is five '│'-terminated fields: "01", "0", an empty field, then the area's X and Y.
		// With X 126.9 and Y 37.5 it reads 01│0││126.9│37.5│.
		defaultParams.add(new BasicNameValuePair( "val",		
				new StringBuilder(
		"01"
		+ "│"
		+ "0"
		+ "│"
		+ "│"
		+ UserData.getInstance().MY_AREA.getAreaX() + "│"
		+ UserData.getInstance().MY_AREA.getAreaY() + "│")
		.toString()));
		
		
		
		new GeneralJson<StoreListInfo>(getActivity()).requestData(parseDataCallback, "0601_V01",
				"http://api.shop.example:8096/request.asp?", defaultParams, StoreListInfo.class);
	}
	
	
	private  OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String trcode, String ErrMessage) {
			// Any network error hides the loading dialog and shows the host's network error popup.
			if (TabMainActivity._instance.getLoading().isShowing()) {
				TabMainActivity._instance.getLoading().hide();
			}
			TabMainActivity._instance.networkErrorPopup(getString(R.string.error_network));
		}

		@SuppressWarnings({ "unchecked" })
		@Override
		public <T> void onJsonComplete(String trcode, T resultData) {
			StoreInfo store;
			
			int count;
			// 상점리스트 데이터 불러오기
			if (trcode.equals("0601_V01")) {
				
				// The loading dialog is hidden only for 0601_V01 replies.
				if (TabMainActivity._instance.getLoading().isShowing()) {
					TabMainActivity._instance.getLoading().hide();
				}
				
				StoreListInfo si = (StoreListInfo) resultData;
				
				if (si.getRETCODE().equals(Data.SUCCESS)) {
					
					isbestfoodItem = true;
					count = Util.toInteger(si.getCOUNT());
					// The shared list is emptied first, so a reply replaces the list instead of
					// appending; COUNT drives the loop, so ITEM must hold that many entries.
					UserData.getInstance().StoreListData.clear();

					for (int i = 0; i < count; i++) {
						StoreListItem item = si.getITEM().get(i);
						store = new StoreInfo();
						// Numeric fields arrive as strings and are converted by Util; the store
						// name goes through Util.replaceChar.
						store.Type = 0;
						store.setCategory_cd(item.getCATEGORY_CD());
						store.setSt_code(item.getST_CODE());
						store.setSt_name(Util.replaceChar(item.getST_NAME())); // 상호명
						store.setAssess_average(Util.toFloat(item.getASSESS_AVERAGE())); // 평균평점
						store.setAssess_cnt(Util.toInteger(item.getASSESS_CNT())); // 평가횟수
						store.setImg_update(item.getIMG_UPDATE()); // 이미지업데이트 여부
						store.setSt_map_x(Util.toDouble(item.getST_MAP_Y())); // 상점위치 Y 
						store.setSt_map_y(Util.toDouble(item.getST_MAP_X())); // 상점위치 X
						store.setSt_office_tel(item.getST_OFFICE_TEL()); // 전화번호
						store.setWork_day(item.getWORK_DAY()); // 영업일
						store.setWork_time(item.getWORK_TIME()); // 영업시간
						store.setDis(item.getDISTANCE()); // 거리
						store.setStmemo(item.getST_MEMO());
						store.setStaddr8(item.getST_ADDR8());
						store.setDvry_avg_time(item.getDVRY_AVG_TIME());
						store.setDiscount_rate(item.getDISCOUNT_RATE()); // 할인율 
						store.setStart_time(item.getSTART_TIME()); // 할인시작시간
						store.setEnd_time(item.getEND_TIME()); // 할인종료시간
						
						store.setMonthly_cnt(item.getMONTHLY_CNT());
						
						UserData.getInstance().StoreListData.add(store);
					}

					if (mlistadapter != null) {
						
						// storeListItem is called only after StoreListData is fully filled, and
						// before the redraw.
						mlistadapter.storeListItem();
						mlistadapter.notifyDataSetChanged();
						
					}
					return;

				} else {
					// On a non-success code the flag is left unchanged and the server's RETMSG is
					// shown in DialogActivity.
					Intent intent = new Intent(
							getActivity(),
							DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT); // DialogError시 다른 Error 메세지
					intent.putExtra("message", si.getRETMSG());
					getActivity().startActivity(intent);
				}
			}
		}

	};
	
	/**
	 * True at start and after a successful reply; false from the start of a fresh load until one
	 * succeeds.
	 */
	public boolean getBestfoodItem(){
		return isbestfoodItem;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Any result from the map screen, including a cancel, reloads the store list.
		case 107:
			requestStoreList();
			break;
		}
	}

}
