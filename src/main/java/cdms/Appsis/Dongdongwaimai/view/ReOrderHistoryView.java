/*
 * Shows the details of one reservation order in a list, with a header and an optional bottom bar
 * that holds an assess button. init takes the order number from the "ord_no" extra when the host
 * Intent's prescreen is NoticeDetailActivity; otherwise it takes the number, type, status and
 * store name from the first "ordListdata" element. Every onResume requests service 0310_V01 for
 * that order, showing ReOrderDetailActivity's loading dialog. The callback rebuilds the list,
 * updates the header from the separator-delimited RETVAL and shows the bottom bar only when the
 * status is "3". The assess button opens OrderAssessActivity with the order number and type.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.OrderAssessActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReOrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.adapter.ReOrderDetailAdapter;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.ReOrderHistoryInfo;
import cdms.Appsis.Dongdongwaimai.info.ReOrderHistoryItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.ReOrder;
import cdms.Appsis.Dongdongwaimai.templates.ReOrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReOrderHistoryView extends Fragment {

	private ListView listview;
	private ReOrderDetailAdapter mAdapter;

	private ArrayList<ReOrder> mData_content;
	private List<NameValuePair> defaultParams;

	private ArrayList<ReOrderListDataInfo> data;
	private ImageView img_orderdetail_category;
	private ImageView img_orderdetail_status;
	private TextView txt_orderdetail_name;
	private LinearLayout li_orderdetail_bottom;
	private Button btn_orderdetail_assess;

	private String preScreen; // 구분은 리스트에서 왔는지, 푸쉬알림에서 왔는지 확인
	/**
	 * ordNo keys the request; the other fields come from the Intent or, on a successful response,
	 * from RETVAL (except ordvrfyStatus).
	 */
	private String ordNo, ordStatus, stname, ordvrfyStatus;
	private int ordType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.reorder_history_fragment, container, false);
		init(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// The request runs on every resume, so the list reloads each time the screen returns to
		// the front, for example after the assess screen closes.
		requestReOrdDetailList();
	}
	
	private void init(View v) {

		defaultParams = new ArrayList<NameValuePair>();
		mData_content = new ArrayList<ReOrder>();

		listview = (ListView) v.findViewById(R.id.list_orderdetail);
		
		// The header view is added before setAdapter.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_reorder_detail_header, null);
		listview.addHeaderView(view);
		
		mAdapter = new ReOrderDetailAdapter(getActivity(),mData_content);
		listview.setAdapter(mAdapter);

		img_orderdetail_category = (ImageView) v.findViewById(R.id.img_orderdetail_category);
		img_orderdetail_status = (ImageView) v.findViewById(R.id.img_orderdetail_status);
		txt_orderdetail_name = (TextView) v.findViewById(R.id.txt_orderdetail_name);
		li_orderdetail_bottom = (LinearLayout) v.findViewById(R.id.li_orderdetail_bottom);
		btn_orderdetail_assess = (Button) v.findViewById(R.id.btn_orderdetail_assess);
		
		if(getActivity().getIntent() != null) {
			preScreen = getActivity().getIntent().getStringExtra("prescreen");
			
			// On the notice path only ordNo is set: ordType stays 0 and the other fields stay null
			// until a response fills them.
			if(preScreen != null && preScreen.equals("NoticeDetailActivity")) {
				ordNo = getActivity().getIntent().getStringExtra("ord_no");
			}
			else {
				data = getActivity().getIntent().getParcelableArrayListExtra("ordListdata");
				
				if(data != null) {
					ordNo = data.get(0).ordNo;
					ordType = data.get(0).ordType;
					ordStatus = data.get(0).ordStatus;
					ordvrfyStatus = data.get(0).ordvrfyStatus;
					stname = data.get(0).stname;
				}
			}
		}
		
		// A null status, as on the notice path, leaves the bottom bar as the layout defines it.
		if(ordStatus != null) {
			if(ordStatus.equals("3")) {
				li_orderdetail_bottom.setVisibility(View.VISIBLE);
				btn_orderdetail_assess.setVisibility(View.VISIBLE);
			}
			else {
				li_orderdetail_bottom.setVisibility(View.GONE);
				btn_orderdetail_assess.setVisibility(View.GONE);
			}
		}
		
		btn_orderdetail_assess.setOnClickListener(monClickListener);
	}
	
	private void orderTitleInfo() {
		
		// OrderUtil maps the order type and the status pair to background drawables.
		img_orderdetail_category.setBackgroundResource(OrderUtil.getBasketType(String.valueOf(ordType)));
		img_orderdetail_status.setBackgroundResource(OrderUtil.getStatusType(ordStatus, ordvrfyStatus));
		txt_orderdetail_name.setText(stname);
	}
	
	private View.OnClickListener monClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {

			case R.id.btn_orderdetail_assess:

				// The assess screen gets the order number and the integer order type.
				Intent intent = new Intent(getActivity(), OrderAssessActivity.class);
				intent.putExtra("ord_no", ordNo);
				intent.putExtra("ord_type", ordType);
				startActivity(intent);

				break;
			
			}

		}
	};
	
	/*
	 * 예약 내역 리스트 요청
	 */
	private void requestReOrdDetailList() {

		// Requires ReOrderDetailActivity._instance to be set; the same holds for both callback
		// methods.
		if (!ReOrderDetailActivity._instance.getLoading().isShowing()) {
			ReOrderDetailActivity._instance.getLoading().show();
		}

		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0310_V01"));
		// val is the order number followed by the U+2502 separator.
		defaultParams.add(new BasicNameValuePair("val", ordNo + "\u2502"));

		new GeneralJson<ReOrderHistoryInfo>(getActivity()).requestData(parseDataCallback, "0310_V01", "http://api.store-service.example:8096/request.asp?", defaultParams, ReOrderHistoryInfo.class);
	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String service, String errorCode) {
			if (ReOrderDetailActivity._instance.getLoading().isShowing()) {
				ReOrderDetailActivity._instance.getLoading().hide();
			}
			
			ReOrderDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {

			if (ReOrderDetailActivity._instance.getLoading().isShowing()) {
				ReOrderDetailActivity._instance.getLoading().hide();
			}

			ReOrderHistoryInfo oh = (ReOrderHistoryInfo) jsonObject;
			// Cleared before the RETCODE check, so an error response leaves the list empty (and
			// says so to the adapter).
			mData_content.clear();
			
			if (oh.getRETCODE().equals(Data.SUCCESS)) {

				// Uses the smaller of COUNT and the ITEM size; for example, COUNT "4" with 2 items
				// gives 2.
				int count = Math.min(Util.toInteger(oh.getCOUNT()), oh.getITEM().size());
				// RETVAL's first three fields are type, status and store name; for example,
				// "1│3│name" sets ordType 1 and status "3", which shows the bottom bar.
				String[] data = oh.getRETVAL().split("\u2502");
				
				// With fewer than three fields, the header and the bottom bar keep their earlier
				// state.
				if(data != null && data.length > 2) {
					// ordStatus is updated here, and the bottom bar follows it as in init.
					ordType = Util.toInteger(data[0]);
					ordStatus = data[1];
					stname = data[2];
					
					orderTitleInfo();
					li_orderdetail_bottom.setVisibility(ordStatus.equals("3") ? View.VISIBLE : View.GONE);
					btn_orderdetail_assess.setVisibility(li_orderdetail_bottom.getVisibility());
				}

				for (int i = 0; i < count; i++) {

					ReOrderHistoryItem item = oh.getITEM().get(i);
					ReOrder reorder = new ReOrder();

					reorder.Type = 0; // 리스트에 포함하기 위해 타입지정

					reorder.setOrd_st_code(item.getORD_ST_CODE());
					reorder.setOrd_st_name(item.getORD_ST_NAME());
					reorder.setOrd_type(item.getORD_TYPE());
					reorder.setOrd_status_cd(item.getORD_STATUS_CD());
					reorder.setOrd_date(item.getORDER_DATE());
					reorder.setStart_time(item.getSTART_TIME());
					reorder.setEnd_time(item.getEND_TIME());
					reorder.setDiscnt_rate(item.getDISCOUNT_RATE());
					reorder.setTbl_cnt(item.getTBL_CNT());
					reorder.setOrd_memo(item.getORD_MEMO());
					mData_content.add(reorder);
				}

				//리스트 마지막 topmargin 을 위해서 하단 빈화면 설정
				if(li_orderdetail_bottom.getVisibility() == View.VISIBLE) {
					// A field-less Type 1 entry goes after the items, and only while the bottom
					// bar is visible.
					ReOrder reorder = new ReOrder();
					reorder.Type = 1;
					mData_content.add(reorder);
				}
				mAdapter.notifyDataSetChanged();
			} 
			else {
				// Refreshes the adapter so the cleared list is drawn before the error popup
				// appears.
				mAdapter.notifyDataSetChanged();
				ReOrderDetailActivity._instance.MessagePopup(oh.getRETMSG());
			}
		}
	};
	
}
