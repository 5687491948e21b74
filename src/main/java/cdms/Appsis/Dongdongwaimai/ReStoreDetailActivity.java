/*
 * Shows one store as a three-page ViewPager with a tab header for each page. init reads the first
 * StoreInfo from the Intent to set the title, builds the pager with ReStoreDetailAdapter and
 * highlights the first tab. Tab clicks and page swipes share the same drawing helpers: a click
 * moves the pager and redraws, and a swipe reaches pageChangeDraw through the page change
 * listener. onActivityResult sends an order-success result on to TabMainActivity and forwards the
 * other handled request codes to ReRequestView's live instance.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.adapter.ReStoreDetailAdapter;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.view.ReRequestView;
import cdms.Appsis.Dongdongwaimai.view.SlowViewPager;

public class ReStoreDetailActivity extends BaseActivity {

	public static ReStoreDetailActivity _instance = null;
	private RelativeLayout li_tabtxt1, li_tabtxt2, li_tabtxt3;
	private ImageView img_tabtxt1, img_tabtxt2, img_tabtxt3;
	private TextView txt_tabtxt1, txt_tabtxt2, txt_tabtxt3;
	private SlowViewPager viewpager;
	private ReStoreDetailAdapter adapter;
	private int Type;
	private String stName;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		onIntent(this, R.layout.activity_store_detail);
		_instance = this;
		init();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	/**
	 * 程序暂停
	 */
	@Override
	protected void onPause() {
		super.onPause();
	}

	/**
	 * 程序停止
	 */
	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * 程序结束
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	private void init() {
		if (getIntent() != null) {
			// Only the first element of "stlistdata" is read; its name and type decide the title
			// at the end of init.
			StoreInfo item = (StoreInfo) getIntent().getParcelableArrayListExtra("stlistdata").get(0);
			stName = item.getSt_name();
			Type = item.getType();
		}
		li_tabtxt1 = (RelativeLayout) findViewById(R.id.li_tabtxt1);
		li_tabtxt2 = (RelativeLayout) findViewById(R.id.li_tabtxt2);
		li_tabtxt3 = (RelativeLayout) findViewById(R.id.li_tabtxt3);

		li_tabtxt1.setOnClickListener(monClickListener);
		li_tabtxt2.setOnClickListener(monClickListener);
		li_tabtxt3.setOnClickListener(monClickListener);

		txt_tabtxt1 = (TextView) findViewById(R.id.txt_tabtxt1);
		txt_tabtxt2 = (TextView) findViewById(R.id.txt_tabtxt2);
		txt_tabtxt3 = (TextView) findViewById(R.id.txt_tabtxt3);
		txt_tabtxt1.setText(getString(R.string.re_request));
		txt_tabtxt2.setText(getString(R.string.re_storeinfo));
		txt_tabtxt3.setText(getString(R.string.re_menu));

		imgbtn_shopping.setVisibility(View.GONE);

		img_tabtxt1 = (ImageView) findViewById(R.id.img_tabtxt1);
		img_tabtxt2 = (ImageView) findViewById(R.id.img_tabtxt2);
		img_tabtxt3 = (ImageView) findViewById(R.id.img_tabtxt3);

		viewpager = (SlowViewPager) findViewById(R.id.pager);

		adapter = new ReStoreDetailAdapter(getSupportFragmentManager());
		viewpager.setAdapter(adapter);

		img_previous_key.setVisibility(View.VISIBLE);

		// Marks page 0 as selected up front, because the pager starts there and the page change
		// listener is only attached afterwards in viewContent.
		goodsMenuTabDraw();

		viewContent();

		// Type 1 shows the fixed dongdong_recomm string; any other type shows the store's own
		// name.
		if (Type == 1)
			title.setText(getString(R.string.dongdong_recomm));
		else
			title.setText(stName);
	}

	private View.OnClickListener monClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			int id = v.getId();
			// Every branch first clears all three tabs. Moving the pager also fires
			// onPageSelected, which redraws the same tab through pageChangeDraw, so the header
			// ends up the same either way.
			defaultDraw();

			if (id == R.id.li_tabtxt1) {
				viewpager.setCurrentItem(0, true);// 设置当前页面
				goodsMenuTabDraw();
			} else if (id == R.id.li_tabtxt2) {
				viewpager.setCurrentItem(1, true);
				approciateTabDraw();
			} else if (id == R.id.li_tabtxt3) {
				viewpager.setCurrentItem(2, true);// 设置当前页面
				// 切换到第3页
				storeInfoTabDraw();
			}
		}
	};

	private void defaultDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));
		txt_tabtxt3.setTextColor(getResources().getColor(R.color.store_menu_defalut_txtcolor));

		img_tabtxt1.setVisibility(View.INVISIBLE);
		img_tabtxt2.setVisibility(View.INVISIBLE);
		img_tabtxt3.setVisibility(View.INVISIBLE);
	}

	private void goodsMenuTabDraw() {
		txt_tabtxt1.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));
		img_tabtxt1.setVisibility(View.VISIBLE);
	}

	private void approciateTabDraw() {
		txt_tabtxt2.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));

		img_tabtxt2.setVisibility(View.VISIBLE);
	}

	private void storeInfoTabDraw() {
		txt_tabtxt3.setTextColor(getResources().getColor(R.color.store_menu_selector_underline));

		img_tabtxt3.setVisibility(View.VISIBLE);
	}

	private void viewContent() {
		// 设置切换滑动监听
		viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			public void onPageScrollStateChanged(int arg0) {
			}

			public void onPageSelected(int arg0) {
				pageChangeDraw(arg0);
			}
		});
	}

	/**
	 * Keeps the header in step with a swipe. Indexes 0 and 1 map to their own tabs and anything
	 * else maps to the third, so with three pages index 2 lands on storeInfoTabDraw. Calling
	 * setCurrentItem with the page already selected leaves the pager where it is.
	 */
	private void pageChangeDraw(int select) {
		defaultDraw();
		if (select == 0) {
			viewpager.setCurrentItem(0, true);
			goodsMenuTabDraw();
		} else if (select == 1) {
			viewpager.setCurrentItem(1, true);
			approciateTabDraw();
		} else {
			viewpager.setCurrentItem(2, true);
			storeInfoTabDraw();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case Common.ALERT_ORDER_PUT_SUCCESS:
			if (resultCode == RESULT_OK) {
				// On a successful order the user goes back to TabMainActivity with "order_put" set
				// to "1". FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing
				// TabMainActivity instead of adding another one on top.
				Intent i = new Intent(this.context, TabMainActivity.class);
				i.putExtra("order_put", "1");
				i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				CLog.write("class name=" + this.getLocalClassName());
				startActivity(i);
			}
			break;
		// A null result skips both this case and the ALERT_NUMBER_PICKER case below.
		case 3:
			if (data == null)
				break;
			// An OK result with data reaches ReRequestView only while that view has a live
			// instance; the break stops the fall-through.
			if (resultCode == RESULT_OK) {
				if (ReRequestView._instance != null)
					ReRequestView._instance.onActivityResult(requestCode, resultCode, data);
				break;
			}
			// any other result continues with the same handling as request code ALERT_NUMBER_PICKER
		case Common.ALERT_NUMBER_PICKER:
			// For OK results, both the data and the ReRequestView instance are checked before
			// forwarding. Other result codes are forwarded as they are, with whatever data
			// arrived.
			if (resultCode == RESULT_OK) {
				if (data != null)
					if (ReRequestView._instance != null)
						ReRequestView._instance.onActivityResult(requestCode, resultCode, data);
			} else {
				ReRequestView._instance.onActivityResult(requestCode, resultCode, data);
			}
			break;
		}
	}
}
