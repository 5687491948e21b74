/*
 * Lets a customer rate an order's store and, when there is one, its delivery worker, and add,
 * change or cancel each rating through a remote service. initView reads the order number and type
 * from the intent and wires the rating bars, memo fields and buttons, and onUpdate fetches the
 * current ratings with service 0307_V01. Clicks send 0308_V01 (add, also used for edit) or
 * 0309_V01 (delete). Every request reuses defaultParams, and every response goes to
 * parseDataCallback, which branches on the service id. The nType field records which side the last
 * request targeted, so the delete response resets the right panel.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.OrderAssessInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Assess;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.templates.StoreAssess;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class OrderAssessActivity extends BaseActivity {
	private StoreAssess store;
	private WorkerAssess worker;
	private Order order;
	private Assess assess;

	private TextView txt_orderassess_st_name,txt_orderassess_st_textcnt;
	private RatingBar rat_orderassess_st_my_assess;
	private EditText ed_orderassess_st_my_memo;
	private Button bn_orderassess_st_my_insert;
	private TextView txt_orderassess_wk_name,txt_orderassess_wk_textcnt;
	private RatingBar rat_orderassess_wk_my_assess;
	private EditText ed_orderassess_wk_my_memo;
	private Button bn_orderassess_wk_my_insert;
	private LinearLayout li_orderassess_st_edit;
	private LinearLayout li_orderassess_wk_edit;
	private LinearLayout li_orderassess_st;
	private LinearLayout li_orderassess_wk;
	private List<NameValuePair> defaultParams;

	private final int PARSE_ASSESS_ADD = 1;
	private final int PARSE_ASSESS_INFO = 2;
	private final int PARSE_ASSESS_MOD = 3;
	private final int PARSE_ASSESS_DEL = 4;

	/* assess Type */
	private final String TYPE_ASSESS_ST = "1";
	/**
	 * Side codes sent as the second field of add and delete requests: "1" for the store and "2"
	 * for the worker. nType is only ever assigned one of these two constants.
	 */
	private final String TYPE_ASSESS_WK = "2";




	private String sOrdNo;

	/**
	 * Side of the last add or delete request; the 0309_V01 response reads it to choose which panel
	 * to reset.
	 */
	private String nType;
	private ImageView img_category;
	/**
	 * Order type from the intent, defaulting to 1; types 3 and 5 hide the worker panel, and the
	 * value also picks the category image.
	 */
	private int nOrdType;

	@Override
	protected void onInit(Bundle savedInstanceState) {

		onIntent(this, R.layout.activity_order_assess);
		initView();

	}

	@SuppressWarnings("deprecation")
	private void initView() {
		if (getIntent() != null){
			sOrdNo = getIntent().getStringExtra("ord_no");
			nOrdType = getIntent().getIntExtra("ord_type", 1);
			CLog.write("nOrdType="+nOrdType);
		}

		// Shared request parameter list; each request method clears it before adding its own
		// service id and value.
		defaultParams = new ArrayList<NameValuePair>();

		// Model objects that the 0307_V01 response fills from the split result string.
		store = new StoreAssess();
		worker = new WorkerAssess();
		assess = new Assess();
		order = new Order();

		txt_orderassess_st_name = (TextView) findViewById(R.id.txt_orderassess_st_name);
		rat_orderassess_st_my_assess = (RatingBar) findViewById(R.id.rat_orderassess_st_my_assess);
		ed_orderassess_st_my_memo = (EditText) findViewById(R.id.ed_orderassess_st_my_memo);
		txt_orderassess_st_textcnt = (TextView) findViewById(R.id.txt_orderassess_st_textcnt);
		bn_orderassess_st_my_insert = (Button) findViewById(R.id.bn_orderassess_st_my_insert);

		txt_orderassess_wk_name = (TextView) findViewById(R.id.txt_orderassess_wk_name);
		rat_orderassess_wk_my_assess = (RatingBar) findViewById(R.id.rat_orderassess_wk_my_assess);
		ed_orderassess_wk_my_memo = (EditText) findViewById(R.id.ed_orderassess_wk_my_memo);
		txt_orderassess_wk_textcnt = (TextView) findViewById(R.id.txt_orderassess_wk_textcnt);
		bn_orderassess_wk_my_insert = (Button) findViewById(R.id.bn_orderassess_wk_my_insert);
		li_orderassess_st_edit = (LinearLayout) findViewById(R.id.li_orderassess_st_edit);
		li_orderassess_wk_edit = (LinearLayout) findViewById(R.id.li_orderassess_wk_edit);
		li_orderassess_st = (LinearLayout) findViewById(R.id.li_orderassess_st);
		li_orderassess_wk = (LinearLayout) findViewById(R.id.li_orderassess_wk);
		img_category = (ImageView) findViewById(R.id.img_category);
		ed_orderassess_st_my_memo.addTextChangedListener(new TextWatcher(){
			@Override
			public void afterTextChanged(Editable arg0) {}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final String sMemo = s.toString();
				// The counter shows whatever length ModelUtil.setEditTextMaxLen returns for the
				// current text, not s.length(); the 0307_V01 handler fills the same counter from
				// the memo's EUC-KR byte count.
				final int nLen = ModelUtil.setEditTextMaxLen(context, ed_orderassess_st_my_memo, sMemo);
				txt_orderassess_st_textcnt.setText(""+nLen);
			}
		});

		ed_orderassess_wk_my_memo.addTextChangedListener(new TextWatcher(){

			@Override
			public void afterTextChanged(Editable arg0) {}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}


			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				final String sMemo = s.toString();
				// Same counter logic as the store memo, applied to the worker memo and its
				// counter.
				final int nLen = ModelUtil.setEditTextMaxLen(context, ed_orderassess_wk_my_memo, sMemo);
				txt_orderassess_wk_textcnt.setText(""+nLen);
			}
		});

		((Button) findViewById(R.id.bn_orderassess_st_edit)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_orderassess_st_cancel)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_orderassess_wk_edit)).setOnClickListener(mClickListener);
		((Button) findViewById(R.id.bn_orderassess_wk_cancel)).setOnClickListener(mClickListener);
		// Insert and edit buttons share mClickListener, which handles insert and edit the same
		// way; the two edit containers are registered too but match none of its branches.
		bn_orderassess_st_my_insert.setOnClickListener(mClickListener);
		bn_orderassess_wk_my_insert.setOnClickListener(mClickListener);
		li_orderassess_st_edit.setOnClickListener(mClickListener);
		li_orderassess_wk_edit.setOnClickListener(mClickListener);

		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.GONE);

		//주문 유형 3, 5인 경우 Worker 평가부분을 숨긴다.
		if(nOrdType == 5 || nOrdType == 3){
			li_orderassess_wk.setVisibility(View.GONE);
		}

		// The category image resource is chosen from the order type passed as a string.
		img_category.setBackgroundResource(OrderUtil.getBasketType(String.valueOf(nOrdType)));

	}

	@Override
	protected void onUpdate() {
		// Each update reloads the saved ratings from the server, which then redraws both panels.
		requestOrderAssessInfo();
	}
	@Override
	protected void onResume() {
		super.onResume();
		title.setText(getString(R.string.appociate_title));
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		finish();
	}





	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();

			// Insert and edit both send 0308_V01 with the bar's current rating and the memo text,
			// so a changed rating goes through the same call as a new one.
			if(id == R.id.bn_orderassess_st_my_insert || id == R.id.bn_orderassess_st_edit){
				nType = TYPE_ASSESS_ST;
				requestOrderAssessAdd(sOrdNo, nType, rat_orderassess_st_my_assess.getRating(), ed_orderassess_st_my_memo.getText().toString());

			}else if(id == R.id.bn_orderassess_wk_my_insert || id == R.id.bn_orderassess_wk_edit){
				nType = TYPE_ASSESS_WK;
				requestOrderAssessAdd(sOrdNo, nType, rat_orderassess_wk_my_assess.getRating(),ed_orderassess_wk_my_memo.getText().toString());

			}else if(id == R.id.bn_orderassess_st_cancel){
				// Cancel sends 0309_V01 for this side; nType tells the response which panel to
				// clear.
				nType = TYPE_ASSESS_ST;
				requestOrderAssessDel(sOrdNo, nType);

			}else if(id == R.id.bn_orderassess_wk_cancel){
				nType = TYPE_ASSESS_WK;
				requestOrderAssessDel(sOrdNo, nType);
			}
		}


	};

	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String service, String errorCode) {

			// The loading indicator is hidden before the error popup in both the error and the
			// complete path.
			if (loading.isShowing()) {
				loading.hide();
			}
			networkErrorPopup(getString(R.string.error_network));
		}
		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if (loading.isShowing()) {
				loading.hide();
			}
			//service 분류


			if(service.equals("0307_V01")){ //JSON get Object 가지고 오기(평가 상세조회)
				OrderAssessInfo oi = (OrderAssessInfo) jsonObject;

				if(oi.getRETCODE().equals(Data.SUCCESS)){

					// RETVAL is one string split on the "│" delimiter. Fields 0 to 13 are read in
					// a fixed order: store code, rating and count; worker code, name, rating and
					// count; the customer's store rating, memo and flag; the worker rating, memo
					// and flag; then the store name.
					String[] val = oi.getRETVAL().split("│");

					if (val != null && val.length > 0){
						//매장

						store.setStCode(val[0]);
						store.setStAssess(val[1]);
						store.setStAssessCnt(val[2]);
						//일꾼
						worker.setWkCode(val[3]);
						worker.setWkName(val[4]);
						worker.setWkAssess(val[5]);
						worker.setWkAssessCnt(val[6]);
						//매장,배달원평가
						assess.setSt_assess(val[7]);
						assess.setSt_assess_memo(val[8]);
						assess.setSt_assess_yn(val[9]);
						assess.setWk_assess(val[10]);
						assess.setWk_assess_memo(val[11]);

						assess.setWk_assess_yn(val[12]);
						order.setSt_name(val[13]);
					}

					// An empty worker code hides the worker panel, even for order types that show
					// it at start.
					if(Util.isNull(worker.getWkCode())){
						li_orderassess_wk.setVisibility(View.GONE);
					}


				//매장영역

					txt_orderassess_st_name.setText(order.getSt_name());
					//1. st_assess_memo 글자길이
					String sMemo = assess.getSt_assess_memo();
					int nLen = 0;
					try {
						// The counter starts from the memo's EUC-KR byte length, so a Hangul
						// character counts as 2. For example, 3 Hangul plus 2 digits shows 8. If
						// the charset is unsupported, the count stays 0.
						nLen = sMemo.getBytes("euc-kr").length;
					} catch (UnsupportedEncodingException e) {
					}
					txt_orderassess_st_textcnt.setText(""+nLen);


					//2. 고객님께서 평가를 입력하셨는지에 유무에 따라 입력,수정,취소 버튼을 보여준다.
					if(assess.getSt_assess_yn().equals("Y")){
						rat_orderassess_st_my_assess.setRating(Util.toFloat(assess.getSt_assess()));
						ed_orderassess_st_my_memo.setText(assess.getSt_assess_memo());
						bn_orderassess_st_my_insert.setVisibility(View.GONE);
						li_orderassess_st_edit.setVisibility(View.VISIBLE);
					}else{
						rat_orderassess_st_my_assess.setRating(0.0f);
					}

					//일꾼 영역
					txt_orderassess_wk_name.setText(worker.getWkName());
					//1. wk_assess_memo 글자길이
					sMemo = assess.getWk_assess_memo();
					nLen = 0;
					try {
						nLen = sMemo.getBytes("euc-kr").length;
					} catch (UnsupportedEncodingException e) {
					}
					txt_orderassess_wk_textcnt.setText(""+nLen);

					//2. 고객님께서 평가를 입력하셨는지에 유무에 따라 입력,수정,취소 버튼을 보여준다.
					if(assess.getWk_assess_yn().equals("Y")){
						rat_orderassess_wk_my_assess.setRating(Util.toFloat(assess.getWk_assess()));
						ed_orderassess_wk_my_memo.setText(assess.getWk_assess_memo());
						bn_orderassess_wk_my_insert.setVisibility(View.GONE);
						li_orderassess_wk_edit.setVisibility(View.VISIBLE);
					}else{
						rat_orderassess_wk_my_assess.setRating(0.0f);
					}



				}else{
					MessagePopup(oi.getRETMSG());
				}

			}else if(service.equals("0308_V01")){ //JSON get Object 가지고 오기(평가 추가)
				OrderAssessInfo oi = (OrderAssessInfo) jsonObject;
				// On success, a DialogActivity alert shows the server message under request code
				// 3, and onActivityResult closes this screen when it returns RESULT_OK, so the
				// panels are not redrawn here.
				if(oi.getRETCODE().equals(Data.SUCCESS)){
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", oi.getRETMSG());
					startActivityForResult(intent, 3);
				}else{
					MessagePopup(oi.getRETMSG());
				}

			}else if(service.equals("0309_V01")){ //JSON get Object 가지고 오기(평가 삭제)
				OrderAssessInfo oi = (OrderAssessInfo) jsonObject;
				if(oi.getRETCODE().equals(Data.SUCCESS)){
					// Successful delete: the side chosen by nType goes back to its unrated state,
					// with rating 0, an empty memo, the insert button visible and the edit group
					// hidden.
					if(nType==TYPE_ASSESS_ST){
						rat_orderassess_st_my_assess.setRating(0f);
						ed_orderassess_st_my_memo.setText("");
						bn_orderassess_st_my_insert.setVisibility(View.VISIBLE);
						li_orderassess_st_edit.setVisibility(View.GONE);

					}else{
						rat_orderassess_wk_my_assess.setRating(0f);
						ed_orderassess_wk_my_memo.setText("");
						bn_orderassess_wk_my_insert.setVisibility(View.VISIBLE);
						li_orderassess_wk_edit.setVisibility(View.GONE);
					}
					// The same request-code-3 alert as the add response follows.
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", oi.getRETMSG());
					startActivityForResult(intent, 3);

				}else{
					MessagePopup(oi.getRETMSG());
				}
			}
		}
	};



	/****************************************** Request API ********************************************/
	/**
	 * Api 0307 Server 요청(평가 정보 호출)
	 */
	private void requestOrderAssessInfo(){

		// The loading indicator is shown only if it is not already visible.
		if(!loading.isShowing()){
			loading.show();
		}
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0307_V01"));
		// Each field, including the last, ends with the "│" delimiter; for example, order A100
		// sends "A100│".
		defaultParams.add(new BasicNameValuePair("val", sOrdNo + "│"));
		new GeneralJson<OrderAssessInfo>(getApplicationContext()).requestData(parseDataCallback, "0307_V01", "http://api.service.example:8096/request.asp?", defaultParams, OrderAssessInfo.class);


	}
	/**
	 * Api 0308 Server 요청(평가 추가)
	 * @param ordno
	 * @param nType (1:식당,2:배달원)
	 * @param nAssess
	 * @param sMemo
	 */
	private void requestOrderAssessAdd(String ordno, String nType,float nAssess,String sMemo){

		if(!loading.isShowing()){
			loading.show();
		}
		// nType is stored here as well as in the click handler, so any caller leaves the right
		// side for the response.
		this.nType  = nType;

		// A "│" typed in the memo becomes "|" so it cannot split the value. Order A100, store
		// side, rating 4.5 and memo "good" become "A100│1│4.5│good│"; the order number comes from
		// the sOrdNo field.
		sMemo = sMemo.replace("│", "|");
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0308_V01"));
		defaultParams.add(new BasicNameValuePair("val", sOrdNo + "│" +nType + "│"+nAssess+"│"+sMemo+"│"));
		new GeneralJson<OrderAssessInfo>(getApplicationContext()).requestData(parseDataCallback, "0308_V01", "http://api.service.example:8096/request.asp?", defaultParams, OrderAssessInfo.class);


	}

	/**
	 * Api 0309 Server 요청(평가 삭제)
	 * @param ordno
	 * @param nType (1:식당,2:배달원)
	 */
	private void requestOrderAssessDel(String ordno, String nType){

		if(!loading.isShowing()){
			loading.show();
		}

		this.nType = nType;
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0309_V01"));
		// The delete value carries only the order number and side, for example "A100│2│" for the
		// worker rating.
		defaultParams.add(new BasicNameValuePair("val", sOrdNo + "│" +nType+ "│"));
		new GeneralJson<OrderAssessInfo>(getApplicationContext()).requestData(parseDataCallback, "0309_V01", "http://api.service.example:8096/request.asp?", defaultParams, OrderAssessInfo.class);


	}


	/****************************************** Activity ********************************************/
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 3 matches the alerts shown after add and delete; RESULT_OK closes this
		// screen, and other codes are ignored.
		switch (requestCode) {
			case 3:
				if(resultCode == RESULT_OK){

					finish();
				}

				break;
			default: break;
		}
	}
}
