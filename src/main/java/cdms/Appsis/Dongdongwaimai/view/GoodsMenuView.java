/*
 * Shows one store's goods as a left column of groups with one goods list per group beside it. When
 * the activity is created, it reads the store code from the host intent, shows the host's loading
 * dialog and requests the goods list. One callback, parseDataCallback, handles both the goods-list
 * reply and the basket-add reply, telling them apart by service id. Tapping a group swaps that
 * group's ListView, or the empty-goods panel, into the child container. Basket adds come either
 * from the per-group adapters or from an activity result carrying a barcode; both requests share
 * defaultParams, which each request clears before filling.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.StoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.adapter.LMenuAdapter;
import cdms.Appsis.Dongdongwaimai.adapter.RSTMenuAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.BasketAddInfo;
import cdms.Appsis.Dongdongwaimai.info.BasketAddItem;
import cdms.Appsis.Dongdongwaimai.info.StChildItem;
import cdms.Appsis.Dongdongwaimai.info.StGroupItem;
import cdms.Appsis.Dongdongwaimai.info.StoreGoodsInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.templates.leftMenuItem;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * 商品目录
 *
 *
 */
public class GoodsMenuView extends Fragment {

	/**
	 * Left-hand group list; its rows come from leftMenuData through lAdapter.
	 */
	private ListView listview;

	/**
	 * Assigned in onCreateView to the most recently created view; nothing here clears it.
	 */
	public static GoodsMenuView _instance;
	private LMenuAdapter lAdapter;
	private ArrayList<leftMenuItem> leftMenuData;

	private static final int TYPE_STGOODS_GROUP = 0;
	private static final int TYPE_STGOODS_CHILD = 1;

	/**
	 * li_st_goods_childitem holds one child at a time: the selected group's ListView or
	 * li_store_goods.
	 */
	private LinearLayout li_st_goods_childitem, rel_search;
	private EditText ed_mart_sel_memo;
	private String stcode;
	/**
	 * One ListView per group, with the same index as leftMenuData and arGoodsList; built when the
	 * goods-list reply arrives.
	 */
	private ListView[] mlistview;
	/**
	 * Holds only the adapter of the last group built in the reply loop.
	 */
	private RSTMenuAdapter rAdapter;
	/**
	 * Goods of each group; a group's slot is its group number minus one.
	 */
	private ArrayList<Goods> arGoodsList[];

	/**
	 * Panel shown in the child container when the selected group has no goods.
	 */
	private LinearLayout li_store_goods;
	private LinearLayout li_goodsmenu_list;
	private LinearLayout li_no_goods;
    private Button bn_mart_search_del,bn_mart_sel_ok;
    /**
     * Set to the group count on each successful goods-list reply.
     */
    private int searchCnt;
    /**
     * Shared by both requests; each request clears it first, so parameters from an earlier call
     * are never sent again.
     */
    private List<NameValuePair> defaultParams;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v=inflater.inflate(R.layout.goodsmenu_fragment,container,false);
		// Views and listeners are wired before the view is returned, so they exist before
		// onActivityCreated starts the request.
		init(v);
		_instance=this;
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Requires the host intent to carry a non-empty "stlistdata" list; only the first
		// StoreInfo is used.
		ArrayList<StoreInfo> storeInfoList=getActivity().getIntent().getParcelableArrayListExtra(
				"stlistdata");
		StoreInfo order = storeInfoList.get(0);
		stcode = order.getSt_code();
		CLog.write("GoodsMenuView--stcode="+stcode);
		
