/*
 * Shows the shopping basket: it downloads the basket, flattens it into one list of rows, and lets
 * the user change quantities, delete goods and choose delivery or take-out per store. For each
 * store the list holds a title row (Type 0), its goods rows (Type 1) and a sum row (Type 2), and
 * one gap row (Type 3) ends the list. The inner adapter draws these rows, and its buttons call the
 * request methods. One shared callback handles every reply by its service code and patches the
 * list in place. Modify and delete replies find their target through fields saved at request time,
 * so a second such request sent before the first is answered overwrites them. The basket total
 * lives in UserData.BASKET_PRICE_SUM and is shown in txt_basket_sum.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.TimePicker;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.AddrSaveInfo;
import cdms.Appsis.Dongdongwaimai.info.BaketItem2;
import cdms.Appsis.Dongdongwaimai.info.BasketGoodsCntInfo;
import cdms.Appsis.Dongdongwaimai.info.BasketGoodsCntItem;
import cdms.Appsis.Dongdongwaimai.info.BasketInfo;
import cdms.Appsis.Dongdongwaimai.info.BasketItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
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

public class BasketActivity extends BaseActivity {
	/**
	 * Holds the most recently initialised basket screen; it is set in onInit.
	 */
	public static BasketActivity _instance = null;
	/**
	 * One parameter list shared by all request methods; each clears and refills it before sending.
	 */
	private List<NameValuePair> defaultParams = null;
	private Button bn_basket_order;
	private LinearLayout li_basket_bottom;
	private LinearLayout li_basket_message;
	/**
	 * Quantity field of the goods row whose change is pending; set by requestBasketMod and given
	 * the new count when the 0204_V01 reply succeeds.
	 */
	private EditText ed_goodsCntTmp;
	
	/**
	 * Index into mData_content, or -1 before any request; the reply handlers scan forward from it
	 * to reach the store's sum row.
	 */
	private int ngoodPos = -1;	// 장바구니(수정, 삭제) 위치
	
	/**
	 * Quantity sent by the pending change, used to compute the price difference when the reply
	 * arrives.
	 */
	private int nGoodsCntTmp;
	
	public TextView txt_basket_sum;
	
	private ListView listView;
	/**
	 * The adapter is given this same list object, so edits here show after notifyDataSetChanged;
	 * each goods row sits after its store's title and before that store's sum row.
	 */
	private ArrayList<Goods> mData_content;  // array list for store data.(1,2,3,4...)
	private BasketAdapter ListAdapter;   
	private static final int ALERT_ADDR_CHECK = 0;

    protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_basket);
		this._instance = this;
		init();
	}

	/**
	 * Runs the base refresh, then requests the basket list, whose reply fills the rows.
	 */
	protected void onUpdate() {
		super.onUpdate();
		requestBasketList();
	}

	private void init() {
		defaultParams = new ArrayList<NameValuePair>();

        // 메뉴 변수 설정
		imgbtn_shopping.setClickable(false);
        
        //주문액 확인용
        txt_basket_sum = (TextView)findViewById(R.id.txt_basket_sum);
        
        bn_basket_order = (Button)findViewById(R.id.bn_basket_order);
        
        mData_content = new ArrayList<Goods>();
        // Built on mData_content itself rather than on a copy, so every handler below changes what
        // the list shows.
        ListAdapter = new BasketAdapter(context, mData_content);
        listView = (ListView) findViewById(R.id.list_basket);
        listView.setAdapter(ListAdapter);
        listView.setOnScrollListener(mScrollListener_List);
        
        li_basket_bottom = (LinearLayout) findViewById(R.id.li_basket_bottom);
        li_basket_message = (LinearLayout) findViewById(R.id.li_basket_message);
                
        // On this screen the close button is shown and the shopping button is hidden; it was also
        // made non-clickable above.
        btn_close.setVisibility(View.VISIBLE);
        imgbtn_shopping.setVisibility(View.GONE);
        
	    bn_basket_order.setOnClickListener(monClickListener);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		title.setText(getString(R.string.basket_title));
		title.setPadding(20, 0, 0, 0);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	// 서버 응답 처리
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@Override
		public void onJsonError(String service, String errorCode) {
			// The network error popup appears only if the loading dialog was still showing; an
			// error that arrives after it was hidden shows nothing.
			if (loading.isShowing()) {
				loading.hide();
				networkErrorPopup(getString(R.string.error_network));
			}
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if (loading.isShowing()) {
				loading.hide();
			}
			
			int count = 0;
			int count2 = 0;
			// An empty service code marks the reply to requestBasketList, which is the one request
			// sent with "" as its code.
			if (service.equals("")) {
				BasketInfo obj = (BasketInfo)jsonObject;
				
				if (obj.getRETCODE().equals(Data.SUCCESS)) {
					// COUNT goes through Integer.parseInt, so a non-numeric value throws here, and
					// ITEM must hold at least COUNT entries.
					count = Integer.parseInt(obj.getCOUNT());
					UserData.getInstance().BASKET_PRICE_SUM = Util.toFloat(obj.getRETVAL());
					
					CLog.write("appsis--------=" + UserData.getInstance().BASKET_PRICE_SUM);
					
					for (int i = 0; i < count; i++) {
						BasketItem item = obj.getITEM().get(i);

						// 상점 title
						Goods goods_title = new Goods();
						// The title row carries the store-level data (basket type, work day and
						// time, card flag, store code), and the card flag is true only when
						// CARD_YN resolves to "Y".
						goods_title.Type = 0;
						goods_title.setBasketType(item.getBASKET_TYPE());
						goods_title.setOrdMemo("");
						goods_title.setWorkDay(item.getWORK_DAY());
						goods_title.setWorkTime(item.getWORK_TIME());
						goods_title.setCardYN(Util.NVL(item.getCARD_YN(), "N").equals("Y") ? true : false);
						goods_title.setStCode(item.getST_CODE());
						goods_title.setStName(Util.replaceChar(item.getST_NAME()));
						mData_content.add(goods_title);
						
						// COUNT2 is the store's number of goods rows; each goods row copies the
						// title's basket type, which the delete handler checks later.
						count2 = Util.toInteger(item.getCOUNT2());
						for (int j = 0; j < count2; j++) {
							BaketItem2 item2 = obj.getITEM().get(i).getITEM2().get(j);
							
							// 상품
							Goods goods = new Goods();
							goods.Type = 1;
							goods.setSeq(item2.getSEQ());	// 시퀀스
							goods.setBcode(item2.getBARCODE());
							goods.setCnt(item2.getCNT());
							goods.setGoodName(Util.replaceChar(item2.getGOODS_NAME()));
							goods.setCharge(item2.getGOODS_PRICE());
							
							CLog.write("appsis3--setCharge=" + item2.getGOODS_PRICE());
							
							goods.setGoodsTypeCd(item2.getGOODS_TYPE_CD());
							goods.setGoodsDetailCd(item2.getGOODS_DETAIL_CD());
							goods.setUpdate(item2.getIMG_UPDATE());
							goods.setBasketType(goods_title.getBasketType());
							mData_content.add(goods);
						}

						// 합계/배송료
						Goods goodsCharge = new Goods();
						// List_Cnt records how many goods rows the store has; the delete handler
						// lowers it and removes the whole store block once it would reach zero.
						goodsCharge.Type = 2;
						goodsCharge.setBasketType(goods_title.getBasketType());
						goodsCharge.setSum(item.getSUM_CHARGE());	// sum charge
						goodsCharge.setChargeSrv(item.getCHARGE_SRV());	// 배송료
						goodsCharge.setList_Cnt(count2);
						goodsCharge.setTake_out_yn(item.getTAKE_OUT_YN());
						goodsCharge.setStCode(item.getST_CODE());
						
						mData_content.add(goodsCharge);
					}

					// With no stores, the list and bottom bar are hidden and the empty-basket
					// message is shown.
					if (count == 0) {
						listView.setVisibility(View.GONE);
						li_basket_bottom.setVisibility(View.GONE);
						li_basket_message.setVisibility(View.VISIBLE);
					} else {
						// Gap 추가
						Goods goodsRect = new Goods();
						// A single gap row is added after the last store; the delete handler
						// relies on it, because a list of size 1 then means that only the gap
						// remains.
						goodsRect.Type = 3;
						
						mData_content.add(goodsRect);
						
						listView.setVisibility(View.VISIBLE);
						ListAdapter.notifyDataSetChanged();
						li_basket_bottom.setVisibility(View.VISIBLE);
						li_basket_message.setVisibility(View.GONE);
					}
					
					txt_basket_sum.setText(Util.getMoneyFormat(""+String.valueOf(UserData.getInstance().BASKET_PRICE_SUM)));
				} else {
					//장바구니 조회 실패
					MessagePopup(obj.getRETMSG());
				}	
			} else if (service.equals("0204_V01")) {
				// 수량 변경
				BasketGoodsCntInfo obj = (BasketGoodsCntInfo)jsonObject;
				
				if (obj.getRETCODE().equals(Data.SUCCESS)) {
					count = Integer.parseInt(obj.getCOUNT());
					// If the reply has no item, the delivery fee falls back to "0" and
					// BASKET_PRICE_SUM keeps its old value.
					String sChargeSrv = "0";
					if (obj.getITEM().size() > 0) {
						BasketGoodsCntItem item = obj.getITEM().get(0);
						sChargeSrv = item.getSRV_CHARGE();
						
						UserData.getInstance().BASKET_PRICE_SUM = Util.toFloat(item.getBASKET_SUM());
					}		
						
					Goods goods = mData_content.get(ngoodPos);
					float nCharge = Util.toFloat(goods.getCharge());
					int nCnt = Util.toInteger(goods.getCnt());
					// The change in the line price, for example a price of 12.5 going from a
					// quantity of 2 to 3 gives (3 - 2) * 12.5 = 12.5.
					float nSum = (nGoodsCntTmp - nCnt) * nCharge;
					
					CLog.write("appsis--nCharge=" + nCharge + "goods.getCharge()="+goods.getCharge() );
					CLog.write("appsis--nSum=" + nSum + ",nCnt=" + nCnt + ",nGoodsCntTmp=" + nGoodsCntTmp );
					
					// 수량 변경
					goods.setCnt("" + nGoodsCntTmp);
					mData_content.set(ngoodPos, goods);

					// 가격 변경
					txt_basket_sum.setText(Util.getMoneyFormat(""+String.valueOf(UserData.getInstance().BASKET_PRICE_SUM)));
					
					
					// The first Type 2 row at or after the goods row is that store's sum row; its
					// sum gets the difference added, and its delivery fee is replaced with the
					// server's fee.
					for (int i = ngoodPos; i < mData_content.size(); i++) {
						Goods goodsTmp = mData_content.get(i);
						
						CLog.write("", i + ":" + goodsTmp.Type);
					
						if (goodsTmp.Type == 2) {
							float charge = Util.toFloat(goodsTmp.getSum());
						
							charge = charge + nSum;
							goodsTmp.setSum(charge+"");
							goodsTmp.setChargeSrv(sChargeSrv);
							CLog.write("appsis3--##charge=" + charge);
							CLog.write("appsis3--##sChargeSrv=" + sChargeSrv);
							mData_content.set(i, goodsTmp);
							break;
						}
					}
					
					// Only now does the visible quantity field change, so a failed request leaves
					// the old count shown.
					ed_goodsCntTmp.setText(""+nGoodsCntTmp);
					
					ListAdapter.notifyDataSetChanged();
				} else {
					//수량 변경 실패
					MessagePopup(obj.getRETMSG());
				}	
			} else if (service.equals("0205_V01")) {
				// 상품 삭제
				BasketGoodsCntInfo obj = (BasketGoodsCntInfo)jsonObject;
				
				if (obj.getRETCODE().equals(Data.SUCCESS)) {
					String sChargeSrv = "0";
					
					if (obj.getITEM().size() > 0) {
						BasketGoodsCntItem item = obj.getITEM().get(0);
						sChargeSrv = item.getSRV_CHARGE();
						
						UserData.getInstance().BASKET_PRICE_SUM = Util.toFloat(item.getBASKET_SUM());
						UserData.getInstance().setBasketCount(Util.toInteger(item.getBASKET_CNT()));
						
						onResume();		// 장바구니 count 값 보이게 한다. 
					}

					// 가격 변경
					txt_basket_sum.setText(Util.getMoneyFormat(""+String.valueOf(UserData.getInstance().BASKET_PRICE_SUM)));

					// The first pass finds the store's sum row and decides whether the deleted
					// item was the store's last goods row.
					boolean AllDel = false;
					for (int i = ngoodPos; i < mData_content.size(); i++) {
						Goods goodsTmp = mData_content.get(i);
						if (goodsTmp.Type == 2) {
							int nCnt = goodsTmp.getList_Cnt(); 
							// For the last item the loop removes rows backwards from the sum row
							// until the removed row is the title. For [title, goods, sum, gap]
							// with ngoodPos 1, it removes sum, then goods, then title, which
							// leaves [gap].
							if (nCnt <= 1) {
								// 상점 title 까지 거슬러 올라가며 제거한다.
								for (;;) {
									mData_content.remove(i);
									if (goodsTmp.Type == 0) {
										AllDel = true;	// remove all
										break;
									}
									// After remove(i) the row before it is still at i - 1, so
									// stepping back reaches the previous row.
									i--;
									goodsTmp = mData_content.get(i);
								}
							} else {
								// The store keeps other goods, so its goods count only drops by
								// one and its rows stay.
								goodsTmp.setList_Cnt(nCnt-1);	// cnt=0 일경우 basket title 까지 제거되야 한다.
								mData_content.set(i, goodsTmp);
							}
							break;
						}
					}
					
					// The goods row still exists here; the sum row is updated before that row is
					// removed because the price and count are read from ngoodPos.
					if (!AllDel) {
						for (int i = ngoodPos; i < mData_content.size(); i++) {
							Goods goodsTmp = mData_content.get(i);
							if (goodsTmp.Type == 2) {
								Goods goods = mData_content.get(ngoodPos);
								float nCharge = Util.toFloat(goods.getCharge());
								
								// The sum is lowered by count times price unless the basket type
								// is "2". For example, a sum of "30" with a count of 2 at a price
								// of 5 becomes "20.0".
								if (!goodsTmp.getBasketType().equals("2")) {
									int nCnt = Util.toInteger(goods.getCnt());
									
									goodsTmp.setSum(""+(Util.toFloat(goodsTmp.getSum()) - (nCnt * nCharge) ));
									
									goodsTmp.setChargeSrv(sChargeSrv);	// 배송료
								}
								
								mData_content.set(i, goodsTmp);
								break;
							}
						}
						
						////////////////////
						// 상품을 mData_content 에서 삭제한다.
						////////////////////
						mData_content.remove(ngoodPos);
					}
					
					CLog.write("mData_content.size()=" + mData_content.size());
					// A size of 1 means that only the trailing gap row is left, so the
					// empty-basket view is shown.
					if (mData_content.size() == 1) {	// 마지막값이 Gap
						listView.setVisibility(View.GONE);
						li_basket_bottom.setVisibility(View.GONE);
						li_basket_message.setVisibility(View.VISIBLE);
					} else {
						listView.setVisibility(View.VISIBLE);
						li_basket_bottom.setVisibility(View.VISIBLE);
						li_basket_message.setVisibility(View.GONE);
					}
					
					ListAdapter.notifyDataSetChanged();
				} else {
					//상품 삭제 실패
					MessagePopup(obj.getRETMSG());
				}	
			} else if (service.equals("0206_V01")) {
				// 전체 삭제
				BasketGoodsCntInfo obj = (BasketGoodsCntInfo)jsonObject;
				
				// On success the basket count is set to 0 and onResume is called to redraw the
				// screen.
				if (obj.getRETCODE().equals(Data.SUCCESS)) {
					UserData.getInstance().setBasketCount(0);
					Util.ToastShow(context, getString(R.string.basket_all_delete)); 
					onResume();	// 장바구니 초기화 후 화면을 갱신한다.
				} else {
					//전체 삭제 실패
					MessagePopup(obj.getRETMSG());
				}	
			} else if (service.equals("0208_V01")) {
				//포장 가능한지 확인
				AddrSaveInfo obj = (AddrSaveInfo)jsonObject;
				
				// A successful take-out check changes nothing; a failure shows the server message
				// in an alert dialog.
				if (obj.getRETCODE().equals(Data.SUCCESS)) {
				} else {
					Intent intent = new Intent(context, DialogActivity.class);
		        	intent.putExtra("requestCode", Data.ACT_ALERT);
		        	intent.putExtra("message", obj.getRETMSG());
		        	startActivity(intent);
				} 
	
			}
		}
	};
	
	// 주문 하기 via Listener Action
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			if (v.getId() == R.id.bn_basket_order) {
				for (int i = 0; i < mData_content.size(); i++) {
					Goods goods = mData_content.get(i);
					int goodsType = goods.Type;
				}
				
				// Opens the order screen; no data is passed in the intent.
				Intent intent = new Intent(context, OrderActivity.class);
				startActivity(intent);
			}
		}
	};
	
    //behavior the listview. whenever onScrolled the scroll.
	private AbsListView.OnScrollListener mScrollListener_List = new AbsListView.OnScrollListener() {
		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			
		}
		
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}
	};
	
	// 장바구니 목록 요청
	private void requestBasketList() {
		if (!loading.isShowing()) {
			loading.show();
		}

		defaultParams.clear();
		
		// This request uses a different endpoint and no parameters, and the empty service code
		// routes its reply to the list branch of the callback.
		new GeneralJson<BasketInfo>(getApplicationContext()).requestData(parseDataCallback, "",
																						"http://api.shop.example:8096/requestBasket.asp?", 
																						defaultParams,
																						BasketInfo.class);
	}
	
	// 수량변경 요청
	private void requestBasketMod(EditText ed_cnt, int pos, String seq, int cnt) {
		if (!loading.isShowing()) {
			loading.show();
		}
		
		// These three values are saved before sending because the 0204_V01 reply handler reads
		// them to update the right row.
		ngoodPos = pos;
		ed_goodsCntTmp = ed_cnt;
		nGoodsCntTmp = cnt;
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0204_V01"));
		// Fields are joined with U+2502; for seq "17" and count 3 the value is "17│3││││", where
		// the fields after the count are empty.
		defaultParams.add(new BasicNameValuePair("val", seq + "\u2502" + cnt + "\u2502"
														+ "\u2502" + "\u2502" + "\u2502"));
		
		new GeneralJson<BasketGoodsCntInfo>(getApplicationContext()).requestData(parseDataCallback, "0204_V01",
																						"http://api.shop.example:8096/request.asp?", 
																						defaultParams,
																						BasketGoodsCntInfo.class);
	}
	
	// 상품 삭제 요청
	private void requestBasketDel(int pos, String seq) {
		if (!loading.isShowing()) {
			loading.show();
		}
		
		// Only the position is saved; the delete reply reads the count and price from the row at
		// that index.
		ngoodPos = pos;
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0205_V01"));
		defaultParams.add(new BasicNameValuePair("val", seq + "\u2502"));
		
		new GeneralJson<BasketGoodsCntInfo>(getApplicationContext()).requestData(parseDataCallback, "0205_V01",
																						"http://api.shop.example:8096/request.asp?", 
																						defaultParams,
																						BasketGoodsCntInfo.class);
	}
	
	// 전체 삭제 요청
	private void requestBasketAllDel() {
		if (!loading.isShowing()) {
			loading.show();
		}
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0206_V01"));
		// Deleting everything sends no item data, only a single separator.
		defaultParams.add(new BasicNameValuePair("val", "\u2502"));
		
		new GeneralJson<BasketGoodsCntInfo>(getApplicationContext()).requestData(parseDataCallback, "0206_V01",
																						"http://api.shop.example:8096/request.asp?", 
																						defaultParams,
																						BasketGoodsCntInfo.class);
	}
	
	// 포장 가능 여부 처리
	private void requestTakeIsAble(String basketype, String stcode, String takeasb, String takedate) {
		if (!loading.isShowing()) {
			loading.show();
		}
		
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0208_V01"));
		// 상점별 포장가능여부 + '│' + 상점코드 + '│' + 포장유무 + '│'  + 포장시간 + '│'
		defaultParams.add(new BasicNameValuePair("val", basketype + "\u2502" + stcode + "\u2502" + takeasb + "\u2502" + takedate + "\u2502"));
		
		new GeneralJson<AddrSaveInfo>(getApplicationContext()).requestData(parseDataCallback, "0208_V01",
																						"http://api.shop.example:8096/request.asp?", 
																						defaultParams,
																						AddrSaveInfo.class);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// This is the confirmation started by the minus button at a quantity of 1. A deletion is
		// sent only on OK with data present, and the position defaults to 0 if it is missing.
		case Common.ALERT_BAKETDEL:	// accept response of dialog.java by Confirm !!
			if (resultCode == RESULT_OK) {
				if (null != data) {
					int pos = data.getIntExtra("bposition", 0);
					String seq = data.getStringExtra("bseq");
					
			    	requestBasketDel(pos, seq);	// 상품 삭제
				}
			}
			break;
		}
	}
	
	/**
	 * Draws the flattened rows; getViewTypeCount returns 4 and getItemViewType returns Type, so
	 * Type must stay within 0 to 3 and a recycled view always matches its row's layout.
	 */
	class BasketAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		private Bitmap cachedImg = null;
		private ArrayList<Goods> arrSrc;
		private Context contxt;
		private String type = "0";
		private AQuery aq;
		/**
		 * Pickup hour and minute are shared by all sum rows; they seed the time picker and are
		 * overwritten by each take-out click or picked time.
		 */
		private int nHour;
		private int nMinute;
		/**
		 * Current time string captured at the last delivery or take-out click; the time picker
		 * takes its date part.
		 */
		private String cudate;
		private String sTakeout;
		/**
		 * Set while a time picker is open so that repeated touches do not open a second one.
		 */
		private Boolean isPopup = false;
		private String stCode;
		
		public BasketAdapter(Context context, ArrayList<Goods> aArrSrc) {
			mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = aArrSrc;
			contxt = context;
		}

		@Override
		public int getCount() {
			return arrSrc.size();
		}

		/** A store's sum row is set to take-out when the store allows it and delivery (ORD_TAKE_YN "Y") is not chosen. */
		private boolean isTakeOutChosen(Goods row) {
			// When Util.isNull reports OrdTakeYn as missing, the row counts as delivery.
			return row.getTake_out_yn().equals("Y") && !Util.isNull(row.getOrdTakeYn()) && !row.getOrdTakeYn().equals("Y");
		}

		@Override
		public Goods getItem(int position) {
			return arrSrc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getItemViewType(int position) {
			return arrSrc.get(position).Type;
		}
		
		@Override
		public int getViewTypeCount() {
			return 4;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {

			// A view is inflated only when none is recycled, with the layout chosen by Type; a
			// recycled view already has the right layout because of the view-type mapping.
			if (convertView == null) {
				int res = 0;
				switch (arrSrc.get(position).Type) {
					case 0:
						res = R.layout.list_basket_title;
						break;
					case 1:
						res = R.layout.list_basket_goods;
						break;
					case 2:
						res = R.layout.list_basket_sum;
						break;
					case 3:
						res = R.layout.list_basket_gap;
						break;
				}

				convertView = mInflater.inflate(res, parent, false);
			}

			// A new AQuery is bound to each row view so that the image call below targets that
			// row.
			aq = new AQuery(convertView);
			
			final Goods row = arrSrc.get(position);
			switch (row.Type) {
				case 0:		// title
					stCode = row.getStCode();
					CLog.write("TYPE_GOODS_TITLE--stCode=" + stCode);
					
					TextView txt_memo = (TextView)convertView.findViewById(R.id.txt_memo);
					
					Button bn_add = (Button)convertView.findViewById(R.id.bn_add);
					
					if (row.getBasketType().equals("2")) {
						txt_memo.setText(row.getBrName());
					} else {
						txt_memo.setText(row.getStName());
					}
					
					bn_add.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
						}
					});
					break;
				case 1:  	// detail goods
					FrameLayout li_goods_img = (FrameLayout)convertView.findViewById(R.id.li_goods_img);
					
					ImageView img_goods = (ImageView)convertView.findViewById(R.id.img_goods);
					// The image address is built from the barcode and the image update value;
					// AQuery loads it with the memory cache on and the file cache off, falling
					// back to img_no_picture.
					String url = ImageUrlUtil.getBarcodeUrl(row.getBcode(), true, row.getImg_update());
					
					aq.id(R.id.img_goods).image(url, true, false, 0, R.drawable.img_no_picture);
					
					TextView txt_type = (TextView)convertView.findViewById(R.id.txt_type);
					TextView txt_name = (TextView)convertView.findViewById(R.id.txt_name);
					TextView txt_charge = (TextView)convertView.findViewById(R.id.txt_charge);
					
					final EditText ed_cnt = (EditText)convertView.findViewById(R.id.ed_cnt);
					final EditText ed_charge = (EditText)convertView.findViewById(R.id.ed_charge);
					
					Button bn_plus = (Button)convertView.findViewById(R.id.bn_plus);
					Button bn_minus = (Button)convertView.findViewById(R.id.bn_minus);

					final Button bn_del = (Button)convertView.findViewById(R.id.bn_del);
					
					
					txt_type.setText(row.getGoodsTypeCd()+"/"+row.getGoodsDetailCd());
					txt_name.setText(row.getGoodName());
					
					txt_charge.setText(Util.getMoneyFormat(row.getCharge()));
					
					ed_cnt.setText(row.getCnt());
					// The line total is price times quantity, for example 4.5 * 2 = 9.0 before
					// money formatting.
					ed_charge.setText(Util.getMoneyFormat(""+(Util.toFloat(row.getCharge()) * Util.toInteger(row.getCnt()))));
					
					ImageView img_bottom_line = (ImageView)convertView.findViewById(R.id.img_bottom_line);
					// The divider is hidden under the store's last goods row. A next row always
					// exists because a sum row follows every goods row.
					if (row.Type != arrSrc.get(position+1).Type) {
						img_bottom_line.setVisibility(View.GONE);
					} else {
						img_bottom_line.setVisibility(View.VISIBLE);
					}
					
					li_goods_img.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
						}
					});
					

					
					bn_plus.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// The new count comes from the field's current text, not from the row,
							// and the field is only updated after the server accepts it.
							int nCnt = Util.toInteger(ed_cnt.getText().toString());
							requestBasketMod(ed_cnt, position, row.getSeq(), nCnt + 1);
						}
					});
					
					bn_minus.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							int nCnt = Util.toInteger(ed_cnt.getText().toString());
							
							// At a quantity of 1 the minus button asks for confirmation to delete
							// instead of going to zero, and the answer returns through
							// onActivityResult; counts below 1 do nothing.
							if (nCnt == 1) {
								// 삭제 경고창 Alert
					        	Intent intent = new Intent(contxt, DialogActivity.class);
					        	intent.putExtra("requestCode", Data.ACT_ALERT_YES_OR_NO);
					        	intent.putExtra("message", contxt.getString(R.string.basket_delete));
					        	intent.putExtra("prescreen", getLocalClassName());
					        	intent.putExtra("bposition", position);
					        	intent.putExtra("bseq", row.getSeq());
					        	((Activity)contxt).startActivityForResult(intent, Common.ALERT_BAKETDEL);

							} else if (nCnt > 0) {
								requestBasketMod(ed_cnt, position, row.getSeq(), nCnt - 1);
							}
							
						}
					});
					
					// 상품 삭제
					bn_del.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							// Unlike the minus button, this deletes right away without asking.
							requestBasketDel(position, row.getSeq());
						}
					});
					break;
				case 2: 	// sum/delivery charge
					TextView txt_charge1 = (TextView)convertView.findViewById(R.id.txt_charge);
					TextView txt_dvry = (TextView)convertView.findViewById(R.id.txt_dvry);
					TextView txt_dvry_hit = (TextView)convertView.findViewById(R.id.txt_dvry_hit);
					
					LinearLayout li_errand_delivery = (LinearLayout)convertView.findViewById(R.id.li_errand_delivery);
					LinearLayout li_take_out = (LinearLayout)convertView.findViewById(R.id.li_take_out);
					
					RadioGroup group = (RadioGroup)convertView.findViewById(R.id.ra_group);
					RadioButton ra_delivery_request = (RadioButton)convertView.findViewById(R.id.ra_delivery_request);
					RadioButton ra_dabao = (RadioButton)convertView.findViewById(R.id.ra_dabao);
					
					final EditText ed_dabao = (EditText)convertView.findViewById(R.id.ed_dabao);
					
					// The delivery and take-out choice is shown only for stores whose take-out
					// flag is "Y", and the radios follow the row's saved choice.
					if (row.getTake_out_yn().equals("Y")) {
						if (isTakeOutChosen(row)) {
							ra_delivery_request.setChecked(false);
							ra_dabao.setChecked(true);
						} else {
							ra_delivery_request.setChecked(true);
							ra_dabao.setChecked(false);
						}
						
						li_take_out.setVisibility(View.VISIBLE);
					} else {
						li_take_out.setVisibility(View.GONE);
					}
					
					ra_delivery_request.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							cudate = DateTime.getCurrentTimeInfo();
							ed_dabao.setVisibility(View.GONE);
							// Storing the choice on the row and redrawing recomputes the delivery
							// fee and the basket total shown below.
							row.setOrdTakeYn("Y");
							notifyDataSetChanged();
							
							requestTakeIsAble("1", row.getStCode(), "N", cudate);
						}
					});
					
					ra_dabao.setOnClickListener(new View.OnClickListener() {
						public void onClick(View v) {
							cudate = DateTime.getCurrentTimeInfo();
							
							// The code reads cudate as eight date characters followed by hour and
							// minute digits, and takes the time part.
							String cutime = cudate.substring(8);
							int hour = Util.toInteger(cutime.substring(0, 2));
							int minute = Util.toInteger(cutime.substring(2));
							minute = (hour * 60) + minute + 30;	// 현재 시간에서 30분 더한다. 
							
							CLog.write("ra_dabao-minute=" + minute);
							// For example, at 23:45 the value is 1425 + 30 = 1455 minutes, which
							// gives hour 24 % 24 = 0 and minute 15, shown as "00:15".
							nHour = minute/60 % 24;
							nMinute = minute%60;
							
							ed_dabao.setVisibility(View.VISIBLE);
							
							String sHour = String.valueOf(nHour);
							String sMinute = String.valueOf(nMinute);
							if (nHour < 10) {
								sHour = "0" + sHour;
							}
							
							if (nMinute < 10) {
								sMinute = "0" + sMinute;
							}
							
							ed_dabao.setText(contxt.getString(R.string.take_out_prediction_time) + sHour + ":" + sMinute);
							row.setOrdTakeYn("N");
							notifyDataSetChanged();
							
							// past midnight the pickup falls on the next day
							Calendar day = Calendar.getInstance();
							// With 1455 minutes, 1455 / 1440 = 1 day is added, and takeDate is
							// that date followed by "0015".
							day.add(Calendar.DATE, minute / (24 * 60));
							String takeDate = DateTime.getDateString(day) + sHour + sMinute;
							requestTakeIsAble("1", row.getStCode(), row.getTake_out_yn(), takeDate);
						}
					});
					
					ed_dabao.setOnTouchListener(new View.OnTouchListener() {	// touch 이벤트가 lock(팝업창이 시간 설정할 동안 나머지 조작 불가하게 한다.)
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							
							// Returning false lets the field go on handling the touch; isPopup is
							// cleared again when a time is set or the picker is cancelled.
							if (!isPopup) {
								CLog.write("ed_dabao="+position);
								TimePickerDialog tp = new TimePickerDialog(contxt, new TimePickerDialog.OnTimeSetListener() {
								
									@Override
									public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
										CLog.write("hourOfDay="+hourOfDay+",minute="+minute);
										nHour = hourOfDay;
										nMinute = minute;
											
										String sHour = String.valueOf(nHour);
										String sMinute = String.valueOf(nMinute);
										
										if (hourOfDay < 10) {
											sHour = "0" + sHour;
										}
										
										if (minute < 10) {
											sMinute = "0" + sMinute;
										}
										
										// The picked time is joined to the date part of cudate as
										// captured at the last radio click.
										String takeDate = cudate.substring(0, 8) + sHour + sMinute;
										CLog.write("takeDate=" + takeDate);
										
										requestTakeIsAble("1", row.getStCode(), row.getTake_out_yn(), takeDate);
										ed_dabao.setText(contxt.getString(R.string.take_out_prediction_time) + sHour + ":" + sMinute);
										isPopup = false;
									}
								}, nHour, nMinute, true);
								tp.setOnCancelListener(new DialogInterface.OnCancelListener() {
									@Override
									public void onCancel(DialogInterface dialog) {
										isPopup = false;
									}
								});
								
								tp.show();
								isPopup = true;
							}
							return false;
						}
					});
					
					img_bottom_line = (ImageView)convertView.findViewById(R.id.img_bottom_line);
					
					ImageView img_bottom_line1 = (ImageView)convertView.findViewById(R.id.img_bottom_line1);
					
					LinearLayout li_basket_sum = (LinearLayout)convertView.findViewById(R.id.li_basket_sum);
							
					// 속성값은 dp 기준으로 한다. 
					float Lpadding = 0; // 좌측 padding 
					float top = Util.convertDpToPixel(10f); // 상단 padding 	상자 top 
					float Rpadding = 0; // 우측 padding
					float bottom = Util.convertDpToPixel(5f); // 하단 padding	상자 bottom
					// The last sum row, which sits just before the gap row, gets no bottom
					// padding; the other sum rows get 5dp.
					if (position == arrSrc.size()-2) {
						li_basket_sum.setPadding((int)Lpadding, (int)top, (int)Rpadding, 0);
					} else {
						li_basket_sum.setPadding((int)Lpadding, (int)top, (int)Rpadding, (int)bottom);
					}
					
					li_errand_delivery.setVisibility(View.VISIBLE);
					
					img_bottom_line.setVisibility(View.VISIBLE);
					img_bottom_line1.setVisibility(View.VISIBLE);
					
					txt_dvry.setVisibility(View.VISIBLE);
					txt_dvry_hit.setVisibility(View.VISIBLE);
					
					txt_charge1.setText(Util.getMoneyFormat(row.getSum()));
					
					if (isTakeOutChosen(row)) {	// 포장이면 배송비가 0 이다.
						txt_dvry.setText(Util.getMoneyFormat("0"));
					} else {
						txt_dvry.setText(Util.getMoneyFormat(row.getChargeSrv()));
					}
					// The total is the basket sum less the delivery fee of every store set to take-out.
					float sum = UserData.getInstance().BASKET_PRICE_SUM;
					for (Goods g : arrSrc) {
						if (g.Type == 2 && isTakeOutChosen(g)) {
							sum -= Util.toFloat(g.getChargeSrv());
						}
					}
					txt_basket_sum.setText(Util.getMoneyFormat(""+String.valueOf(sum)));
					
					break;
			}
			
			return convertView;
		}
	}

}
