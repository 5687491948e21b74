/*
 * Shows a list of phone numbers with their recommendation dates, fetched from the server as
 * service 0405_V01. onInit loads the layout and wires the list, and onUpdate sends the request.
 * The OnJsonListener turns each returned item into a Recomm row, appends it to mData_content1 and
 * tells MultiAdapter to redraw. The adapter reads the same list object it was built with, so rows
 * reach the screen only through that shared list. A scroll listener can ask for more rows when the
 * bottom is reached, gated by mLockListView and nListTotalPage.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.RecommInfo;
import cdms.Appsis.Dongdongwaimai.info.RecommItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Recomm;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class RecommMyActivity extends BaseActivity {
	private final int PARSE_RECOMM_MY_LIST = 1;
	private LinearLayout li_recomm_message;
	/**
	 * Backing list shared with ListAdapter1; adding to it and then calling notifyDataSetChanged is
	 * how rows appear.
	 */
	private ArrayList<Recomm> mData_content1;	
	private MultiAdapter ListAdapter1;
	private ListView listView1;
	
	private List<NameValuePair> defaultParams;
	/**
	 * Set true whenever a request goes out; the scroll listener sends no further request while it
	 * is true.
	 */
	private boolean mLockListView;
	/**
	 * Upper bound on totalItemCount for paging; more rows are requested only while the list holds
	 * fewer items than this.
	 */
	private int nListTotalPage;
	private int nListPage;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_recomm_my);
		
		init();
	}

	@Override
	protected void onUpdate() {
		this.requestRecommMyList(false);
	}

	@Override
	public void onBackPressed() {
		finish();
	}
	
	private void init(){
		
		defaultParams = new ArrayList<NameValuePair>();
	
		li_recomm_message = (LinearLayout) this.findViewById(R.id.li_recomm_message);
		
		mData_content1 = new ArrayList<Recomm>();
		ListAdapter1 = new MultiAdapter(context, mData_content1);
		listView1 = (ListView)this.findViewById(R.id.list_recommend1);
		listView1.setAdapter(ListAdapter1);
		listView1.setOnScrollListener(mScrollListener_List);
		
		title.setText(getString(R.string.recommand_my_friend_list));
		
		img_previous_key.setVisibility(View.VISIBLE);
	}
	
	private void requestRecommMyList(boolean nextPage) {

		mLockListView = true;

		// The parameter list is reused across requests, so it is cleared before the service and
		// val pairs are added again.
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0405_V01"));
		defaultParams.add(new BasicNameValuePair("val", "1" + "\u2502" + Data.LIST_MAX_CNT + "\u2502"));

		GeneralJson<RecommInfo> network = new GeneralJson<RecommInfo>(getApplicationContext());
		// The reply arrives in parseDataCallback, which matches it by this same service string.
		network.requestData(parseDataCallback, "0405_V01", "http://api.shop.example:8096/request.asp?", defaultParams, RecommInfo.class);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {

		switch(requestCode){

		// A result for request code 3 with RESULT_OK closes this screen as well.
		case 3:
			if(resultCode==RESULT_OK)
				finish();
			break;

		}

	}

	private OnJsonListener parseDataCallback = new OnJsonListener() {

		Intent intent = null;

		@Override
		public void onJsonError(String service, String errorCode) {
			MessagePopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			if(service.equals("0405_V01")){	//추천한 친구 목록


				RecommInfo ri = (RecommInfo)jsonObject;

			    // Only RETCODE "1" fills the list; any other code shows the server's RETMSG
			    // instead.
			    if(ri.getRETCODE().equals(Data.SUCCESS)){

			    	Recomm item;
			    	RecommItem rItem;
			    	// COUNT drives the loop, so ITEM must hold at least that many entries or
			    	// get(i) throws.
			    	int count = Util.toInteger(ri.getCOUNT());
			    	for(int i=0;i<count;i++){
			    		rItem = ri.getITEM().get(i);
			    		item = new Recomm();
			    		// Type 0 is the only view type MultiAdapter has a layout for.
			    		item.Type = 0;
			    		item.setInviteCuTel(rItem.getCU_TEL());
			    		item.setIndate(rItem.getRECOMM_DATE());
			    		mData_content1.add(item);
			    	}

			    	// With zero items the list is hidden and li_recomm_message is shown in its
			    	// place.
			    	if(count == 0){
			    		listView1.setVisibility(View.GONE);
			    		li_recomm_message.setVisibility(View.VISIBLE);
			    	}
			    	else{
			    		listView1.setVisibility(View.VISIBLE);
			    		li_recomm_message.setVisibility(View.GONE);
			    	}
			    	
			    	ListAdapter1.notifyDataSetChanged();
			    } else {
			    	MessagePopup(ri.getRETMSG());
			    }

			}
		}
	};

	private class MultiAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<Recomm> arrSrc;
		Context contxt;

		public MultiAdapter(Context context, ArrayList<Recomm> aArrSrc) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = aArrSrc;
			this.contxt = context;
		}

		public int getCount() {
			return arrSrc.size();
		}

		public Recomm getItem(int position) {
			return arrSrc.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return arrSrc.get(position).Type;
		}

		@Override
		public int getViewTypeCount() {
			// Two view types are declared while rows use only Type 0; getItemViewType must always
			// return a value below this count.
			return 2;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// The list hands back a recycled view only for a row of the same type, so inflation
			// happens just when none is given.
			if (convertView == null) {
				int res = 0;
				switch (arrSrc.get(position).Type) {
				case 0:
					res = R.layout.list_recomm;
					break;
				}
				convertView = mInflater.inflate(res,
						parent, false);
			}

			Recomm row = arrSrc.get(position);

			switch (row.Type) {
			case 0:{
				TextView txt_phone = (TextView)convertView.findViewById(R.id.txt_phone);
				TextView txt_recomm_indate = (TextView)convertView.findViewById(R.id.txt_recomm_indate);
				
				// The phone text is getPhoneBook's result for the number followed by the number as
				// formatted by Util.phone_hyphen.
				txt_phone.setText(getPhoneBook(context,row.getInviteCuTel()) + Util.phone_hyphen(row.getInviteCuTel()));
				txt_recomm_indate.setText(contxt.getString(R.string.recommand_day)+":"+row.getIndate());
			}
				break;
			}
			
			return convertView;
		}
	}
	
	private AbsListView.OnScrollListener mScrollListener_List = new AbsListView.OnScrollListener() {

		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {

			// Example: 20 rows with 8 visible gives 12, so a request fires once the first visible
			// row is 12 or more, that is when the last row is on screen.
			int count = totalItemCount - visibleItemCount;
			if (firstVisibleItem >= count && totalItemCount != 0
					&& mLockListView == false
					&& totalItemCount < nListTotalPage) {

				requestRecommMyList(true);
			}
		}
	};
}
