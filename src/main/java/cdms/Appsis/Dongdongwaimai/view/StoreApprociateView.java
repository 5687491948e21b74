/*
 * Shows one store's reviews in a list, with four filter buttons (all, good, middle, bad) and the
 * store's overall rating. onCreateView inflates the layout, and init binds the views and the
 * shared mData list to the adapter. onActivityCreated reads the store code from the host
 * activity's intent and makes the first request. Each button click resets all four tabs,
 * highlights one and calls requestAssessList with that tab's filter code. The reply arrives in
 * parseDataCallback, which refills mData, switches between the list and the empty-state layout,
 * updates the rating and the per-button counts, and then notifies the adapter.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.StoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.adapter.ApprociateAdapter;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.StAssessInfo;
import cdms.Appsis.Dongdongwaimai.info.StAssessItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Assess;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 店铺评价界面
 */
public class StoreApprociateView extends Fragment {
	
	//成员变量//////////////////
	private LinearLayout li_all_reply,li_good_reply,li_little_good_reply,li_bad_reply;
	/**
	 * Empty-state layout; it is shown in place of the list when a successful reply has zero items.
	 */
	private LinearLayout li_no_message;
	/**
	 * Reused for every request: it is cleared and refilled in requestAssessList before each call.
	 */
	private List<NameValuePair> defaultParams;
	/**
	 * Set once in onActivityCreated from the first StoreInfo in the intent, and sent as the first
	 * field of every request.
	 */
	private String stcode;
	private String menuOrdType;
	/**
	 * This is the same list instance handed to mAdapter, so it is changed in place and the adapter
	 * is then notified.
	 */
	private ArrayList<Assess> mData;	// 全部评论数组
	private ListView mListview;			// ListView
	private ApprociateAdapter mAdapter;	// 评价Adapter
	/**
	 * Used only for the first load from onActivityCreated: tab "0" (all reviews) with page 0; the
	 * click handler passes its own tab and always page 1.
	 */
	private String tab="0";
	private int reqPage=0;
	private Button btn_all_reply,btn_good_reply,btn_little_good_reply,btn_bad_reply;
	private TextView txt_reg_assess;
	private RatingBar rat_edit_reg_assess;
	////////////////////////////
	
	public static StoreApprociateView _instance = null;
	public StoreApprociateView() {
		
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager attaches the returned view itself.
		View v = inflater.inflate(R.layout.storeapprociate_fragment, container, false);
		init(v);	// 初期化
		_instance = this;
		return v;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The host activity is expected to carry a "stlistdata" parcelable list; only its first
		// entry is read, for the store code.
		Intent intent = getActivity().getIntent();
		if(intent!=null){
			ArrayList<StoreInfo> list = intent.getParcelableArrayListExtra("stlistdata");
			StoreInfo info = list.get(0);
			stcode=info.getSt_code();
		}
		CLog.write("StoreApprociateView--stcode="+stcode);
		// Runs after init, so mData, the adapter and every view the callback touches already
		// exist.
		requestAssessList(tab,reqPage);
	}
	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * 初始化方法
	 * @param v
	 */
	private void init(View v){
		
		defaultParams = new ArrayList<NameValuePair>();
		mData = new ArrayList<Assess>();
		
		li_all_reply       = (LinearLayout) v.findViewById(R.id.li_all_reply);
		li_good_reply      = (LinearLayout) v.findViewById(R.id.li_good_reply);
		li_little_good_reply=(LinearLayout) v.findViewById(R.id.li_little_good_reply);
		li_bad_reply       = (LinearLayout) v.findViewById(R.id.li_bad_reply);
		li_no_message      = (LinearLayout) v.findViewById(R.id.li_no_message);

		
		btn_all_reply        = (Button)v.findViewById(R.id.btn_all_reply);
		btn_good_reply       = (Button)v.findViewById(R.id.btn_good_reply);
		btn_little_good_reply= (Button)v.findViewById(R.id.btn_little_good_reply);
		btn_bad_reply        = (Button)v.findViewById(R.id.btn_bad_reply);
		
		rat_edit_reg_assess	 = (RatingBar) v.findViewById(R.id.rat_edit_reg_assess);
		txt_reg_assess	= (TextView) v.findViewById(R.id.txt_reg_assess);
		
		btn_all_reply.setOnClickListener(monClickListener);
		btn_good_reply.setOnClickListener(monClickListener);
		btn_little_good_reply.setOnClickListener(monClickListener);
		btn_bad_reply.setOnClickListener(monClickListener);
		
		// The adapter is created on the first init only and is bound to mData.
		if(mAdapter == null){
			mListview = (ListView) v.findViewById(R.id.listview);
			mAdapter = new ApprociateAdapter(getActivity(), mData);
			mListview.setAdapter(mAdapter);
		}
		/* 初期化 */
		allReplyDraw();
	}	// end of init()
	
	

