/*
 * Shows the header and goods lines of one order inside the order detail screen. The order's
 * identity and summary come from the host activity's intent: either just "ord_no" when opened from
 * the notice detail screen, or the first entry of the "ordListdata" parcelable list. Each resume
 * requests the goods list for sOrdno. The response overwrites the status and store name and fills
 * mData_content with goods rows, then a summary row, then an optional gap row, all drawn by
 * OrderDetailAdapter. The loading dialog and popups use OrderDetailActivity._instance, which must
 * be set while this fragment runs.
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
import cdms.Appsis.Dongdongwaimai.OrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.adapter.OrderDetailAdapter;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.OrderHistoryInfo;
import cdms.Appsis.Dongdongwaimai.info.OrderHistoryItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.templates.OrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderHistoryView extends Fragment {
	private Button bn_orderdetail_wkmap,btn_orderdetail_assess;
	private ImageView img_orderdetail_status,img_orderdetail_category;
	private TextView txt_orderdetail_name,txt_orderdetail_indate,txt_orderdetail_charge;
	private ListView listview;
	private OrderDetailAdapter mAdapter;
	private LinearLayout li_orderdetail_bottom;
	private List<NameValuePair> defaultParams;
	/**
	 * Shared with mAdapter. The rows are rebuilt in place and never reassigned.
	 */
	private ArrayList<Goods> mData_content;	
	
	private ArrayList<OrderListDataInfo> data;
	/**
	 * These start as empty strings, so the status checks in init and the request value have a
	 * value even when the intent carries no order data.
	 */
	private String sOrdno="", sOrdStatus="", sOrdVstatus = "", preScreen;
	private String ordStname = "", ordAmt, srvAmt, ordIndate, ordMemo;
	private int nOrdType;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.order_history_fragment, container, false);
		init(v);
		return v;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}	
	
	private void init(View v) {
		defaultParams = new ArrayList<NameValuePair>();
		mData_content = new ArrayList<Goods>();
		listview = (ListView)v.findViewById(R.id.list_orderdetail);
		
		mAdapter =  new OrderDetailAdapter(
				getActivity(),
				mData_content);
		listview.setAdapter(mAdapter);
		
		img_orderdetail_category = (ImageView)v.findViewById(R.id.img_orderdetail_category);
		img_orderdetail_status = (ImageView)v.findViewById(R.id.img_orderdetail_status);
		txt_orderdetail_name = (TextView)v.findViewById(R.id.txt_orderdetail_name);
		txt_orderdetail_indate = (TextView)v.findViewById(R.id.txt_orderdetail_indate);
		txt_orderdetail_charge = (TextView)v.findViewById(R.id.txt_orderdetail_charge);
		bn_orderdetail_wkmap = (Button)v.findViewById(R.id.bn_orderdetail_wkmap);
		
		li_orderdetail_bottom = (LinearLayout)v.findViewById(R.id.li_orderdetail_bottom);
		btn_orderdetail_assess = (Button)v.findViewById(R.id.btn_orderdetail_assess);
		
		btn_orderdetail_assess.setOnClickListener(monClickListener);			

		if(getActivity().getIntent()!=null)
		{
			preScreen = getActivity().getIntent().getStringExtra("prescreen");
			CLog.write("OrderHistoryview --preScreen=" + preScreen);
			
			// On the notice path only the order number is known, so srvAmt, ordMemo, ordAmt and
			// ordIndate stay null until later code sets them.
			if(preScreen != null && preScreen.equals("NoticeDetailActivity"))
				sOrdno = getActivity().getIntent().getStringExtra("ord_no");
			else
			{
				data = getActivity().getIntent().getParcelableArrayListExtra("ordListdata");
				
				if(data != null)
				{
					// Only the first entry of the parcelable list is read. Any further entries are
					// ignored.
					nOrdType = data.get(0).ordType;
					sOrdno = data.get(0).ordNo;
					ordIndate = data.get(0).ordDate;
					sOrdStatus = data.get(0).ordStatus;
					sOrdVstatus = data.get(0).ordVStatus;
					ordAmt = data.get(0).ordAmt;
					srvAmt = data.get(0).ordSrvAmt;
					ordMemo = data.get(0).ordMemo;
					ordStname =  data.get(0).ordStName;
				}		
			}
		}
		// The assess bar is shown only for status "3", decided once here from the intent's status.
		// onJsonComplete later checks this visibility to decide whether to add a gap row.
		if(sOrdStatus.equals("3"))
		{
			li_orderdetail_bottom.setVisibility(View.VISIBLE);
			btn_orderdetail_assess.setVisibility(View.VISIBLE);
		}
		else
		{
			li_orderdetail_bottom.setVisibility(View.GONE);
			btn_orderdetail_assess.setVisibility(View.GONE);
		}
	}
	
    @Override
    public void onResume() {
         super.onResume();                
         // The goods list is refetched on every resume. The callback clears the old rows first, so
         // they are not duplicated.
         requestOrdGoodsList();
    }	
    
    @Override
    public void onPause() {
    	super.onPause();
    	CLog.write("OrderHistoryView- onPause");
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	CLog.write("OrderHistoryView- onDestroy");
    }    
	
	/**
	 * Fills the header from the current fields. The charge is the float sum of order and service
	 * amounts: ordAmt "12.5" and srvAmt "3" give 15.5, which is then passed through the money
	 * formatter.
	 */
	private void orderTitleInfo()
	{
		img_orderdetail_category.setBackgroundResource(OrderUtil.getBasketType(String.valueOf(nOrdType)));
		img_orderdetail_status.setBackgroundResource(OrderUtil.getStatusType(sOrdStatus, sOrdVstatus));
		txt_orderdetail_name.setText(ordStname);
		txt_orderdetail_indate.setText(ordIndate);
		
		String ordTotalAmt = "0";
		float mTotal;
		mTotal = Util.toFloat(ordAmt) + Util.toFloat(srvAmt);
		ordTotalAmt = ""+ mTotal;
		txt_orderdetail_charge.setText(Util.getMoneyFormat(ordTotalAmt));		
	}
	
    private View.OnClickListener monClickListener = new View.OnClickListener () {
        @Override
        public void onClick(View v) {
        	switch(v.getId())
        	{
        	case R.id.btn_orderdetail_assess:
        		Intent intent = new Intent(getActivity(), OrderAssessActivity.class);
        		intent.putExtra("ord_no", sOrdno);
        		intent.putExtra("ord_type", nOrdType);
        		// Opens the assessment screen for this order, passing the number and type that the
        		// last response may have overwritten.
        		startActivity(intent);
        		break;				
        	}
        }
	};	

	private void requestOrdGoodsList() {
		if(!OrderDetailActivity._instance.getLoading().isShowing())
			OrderDetailActivity._instance.getLoading().show();
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0304_V01"));
		defaultParams.add(new BasicNameValuePair("val", sOrdno
				+ "\u2502"));
		new GeneralJson<OrderHistoryInfo>(getActivity()).requestData(
				parseDataCallback, "0303_V01",
				"http://api.orders.example:8096/request.asp?", defaultParams,
				OrderHistoryInfo.class);		
	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@Override
		public void onJsonError(String service, String errorCode) {
			if(OrderDetailActivity._instance.getLoading().isShowing())
				OrderDetailActivity._instance.getLoading().hide();
			
			OrderDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if(OrderDetailActivity._instance.getLoading().isShowing())
				OrderDetailActivity._instance.getLoading().hide();
			
			OrderHistoryInfo oh = (OrderHistoryInfo) jsonObject;
			// Clearing before the return-code check means a failed response also empties the rows.
			// They are redrawn only on success.
			mData_content.clear();

			if (oh.getRETCODE().equals(Data.SUCCESS)) {
				int count = Util.toInteger(oh.getCOUNT());
				float nSumCharge = 0;
				String[] data = oh.getRETVAL().split("\u2502");
				
				// RETVAL carries the order status at [1] and the store name at [2]
				if (data != null) {
					// The order type is forced to 1 on every successful response, replacing
					// whatever the intent supplied.
					nOrdType = 1;
					sOrdStatus = data[1];
					img_orderdetail_status.setBackgroundResource(OrderUtil.getStatusType(sOrdStatus, sOrdVstatus));
					ordStname=data[2];
					
					orderTitleInfo();
				}			
				
				for (int i = 0; i < count; i++) {
					OrderHistoryItem item = oh.getITEM().get(i);
					Goods goods = new Goods();
					goods.Type = 1;
					goods.setStCode(item.getORD_ST_CODE());
					goods.setStName(item.getORD_ST_NAME());
					goods.setBcode(item.getBARCODE());
					goods.setCnt(item.getORD_CNT());
					goods.setGoodName(item.getGOODS_NAME());
					goods.setCharge(item.getGOODS_PRICE());
					goods.setGoodsTypeCd(item.getGOODS_TYPE_NAME());
					goods.setGoodsDetailCd(item.getGOODS_DETAIL_NAME());
					goods.setUpdate(item.getIMG_UPDATE());
					goods.setBrCode(item.getORD_BR_CODE());
					goods.setBrName(item.getORD_BR_NAME());
	
					// Each line total is price times count: price "4.5" and count "2" give 9.0,
					// stored as "9.0" and added to nSumCharge.
					float nAmt = Util.toFloat(goods.getCharge()) * Util.toInteger(goods.getCnt());
					goods.setSum(""+ nAmt);
					nSumCharge += nAmt;
					mData_content.add(goods);
				}
				
				// A Type 2 summary row always follows the goods, carrying the goods subtotal, the
				// service charge and the memo from the intent. On the notice path the charge and
				// memo are still null.
				Goods goods = new Goods();
				goods.Type = 2;
				goods.setSum(""+ nSumCharge);
				goods.setChargeSrv(srvAmt);
				goods.setOrdMemo(ordMemo);
				
				mData_content.add(goods);
				// The Type 3 gap row is added only when the assess bar is visible, that is, when
				// the intent's status was "3".
				if(li_orderdetail_bottom.getVisibility()==View.VISIBLE )
				{
					Goods goodsGap = new Goods();
					goodsGap.Type = 3;						
					mData_content.add(goodsGap);
				}
				mAdapter.notifyDataSetChanged();
			}
			else 
				OrderDetailActivity._instance.MessagePopup(oh.getRETMSG());
		}
	};	
}
