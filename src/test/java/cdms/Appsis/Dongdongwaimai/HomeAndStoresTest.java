/*
 * Drives the home screen and the store tab against the in-process replacement server. Banners are
 * found by swiping the pager to events taken from UserData.VeventList, and tiles are found by
 * their HomeMenu tag. Each tap is judged by the intent or activity that comes next. Every test
 * enters through launchToMain, and storeTab adds a wait until the store list has loaded.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.Event;
import cdms.Appsis.Dongdongwaimai.templates.HomeMenu;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.view.StoreFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeAndStoresTest extends AppTestBase {

	/** Swipes the home banner pager to the event of that kind and returns the page shown. */
	static View banner(Activity main, String typeMove) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.vpBanner);
		// The loop does not stop at the first match, so the pager ends on the last event of that
		// kind. Position k + 1 is the one the pager uses for VeventList entry k, and it is set
		// without smooth scrolling.
		for (int k = 0; k < UserData.getInstance().VeventList.size(); k++) {
			if (UserData.getInstance().VeventList.get(k).getTypeMove().equals(typeMove)) {
				pager.setCurrentItem(k + 1, false);
				settle();
			}
		}
		for (int i = 0; i < pager.getChildCount(); i++) {
			View page = pager.getChildAt(i);
			// The page on screen is the child whose left edge equals the pager's scroll offset.
			// Its Event tag must also be of the requested kind, or null is returned.
			if (page.getLeft() == pager.getScrollX() && ((Event) page.getTag()).getTypeMove().equals(typeMove)) {
				return page;
			}
		}
		return null;
	}

	static View tile(Activity main, String menuType) {
		return findTagged(main.getWindow().getDecorView(), tag -> tag instanceof HomeMenu && menuType.equals(((HomeMenu) tag).getMenuType()));
	}

	/** Home tile 1 opens the store tab with the server's stores sorted into category pages. */
	static Activity storeTab() throws Exception {
		Activity main = launchToMain();
		click(tile(main, "1"));
		// idleUntil gives up silently after 200 rounds, so a list that never loads shows up later
		// as a null row rather than as a timeout.
		idleUntil(() -> StoreFragment._instance != null && findText(main.getWindow().getDecorView(), "老北京炸酱面") != null);
		return main;
	}

	/** Banners, server tiles, bottom tabs, the basket badge from the sync, and back twice to leave. */
	@Test
	public void homeShowsServerBannersTilesTabsAndBadge() throws Exception {
		String phone = signIn();
		// This adds one basket line of two pieces, and the badge is then expected to read 1.
		post("0203_V01", "1│S001│G0001│2││││", phone);
		Activity main = launchToMain();
		View root = main.getWindow().getDecorView();
		assertNotNull(banner(main, "3"));
		assertNotNull(banner(main, "1"));
		for (String type : new String[] { "1", "2", "3", "4" }) {
			assertNotNull("tile " + type, tile(main, type));
		}
		// the banner stands beside the tiles and takes most of the window's height
		assertTrue(main.findViewById(R.id.viewBanner).getHeight() > root.getHeight() / 2);
		TextView badge = (TextView) root.findViewById(R.id.img_basket_cnt);
		assertEquals("1", badge.getText().toString());

		click(main.findViewById(R.id.img_tabtxt2));
		assertNotNull(StoreFragment._instance);
		assertTrue(StoreFragment._instance.isAdded());
		click(main.findViewById(R.id.img_tabtxt1));
		assertNotNull(tile(main, "1"));

		// The first back press only shows the exit toast and leaves the activity running; the
		// second one finishes it.
		main.onBackPressed();
		assertTrue(!main.isFinishing());
		assertEquals(main.getString(R.string.main_exit_noti), ShadowToast.getTextOfLatestToast());
		main.onBackPressed();
		assertTrue(main.isFinishing());
	}

	/** Each banner kind leads where its TYPE_MOVE says. */
	@Test
	public void bannersOpenStoreReservationStoreAndEventNotice() throws Exception {
		Activity main = launchToMain();

		click(banner(main, "3"));
		Intent store = started(main);
		assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
		// The store banner passes its store as the first entry of a parcelable list extra.
		StoreInfo info = (StoreInfo) store.getParcelableArrayListExtra("stlistdata").get(0);
		assertEquals("S001", info.getSt_code());

		click(banner(main, "4"));
		Intent reservation = started(main);
		assertEquals(ReStoreDetailActivity.class.getName(), reservation.getComponent().getClassName());

		click(banner(main, "1"));
		Activity notice = next(main);
		assertTrue(notice instanceof NoticeDetailActivity);
		idleUntil(() -> findText(notice.getWindow().getDecorView(), "新用户积分活动") != null);
		assertNotNull(findText(notice.getWindow().getDecorView(), "新用户积分活动"));
	}

	/** The category pages, open and closed rows, and a tap on each. */
	@Test
	public void storeListSortsByCategoryAndOpensOnlyOpenStores() throws Exception {
		Activity main = storeTab();
		View root = main.getWindow().getDecorView();
		assertEquals(View.GONE, inRowOf(root, "老北京炸酱面", R.id.img_business_hours).getVisibility());

		ViewPager pager = (ViewPager) root.findViewById(R.id.pager);
		// There are nine category pages, and page 2 holds 深夜食堂, which shows the business-hours
		// marker.
		assertEquals(9, pager.getAdapter().getCount());
		pager.setCurrentItem(2);
		idleUntil(() -> findText(root, "深夜食堂") != null);
		assertEquals(View.VISIBLE, inRowOf(root, "深夜食堂", R.id.img_business_hours).getVisibility());
		click(inRowOf(root, "深夜食堂", R.id.btn_body));
		// click has already settled the looper, so the intent is read directly. A closed store
		// opens the dialog with the day message instead of the store detail.
		Intent closed = shadowOf(main).getNextStartedActivity();
		assertEquals(DialogActivity.class.getName(), closed.getComponent().getClassName());
		assertEquals(main.getString(R.string.mart_delivery_impossible_day), closed.getStringExtra("message"));

		pager.setCurrentItem(0);
		settle();
		click(inRowOf(root, "老北京炸酱面", R.id.btn_body));
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(StoreDetailActivity.class.getName(), open.getComponent().getClassName());
	}
}