	/**
	 * 网络评论列表
	 * @param tab
	 * 		设置 0:全部评论,A:好评,B:中评,C:差评
	 * @param reqPage
	 * 		页码
	 */
	private void requestAssessList(String tab, int reqPage) {
		// The loading dialog is shown only if it is not already up, so rapid tab clicks don't show
		// it twice.
		if(StoreDetailActivity._instance!=null && !StoreDetailActivity._instance.getLoading().isShowing()){
			StoreDetailActivity._instance.getLoading().show();
		}
		// Old rows are dropped so each reply replaces the list rather than appending to it; if the
		// list was already empty, the empty-state layout is hidden until the reply decides again.
		if (mData.size() > 0) {
			mData.clear();
		} else {
			li_no_message.setVisibility(View.GONE);
		}
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service","0207_V01"));
		// The fields are joined by '│' and end with a trailing separator; e.g. store code S1, tab
		// "A" and page 1 give "S1│1│A│1│" followed by LIST_MAX_CNT and '│'.
		defaultParams.add(new BasicNameValuePair("val",
				stcode+"│"+"1"+"│"+tab+"│"+reqPage+"│"+Data.LIST_MAX_CNT+"│"
				));
		// The request is asynchronous; its result comes back through parseDataCallback tagged
		// "0207_V01", which is the service id the callback checks.
		new GeneralJson<StAssessInfo>(getActivity()).requestData(parseDataCallback
				, "0207_V01", "http://api.ordering.example:8096/request.asp?", defaultParams, StAssessInfo.class);
	}

