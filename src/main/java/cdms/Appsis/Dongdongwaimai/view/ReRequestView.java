/*
 * Shows one store's header and its list of reserved-discount time slots, and sends a discount
 * order for a chosen slot. Creation builds the header and the adapter. onActivityCreated then
 * fills the header from the StoreInfo passed in the host intent and asks the server for the slot
 * list (service 0602_V01). The adapter reports an order through monOrdListener, which sends
 * service 0603_V01. Both requests share defaultParams and parseDataCallback, which tells the
 * replies apart by trcode, and both show and hide the loading dialog owned by
 * ReStoreDetailActivity._instance.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReStoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.adapter.ReRequestAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.ReDiscntItem;
import cdms.Appsis.Dongdongwaimai.info.ReDiscntListInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateTime;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReRequestView extends Fragment {
	
	/**
	 * Static handle set in onCreateView; it keeps pointing at the last created instance.
	 */
	public static ReRequestView _instance;
	
	/**
	 * Request parameters reused by both requests; each request clears it before adding its service
	 * and val pairs.
	 */
	private List<NameValuePair> defaultParams;
	private ImageView img_stinfo;
	private RatingBar rat_edit_reg_assess; // 별점 
	private TextView
		txt_st_address,
		txt_st_explain,
		txt_avg_delivery_time,
		txt_delivery_possile_time,
		txt_st_name, // 상점명
		txt_reg_assess; // 평점
	
	private ListView listview;
	private ReRequestAdapter adapter;

	/**
	 * Rows shown by the adapter; the adapter was built on this same list, so rows appended here
	 * appear after notifyDataSetChanged.
	 */
	private ArrayList<StoreInfo>aReserData;
	
	private StoreInfo item;
	
	private AQuery aq;
	private String stcode;

	@Override
	public View onCreateView(LayoutInflater inflater, @SuppressWarnings("rawtypes") ViewGroup container, Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.rerequest_fragment, container, false);
		_instance = this;
		init(v);
		return v;
	}
	
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// stInfoDraw reads item, which init set, so it must run after onCreateView; the slot
		// request follows it.
		stInfoDraw();
		requestReDiscntList(); // 예약할인요청  0602_V01
	}

	@Override
	public void onResume() {
		super.onResume();
	}
	
	private void init(View v){

		aq = new AQuery(getActivity());
		defaultParams = new ArrayList<NameValuePair>();
		aReserData = new ArrayList<StoreInfo>();
		
		if(getActivity().getIntent() != null) {
			// Takes the first StoreInfo of the "stlistdata" list extra, so that list must hold at
			// least one entry; stcode taken from it is the store key of both server requests.
			item = (StoreInfo) getActivity().getIntent().getParcelableArrayListExtra("stlistdata").get(0);
			stcode = item.getSt_code();
		}
		
		listview = (ListView) v.findViewById(R.id.list_view);
		
		// The store details are a list header view, so they scroll together with the slot rows.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.list_reserinfo_header, null);

		// 상점정보 헤더
		img_stinfo = (ImageView)view.findViewById(R.id.img_stinfo); // 상점로고
		txt_st_name = (TextView)view.findViewById(R.id.txt_st_name); // 상점명
		rat_edit_reg_assess = (RatingBar)view.findViewById(R.id.rat_edit_reg_assess); // 별점
		txt_reg_assess = (TextView)view.findViewById(R.id.txt_reg_assess); //평점
		txt_st_address = (TextView)view.findViewById(R.id.txt_st_address); //상점주소
		
		// 상점설명
		txt_st_explain = (TextView)view.findViewById(R.id.txt_st_explain);
		txt_avg_delivery_time = (TextView)view.findViewById(R.id.txt_avg_delivery_time);
		txt_delivery_possile_time = (TextView)view.findViewById(R.id.txt_delivery_possile_time);
		
		listview.addHeaderView(view);
		// Lets focusable views inside the rows take focus instead of the row itself.
		listview.setItemsCanFocus(true);
		
		adapter = new ReRequestAdapter(getActivity(), aReserData, monOrdListener);
		listview.setAdapter(adapter);
		
		if(!Util.isNull(txt_st_explain.getText().toString()) ){
			txt_st_explain.setVisibility(View.VISIBLE);
		}
		
	}
	
	
	/**
	 * Adapter callback: forwards an order for one slot, with its times, table counts, discount and
	 * memo, to requestReDiscntOrdInput.
	 */
	private  ReRequestAdapter.ReOrdInputListener monOrdListener = new  ReRequestAdapter.ReOrdInputListener() {
		
		@Override
		public void onOrdRequest(int seq, String stime, String etime, int t_cnt, int pre_tcnt, int discnt, String memo) {

			requestReDiscntOrdInput(seq, stime, etime, t_cnt, pre_tcnt, discnt, memo);
			
		}
	};
	
	
	private void stInfoDraw(){
		
		CLog.write("stInfoDraw="+item.getSt_name());
		
		txt_st_name.setText(item.getSt_name()); // 상점명
		
		 
		 // 로고
		aq.id(img_stinfo).image(ImageUrlUtil.getStoreUrl( item.getSt_code(),false ,item.getImg_update()), true, true ,0, R.drawable.st_default);

		rat_edit_reg_assess.setRating( item.getAssess_average() ); // 평점
		txt_reg_assess.setText(String.valueOf( item.getAssess_average())); // 평점
		txt_reg_assess.setTextColor(getResources().getColor(R.color.bg_white)); // 평점
		txt_st_address.setText( item.getStaddr8()); // 상점주소
		
		txt_st_explain.setText( item.getStmemo() ); // 상점설명
		
		txt_avg_delivery_time.setText( item.getDvry_avg_time() ); // 평균 배달 시간
		
		String wt = item.getWork_time();
		
		// Work time is read as the digits HHmmHHmm: for example "09002200" becomes "09:00~22:00".
		// The string needs at least six characters, and everything from index 6 on becomes the
		// closing minutes.
		txt_delivery_possile_time.setText(wt.substring(0, 2) + ":" + wt.substring(2, 4) + "~" + wt.substring(4, 6) + ":" + wt.substring(6)); // 영업시간
		
	}
	
	

	// 0602_V01
	// 예약할인 목록
	private void requestReDiscntList() {
		// Shows the host activity's shared loading dialog unless it is already visible;
		// parseDataCallback hides it on either reply.
		if (!ReStoreDetailActivity._instance.getLoading().isShowing()) {
			ReStoreDetailActivity._instance.getLoading().show();
		}
		defaultParams.clear();

		defaultParams.add(new BasicNameValuePair("service",	"0602_V01"));
		
		// val carries a single field, the store code, followed by the '│' separator.
		defaultParams.add(new BasicNameValuePair( "val",		
				stcode + "│"));
		
		
		new GeneralJson<ReDiscntListInfo>(getActivity()).requestData(parseDataCallback, "0602_V01",
				"http://api.shop.example:8096/request.asp?", defaultParams, ReDiscntListInfo.class);
	}
	
	// 0603_V01
	// 예약할인 주문 입력
	private void requestReDiscntOrdInput(int seq, String stime, String etime, int t_cnt, int pre_tcnt, int discnt, String memo) {
		
		if (!ReStoreDetailActivity._instance.getLoading().isShowing()) {
			ReStoreDetailActivity._instance.getLoading().show();
		}
		
		// The order date is always the device's current date, formatted by DateTime.
		String date = DateTime.getDateString(Calendar.getInstance());
		defaultParams.clear();

		defaultParams.add(new BasicNameValuePair("service",	"0603_V01"));
		
		// val is ten '│'-terminated fields in a fixed order, with the second left empty; with
		// store S001, times 1800 and 2000, 10 tables, 3 reserved, 20 off and memo hi it reads
		// 1││S001│<date>│1800│2000│10│3│20│hi│.
		defaultParams.add(new BasicNameValuePair( "val",		
				new StringBuilder(
						"1" + "│" +
						"" + "│" +	// 예약발주번호
						stcode + "│" + // 상점코드
						date + "│" +	// 날짜
						stime + "│" +	// 시작시간
						etime + "│" +	// 종료시간
						t_cnt + "│" +	// 전체테이블
						pre_tcnt + "│" +// 예약할테이블 수량
						discnt + "│"+     // 할인율
						memo + "│"		// 남기는 말
						).toString()));
		
		
		new GeneralJson<ReDiscntListInfo>(getActivity()).requestData(parseDataCallback, "0603_V01",
				"http://api.shop.example:8096/request.asp?", defaultParams, ReDiscntListInfo.class);
		
	}
	
	
	
	
	private  OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String trcode, String ErrMessage) {
			if (ReStoreDetailActivity._instance != null) {
				if (ReStoreDetailActivity._instance.getLoading().isShowing()) {
					ReStoreDetailActivity._instance.getLoading().hide();
				}
				ReStoreDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
			}
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> void onJsonComplete(String trcode, T resultData) {
			
				// The loading dialog is hidden before any branch, so it closes for both services.
				if (ReStoreDetailActivity._instance != null) {
					if (ReStoreDetailActivity._instance.getLoading().isShowing()) {
						ReStoreDetailActivity._instance.getLoading().hide();
					}
				}
				
				int count;
				// 상점리스트 데이터 불러오기
				if (trcode.equals("0602_V01")) {
					ReDiscntListInfo rl = (ReDiscntListInfo) resultData;
					if (rl.getRETCODE().equals(Data.SUCCESS)) {
						
						StoreInfo restore;

						// COUNT drives the loop, so ITEM must hold at least that many entries.
						count = Util.toInteger(rl.getCOUNT());
						
						for (int i = 0; i < count; i++) {
							
							restore = new StoreInfo();
							
							ReDiscntItem item = rl.getITEM().get(i);
							
							restore.setSeq(item.getSEQ());
							restore.setStart_time(item.getSTART_TIME());
							restore.setEnd_time(item.getEND_TIME());
							restore.setDiscount_rate(Util.toInteger(item.getDISCOUNT_RATE()));
							restore.setAble_tab_cnt(item.getABLE_TBL_CNT());
							
							// Rows are only appended here, never cleared, so each successful reply
							// adds to what is already listed.
							aReserData.add(restore);
							
						}
						
						// With zero rows the adapter is not refreshed and the list stays as it
						// was.
						if (count != 0) {
							adapter.notifyDataSetChanged();
						}
						return;
						
					} else {
						// Any non-success code shows the server's RETMSG in DialogActivity.
						Intent intent = new Intent(
								getActivity(),
								DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT); // DialogError시 다른 Error 메세지
						intent.putExtra("message", rl.getRETMSG());
						startActivity(intent);
						
					}
					
					
				}else
				// 예약 / 예약 변경
				if (trcode.equals("0603_V01")) {
					
					ReDiscntListInfo rl = (ReDiscntListInfo) resultData;
					
					if (rl.getRETCODE().equals(Data.SUCCESS)) {
						
						Intent intent = new Intent(
								getActivity(),
								DialogActivity.class);
							intent.putExtra("requestCode", Data.ACT_ALERT); // DialogError시 다른 Error 메세지
							intent.putExtra("message", rl.getRETMSG());
						// On success the dialog is started from the host activity with
						// ALERT_ORDER_PUT_SUCCESS, so its result goes to the activity and not to
						// this fragment; a failure shows a plain dialog.
						ReRequestView.this.getActivity().startActivityForResult(intent, Common.ALERT_ORDER_PUT_SUCCESS);
							
					}
					else{
						
						Intent intent = new Intent(
								getActivity(),
								DialogActivity.class);
							intent.putExtra("requestCode", Data.ACT_ALERT); // DialogError시 다른 Error 메세지
							intent.putExtra("message", rl.getRETMSG());
							startActivity(intent);
					}
					
				}
				
				
		}

	};

	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Request 3 clears the adapter's table-count field and its popup flag, then redraws.
		case 3:
			if (adapter != null && adapter.edit_sel_possible_table != null) {
				adapter.isPopup = false;
				adapter.edit_sel_possible_table.setText("");
				adapter.notifyDataSetChanged();
			}
			break;
		case Common.ALERT_NUMBER_PICKER: // 1010: SetTableInfo
			// Result code 0 is Activity.RESULT_CANCELED; only the popup flag is cleared.
			if (resultCode == 0) {
				adapter.isPopup = false;
			} else {
				if (adapter != null && adapter.edit_sel_possible_table != null) {
					// selcnt defaults to 1 and selPos to 0. For example, selcnt 4 with selPos 2
					// stores "4" as the selected table count of row 2, which must exist in
					// aReserData.
					int item = data.getIntExtra("selcnt", 1);
					int pos = data.getIntExtra("selPos", 0);
					adapter.isPopup = false;
					StoreInfo info = aReserData.get(pos);
					info.setSel_tab_cnt(String.valueOf(item));
					aReserData.set(pos, info);
					
					adapter.notifyDataSetChanged();
				}
			}
			break;
		}
	}

}
