/*
 * Shows an order's delivery progress as a row of stages and refreshes it whenever the fragment
 * resumes. onActivityCreated reads the order number and type from the host activity's intent.
 * onResume sends them to the server, and the JSON callback copies the reply into the shared Order
 * field. deliveryStatusDraw then chooses which stage-drawing methods to run from the status code
 * and the order type. The loading dialog and the error popups belong to the static
 * ReOrderDetailActivity._instance, so this fragment only works while that activity exists.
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
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReOrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.info.OrdDelStatusInfo;
import cdms.Appsis.Dongdongwaimai.info.OrdDelStatusItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.templates.ReOrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class ReDeliveryStatusView extends Fragment {
	private TextView txt_order_finish, txt_order_cooking, txt_order_pickup, txt_order_delievry_finish,txt_order_date, txt_cooking_date, txt_pickup_date, txt_del_finish_date;
	private TextView txt_goods_finish, txt_goods_cooking, txt_goods_pickup,  txt_goods_del_finish;
	private LinearLayout  li_order_delievry_finish, li_order_pickup_rect, li_pickup_arrow,li_order_cooking,li_order_pickup,li_order_finish;

	private ImageView img_order_finish_arrow,img_order_cooking_arrow,img_goods_pickup_arrow;
	/**
	 * sOrdno and ordType are the request key. They are set in onActivityCreated and read in
	 * requestOrdDeliveryStatus and by the map button.
	 */
	private String preScreen, sOrdno; 
	private int ordType;
	private Button btn_baecha_worker_loc;
	private ArrayList<ReOrderListDataInfo> data;
	private final int DELIVERY_STATUS_TIMER = 10800;
	/**
	 * Reused for every request and cleared before each fill, so parameters never pile up across
	 * refreshes.
	 */
	private List<NameValuePair> defalutParams;
	/**
	 * One Order shared by all responses. Each successful reply overwrites its fields before the
	 * draw methods read them.
	 */
	private Order order;

	/**
	 * init runs here, so the views, defalutParams and order all exist before onResume issues the
	 * first request.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View v = inflater.inflate(R.layout.redelivery_status_fragment, container,
				false);
		init(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {

		super.onActivityCreated(savedInstanceState);
		// Opened from NoticeDetailActivity, the intent carries only an order number and the type
		// is fixed at 5. Any other entry path must supply a non-empty "ordListdata" list; only its
		// first element is used.
		if (getActivity().getIntent() != null) {
			preScreen = getActivity().getIntent().getStringExtra("prescreen");
			if (preScreen != null && preScreen.equals("NoticeDetailActivity")) {
				sOrdno = getActivity().getIntent().getStringExtra("ord_no");
				ordType = 5;
			} else {
				data = getActivity().getIntent().getParcelableArrayListExtra(
						"ordListdata");
				sOrdno = data.get(0).ordNo;
				ordType = data.get(0).ordType;
			}
		}
	}
	/**
	 * The status is fetched again on every resume, such as on returning from the map screen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		requestOrdDeliveryStatus();
	}

	private void init(View v) {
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

		btn_baecha_worker_loc = (Button) v.findViewById(R.id.btn_baecha_worker_loc);
		// Only the baecha button is registered here, although the listener also accepts the pickup
		// button's id.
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
	}

	/**
	 * Both button ids open the map for the current order with driver_info set to "1".
	 */
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_pickup_worker_loc:
			case R.id.btn_baecha_worker_loc:
				Intent intent = new Intent(getActivity(), BaiduMapActivity.class);
				intent.putExtra("ord_no", sOrdno);
				intent.putExtra("driver_info", "1");
				getActivity().startActivity(intent);
				break;
			}
		}
	};

	/**
	 * Shows the host's loading dialog unless it is already up. Both callback paths hide it again.
	 */
	private void requestOrdDeliveryStatus() {
		if (!ReOrderDetailActivity._instance.getLoading().isShowing()) {
			ReOrderDetailActivity._instance.getLoading().show();
		}
		defalutParams.clear();
		defalutParams.add(new BasicNameValuePair("service", "0305_V01"));
		// The value joins the order number and type, each followed by "│". For example, order
		// number "A100" with type 5 gives "A100│5│".
		defalutParams.add(new BasicNameValuePair("val", sOrdno + "│" + ordType	+"│"));
		new GeneralJson<OrdDelStatusInfo>(getActivity())
				.requestData(parseDataCallback,
						"0305_V01",
						"http://api.orders.example:8096/request.asp?", defalutParams,
						OrdDelStatusInfo.class);
	}

	/**
	 * Runs when the request finishes. Both the success and error paths first hide the loading
	 * dialog.
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@SuppressWarnings("unchecked")
		@Override
		public <T> void onJsonComplete(String type, T object) {
			if (ReOrderDetailActivity._instance.getLoading().isShowing()) {
				ReOrderDetailActivity._instance.getLoading().hide();
			}
			OrdDelStatusInfo item = (OrdDelStatusInfo) object;
			// Any RETCODE other than Data.SUCCESS skips drawing and shows the server's RETMSG in
			// the host's popup.
			if (item.getRETCODE().equals(Data.SUCCESS)) {
				String sReturnCnt = item.getCOUNT();
				// The loop length comes from the COUNT string, not from the size of the ITEM list.
				// A count of 0 leaves order unchanged and draws nothing.
				int iReturnCnt = Util.toInteger(sReturnCnt);
				// Every pass overwrites the same order fields. With several items, the drawing
				// reflects only the last one.
				for (int i = 0; i < iReturnCnt; i++) {
					OrdDelStatusItem itm = item.getITEM().get(i);
					order.setOrdStatus(itm.getORD_STATUS_CD());
					order.setOrd_date(itm.getORD_DATE());
					order.setOrd_vary_date(itm.getORD_VRFY_DATE());
					order.setPickup_date(itm.getPICKUP_DATE());
					order.setCth_wk_code(itm.getCTH_WK_CODE());
					order.setCth_wk_name(itm.getCTH_WK_NAME());
					order.setFinish_date(itm.getFINISH_DATE());
					order.setOrd_type_cd(Util.toInteger(itm.getORD_TYPE_CD()));
				}
				if (iReturnCnt > 0)
					deliveryStatusDraw();
			} else {
				ReOrderDetailActivity._instance.MessagePopup(item.getRETMSG());
			}
		}

		@Override
		public void onJsonError(String type, String error) {
			if (ReOrderDetailActivity._instance.getLoading().isShowing()) {
				ReOrderDetailActivity._instance.getLoading().hide();
			}
			ReOrderDetailActivity._instance.networkErrorPopup(getString(R.string.error_network));
		}
	};
	
	private Handler mhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				CLog.write("delivery status handler~~");
				requestOrdDeliveryStatus();
				mhandler.sendEmptyMessageDelayed(0, DELIVERY_STATUS_TIMER);
				break;
			}
		}
	};

	/**
	 * Marks the first stage as active and resets the cooking, pickup and delivery-finish stages to
	 * the inactive color. That is why deliveryStatusDraw always calls it first: the later draw
	 * methods then recolor only their own stage on top of this reset.
	 */
	private void orderFinishDraw() {
		txt_order_date.setVisibility(View.VISIBLE);
		txt_goods_finish.setVisibility(View.VISIBLE);
		txt_order_date.setText(order.getOrd_date());
		txt_goods_finish.setText(getString(R.string.re_receipt));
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
	}

	private void orderCookingDraw() {
		txt_goods_cooking.setVisibility(View.VISIBLE);
		// The cooking date row appears only when ord_vary_date is set. In that case the label
		// below it gets 10px of top padding.
		if (!Util.isNull(order.getOrd_vary_date())) {
			txt_cooking_date.setVisibility(View.VISIBLE);
			txt_cooking_date.setText(order.getOrd_vary_date());
			txt_goods_cooking.setPadding(0, 10, 0, 0);
		} else
			txt_cooking_date.setVisibility(View.GONE);
		txt_goods_cooking.setText(getResources().getString(R.string.re_finish));
		txt_goods_cooking.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		
		li_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_cooking.setTextColor(getResources().getColor(R.color.bg_white));
		img_order_cooking_arrow.setImageResource(R.drawable.img_arrow_down_on);
	}

	/**
	 * Used instead of orderCookingDraw when ord_type_cd is 3. It relabels the stage header with
	 * order_status_baecha and shows the worker-location button.
	 */
	private void deriOrderCookingDraw() {//배차처리
		/**default orderStatus draw**/
		txt_goods_cooking.setVisibility(View.VISIBLE);
		if (!Util.isNull(order.getOrd_vary_date())) {
			txt_cooking_date.setVisibility(View.VISIBLE);
			txt_cooking_date.setText(order.getOrd_vary_date());
			txt_goods_cooking.setPadding(0, 10, 0, 0);
		} else
			txt_cooking_date.setVisibility(View.GONE);
		btn_baecha_worker_loc.setVisibility(View.VISIBLE);
		
		txt_goods_cooking.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		// The goods label is made visible above but hidden here, so in this variant only the date
		// and the header text show.
		txt_goods_cooking.setVisibility(View.GONE);
		li_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_cooking.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_cooking.setText(getResources().getString(R.string.order_status_baecha));
		txt_order_cooking.setTextColor(getResources().getColor(R.color.bg_white));
		img_order_cooking_arrow.setImageResource(R.drawable.img_arrow_down_on);
	}

	/**
	 * Shows the service_isbeing label under the pickup stage, with the pickup date when one is
	 * present.
	 */
	private void orderPickupDraw() {
		/**default orderStatus draw**/ 
		txt_goods_pickup.setVisibility(View.VISIBLE);
		if (!Util.isNull(order.getPickup_date())) {
			txt_pickup_date.setVisibility(View.VISIBLE);
			txt_pickup_date.setText(order.getPickup_date());
			txt_goods_pickup.setPadding(0, 10, 0, 0);
		} else
			txt_pickup_date.setVisibility(View.GONE);
		
		li_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_goods_pickup.setText(getResources().getString(R.string.service_isbeing));
		txt_goods_pickup.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_order_pickup.setTextColor(getResources().getColor(R.color.bg_white));
		img_goods_pickup_arrow.setImageResource(R.drawable.img_arrow_down_on);
		
	}
	
	/**
	 * Variant of orderPickupDraw for ord_type_cd 3. It runs after deriOrderCookingDraw and undoes
	 * part of it.
	 */
	private void deriOrderPickupDraw(){//배차처리
		/**default orderStatus draw**/
		txt_goods_pickup.setVisibility(View.VISIBLE);
		// The location button shown by deriOrderCookingDraw is hidden again. The cooking label
		// comes back with goods_order_baecha text.
		btn_baecha_worker_loc.setVisibility(View.GONE);
		txt_goods_cooking.setVisibility(View.VISIBLE);
		txt_goods_cooking.setPadding(0, 10, 0, 0);
		txt_goods_cooking.setText(getResources().getString(R.string.goods_order_baecha));
		if (!Util.isNull(order.getPickup_date())) {
			txt_pickup_date.setVisibility(View.VISIBLE);
			txt_pickup_date.setText(order.getPickup_date());
			txt_goods_pickup.setPadding(0, 10, 0, 0);
		} else
			txt_pickup_date.setVisibility(View.GONE);
		
		li_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_pickup.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		// As in the cooking variant, the pickup goods label ends hidden even though it was made
		// visible at the top.
		txt_goods_pickup.setVisibility(View.GONE);
		txt_goods_pickup.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_order_pickup.setTextColor(getResources().getColor(R.color.bg_white));
		img_goods_pickup_arrow.setImageResource(R.drawable.img_arrow_down_on);
	}

	private void orderDelFinishDraw() {// finish
		txt_del_finish_date.setVisibility(View.VISIBLE);
		txt_goods_del_finish.setVisibility(View.VISIBLE);
		txt_del_finish_date.setText(order.getFinish_date());
		// For order types 3 and 4, the pickup label is shown again with goods_order_pickup text,
		// replacing what the pickup draw methods set.
		if (order.getOrd_type_cd()==3 || order.getOrd_type_cd()==4) {
			txt_goods_pickup.setVisibility(View.VISIBLE);
			txt_goods_pickup.setPadding(0, 10, 0, 0);
			txt_goods_pickup.setText(getString(R.string.goods_order_pickup));
		}
		
		txt_goods_del_finish.setText(getString(R.string.re_service_finish));
		txt_goods_del_finish.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		
		li_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
		txt_order_delievry_finish.setBackgroundColor(getResources().getColor(R.color.bottom_tab_pressed_background));
		txt_order_delievry_finish.setTextColor(getResources().getColor(R.color.bg_white));
	}

	/**
	 * Stages are drawn cumulatively, each status adding one more stage. For example, status "24"
	 * with type 3 runs orderFinishDraw, then deriOrderCookingDraw, then orderPickupDraw. Status
	 * "3" with type 4 runs the finish, cooking, pickup and delivery-finish draws. A status outside
	 * "22", "23", "24" and "3" draws nothing.
	 */
	private void deliveryStatusDraw() {
		if (order.getOrdStatus().equals("22")
				|| order.getOrdStatus().equals("23")) {
			// Both branches draw the first stage. The cooking stage is added only when
			// ord_vary_date is present.
			if (Util.isNull(order.getOrd_vary_date())) {
				orderFinishDraw();
			} else {
				orderFinishDraw();
				if(order.getOrd_type_cd()==3)	deriOrderCookingDraw();
				else	orderCookingDraw();
			}
		} else if (order.getOrdStatus().equals("24")) {
			orderFinishDraw();
			if(order.getOrd_type_cd()==3)	deriOrderCookingDraw();
			else	orderCookingDraw();
			orderPickupDraw();
		} else if (order.getOrdStatus().equals("3")) {
			orderFinishDraw();
			if(order.getOrd_type_cd()==3){
				deriOrderCookingDraw();
				deriOrderPickupDraw();
			}else {
				orderCookingDraw();
				orderPickupDraw();
			}
			orderDelFinishDraw();
		}
	}
}