	/**
	 * 数据请求回调
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener()
	{
		@Override
		public void onJsonError(String service, String errorMsg){
			// On failure the loading dialog is hidden and a generic network-error popup is shown;
			// errorMsg itself is not displayed.
			if(StoreDetailActivity._instance!=null){
				if(StoreDetailActivity._instance.getLoading().isShowing()){
					StoreDetailActivity._instance.getLoading().hide();
				}
				StoreDetailActivity._instance.networkErrorPopup(	// 显示错误信息
						getString(R.string.error_network));
			}
		}
		@Override
		public <T> void onJsonComplete(String service, T jsonObject){
			// The loading dialog is hidden before the service id is checked, so it closes for any
			// reply.
			if(StoreDetailActivity._instance!=null){
				if(StoreDetailActivity._instance.getLoading().isShowing()){
					StoreDetailActivity._instance.getLoading().hide();
				}
			}
			if(service.equals("0207_V01")){
				StAssessInfo si = (StAssessInfo)jsonObject;
				if(si.getRETCODE().equals(Data.SUCCESS)){

					// COUNT drives the loop, so the ITEM list must hold at least count entries, or
					// get(i) throws.
					int count = Util.toInteger(si.getCOUNT());
					// RETVAL is comma-separated: index 0 is the average rating and indexes 1 to 4
					// are the counts for all, good, middle and bad reviews; e.g. "4.5,12,9,2,1"
					// sets the bar to 4.5 and the all button to its label with (12).
					String val[]	= si.getRETVAL().split(",");
					for (int i = 0; i < count; i++) {
						StAssessItem item = si.getITEM().get(i);
						Assess assess = new Assess();
						assess.setOrd_no(item.getORD_NO());
						assess.setAssess_num(item.getASSESS_NUM());
						assess.setAssess_memo(item.getASSESS_MEMO());
						assess.setIn_date(item.getIN_DATE());
						assess.setMy_yn(item.getMY_YN());
						assess.setIn_usr_id(item.getIN_USR_ID());
						mData.add(assess);
					}
					// With zero items the list is hidden and the empty-state layout shown;
					// otherwise the reverse.
					if (count == 0) {
						mListview.setVisibility(View.GONE);
						li_no_message.setVisibility(View.VISIBLE);
					} else {
						mListview.setVisibility(View.VISIBLE);
						li_no_message.setVisibility(View.GONE);
					}
					if(!Util.isNull(val[0]) && val.length>0){
						rat_edit_reg_assess.setRating(Util.toFloat(val[0]));
						txt_reg_assess.setText(val[0]);
						// Each button shows its label with the count in brackets, e.g. label(12).
						btn_all_reply.setText(btn_all_reply.getContext().getString(R.string.assess_all)+"("+val[1]+")");
						btn_good_reply.setText(btn_good_reply.getContext().getString(R.string.assess_good)+"("+val[2]+")");
						btn_little_good_reply.setText(btn_little_good_reply.getContext().getString(R.string.assess_middle)+"("+val[3]+")");
						btn_bad_reply.setText(btn_bad_reply.getContext().getString(R.string.assess_bad)+"("+val[4]+")");
					}
					// Called after mData is refilled so the ListView redraws from the new rows.
					mAdapter.notifyDataSetChanged();
				}else{
					// A non-success code shows the server's RETMSG in the activity's popup.
					StoreDetailActivity._instance.MessagePopup(si.getRETMSG());	//弹框提示
				}
			}
		}
	};

	
	 /*==========================================
		 * 默认选择框状态
		 *=========================================*/
		private void defaultDraw(){
			// Resets all four tabs to the unselected colours; the click handler calls this first
			// so that only the tab drawn afterwards looks selected.
			li_all_reply.setBackgroundColor(
					getResources().getColor(R.color.listview_divider));
			li_good_reply.setBackgroundColor(
					getResources().getColor(R.color.listview_divider));
			li_little_good_reply.setBackgroundColor(
					getResources().getColor(R.color.listview_divider));
			li_bad_reply.setBackgroundColor(
					getResources().getColor(R.color.listview_divider));
			btn_all_reply.setBackgroundColor(
					getResources().getColor(R.color.bg_white));
			btn_good_reply.setBackgroundColor(
					getResources().getColor(R.color.bg_white));
			btn_little_good_reply.setBackgroundColor(
					getResources().getColor(R.color.bg_white));
			btn_bad_reply.setBackgroundColor(
					getResources().getColor(R.color.bg_white));
			
			btn_all_reply.setTextColor(
					getResources().getColor(R.color.store_menu_defalut_txtcolor));
			btn_good_reply.setTextColor(
					getResources().getColor(R.color.store_menu_defalut_txtcolor));
			btn_little_good_reply.setTextColor(
					getResources().getColor(R.color.store_menu_defalut_txtcolor));
			btn_bad_reply.setTextColor(
					getResources().getColor(R.color.store_menu_defalut_txtcolor));
		}
		/**
		 * 所有选择框效果
		 */
		private void allReplyDraw(){
			// Also called from init, so the "all" tab starts out highlighted, matching the initial
			// tab "0".
			li_all_reply.setBackgroundColor(
					getResources().getColor(R.color.bottom_tab_line));
			btn_all_reply.setBackgroundColor(
					getResources().getColor(R.color.map_set_color));
			btn_all_reply.setTextColor(
					getResources().getColor(R.color.bg_white));
		}
		/**
		 * 好评选择框效果
		 */
		private void goodReplyDraw(){
			li_good_reply.setBackgroundColor(
					getResources().getColor(R.color.bottom_tab_line));
			btn_good_reply.setBackgroundColor(
					getResources().getColor(R.color.map_set_color));
			btn_good_reply.setTextColor(
					getResources().getColor(R.color.bg_white));
		}
		/**
		 * 中评选择框效果
		 */
		private void littleGoodReplyDraw(){	
			li_little_good_reply.setBackgroundColor(
					getResources().getColor(R.color.bottom_tab_line));
			btn_little_good_reply.setBackgroundColor(
					getResources().getColor(R.color.map_set_color));
			btn_little_good_reply.setTextColor(
					getResources().getColor(R.color.bg_white));
		}
		/**
		 * 差评选择框效果
		 */
		private void badReplyDraw(){
			li_bad_reply.setBackgroundColor(
					getResources().getColor(R.color.bottom_tab_line));
			btn_bad_reply.setBackgroundColor(
					getResources().getColor(R.color.map_set_color));
			btn_bad_reply.setTextColor(
					getResources().getColor(R.color.bg_white));
		}
		
		/**
		 * <pre>
		 * 点击监听
		 * 
		 */
		private View.OnClickListener monClickListener = new View.OnClickListener()
		{	
			@Override
			public void onClick(View v) {
				// Every click redraws the tabs and starts a fresh request; ids other than the four
				// buttons only get the reset.
				int id = v.getId();
				defaultDraw();		//默认选择框状态
				if(id == R.id.btn_all_reply){	//所有
					allReplyDraw();
					// The filter codes are "0" for all, "A" for good, "B" for middle and "C" for
					// bad, always requesting page 1.
					requestAssessList("0",1);	// 读取数据
				}else if(id == R.id.btn_good_reply){	// 好评
				/* 选择框效果 */
					goodReplyDraw();
					requestAssessList("A",1);	// 读取数据
				}else if(id == R.id.btn_little_good_reply){	// 中评
				/* 选择框效果 */
					littleGoodReplyDraw();
					requestAssessList("B",1);	// 读取数据
				}else if(id == R.id.btn_bad_reply){	// 差评
				/* 选择框效果 */
					badReplyDraw(); 
					requestAssessList("C",1);	// 读取数据
				}
			}
		};

}