		// The isShowing guard keeps the dialog from being shown twice, since requestStGoodsList
		// runs the same check.
		if(StoreDetailActivity._instance!=null)
			if(!StoreDetailActivity._instance.getLoading().isShowing())
				StoreDetailActivity._instance.getLoading().show();
		requestStGoodsList();
		
	}
	
	

	@Override
	public void onResume() {
		super.onResume();
		CLog.write("GoodsMenuView--onResume");
	}

	private void init(View v) {
		defaultParams=new ArrayList<NameValuePair>();
		leftMenuData = new ArrayList<leftMenuItem>();

		li_st_goods_childitem = (LinearLayout) v
				.findViewById(R.id.li_st_goods_childitem);
		li_store_goods = (LinearLayout) v.findViewById(R.id.li_store_goods);
		li_goodsmenu_list = (LinearLayout) v
				.findViewById(R.id.li_goodsmenu_list);
		li_no_goods = (LinearLayout) v.findViewById(R.id.li_no_goods);
		rel_search = (LinearLayout) v.findViewById(R.id.rel_search);
		bn_mart_search_del = (Button)v.findViewById(R.id.bn_mart_search_del);
		bn_mart_sel_ok = (Button)v.findViewById(R.id.bn_mart_sel_ok);
		bn_mart_search_del.setOnClickListener(monClickListener);
		bn_mart_sel_ok.setOnClickListener(monClickListener);
		
		ed_mart_sel_memo = (EditText) v.findViewById(R.id.ed_mart_sel_memo);
		// Focus is re-enabled on every touch, and returning false lets the EditText still handle
		// the touch itself.
		ed_mart_sel_memo.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ed_mart_sel_memo.setFocusable(true);
				ed_mart_sel_memo.setFocusableInTouchMode(true);
				return false;
			}
		});

		listview = (ListView) v.findViewById(R.id.listview);
		lAdapter = new LMenuAdapter(getActivity(), leftMenuData);
		listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int position,
					long id) {
				// Clearing first matters because a View can have only one parent; adding
				// li_store_goods or a ListView that is still attached would throw
				// IllegalStateException.
				li_st_goods_childitem.removeAllViews();
				// Rows exist only after the goods-list reply has filled arGoodsList and mlistview,
				// so position always indexes built arrays.
				if (arGoodsList[position].size() > 0) {
					li_st_goods_childitem.addView(mlistview[position]);
					mlistview[position].setVisibility(View.VISIBLE);
					li_store_goods.setVisibility(View.GONE);
				} else {
					mlistview[position].setVisibility(View.GONE);
					li_st_goods_childitem.addView(li_store_goods);
					li_store_goods.setVisibility(View.VISIBLE);
				}
				// Moves the highlight in the left list to the tapped group.
				lAdapter.selectPostion(position);
			}

		});
		listview.setAdapter(lAdapter);
	}
	
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch(v.getId())
			{
			case R.id.bn_mart_search_del:
				ed_mart_sel_memo.setText("");
				break;
			case R.id.bn_mart_sel_ok:
				// The OK button only shows the main_ready string as a toast; it starts no search.
				Util.ToastShow(getActivity(), getString(R.string.main_ready));
				break;
			
			}
		}
	};
	
	/**
	 * Returns null until onActivityCreated has read the store code.
	 */
	public String getStCode(){
		return stcode;
	}

	private void searchGoodList(String goodsname){
		
	}
	
	/**
	 * Requests service 0202_V01 with val set to the store code followed by a U+2502 separator; the
	 * reply goes to parseDataCallback.
	 */
	private void requestStGoodsList(){
		if (StoreDetailActivity._instance != null)
			if (!StoreDetailActivity._instance.getLoading().isShowing())
				StoreDetailActivity._instance.getLoading().show();
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service","0202_V01"));
		defaultParams.add(new BasicNameValuePair("val",stcode+"\u2502"));
		new GeneralJson<StoreGoodsInfo>(getActivity())
				.requestData(parseDataCallback,
						"0202_V01", 
						"http://api.delivery.example:8096/request.asp?",
						defaultParams, StoreGoodsInfo.class);
		
		
	};
	
	/**
	 * Requests service 0203_V01 to add one unit of a barcode to the basket; the reply comes back
	 * through parseDataCallback.
	 */
	private void requestBasketPut(String barcode){
		CLog.write("====BasketAddInfo====stcode="+stcode+" ,barcode="+barcode);
		if (StoreDetailActivity._instance != null)
			if (!StoreDetailActivity._instance.getLoading().isShowing())
				StoreDetailActivity._instance.getLoading().show();
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service","0203_V01"));
		// Seven fields, each ending in U+2502: "1", store code, barcode, "1", then three empty
		// fields; store S1 and barcode B9 give "1│S1│B9│1│││".
		defaultParams.add(new BasicNameValuePair("val","1"+"\u2502"+
				stcode+"\u2502"+
				barcode+"\u2502"+
				"1"+"\u2502"+
				"\u2502"+
				"\u2502"+
				"\u2502"));
		new GeneralJson<BasketAddInfo>(getActivity())
				.requestData(parseDataCallback,
						"0203_V01",
						"http://api.delivery.example:8096/request.asp?",
						defaultParams, BasketAddInfo.class);
	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {
		
		@Override
		public void onJsonError(String service, String errorMessage) {
			// Hides the loading dialog and shows the network error popup through the host; if the
			// host instance is null, nothing happens.
			if(StoreDetailActivity._instance!=null){
				if(StoreDetailActivity._instance.getLoading().isShowing())
					StoreDetailActivity._instance.getLoading().hide();
				StoreDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
			}
			
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
	
			// The loading dialog is hidden before the reply is dispatched, whichever service
			// answered.
			if(StoreDetailActivity._instance!=null&&
					StoreDetailActivity._instance.getLoading().isShowing())
				StoreDetailActivity._instance.getLoading().hide();

			if (service.equals("0202_V01")) {
				StoreGoodsInfo si = (StoreGoodsInfo) jsonObject;
				if (si.getRETCODE().equals(Data.SUCCESS)) {
				// COUNT, not the size of ITEM, sets how many groups are read, so ITEM must hold at
				// least that many entries.
				int count = Util.toInteger(si.getCOUNT());
				leftMenuData.clear();
				mlistview = new ListView[si.getITEM().size()];
				arGoodsList = new ArrayList[count];
					// With zero groups the list area is swapped for the no-goods panel.
					if(count==0){
						li_goodsmenu_list.setVisibility(View.GONE);
						li_no_goods.setVisibility(View.VISIBLE);
					}else{
						li_goodsmenu_list.setVisibility(View.VISIBLE);
						li_no_goods.setVisibility(View.GONE);
					}
					
					for (int i = 0; i < count; i++) {
						StGroupItem sgi = si.getITEM().get(i);
						Goods goods_group = new Goods();
						goods_group.setGrp_no(sgi.getGRP_NO());
						goods_group.setGrp_name(sgi.getGRP_NAME());
						arGoodsList[i] = new ArrayList<Goods>();
						leftMenuItem leftItem = new leftMenuItem(
								sgi.getGRP_NO(), sgi.getGRP_NAME());
						leftMenuData.add(leftItem);
					}

					// The first group is marked selected before notifying, so the refreshed list
					// highlights row 0.
					lAdapter.selectPostion(0);
					lAdapter.notifyDataSetChanged();

					// goods are filed into their group by the 1-based group number
					for (int j = 0; j < si.getITEM2().size(); j++) {
						StChildItem sci = si.getITEM2().get(j);
						Goods goods_child = new Goods();
						goods_child.setGrp_no(sci.getGRP_NO());
						goods_child.setBarcode(sci.getBARCODE());
						goods_child.setGoods_name(sci.getGOODS_NAME());
						goods_child.setSell_price(sci.getSELL_PRICE());
						goods_child.setImg_update(sci.getIMG_UPDATE());
						goods_child.setGoods_type_name(sci
								.getGOODS_TYPE_NAME());
						goods_child.setGoods_detail_name(sci
								.getGOODS_DETAIL_NAME());
						goods_child.setGood_memo(sci.getGOODS_MEMO());
						
						// For example, GRP_NO "3" is stored in arGoodsList[2]; a GRP_NO that is
						// not numeric makes Integer.parseInt throw NumberFormatException.
						arGoodsList[Integer.parseInt(sci.getGRP_NO())-1].add(goods_child);
						CLog.write("indexing="+ (Integer.parseInt(sci.getGRP_NO())-1));
					}
					searchCnt = count;
					for (int k = 0; k < count; k++) {

						// Every group's ListView gets its own adapter, but all of them share
						// mBasketAddCallback, so an add from any list reaches requestBasketPut.
						mlistview[k] = new ListView(getActivity());
						mlistview[k].setDivider(getActivity().getResources().getDrawable(R.drawable.list_divider));
						// The divider height is the scale dimension passed through Util.dptoPixel.
						mlistview[k].setDividerHeight(Util.dptoPixel(getResources().getDimension(R.dimen.scale)));
					
							rAdapter = new RSTMenuAdapter(getActivity(),arGoodsList[k],mBasketAddCallback,
									stcode);
							mlistview[k].setAdapter(rAdapter);
							rAdapter.notifyDataSetChanged();
					}

					// Shows the first group at start, or the empty panel when there are no groups
					// or group 0 has no goods.
					if (count == 0 || arGoodsList[0].size() == 0) {
						li_store_goods.setVisibility(View.VISIBLE);
					} else {
						li_store_goods.setVisibility(View.GONE);
						li_st_goods_childitem.addView(mlistview[0]);
					}
				} else {
					// A failed reply shows RETMSG as an alert through DialogActivity.
					Intent intent	= new Intent(getActivity(), DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", si.getRETMSG());
					startActivity(intent);
				}

			}else if(service.equals("0203_V01")){
				BasketAddInfo bobj = (BasketAddInfo) jsonObject;
				if(bobj.getRETCODE().equals(Data.SUCCESS)){
					// Stores the BASKET_CNT of the first ITEM entry in the UserData singleton,
					// then calls the host's onResume directly so it picks up the new count.
					UserData.getInstance().setBasketCount(Util.toInteger(bobj.getITEM().get(0).getBASKET_CNT()));
					
					if(StoreDetailActivity._instance!=null)
						StoreDetailActivity._instance.onResume();
					
					Util.ToastShow(getActivity(), bobj.getRETMSG());	
				}else{
					// A failed basket add shows RETMSG in the host's message popup, only when the
					// host instance exists.
					if(StoreDetailActivity._instance!=null)
						StoreDetailActivity._instance.MessagePopup(bobj.getRETMSG());
				}
			}
		}
	};

	/**
	 * 장바구니 추가 인터페이스
	 *
	 */
	private RSTMenuAdapter.onBaseketAddListener mBasketAddCallback = new RSTMenuAdapter.onBaseketAddListener() {

		@Override
		public void basketDel() {
		}

		@Override
		public void basketAdd(String barcode) {
			// Forwards the barcode of the row the adapter reported.
			requestBasketPut(barcode);
		}

	};
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch(requestCode){
		// The barcode from result ALERT_AUTH_FINISH is added to the basket. A null data intent is
		// ignored.
		case Common.ALERT_AUTH_FINISH:
			// The result intent carries the barcode under the "barcode" extra.
			if(data!=null){
				String barcode=data.getStringExtra("barcode");
				CLog.write("appsis--barcode="+barcode);
				requestBasketPut(barcode);
			}
			break;
		}
	}

}
