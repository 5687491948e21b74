/*
 * Shows the details of one order as two tabs, each backed by a fragment swapped into
 * rel_container. init reads the order list from the Intent, wires the first two tab headers and
 * hides the third. viewContent then picks the opening tab from the first order's status. Each tab
 * click clears both highlights with defaultDraw, highlights the chosen tab and replaces the
 * fragment with a new instance, so fragment state is not kept between switches. The static
 * _instance holds the most recently initialised activity.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.templates.ReOrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.view.ReDeliveryStatusView;
import cdms.Appsis.Dongdongwaimai.view.ReOrderHistoryView;

import java.util.ArrayList;

public class ReOrderDetailActivity extends BaseActivity {

	public static ReOrderDetailActivity _instance = null;
	/** 订单数据集 */
	private ArrayList<ReOrderListDataInfo> data;
	/**
	 * Only the first entry of the parcelled list is used; item stays null when the extra is
	 * absent.
	 */
	private ReOrderListDataInfo item;
	private RelativeLayout li_tabtxt1, li_tabtxt2, li_tabtxt3;
	private ImageView img_tabtxt1, img_tabtxt2, img_tabtxt3;
	private TextView txt_tabtxt1, txt_tabtxt2, txt_tabtxt3;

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
		if (getIntent() != null) {
			data = getIntent().getParcelableArrayListExtra("ordListdata");
			if (data != null)
				item = data.get(0);
		}
		li_tabtxt1 = (RelativeLayout) findViewById(R.id.li_tabtxt1);
		li_tabtxt2 = (RelativeLayout) findViewById(R.id.li_tabtxt2);
		li_tabtxt3 = (RelativeLayout) findViewById(R.id.li_tabtxt3);
		// Only two tabs are used here, so the third header is hidden and gets no click listener.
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
	 * Resets both tab headers to the unselected colour and hides their underline images; callers
	 * then highlight exactly one tab.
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

	private View.OnClickListener monClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Clearing first is what keeps a single tab highlighted, because the draw methods only
			// ever turn highlighting on.
			defaultDraw();

			if (id == R.id.li_tabtxt1) {
				goodsMenuTabDraw();
				// 去第一个tab,显示送餐状态
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.rel_container, new ReDeliveryStatusView());
				ft.commit();
			} else if (id == R.id.li_tabtxt2) {
				approciateTabDraw();
				// 去第二个tab,显示订单状态
				FragmentManager fm = getSupportFragmentManager();
				FragmentTransaction ft = fm.beginTransaction();
				ft.replace(R.id.rel_container, new ReOrderHistoryView());
				ft.commit();
			}
		}
	};

	private void viewContent() {
		txt_tabtxt1.setText(getString(R.string.re_service_status));
		txt_tabtxt2.setText(getString(R.string.re_order_history));

		// Worked case: an order with ordStatus "3" opens on the second tab (ReOrderHistoryView),
		// while any other status, or no order at all, opens on the first (ReDeliveryStatusView).
		// Both use the same replace into rel_container as the tab clicks.
		if (item != null && item.ordStatus.equals("3")) {
			approciateTabDraw();
			// 去第二个tab,显示订单状态
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rel_container, new ReOrderHistoryView());
			ft.commit();
		} else {
			goodsMenuTabDraw();
			FragmentManager fm = getSupportFragmentManager();
			FragmentTransaction ft = fm.beginTransaction();
			ft.replace(R.id.rel_container, new ReDeliveryStatusView());
			ft.commit();
		}
	}
}
