/*
 * Shows an order's progress through four stages (confirmed, cooking or dispatching, picked up,
 * delivered) inside the order detail screen, and refreshes it by polling. The order number and
 * type come from the first element of the host activity's "ordListdata" intent list. On resume a
 * Handler loop calls requestOrdDeliveryStatus, whose callback copies the response into the shared
 * Order object and calls deliveryStatusDraw. deliveryStatusDraw picks the stage draw methods from
 * the status code and order type and calls them in stage order, because later stages change views
 * that earlier ones set. The loading dialog and popups belong to OrderDetailActivity._instance,
 * and both rider buttons open BaiduMapActivity.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.BaiduMapActivity;
import cdms.Appsis.Dongdongwaimai.OrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.info.OrdDelStatusInfo;
import cdms.Appsis.Dongdongwaimai.info.OrdDelStatusItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.templates.OrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class DeliveryStatusView extends Fragment {

	/**
	 * A single Order reused across refreshes: each successful response overwrites its fields, and
	 * every draw method reads from it rather than from the response.
	 */
	private Order													order;
	/**
	 * Header label of the first of four stages; txt_goods_* hold each stage's detail text and
	 * txt_*_date its timestamp.
	 */
	private TextView													txt_order_finish;
	private TextView													txt_order_cooking;
	private TextView													txt_order_pickup;
	private TextView													txt_order_delievry_finish;
	private TextView													txt_goods_finish;
	private TextView													txt_goods_cooking;
	private TextView													txt_goods_pickup;
	private TextView													txt_goods_del_finish;
	/**
	 * Both buttons open the map with the same extras; the pickup one is shown for status 13, the
	 * dispatch one while a type 3 order is dispatching.
	 */
	private Button														btn_pickup_worker_loc;
	private Button														btn_baecha_worker_loc;
	private TextView													txt_order_date;
	private TextView													txt_cooking_date;
	private TextView													txt_pickup_date;
	private TextView													txt_del_finish_date;
	private ImageView													img_order_finish_arrow;
	private ImageView													img_order_cooking_arrow;
	private ImageView													img_goods_pickup_arrow;


	/**
	 * Stage rows whose background color marks a reached stage; li_order_pickup_rect and
	 * li_pickup_arrow are hidden whenever the response has no pickup time.
	 */
	private LinearLayout												li_order_finish;
	private LinearLayout												li_order_cooking;
	private LinearLayout												li_order_pickup;
	private LinearLayout												li_order_delievry_finish;
	private LinearLayout												li_order_pickup_rect;
	private LinearLayout												li_pickup_arrow;

	/**
	 * Copied from the first list element in onActivityCreated; both are sent with every request,
	 * and sOrdno is also passed to the map screen.
	 */
	private String														sOrdno;
	private int															ordType;

	/**
	 * Reused for every request: cleared and refilled, so repeated polling never piles up
	 * parameters.
	 */
	private List<NameValuePair>	                                  		defalutParams;
	/**
	 * Delay in milliseconds between status requests: 10800 ms is 10.8 seconds.
	 */
	private final int													DELIVERY_STATUS_TIMER	= 10800;
	private ArrayList<OrderListDataInfo>								data;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.delivery_status_fragment, container, false);
		// Views are looked up here, before onActivityCreated and onResume, so the first poll and
		// its callback find them set.
		init(v);
		return v;
	};

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Element 0 of the list is read without a size check, so the intent is expected to carry a
		// non-empty "ordListdata" list.
		if (getActivity().getIntent() != null) {
			data = getActivity().getIntent().getParcelableArrayListExtra("ordListdata");
			sOrdno = data.get(0).ordNo; // 주문번호 가져오기
			ordType = data.get(0).ordType; // 주문유형 가져오기
		}
	};

	@Override
	public void onResume() {
		super.onResume();
		// The status is requested on every resume, so returning from the map screen shows the
		// latest state, and again every DELIVERY_STATUS_TIMER ms while the screen shows.
		mhandler.sendEmptyMessage(0); // 현재 주문상태 정보 요청
	}

	@Override
	public void onPause() {
		super.onPause();
		// Removes the queued message 0, which ends the polling chain while the fragment is paused;
		// onResume starts a new chain, so only one chain runs at a time.
		mhandler.removeMessages(0);
	}

	// *****************************************************************************************/
	// init
	// description : 주문 수락 후 주문 서브페이지 레이아웃 초기화
	// *****************************************************************************************/
	private void init(View v) {
		// Created once per view creation, before any request, since requestOrdDeliveryStatus and
		// the callback use both without null checks.
		defalutParams = new ArrayList<NameValuePair>();
		order = new Order();

		txt_order_finish = (TextView) v.findViewById(R.id.txt_order_finish);
		txt_order_cooking = (TextView) v.findViewById(R.id.txt_order_cooking);
		txt_order_pickup = (TextView) v.findViewById(R.id.txt_order_pickup);
		txt_order_delievry_finish = (TextView) v.findViewById(R.id.txt_order_delievry_finish);
		txt_order_date = (TextView) v.findViewById(R.id.txt_order_date);
		txt_cooking_date = (TextView) v.findViewById(R.id.txt_cooking_date);
		txt_pickup_date = (TextView) v.findViewById(R.id.txt_pickup_date);
		txt_del_finish_date = (TextView) v.findViewById(R.id.txt_del_finish_date);
		btn_pickup_worker_loc = (Button) v.findViewById(R.id.btn_pickup_worker_loc);
		btn_baecha_worker_loc = (Button) v.findViewById(R.id.btn_baecha_worker_loc);
		// One listener serves both buttons; it opens the same map screen for either id.
		btn_pickup_worker_loc.setOnClickListener(monClickListener);
		btn_baecha_worker_loc.setOnClickListener(monClickListener);

		txt_goods_finish = (TextView) v.findViewById(R.id.txt_goods_finish);
		txt_goods_cooking = (TextView) v.findViewById(R.id.txt_goods_cooking);
		txt_goods_pickup = (TextView) v.findViewById(R.id.txt_goods_pickup);
		txt_goods_del_finish = (TextView) v.findViewById(R.id.txt_goods_del_finish);

		img_order_finish_arrow = (ImageView) v.findViewById(R.id.img_order_finish_arrow);
		img_order_cooking_arrow = (ImageView) v.findViewById(R.id.img_order_cooking_arrow);
		img_goods_pickup_arrow = (ImageView) v.findViewById(R.id.img_goods_pickup_arrow);

		li_order_finish = (LinearLayout) v.findViewById(R.id.li_order_finish);
		li_order_cooking = (LinearLayout) v.findViewById(R.id.li_order_cooking);
		li_order_pickup = (LinearLayout) v.findViewById(R.id.li_order_pickup);
		li_order_delievry_finish = (LinearLayout) v.findViewById(R.id.li_order_delievry_finish);
		li_order_pickup_rect = (LinearLayout) v.findViewById(R.id.li_order_pickup_rect);
		li_pickup_arrow = (LinearLayout) v.findViewById(R.id.li_pickup_arrow);
	};

	// *****************************************************************************************/
	// requestOrdDeliveryStatus
	// description : 0305_V01 서비스 호출 ( 주문상태별 현황 정보 조회 )
	// *****************************************************************************************/
	private void requestOrdDeliveryStatus() {

		// The dialog is shown only if not already showing; each callback path hides it again.
		if (!OrderDetailActivity._instance.getLoading().isShowing()) OrderDetailActivity._instance.getLoading().show();
		defalutParams.clear();
		defalutParams.add(new BasicNameValuePair("service", "0305_V01"));
		// The value is the order number and type, each followed by the separator; for example
		// order "A100" of type 3 gives "A100│3│".
		defalutParams.add(new BasicNameValuePair("val", sOrdno + "│" + ordType + "│"));
		// The request runs asynchronously; its result, parsed as OrdDelStatusInfo, arrives in
		// parseDataCallback, and the service name is passed again so the callback receives it.
		new GeneralJson<OrdDelStatusInfo>(getActivity()).requestData( parseDataCallback, "0305_V01", "http://api.orders.example:8096/request.asp?", defalutParams, OrdDelStatusInfo.class);
	};

	private OnJsonListener	parseDataCallback	= new OnJsonListener() {

													@Override
													public void onJsonError(String service, String errorCode) {
														// On error only a popup is shown; polling goes on,
														// because the handler queued the next message right
														// after sending this request.
														if (OrderDetailActivity._instance.getLoading().isShowing()) OrderDetailActivity._instance.getLoading().hide();
														OrderDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
													};

													@SuppressWarnings("unchecked")
													@Override
													public <T> void onJsonComplete(String service, T jsonObject) {
														// The dialog is hidden before the return code is
														// checked, so it closes on both success and failure.
														if (OrderDetailActivity._instance.getLoading().isShowing()) OrderDetailActivity._instance.getLoading().hide();

														OrdDelStatusInfo info = (OrdDelStatusInfo) jsonObject;
														String retCode = info.getRETCODE();

														// "1" means success; any other code shows the server
														// message and leaves the view as it was.
														if (retCode.equals("1")) {
															// Each item overwrites the same Order fields, so
															// with COUNT "2" the values of the second item
															// (index 1) remain; with COUNT "0" the Order keeps
															// the previous refresh's values.
															int sCnt = Util.toInteger(info.getCOUNT());

															for (int i = 0; i < sCnt; i++) {
																OrdDelStatusItem dInfo = info.getITEM().get(i);
																order.setOrdStatus(dInfo.getORD_STATUS_CD());
																order.setOrd_date(dInfo.getORD_DATE());
																order.setOrd_vary_date(dInfo.getORD_VRFY_DATE());
																order.setPickup_date(dInfo.getPICKUP_DATE());
																order.setCth_wk_code(dInfo.getCTH_WK_CODE());
																order.setCth_wk_name(dInfo.getCTH_WK_NAME());
																order.setFinish_date(dInfo.getFINISH_DATE());
																// The type is parsed to an int because the draw
																// methods compare it with 1, 3 and 4.
																order.setOrd_type_cd(Util.toInteger(dInfo.getORD_TYPE_CD()));
																order.setOrd_take_yn(dInfo.getORD_TAKE_YN());
																order.setOrd_take_visit_date(dInfo.getORD_TAKE_VISIT_DATE());
															}
															// 픽업한 시간이 없으면 픽업 정보를 표시하지 않는다.
															if (!Util.isNull(order.getPickup_date())) {
																li_order_pickup_rect.setVisibility(View.VISIBLE);
																li_pickup_arrow.setVisibility(View.VISIBLE);
															} else {
																li_order_pickup_rect.setVisibility(View.GONE);
																li_pickup_arrow.setVisibility(View.GONE);
															}
															// Drawing is skipped when the response held no
															// items, but the pickup rows above are still updated
															// from whatever the Order holds.
															if (sCnt > 0) deliveryStatusDraw();

														} else {
															OrderDetailActivity._instance.MessagePopup(info.getRETMSG());
														}
													};
												};
	// *****************************************************************************************/
	// orderFinishDraw
	// description : 주문확정 타입 그리기
	// *****************************************************************************************/
	private void orderFinishDraw() {
		// Draws the first stage and sets the three later rows and headers to the inactive color;
		// every path in deliveryStatusDraw calls this first, and later draw methods recolor the
		// stages that were reached.
		txt_order_date.setVisibility(View.VISIBLE);
		txt_goods_finish.setVisibility(View.VISIBLE);
		txt_order_date.setText(order.getOrd_date());
		// Type 1 with the take flag "Y" is treated as take-out throughout this class and gets
		// take-out texts instead of delivery ones.
		if (order.getOrd_type_cd() == 1 && order.getOrd_take_yn().equals("Y")) {
			txt_goods_finish.setText(getString(R.string.take_out_order_finish));
		} else {
			txt_goods_finish.setText(getString(R.string.goods_order_finish));
		}
		txt_goods_finish.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		li_order_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		li_order_cooking.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));
		li_order_pickup.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));
		li_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));

		txt_order_cooking.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));
		txt_order_pickup.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));
		txt_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.home_right_menu_pressed_color));
		txt_order_finish.setTextColor(getResources().getColor(R.color.bg_white));
		img_order_finish_arrow.setImageResource(R.drawable.img_arrow_down_on);

		// 주문유형 3 은 "배차중", 1 과 4 는 "조리중"
		if (order.getOrd_type_cd() == 1) {
			txt_order_cooking.setText(getResources().getString(R.string.order_status_cooking));
		} else if (order.getOrd_type_cd() == 4) {
			txt_order_cooking.setText(getResources().getString(R.string.order_status_cooking));
		} else if (order.getOrd_type_cd() == 3) {
			txt_order_cooking.setText(getResources().getString(R.string.order_status_baecha));
		}

	};

	// *****************************************************************************************/
	// orderCookingDraw
	// description : 음식조리 타입 그리기
	// *****************************************************************************************/
	private void orderCookingDraw() {
		// Second stage for every order type except 3, which uses deriOrderCookingDraw.
		txt_goods_cooking.setVisibility(View.VISIBLE);
		// With a verified date, the date is shown and the detail text gets 10 px top padding;
		// without one, the date view is hidden.
		if (!Util.isNull(order.getOrd_vary_date())) {
			txt_cooking_date.setVisibility(View.VISIBLE);
			txt_cooking_date.setText(order.getOrd_vary_date());
			txt_goods_cooking.setPadding(0, 10, 0, 0);
		} else {
			txt_cooking_date.setVisibility(View.GONE);
		}
		if (order.getOrd_type_cd() == 1 && order.getOrd_take_yn().equals("Y")) {
			txt_goods_cooking.setText(getResources().getString(R.string.take_out_order_confirm));
		} else {
			txt_goods_cooking.setText(getResources().getString(R.string.goods_order_cooking));
		}
		txt_goods_cooking.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		li_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_cooking.setTextColor(getResources().getColor(R.color.bg_white));
		img_order_cooking_arrow.setImageResource(R.drawable.img_arrow_down_on);
	};

	// *****************************************************************************************/
	// deriOrderCookingDraw
	// description : 배차중 타입 그리기
	// *****************************************************************************************/
	private void deriOrderCookingDraw() {
		// Type 3 variant of the second stage: it shows the dispatch rider button, hides the detail
		// text again further down, and sets the header to the dispatching label.
		txt_goods_cooking.setVisibility(View.VISIBLE);
		if (!Util.isNull(order.getOrd_vary_date())) {
			txt_cooking_date.setVisibility(View.VISIBLE);
			txt_cooking_date.setText(order.getOrd_vary_date());
			txt_goods_cooking.setPadding(0, 10, 0, 0);
		} else {
			txt_cooking_date.setVisibility(View.GONE);
		}
		btn_baecha_worker_loc.setVisibility(View.VISIBLE);
		txt_goods_cooking.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_goods_cooking.setVisibility(View.GONE);
		li_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_cooking.setText(getResources().getString(R.string.order_status_baecha));
		txt_order_cooking.setTextColor(getResources().getColor(R.color.bg_white));
		img_order_cooking_arrow.setImageResource(R.drawable.img_arrow_down_on);
	};

	// *****************************************************************************************/
	// orderPickupDraw
	// description : 픽업한주문 타입 그리기
	// *****************************************************************************************/
	private void orderPickupDraw() {
		// Third stage for non-type-3 orders; the detail text is kept only for take-out orders and
		// hidden otherwise.
		txt_goods_pickup.setVisibility(View.VISIBLE);

		// The date and padding rules match the second stage, using the pickup time.
		if (!Util.isNull(order.getPickup_date())) {
			txt_pickup_date.setVisibility(View.VISIBLE);
			txt_pickup_date.setText(order.getPickup_date());
			txt_goods_pickup.setPadding(0, 10, 0, 0);
		} else {
			txt_pickup_date.setVisibility(View.GONE);
		}
		if (order.getOrd_type_cd() == 1 && order.getOrd_take_yn().equals("Y")) {
			txt_goods_pickup.setText(getString(R.string.take_out_ready_finish));
		}else{
			txt_goods_pickup.setVisibility(View.GONE);	
		}
		li_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_goods_pickup.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_order_pickup.setTextColor(getResources().getColor(R.color.bg_white));
		img_goods_pickup_arrow.setImageResource(R.drawable.img_arrow_down_on);
	};
	// *****************************************************************************************/
	// deriOrderPickupDraw
	// description : 배차중 -> 픽업한주문 타입 그리기
	// *****************************************************************************************/
	private void deriOrderPickupDraw() {
		// Type 3 variant of the third stage: the dispatch button is hidden once pickup is reached,
		// and the second stage's detail text is reused to show the dispatched message.
		txt_goods_pickup.setVisibility(View.VISIBLE);
		btn_baecha_worker_loc.setVisibility(View.GONE);
		txt_goods_cooking.setVisibility(View.VISIBLE);
		txt_goods_cooking.setPadding(0, 10, 0, 0);
		txt_goods_cooking.setText(getResources().getString(R.string.goods_order_baecha));

		if (!Util.isNull(order.getPickup_date())) {
			txt_pickup_date.setVisibility(View.VISIBLE);
			txt_pickup_date.setText(order.getPickup_date());
			txt_goods_pickup.setPadding(0, 10, 0, 0);
		} else {
			txt_pickup_date.setVisibility(View.GONE);
		}
		li_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		// The pickup detail text is made visible above but hidden here, so for type 3 only the
		// pickup date shows in this stage.
		txt_goods_pickup.setVisibility(View.GONE);
		txt_goods_pickup.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_order_pickup.setTextColor(getResources().getColor(R.color.bg_white));
		img_goods_pickup_arrow.setImageResource(R.drawable.img_arrow_down_on);
	};

	// *****************************************************************************************/
	// orderDelFinishDraw
	// description : 배달완료 타입 그리기
	// *****************************************************************************************/
	private void orderDelFinishDraw() {
		// Final stage, called only for status "3" after the first three stages; unlike the others
		// it changes no arrow image.
		txt_del_finish_date.setVisibility(View.VISIBLE);
		txt_goods_del_finish.setVisibility(View.VISIBLE);
		txt_del_finish_date.setText(order.getFinish_date());

		// For types 3 and 4 the pickup detail text is shown with the pickup message and the pickup
		// rider button is hidden, overriding what the third stage set.
		if (order.getOrd_type_cd() == 3 || order.getOrd_type_cd() == 4) {
			txt_goods_pickup.setVisibility(View.VISIBLE);
			btn_pickup_worker_loc.setVisibility(View.GONE);
			txt_goods_pickup.setPadding(0, 10, 0, 0);
			txt_goods_pickup.setText(getString(R.string.goods_order_pickup));
		}

		if (order.getOrd_type_cd() == 1 && order.getOrd_take_yn().equals("Y")) {
			txt_goods_del_finish.setText(getString(R.string.take_out_finish));
		} else {
		txt_goods_del_finish.setText(getString(R.string.goods_order_Delivery_finish));
		}
		txt_goods_del_finish.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		li_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_delievry_finish.setTextColor(getResources().getColor(R.color.bg_white));
	};

	// *****************************************************************************************/
	// deliveryStatusDraw
	// description : 주문상태에 따라 레이아웃 구성 변경
	// data : 주문상태코드, 주문상태날짜, 픽업날짜, 배달원위치, 완료날짜
	// *****************************************************************************************/
	private void deliveryStatusDraw() {
		// 주문상태 1, 2, 4 : 주문확정 / 조리중, 13 : 배달출발, 3 : 주문완료
		if (order.getOrdStatus().equals("1") || order.getOrdStatus().equals("2") || order.getOrdStatus().equals("4")) {
			// Within statuses 1, 2 and 4 a missing verified date means only the confirmed stage is
			// drawn; for example status "2" with a date and type 3 draws orderFinishDraw then
			// deriOrderCookingDraw.
			if (Util.isNull(order.getOrd_vary_date())) { // 주문확정
				orderFinishDraw();
			} else { // 조리중
				orderFinishDraw();
				if (order.getOrd_type_cd() == 3) {
					deriOrderCookingDraw();
				} else {
					orderCookingDraw();
				}
			}
		} else if (order.getOrdStatus().equals("13")) { // 배달출발
			// Status 13 draws the first three stages in order, with the dispatch variants for type
			// 3.
			orderFinishDraw();
			if (order.getOrd_type_cd() == 3) {
				deriOrderCookingDraw();
				deriOrderPickupDraw();
			} else {
				orderCookingDraw();
				orderPickupDraw();
			}

			// A take-out order (type 1, flag "Y") has no rider to follow; for other cases the rider
			// location button is shown only when a rider code is present.
			if (order.getOrd_type_cd() == 1 && order.getOrd_take_yn().equals("Y")) { 
				btn_pickup_worker_loc.setVisibility(View.GONE);
			} else {
				if (!Util.isNull(order.getCth_wk_code())) {
					btn_pickup_worker_loc.setVisibility(View.VISIBLE);
				} else {
					btn_pickup_worker_loc.setVisibility(View.GONE);
				}
			}

		} else if (order.getOrdStatus().equals("3")) { // 주문완료
			// Status 3 draws all four stages; any status not listed here draws nothing, so the
			// view keeps its previous state.
			orderFinishDraw();
			if (order.getOrd_type_cd() == 3) {
				deriOrderCookingDraw();
				deriOrderPickupDraw();
			} else {
				orderCookingDraw();
				orderPickupDraw();
			}
			orderDelFinishDraw();
		} 
	};

	private View.OnClickListener	monClickListener	= new View.OnClickListener() {

													@Override
													public void onClick(View view) {
														// Both buttons start the map with the order number
														// and driver_info "1".
														int viewId = view.getId();
														if (viewId == R.id.btn_pickup_worker_loc || viewId == R.id.btn_baecha_worker_loc) {
															Intent intent = new Intent(getActivity(), BaiduMapActivity.class);
															intent.putExtra("ord_no", sOrdno);
															intent.putExtra("driver_info", "1");
															getActivity().startActivity(intent);
														}
													};
												};

	// *****************************************************************************************/
	// Timer
	// description : 주문상태 정보를 주기적으로 다시 요청
	// *****************************************************************************************/

	private Handler	mhandler	= new Handler() {
									@Override
									public void handleMessage(Message msg) {

										// Message 0 sends a request and queues the next message 0
										// after DELIVERY_STATUS_TIMER, giving one request every
										// 10.8 seconds until onPause removes the queued message;
										// other message codes are ignored.
										switch (msg.what) {
										case 0:
											requestOrdDeliveryStatus();
											mhandler.sendEmptyMessageDelayed(0, DELIVERY_STATUS_TIMER);
											break;

										default:
											break;
										}
									}
								};

	private Handler	mhanler	= new Handler() {
								@Override
								public void handleMessage(Message msg) {
									int what = msg.what;
								};
							};

}
