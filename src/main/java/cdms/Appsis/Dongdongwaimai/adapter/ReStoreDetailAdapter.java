/*
 * Hands a pager three new fragments by position: reserve, store info, then menu.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import cdms.Appsis.Dongdongwaimai.view.ReGoodsMenuView;
import cdms.Appsis.Dongdongwaimai.view.ReRequestView;
import cdms.Appsis.Dongdongwaimai.view.StoreInfoView;

/**
 * The reservation store's three pages: reserve, store info, menu.
 */
public class ReStoreDetailAdapter extends FragmentPagerAdapter {

	private static final int NUM_ITEMS = 3;

	public ReStoreDetailAdapter(FragmentManager fm) {
		super(fm);
	}

	@Override
	public int getCount() {
		return NUM_ITEMS;
	}

	@Override
	public Fragment getItem(int position) {
		// Positions 0 and 1 are matched exactly, and every other index, 2 included, falls to the
		// goods menu.
		if (position == 0)
			return new ReRequestView();
		else if (position == 1)
			return new StoreInfoView();
		else
			return new ReGoodsMenuView();
	}
}
