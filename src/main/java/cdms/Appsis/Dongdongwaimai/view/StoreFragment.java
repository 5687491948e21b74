/*
 * Sets up a paging view with a tab strip, and loads the nearby store list that the pager's adapter
 * displays. onActivityCreated calls requestStoreList, which posts service 0201_V01 with the user's
 * area coordinates; while TabMainActivity's loading dialog is hidden, it first shows the dialog,
 * clears the adapter and sets isbestfoodItem to false. parseDataCallback rebuilds UserData's
 * shared StoreListData from a successful reply, sets isbestfoodItem back to true, and asks the
 * adapter to reload. onActivityResult with request code 107 repeats the request.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.TabMainActivity;
import cdms.Appsis.Dongdongwaimai.adapter.MyListAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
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

public class StoreFragment extends Fragment 
{	
	// 成员变量///////////////////////////
	private SlowViewPager 				mvPager;
	/**
	 * Built from the activity's support FragmentManager; it is cleared when a request starts and
	 * refilled from UserData.StoreListData on success.
	 */
	private MyListAdapter mlistadapter;
	private PagerTabStrip  				mstrip;
	private HorizontalScrollView		hs_menu;
	private CustomTabbar				custombar;
	/**
	 * Reused for each request and cleared before it is refilled.
	 */
	private List<NameValuePair> defaultParams;

	private TextView tv;
	/////////////////////////////////////////
	public static StoreFragment _instance;

	/**
	 * Fragments need a public no-argument constructor so the framework can re-create them.
	 */
	public StoreFragment(){

	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) 
	{
		// Inflated with a null root, so layout parameters that depend on a parent are not applied
		// to the root view.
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
	}
	
	/******************************************************
	 * 初始化
	 * 
	 */
	private void init(View v) {
		defaultParams = new ArrayList<NameValuePair>();
		// The layout's pager view must be a SlowViewPager, or this cast throws.
		mvPager = (SlowViewPager) v.findViewById(R.id.pager);
		mlistadapter = new MyListAdapter(getActivity().getSupportFragmentManager(),
				getActivity());
		mvPager.setAdapter(mlistadapter);
		
		mstrip = (PagerTabStrip) v.findViewById(R.id.pager_tab_strip);
		
		//mstrip是类，下面是pagerTabStrip的方法.将title之间的距离空开
		mstrip.setTextSpacing(25);			//设置标题间距
		mstrip.setTabIndicatorColor(        //设置底部下划线的颜色
				getResources().getColor(R.color.store_menu_selector_underline));
		mstrip.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);	//设置title字体大小14dp
		// PagerTabStrip lays out its titles as previous, current and next TextViews, so child 1 is
		// the centre title; this colours it as selected from the start.
		initSelectedTxtColor();
		
		// When the argument "menutype" is MENU_KOREAN_FOOD ("2"), the pager opens at page index 8 instead of 0.
		if(getArguments()!=null){
			//在首页选择店铺点击不同菜单，跳转到店铺的精品，进来改变页数
			String menu_type = getArguments().getString("menutype");
			//判断确认菜单是否是精品推荐
			if(menu_type!=null && menu_type.equals(Common.MENU_KOREAN_FOOD)){
				//pager移动到精品推荐页
				mvPager.setCurrentItem(8);
			}
		}
	
		//设置page改变GoogleSelectedTxtColor
		mvPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
			@Override
			//arg0是当前页位置，从0开始
			//arg1是当前页面偏移的百分比
			//arg2是当前页面偏移的像素位置
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}
			@Override
			public void onPageSelected(int pos) {
				// The pos value is not needed to pick the title, because the current page's title
				// is always the strip's middle child.
				selectedTxtColor(pos);		
				
			}
			@Override
			public void onPageScrollStateChanged(int pos) {
				
			}
		});//OnPageChangeListener end
		
	}

	/**
	 * 初始GoogleSelectedTxtColor
	 */
	private void initSelectedTxtColor(){
		View selChild = mstrip.getChildAt(1);
		if(selChild instanceof TextView){
			TextView selTv = (TextView)selChild;
			selTv.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		}
	}
	/**
	 * GoogleSelectedTxtColor

	 */
	private void selectedTxtColor(int pos){
		// Every title TextView is reset to the default colour first, so only the centre one ends
		// up highlighted.
		for(int i=0 ; i<mstrip.getChildCount() ; i++)
		{
			View nextChild = mstrip.getChildAt(i);
			if (nextChild instanceof TextView) {
				TextView textViewToConvert = (TextView) nextChild;//设置字体颜色
				textViewToConvert.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
			}
		}
		View selChild = mstrip.getChildAt(1);
		if(selChild instanceof TextView){
			TextView selTv = (TextView)selChild;
			selTv.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		}
	}
	/**********************
	 * 请求中 isbestfoodItem = false;
	 * 请求成功后 isbestfoodItem = true;
	 */
	private boolean isbestfoodItem = true;

	private View.OnClickListener monClickListener = new View.OnClickListener()
	{
		@Override
		public void onClick(View v) {
			v.getId();
		}
	};
	/******************************************************
	 * 商店列表请求
	 * 
	 */
	public void requestStoreList() {

		// When the dialog is already showing, the request is still sent, but the in-flight flag
		// and the adapter clearing are skipped.
		if(!TabMainActivity._instance.getLoading().isShowing()){
			TabMainActivity._instance.getLoading().show();
			
			isbestfoodItem =false;
			mlistadapter.storeListItemClear();
			mlistadapter.notifyDataSetChanged();
		}
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service","0201_V01"));
		// The val fields are joined by '│': "01", "0", an empty field, then the user's area X and
		// Y, with a trailing separator.
		defaultParams.add(new BasicNameValuePair("val","01"+"│"+"0"+"│"+""+"│"+UserData.getInstance().MY_AREA.getAreaX()+"│"+UserData.getInstance().MY_AREA.getAreaY()+"│"));
		// The request is asynchronous; the reply reaches parseDataCallback tagged "0201_V01".
		new GeneralJson<StoreListInfo>(getActivity()).requestData(parseDataCallback,  "0201_V01","http://api.ordering.example:8096/request.asp?", defaultParams,StoreListInfo.class);
	}
	private OnJsonListener parseDataCallback = new OnJsonListener()
	{
		@Override
		public void onJsonError(String service, String errorMsg){
				// On a network error, isbestfoodItem keeps whatever value the request left, and a
				// generic error popup is shown.
				if(TabMainActivity._instance.getLoading().isShowing()){
					TabMainActivity._instance.getLoading().hide();
				}
				TabMainActivity._instance.networkErrorPopup(getString(R.string.error_network));
			
		}
		@Override
		public <T> void onJsonComplete(String service, T jsonObject){
				// Only replies for 0201_V01 are handled; for any other service the loading dialog
				// is left as it is.
				if(service.equals("0201_V01")){
					if(TabMainActivity._instance.getLoading().isShowing()){
						TabMainActivity._instance.getLoading().hide();
					}	// end of if
					StoreListInfo si = (StoreListInfo)jsonObject;
						if(si.getRETCODE().equals(Data.SUCCESS)){
						//当读取StoreListInfo.java 中的getRETCODE方法,得到的RETCODE为"1"时
							isbestfoodItem =true;
						// The loop reads ITEM entries 0 to count-1, so ITEM must hold at least
						// count items.
						int count = Util.toInteger(si.getCOUNT());
						//删除userdata.java中的StoreListData的所有项
						UserData.getInstance().StoreListData.clear();
						
						// StoreListData is cleared just before this loop, so a repeated request
						// replaces the shared list instead of adding duplicates.
						for (int i = 0; i < count; i++)
						{	
							//得到SeroreListItem项
							StoreListItem item = si.getITEM().get(i);
							StoreInfo storeinfo = new StoreInfo();	
							storeinfo.Type=0;
							storeinfo.setCategory_cd(item.getCATEGORY_CD());
							storeinfo.setSt_code(item.getST_CODE());
							storeinfo.setSt_name(Util.replaceChar(item.getST_NAME()));
							// The rating and review count arrive as strings and are converted with
							// Util.toFloat and Util.toInteger.
							storeinfo.setAssess_average(Util.toFloat(item.getASSESS_AVERAGE()));
							storeinfo.setAssess_cnt(Util.toInteger(item.getASSESS_CNT()));
							storeinfo.setImg_update(item.getIMG_UPDATE());
							storeinfo.setMin_dvry_price1(item.getMIN_DVRY_PRICE1());
							storeinfo.setMin_dvry_srv1(item.getMIN_DVRY_SRV1());
							storeinfo.setSt_office_tel(item.getST_OFFICE_TEL());
							storeinfo.setWork_day(item.getWORK_DAY());
							storeinfo.setWork_time(item.getWORK_TIME());
							storeinfo.setMin_dvry_price2(item.getMIN_DVRY_PRICE2());
							storeinfo.setMin_dvry_srv2(item.getMIN_DVRY_SRV2());
						
							storeinfo.setSt_map_x(Util.toDouble(item.getST_MAP_Y()));
							storeinfo.setSt_map_y(Util.toDouble(item.getST_MAP_X()));
							
							storeinfo.setDis(item.getDISTANCE());
							storeinfo.setStmemo(item.getST_MEMO());
							storeinfo.setStaddr8(item.getST_ADDR8());
							storeinfo.setDvry_avg_time(item.getDVRY_AVG_TIME());
							storeinfo.setMonthly_cnt(item.getMONTHLY_CNT());
							storeinfo.setTake_out_yn(item.getTAKE_OUT_YN());
							UserData.getInstance().StoreListData.add(storeinfo);
						}
						// The adapter reloads its items from the refilled shared list, then
						// redraws.
						if(mlistadapter!=null){
							mlistadapter.storeListItem();
							mlistadapter.notifyDataSetChanged();
						}
					} else {
						// A non-success reply opens DialogActivity as an alert with the server's
						// RETMSG; isbestfoodItem is not set back to true in this case.
						Intent intent = new Intent(getActivity(),DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message",si.getRETMSG());
						getActivity().startActivity(intent);
				
					}
			}// end of if 
		}// end of OnJsonComplete
	};
	
	/**
	 * The value is false from the start of a request (one begun while the dialog is hidden) until
	 * a successful reply arrives.
	 */
	public boolean getBestfoodItem() {
		return isbestfoodItem;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Result code 107 reloads the store list; every other request code is ignored.
		case 107: //刷新列表
			requestStoreList();
			break;

		default:
			break;
		}
	}
}
