/*
 * Reads the first StoreInfo from the "stlistdata" list extra, then ties three tab headers and a
 * SlowViewPager to the same page indices 0 to 2. The header highlight stays in step with the pager
 * whether the user taps a header or swipes, because both paths end in tabDraw. The title is the
 * recommendation label when the store's type is 1, and the store name otherwise.
 */
package cdms.Appsis.Dongdongwaimai;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.view.GoodsMenuView;
import cdms.Appsis.Dongdongwaimai.view.SlowViewPager;
import cdms.Appsis.Dongdongwaimai.view.StoreApprociateView;
import cdms.Appsis.Dongdongwaimai.view.StoreInfoView;

/**
 * Delivery store detail with three tabs on a swipeable pager: menu, reviews and store info. The
 * basket button stays, so goods added from the menu show in its count.
 */
public class StoreDetailActivity extends BaseActivity {

	/**
	 * Set in onInit, so it points at the most recently initialised store screen.
	 */
	public static StoreDetailActivity _instance = null;
	private TextView[] txt_tabtxt;
	private ImageView[] img_tabtxt;
	private SlowViewPager viewpager;

	@Override
	protected void onInit(Bundle savedInstanceState) {
		// The layout id is handed over before init(), whose findViewById lookups rely on these
		// views existing.
		onIntent(this, R.layout.activity_store_detail);
		_instance = this;
		init();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void init() {
		// Only element 0 of the list is used; a missing or empty extra throws here, before any
		// view is set up.
		StoreInfo item = (StoreInfo) getIntent().getParcelableArrayListExtra("stlistdata").get(0);

		RelativeLayout[] li_tabtxt = { (RelativeLayout) findViewById(R.id.li_tabtxt1),
				(RelativeLayout) findViewById(R.id.li_tabtxt2), (RelativeLayout) findViewById(R.id.li_tabtxt3) };
		txt_tabtxt = new TextView[] { (TextView) findViewById(R.id.txt_tabtxt1),
				(TextView) findViewById(R.id.txt_tabtxt2), (TextView) findViewById(R.id.txt_tabtxt3) };
		img_tabtxt = new ImageView[] { (ImageView) findViewById(R.id.img_tabtxt1),
				(ImageView) findViewById(R.id.img_tabtxt2), (ImageView) findViewById(R.id.img_tabtxt3) };
		txt_tabtxt[0].setText(getString(R.string.goods_menu));
		txt_tabtxt[1].setText(getString(R.string.store_approciate));
		txt_tabtxt[2].setText(getString(R.string.store_help));
		// The loop index is copied into a final local so each anonymous listener keeps its own
		// page number.
		for (int i = 0; i < 3; i++) {
			final int page = i;
			li_tabtxt[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The animated scroll goes through SlowViewPager, so it takes twice the
					// default duration; tabDraw runs at once, and onPageSelected repeats it
					// harmlessly.
					viewpager.setCurrentItem(page, true);
					tabDraw(page);
				}
			});
		}

		// Assigned after the listeners above are created; they read the field only when clicked,
		// by which time it is set.
		viewpager = (SlowViewPager) findViewById(R.id.pager);
		viewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public int getCount() {
				return 3;
			}

			// FragmentPagerAdapter calls this only when it holds no fragment for the position; 0
			// is the menu, 1 the reviews, and any other index the store info.
			@Override
			public Fragment getItem(int position) {
				if (position == 0)
					return new GoodsMenuView();
				else if (position == 1)
					return new StoreApprociateView();
				else
					return new StoreInfoView();
			}
		});
		viewpager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				tabDraw(position);
			}
		});

		img_previous_key.setVisibility(View.VISIBLE);
		tabDraw(0);

		if (item.getType() == 1)
			title.setText(getString(R.string.dongdong_recomm));
		else
			title.setText(item.getSt_name());
	}

	/**
	 * For select = 1, header 1 gets the underline colour and its image is shown, while headers 0
	 * and 2 get the default colour and INVISIBLE images, which keep their layout space.
	 */
	private void tabDraw(int select) {
		for (int i = 0; i < 3; i++) {
			txt_tabtxt[i].setTextColor(getResources().getColor(i == select
					? R.color.store_menu_selector_underline : R.color.store_menu_defalut_txtcolor));
			img_tabtxt[i].setVisibility(i == select ? View.VISIBLE : View.INVISIBLE);
		}
	}
}
