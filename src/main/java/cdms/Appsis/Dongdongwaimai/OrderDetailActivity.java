/*
 * Shows one order's details in two tabs, delivery status and order history, each backed by a
 * fragment swapped into rel_container. init reads the order list from the intent extra
 * "ordListdata", keeps its first entry, wires the tabs and calls viewContent. viewContent opens
 * the history tab when the order status is "3" and the delivery tab otherwise. Tab clicks reset
 * both tab styles with defaultDraw before highlighting the chosen tab and replacing the fragment.
 * onInit also stores this activity in the static _instance.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.templates.OrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.view.DeliveryStatusView;
import cdms.Appsis.Dongdongwaimai.view.OrderHistoryView;

import java.util.ArrayList;

public class OrderDetailActivity extends BaseActivity{
	private OrderListDataInfo item; 
	private RelativeLayout li_tabtxt1,li_tabtxt2,li_tabtxt3;
	private TextView txt_tabtxt1,txt_tabtxt2,txt_tabtxt3;
	private ImageView img_tabtxt1,img_tabtxt2,img_tabtxt3;

	private ArrayList<OrderListDataInfo> data;

	/**
	 * Assigned to the running activity in onInit; being public static, it is reachable from any
	 * class.
	 */
	public static OrderDetailActivity _instance;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_order_detail);
		_instance = this;
		init();
	}
	@Override
	protected void onUpdate() {
		super.onUpdate();
	}
	@Override
	protected void onResume() {
		super.onResume();
		title.setText(getString(R.string.order_history_details));
	}

	private void init() {
		if (getIntent() != null){
			// Only the first entry of the passed list is used; item stays null when the extra is
			// absent.
			data = getIntent().getParcelableArrayListExtra("ordListdata");
			if (data != null){
				item = data.get(0);
			}
		}

		li_tabtxt1 = (RelativeLayout) findViewById(R.id.li_tabtxt1);
		li_tabtxt2 = (RelativeLayout) findViewById(R.id.li_tabtxt2);
		li_tabtxt3 = (RelativeLayout) findViewById(R.id.li_tabtxt3);
		// Only two tabs are used, so the third tab container is hidden and gets no listener.
		li_tabtxt3.setVisibility(View.GONE);

		li_tabtxt1.setOnClickListener(monClickListener);
		li_tabtxt2.setOnClickListener(monClickListener);

		txt_tabtxt1 = (TextView) findViewById(R.id.txt_tabtxt1);
		txt_tabtxt2 = (TextView) findViewById(R.id.txt_tabtxt2);


		img_tabtxt1 = (ImageView) findViewById(R.id.img_tabtxt1);
		img_tabtxt2 = (ImageView) findViewById(R.id.img_tabtxt2);

		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.GONE);
		viewContent();
	}

	/**
	 * Resets both tabs to the default color with hidden underline images; the highlight methods
	 * only turn one tab on, so this must run first.
	 */
	private void defaultDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		img_tabtxt1.setVisibility(View.INVISIBLE);
		img_tabtxt2.setVisibility(View.INVISIBLE);
	}

	private void goodsMenuTabDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt1.setVisibility(View.VISIBLE);		
	}

	private void approciateTabDraw() {
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt2.setVisibility(View.VISIBLE);
	}


	private void viewContent(){
		//배송상태
		//주문내역
		txt_tabtxt1.setText(getResources().getString(R.string.delivery_status_name));
		txt_tabtxt2.setText(getResources().getString(R.string.order_list_title));

		// Status "3" starts on the order history tab and any other status starts on delivery
		// status; no reset is needed because nothing is highlighted yet.
		if(item.ordStatus.equals("3")){
			approciateTabDraw();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rel_container, new OrderHistoryView());
			ft.commit();
		}else{
			goodsMenuTabDraw();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rel_container, new DeliveryStatusView());
			ft.commit();
		}
	}

	private View.OnClickListener monClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Clearing both tabs first ensures only the clicked tab stays highlighted.
			defaultDraw();
			if(id == R.id.li_tabtxt1){
				goodsMenuTabDraw();

				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.rel_container, new DeliveryStatusView());
				ft.commit();

			}else if(id == R.id.li_tabtxt2){
				approciateTabDraw();
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.rel_container, new OrderHistoryView());
				ft.commit();
			}

		}
	};
}
