/*
 * Shows one store's goods grouped by category, with a category list on the left and a goods list
 * on the right. Once the host activity exists, it reads the store code from the host Intent, shows
 * the host's loading dialog and requests service 0202_V01. The shared JSON callback then fills the
 * left menu and builds one ListView and adapter per category, sorting child items into categories
 * by their 1-based group number. Tapping a category swaps the right pane between that category's
 * list and an empty-goods layout. Adding to the basket, whether from an item's adapter callback or
 * from an activity result, sends 0203_V01 through the same callback, which updates the user's
 * basket count and refreshes the host activity.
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
import cdms.Appsis.Dongdongwaimai.ReStoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.adapter.LMenuAdapter;
import cdms.Appsis.Dongdongwaimai.adapter.ReRSTMenuAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.BasketAddInfo;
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

public class ReGoodsMenuView extends Fragment {

	/**
	 * Static handle to the fragment, reassigned every time its view is created, so it points at
	 * the most recently created instance.
	 */
	public static ReGoodsMenuView _instance;

	private LMenuAdapter lAdapter;
	/**
	 * Indexed by category position, like mlistview and arGoodsList; all three are rebuilt on each
	 * successful 0202_V01 response and stay null before the first one.
	 */
	private ReRSTMenuAdapter[] rAdapter;

	private ListView listview;
	private ListView[] mlistview;
	
	private LinearLayout li_st_goods_childitem;
	private LinearLayout li_store_goods, li_goodsmenu_list, li_no_goods;

	// 상품검색용
	private EditText ed_mart_sel_memo;
	private Button bn_mart_search_del, bn_mart_sel_ok;
	private LinearLayout rel_search;

	/**
	 * Shared by both request methods; each clears it first, so only the current request's two
	 * pairs are sent.
	 */
	private List<NameValuePair> defaultParams;

	private ArrayList<Goods>[] arGoodsList;
	private ArrayList<leftMenuItem> leftMenuData;
	
	/**
	 * Set in onActivityCreated and used by both requests, and handed to every ReRSTMenuAdapter.
	 */
	private String stcode;

	/**
	 * The delete button empties the search field; the OK button only shows the main_ready toast
	 * and performs no search.
	 */
	private View.OnClickListener monClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bn_mart_search_del:
				ed_mart_sel_memo.setText("");
				break;
			case R.id.bn_mart_sel_ok:
				Util.ToastShow(getActivity(), getString(R.string.main_ready));
				break;
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.goodsmenu_fragment, container, false);

		init(v);
		_instance = this;
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

		// Needs the host Intent to carry a non-empty "stlistdata" parcelable list; only its first
		// StoreInfo is used.
		StoreInfo sobj = (StoreInfo) getActivity().getIntent().getParcelableArrayListExtra("stlistdata").get(0);
		stcode = sobj.getSt_code();
		
		// Shows the host's loading dialog before the request; both callback paths hide it again.
		if (ReStoreDetailActivity._instance != null) {
			if(!ReStoreDetailActivity._instance.getLoading().isShowing()){
				ReStoreDetailActivity._instance.getLoading().show();
			}
		}
		requestStGoodsList();

	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init(View v) {

		defaultParams = new ArrayList<NameValuePair>();

		leftMenuData = new ArrayList<leftMenuItem>();
		li_st_goods_childitem = (LinearLayout) v.findViewById(R.id.li_st_goods_childitem);
		li_store_goods = (LinearLayout) v.findViewById(R.id.li_store_goods);
		li_goodsmenu_list = (LinearLayout) v.findViewById(R.id.li_goodsmenu_list);
		li_no_goods = (LinearLayout) v.findViewById(R.id.li_no_goods);
		rel_search = (LinearLayout) v.findViewById(R.id.rel_search);
		bn_mart_search_del = (Button) v.findViewById(R.id.bn_mart_search_del);
		bn_mart_sel_ok = (Button) v.findViewById(R.id.bn_mart_sel_ok);

		bn_mart_search_del.setOnClickListener(monClickListener);
		bn_mart_sel_ok.setOnClickListener(monClickListener);

		ed_mart_sel_memo = (EditText) v.findViewById(R.id.ed_mart_sel_memo);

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
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The pane is emptied first so it holds exactly one child: either the category's
				// goods list or the li_store_goods placeholder.
				li_st_goods_childitem.removeAllViews();

				// Position in the left list equals the category index, so this relies on
				// arGoodsList being built from the same response as leftMenuData.
				if (arGoodsList[position].size() > 0) {
					li_st_goods_childitem.addView(mlistview[position]);
					mlistview[position].setVisibility(View.VISIBLE);
					li_store_goods.setVisibility(View.GONE);
				} else {
					mlistview[position].setVisibility(View.GONE);
					li_st_goods_childitem.addView(li_store_goods);
					li_store_goods.setVisibility(View.VISIBLE);
				}

				// Marks the tapped row as selected in the left menu adapter.
				lAdapter.selectPostion(position);

			}
		});
		listview.setAdapter(lAdapter);
	}

	private void searchGoodList(String sMemo) {

	}

	private void requestStGoodsList() {

		defaultParams.clear();

		defaultParams.add(new BasicNameValuePair("service", "0202_V01"));
		// The val parameter is the store code followed by the U+2502 separator used as the field
		// delimiter in every request here.
		defaultParams.add(new BasicNameValuePair("val", stcode + "\u2502"));

		new GeneralJson<StoreGoodsInfo>(getActivity()).requestData(parseDataCallback, "0202_V01", "http://api.store-service.example:8096/request.asp?", defaultParams, StoreGoodsInfo.class);

	}

	private void requestBasketPut(String barcode) {
		
		CLog.write("====BasketAddInfo====stcode="+stcode+" ,barcode="+barcode);

		defaultParams.clear();

		defaultParams.add(new BasicNameValuePair("service", "0203_V01"));
		// Fields are "1", store code, barcode and "1", then three empty fields, with seven
		// separators in all.
		defaultParams.add(new BasicNameValuePair("val", "1" + "\u2502" + stcode + "\u2502" + barcode + "\u2502" + "1" + "\u2502" + "\u2502" + "\u2502" + "\u2502"));

		new GeneralJson<BasketAddInfo>(getActivity()).requestData(parseDataCallback, "0203_V01", "http://api.store-service.example:8096/request.asp?", defaultParams, BasketAddInfo.class);

	}

	/**
	 * One listener serves both requests and tells them apart by the service string.
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String service, String errorCode) {
			if (ReStoreDetailActivity._instance != null) {
				if (ReStoreDetailActivity._instance.getLoading().isShowing())
					ReStoreDetailActivity._instance.getLoading().hide();
				
				ReStoreDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
			}
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			// The loading dialog is hidden before parsing, for both services and for success and
			// failure alike.
			if (ReStoreDetailActivity._instance != null) {
				if (ReStoreDetailActivity._instance.getLoading().isShowing())
					ReStoreDetailActivity._instance.getLoading().hide();
			}

			if (service.equals("0202_V01")) {

				// 01.상품대분류
				
				StoreGoodsInfo si = (StoreGoodsInfo) jsonObject;

				if (si.getRETCODE().equals(Data.SUCCESS)) {

					// Clamps the reported COUNT to between 0 and the number of ITEM entries; for
					// example, COUNT "5" with 3 items gives 3, and a negative COUNT gives 0.
					int count = Math.max(0, Math.min(Util.toInteger(si.getCOUNT()), si.getITEM().size()));

					leftMenuData.clear();
					// These two arrays are sized by the full ITEM list, but only the first count
					// slots get filled by the loop below.
					mlistview = new ListView[si.getITEM().size()];
					rAdapter = new ReRSTMenuAdapter[si.getITEM().size()];
					arGoodsList = new ArrayList[count];
					
					//대분류 상품이 있는경우 no_goods_layout 숨김
					if(count == 0) {
						li_goodsmenu_list.setVisibility(View.GONE);
						li_no_goods.setVisibility(View.VISIBLE);
					}
					else {
						li_goodsmenu_list.setVisibility(View.VISIBLE);
						li_no_goods.setVisibility(View.GONE);
					}
					
					// Gives each category one left-menu entry and one empty goods list; the goods
					// are added in the next loop.
					for(int i=0; i<count; i++){
						StGroupItem item = si.getITEM().get(i);
						Goods goods_group = new Goods();
						
						goods_group.setGrp_no(item.getGRP_NO());
						goods_group.setGrp_name(item.getGRP_NAME());
						
						//대분류
						arGoodsList[i] = new ArrayList<Goods>();
						
						//좌측상품대분류 메뉴
						leftMenuItem info = new leftMenuItem(item.getGRP_NO(), item.getGRP_NAME());
						leftMenuData.add(info);
					}
					
					// Selects the first category before the adapter refreshes, matching the first
					// list shown on the right below.
					lAdapter.selectPostion(0);
					lAdapter.notifyDataSetChanged();
					
					
					// Each child item is placed in a category by its GRP_NO.
					for(int j=0; j<si.getITEM2().size(); j++){
						StChildItem item2 = si.getITEM2().get(j);
						Goods goods_child = new Goods();
						
						goods_child.setGrp_no(item2.getGRP_NO());
						goods_child.setBarcode(item2.getBARCODE());
						goods_child.setGoods_name(item2.getGOODS_NAME());
						goods_child.setSell_price(item2.getSELL_PRICE());
						goods_child.setImg_update(item2.getIMG_UPDATE());
						goods_child.setGoods_type_name(item2.getGOODS_TYPE_NAME());
						goods_child.setGoods_detail_name(item2.getGOODS_DETAIL_NAME());
						goods_child.setGood_memo(item2.getGOODS_MEMO());
						
						//상품별 고유번호 n-1
						int index = Util.toInteger(item2.getGRP_NO());
						if (index < 1 || index > count) {
							continue;
						}
						arGoodsList[index-1].add(goods_child);
					}
					
					for (int k = 0; k < count; k++) {
						// Builds one ListView per category, each with its own adapter; the adapter
						// gets the basket callback and the store code.
						mlistview[k] = new ListView(getActivity());
						mlistview[k].setDivider(getActivity().getResources().getDrawable(R.drawable.list_divider));
						// The divider height comes from the scale dimension, converted by
						// Util.dptoPixel.
						mlistview[k].setDividerHeight(Util.dptoPixel(getResources().getDimension(R.dimen.scale)));
						rAdapter[k] = new ReRSTMenuAdapter(getActivity(), arGoodsList[k], mBasketAddCallback, stcode);
						mlistview[k].setAdapter(rAdapter[k]);
						rAdapter[k].notifyDataSetChanged();
					}
				
					//클릭전 첫번째 대분류 상품있는지 여부
					if (count > 0) {
						if(arGoodsList[0].size() == 0) {
							li_store_goods.setVisibility(View.VISIBLE);
						}
						else {
							li_store_goods.setVisibility(View.GONE);
							li_st_goods_childitem.addView(mlistview[0]);
						}
					}
				} else {

					// A non-success RETCODE shows RETMSG in DialogActivity, using the ACT_ALERT
					// request code.
					Intent intent = new Intent(getActivity(), DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", si.getRETMSG());
					startActivity(intent);

				}

			} 
			else if (service.equals("0203_V01")) {

				BasketAddInfo bobj = (BasketAddInfo) jsonObject;

				if (bobj.getRETCODE().equals(Data.SUCCESS)) {

					// The new basket count is read from BASKET_CNT of the first ITEM entry.
					UserData.getInstance().setBasketCount(
							Util.toInteger(bobj.getITEM().get(0).getBASKET_CNT()));

					if (ReStoreDetailActivity._instance != null) {
						// Calls the host's onResume directly, so it refreshes without any change
						// to its lifecycle state.
						ReStoreDetailActivity._instance.onResume();
					}
					Util.ToastShow(getActivity(), bobj.getRETMSG());

				} else {
					
					// A failed add shows RETMSG through the host's message popup, and only when a
					// host instance exists.
					if (ReStoreDetailActivity._instance != null) {
						ReStoreDetailActivity._instance.MessagePopup(bobj.getRETMSG());
					}
					
				}
			}
		}
	};
	
	/**
	 * Receives item actions from every category adapter: basketAdd sends the add request for that
	 * barcode, and basketDel does nothing.
	 */
	private ReRSTMenuAdapter.onBaseketAddListener mBasketAddCallback = new ReRSTMenuAdapter.onBaseketAddListener() {

		@Override
		public void basketDel() {

		}

		@Override
		public void basketAdd(String barcode) {

			requestBasketPut(barcode);
			
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {

		// Request ALERT_AUTH_FINISH returns a barcode in the result Intent; it goes through the
		// same basket-add path as tapping an item.
		case Common.ALERT_AUTH_FINISH:
			// A null result Intent is ignored, so no basket request is sent.
			if (data != null) {

				String barcode = data.getStringExtra("barcode");
				CLog.write("appsis--barcode=" + barcode);
				
				requestBasketPut(barcode);
			}
			break;

		}
	}
	
	/**
	 * Returns the store code read in onActivityCreated; it is null until then.
	 */
	public String getStCode(){
		return stcode;
	}
	
}
