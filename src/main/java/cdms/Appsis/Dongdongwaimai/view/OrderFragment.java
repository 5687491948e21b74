/*
 * Shows the signed-in user's order list for a chosen date range, fetching it one page at a time
 * from a remote JSON service. The start and end dates sit on two buttons. Each opens a calendar
 * screen through the host activity, and the result comes back through onActivityResult.
 * requestOrderList builds the request from the current dates and page number. parseDataCallback
 * turns each returned item into an Order, appends it to the list the adapter displays, and works
 * out whether another page may exist. The loading dialog and popups belong to
 * TabMainActivity._instance, so that instance must be set while this fragment is active.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import cdms.Appsis.Dongdongwaimai.CalendarActivity;
import cdms.Appsis.Dongdongwaimai.OrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.TabMainActivity;
import cdms.Appsis.Dongdongwaimai.adapter.OrderListAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.OrderListInfo;
import cdms.Appsis.Dongdongwaimai.info.OrderListItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderFragment extends Fragment {
	/**
	 * Static handle to the most recently created view of this fragment, set in onCreateView.
	 */
	public static OrderFragment _instance;
	private OrderListAdapter adapter;
	/**
	 * Reused for every request: cleared and refilled in requestOrderList, so only one request's
	 * parameters are held at a time.
	 */
	private List<NameValuePair> defaultParams;
	/**
	 * The same list object is given to the adapter. Rows change by adding to or clearing this list
	 * and then calling notifyDataSetChanged, so the field must not be reassigned.
	 */
	private ArrayList<Order> mData_content;
	private ListView listview;
	private LinearLayout li_orderlist_message,li_listview_rect;
	private Button bn_orderlist_start_date,bn_orderlist_end_date,bn_orderlist_search;
	private String sStartDate,sEndDate;	
	
	private final int ALERT_CALENDAR_START = 0;
	private final int ALERT_CALENDAR_END = 1;
	private final int ALERT_ORDER_DETAIL = 2;
	/**
	 * nListPage is 1-based and reset to 1 on every fresh search; nListTotalPage comes from the last
	 * response and lets a scroll to the end fetch the next page.
	 */
	private int nListPage,nListTotalPage;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.order_fragment, container, false);		
		init(v);
		_instance=this;
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}

	/**
	 * Wires the list, buttons and scroll paging. Both dates start as today's date, so the first
	 * load covers a single day.
	 */
	private void init(View v) {
		defaultParams = new ArrayList<NameValuePair>();

		listview = (ListView)v.findViewById(R.id.listview);
		mData_content = new ArrayList<Order>();
		adapter =  new OrderListAdapter(
				getActivity(),
				mData_content);
		listview.setAdapter(adapter);
		listview.setDivider(null);
		// Loads the next page when the last row becomes visible and the row count is below
		// nListTotalPage. A response shorter than a full page sets that bound to 0, which stops
		// paging.
		listview.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
				// With the loading dialog up, the next page is appended to the rows shown.
				if (firstVisibleItem + visibleItemCount >= totalItemCount && totalItemCount != 0
						&& totalItemCount < nListTotalPage && !TabMainActivity._instance.getLoading().isShowing()) {
					TabMainActivity._instance.getLoading().show();
					requestOrderList(true);
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
			}
		});

		li_orderlist_message = (LinearLayout)v.findViewById(R.id.li_orderlist_message);
		li_listview_rect = (LinearLayout)v.findViewById(R.id.li_listview_rect);		
		
		bn_orderlist_start_date = (Button)v.findViewById(R.id.bn_orderlist_start_date);
		bn_orderlist_end_date = (Button)v.findViewById(R.id.bn_orderlist_end_date);
		bn_orderlist_search = (Button)v.findViewById(R.id.bn_orderlist_search);
		
		bn_orderlist_start_date.setOnClickListener(mClickListener);
		bn_orderlist_end_date.setOnClickListener(mClickListener);
		bn_orderlist_search.setOnClickListener(mClickListener);
		
		// Today's date as yyyy-MM-dd with the dashes turned into dots, the format the buttons show
		// and the request later strips.
		sStartDate = DateUtil.getDateNTimeByForm("yyyy-MM-dd");
		sStartDate = Util.replaceAll(sStartDate, "-", ".");
		sEndDate = sStartDate;
		
		bn_orderlist_start_date.setText(sStartDate);
		bn_orderlist_end_date.setText(sEndDate);		
	}
	
    private View.OnClickListener mClickListener = new View.OnClickListener () {
           @Override
           public void onClick(View v) {
        	   Intent calendar;
        	   switch(v.getId())
        	   {
        	   case R.id.bn_orderlist_start_date:
        		   calendar = new Intent(getActivity(), CalendarActivity.class);
        		   calendar.putExtra("date", sStartDate);
                   // Launched on the host activity, so the calendar's result comes back through
                   // the activity, not directly to this fragment.
                   getActivity().startActivityForResult(calendar, Common.ALERT_CALENDAR_START);
                   getActivity().overridePendingTransition(R.anim.slide_down_up_enter, R.anim.slide_down_up_exit);        		   
        		   break;
        	   case R.id.bn_orderlist_end_date:
        		   calendar = new Intent(getActivity(), CalendarActivity.class);
        		   calendar.putExtra("date", sEndDate);
                   getActivity().startActivityForResult(calendar, Common.ALERT_CALENDAR_END);
                   getActivity().overridePendingTransition(R.anim.slide_down_up_enter, R.anim.slide_down_up_exit);        		   
        		   break;
        	   case R.id.bn_orderlist_search:
        		   // The search reads the dates back from the button text, which onActivityResult
        		   // keeps in step with the calendar picks.
        		   sStartDate = bn_orderlist_start_date.getText().toString();
        		   sEndDate = bn_orderlist_end_date.getText().toString();
        		   li_orderlist_message.setVisibility(View.GONE);
        		   // A fresh search restarts at page 1 and clears the rows shown.
        		   requestOrderList(false);
        		   break;
        	   }
           }
	};
	
    /**
     * Reloads page 1 on every resume with the current dates, so the list is rebuilt after
     * returning from other screens.
     */
    @Override
    public void onResume() {
            super.onResume();                
            requestOrderList(false);                
    }	
	
	/**
	 * When the loading dialog is not already up, this is treated as a fresh load: the rows are
	 * cleared and the dialog is shown. The scroll listener shows the dialog first, so its
	 * next-page calls keep the rows.
	 */
	private void requestOrderList(boolean nextpage) {
		if(!TabMainActivity._instance.getLoading().isShowing())
		{
			if (mData_content != null && adapter != null) {
			    mData_content.clear();
			    adapter.notifyDataSetChanged();
			}				 
			TabMainActivity._instance.getLoading().show();
		}
		// Page numbers are 1-based: each next-page call adds one, and any other call resets to 1.
		if(nextpage)
			nListPage++;	
		else
			nListPage=1;
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0303_V01"));
		defaultParams.add(new BasicNameValuePair("val", 
				Util.replaceAll(sStartDate, ".", "") + "\u2502"
				+ Util.replaceAll(sEndDate, ".", "") + "\u2502"
				+ nListPage + "\u2502"
				+ Data.LIST_MAX_CNT + "\u2502"
				+ "\u2502"
				+ "\u2502"));

		// The request is asynchronous, and the result arrives in parseDataCallback.
		new GeneralJson<OrderListInfo>(getActivity()).requestData(parseDataCallback, "0303_V01", "http://api.orders.example:8096/request.asp?", defaultParams, OrderListInfo.class);
	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@Override
		public void onJsonError(String service, String errorCode) {
			if(TabMainActivity._instance.getLoading().isShowing()){
				TabMainActivity._instance.getLoading().hide();
			}
			// On failure the rows stay as they were, and a network error popup is raised through
			// the tab activity.
			TabMainActivity._instance.networkErrorPopup(getString(R.string.error_network));
			
			CLog.write("ERROR~~~");
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if(TabMainActivity._instance.getLoading().isShowing()){
				TabMainActivity._instance.getLoading().hide();
			}
			OrderListInfo oi = (OrderListInfo) jsonObject;
			int count = Util.toInteger(oi.getCOUNT());
			// A full page suggests more rows may follow. With a page size of 20, page 1 returning
			// 20 rows sets the bound to 21, so 20 shown rows (fewer than 21) allow a scroll to
			// request page 2. A count below 20 sets it to 0.
			nListTotalPage = (Data.LIST_MAX_CNT == count) ? nListPage*Data.LIST_MAX_CNT +1 : 0;
			if (oi.getRETCODE().equals(Data.SUCCESS)) {
				// The loop runs COUNT times over getITEM, so the item list must hold at least
				// COUNT entries.
				for (int i = 0; i < count; i++) {
					OrderListItem item = oi.getITEM().get(i);
					Order order = new Order();
					order.setOrdno(item.getORD_NO());
					order.setOrdStatus(item.getORD_STATUS_CD());
					order.setIn_date(item.getORD_DATE());
					order.setStCode(item.getORD_ST_CODE());
					order.setSt_name(item.getORD_ST_NAME());
					order.setOrdAmt(item.getORD_AMT());
					order.setSrvAmt(item.getSRV_AMT());
					order.setPayCash(item.getPAY_CASH());
					order.setPayCard(item.getPAY_CARD());
					order.setPayMileage(Util.toInteger(item.getPAY_MILEAGE()));
					order.setSt_tel(item.getORD_ST_TEL());
					order.setOrdType(Util.toInteger(item.getORD_TYPE()));
					order.setBrCode(item.getORD_BR_CODE());
					order.setBrName(item.getORD_BR_NAME());
					order.setOrdMemo(item.getORD_MEMO());
					// A missing CARD_YN counts as "N", so only an explicit "Y" marks the order as
					// paid by card.
					order.setCardYN((Util.NVL(item.getCARD_YN(), "N").equals("Y")) ? true : false);
					order.setOrdVrfyStatus(item.getORD_VRFY_STATUS());
					order.setGoodsNames(item.getGOODS_NAMES());
					order.setService_date(item.getSERVICE_DATE());
					order.setDiscount_rate(item.getDISCOUNT_RATE());
					order.setOrd_take_yn(item.getORD_TAKE_YN());
					order.setOrd_take_visit_date(item.getORD_TAKE_VISIT_DATE());
					
					mData_content.add(order);
				}

				// With no rows at all, the list area is hidden and the message panel shown instead;
				// an empty later page leaves the rows already shown.
				if (mData_content.isEmpty()) {
					li_listview_rect.setVisibility(View.GONE);
					li_orderlist_message.setVisibility(View.VISIBLE);
				} else {
					li_listview_rect.setVisibility(View.VISIBLE);
					li_orderlist_message.setVisibility(View.GONE);
				}				
				adapter.notifyDataSetChanged();
			} 
			else 
					TabMainActivity._instance.MessagePopup(oi.getRETMSG());
		}
	};	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		// data is dereferenced for the calendar's codes, so the calendar must always return an
		// Intent with a "date" extra for them.
		String date = null;
		switch(requestCode){
		// A calendar pick only updates the stored date and its button. Nothing is reloaded until
		// the search button is pressed.
		case Common.ALERT_CALENDAR_START:
			date = data.getStringExtra("date");
			sStartDate = date;
			bn_orderlist_start_date.setText(sStartDate);
			break;
		case Common.ALERT_CALENDAR_END:
			date = data.getStringExtra("date");
			sEndDate = date;
			bn_orderlist_end_date.setText(sEndDate);
			break;
		// Returning from the order detail only redraws the current rows and does not refetch them.
		case ALERT_ORDER_DETAIL:
			adapter.notifyDataSetChanged();
			break;
		// Request code 3 closes the host activity.
		case 3:
			getActivity().finish();
			break;				
		}
	}	
	
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapter, View v, final int positio, long id) {
            	Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
            	getActivity().startActivity(intent);            		
        }
    };
}
