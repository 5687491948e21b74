/*
 * Robolectric tests that drive the app's screens from the main tabs. One sets the delivery address
 * from map search and my-location, one adds, edits and deletes saved addresses and pages through
 * them, and one lists favourite stores and goods, removes a store and puts a good in the basket.
 * Helpers from AppTestBase launch, click and wait, and post sends service calls with "│"-separated
 * fields directly.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.UserData;

import com.baidu.mapapi.map.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AddressAndFavoritesTest extends AppTestBase {

	/** Opens a row of the "More" tab for a signed-in user. */
	static Activity more(int row) throws Exception {
		// Taps the fourth tab header, then the row with the given id, and returns the activity
		// that row opened.
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_tabtxt4));
		click(main.findViewById(row));
		return next(main);
	}

	/** Searches the map for a keyword in its city and waits for the results. */
	static ListView search(Activity map, String keyword) {
		((EditText) map.findViewById(R.id.ed_map_selbunji)).setText(keyword);
		// The results list fills in asynchronously, so the helper waits until it has at least one
		// row instead of asserting right away.
		click(map.findViewById(R.id.bn_mart_sel_ok));
		ListView results = (ListView) map.findViewById(R.id.list_map);
		idleUntil(() -> results.getAdapter().getCount() > 0);
		return results;
	}

	/** My location, the map centre saved with its address, and a keyword search that pages. */
	@Test
	public void deliveryAddressFromTheMap() throws Exception {
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_delvery_address));
		Activity map = next(main);
		assertEquals(map.getString(R.string.delivery_address_setting), ((TextView) map.findViewById(R.id.txt_actionbar_title)).getText().toString());

		ListView results = search(map, "北京");
		// The first page of results holds 10 places; selecting the last row, index 9, must bring a
		// further page.
		assertEquals(10, results.getAdapter().getCount());
		results.setSelection(9);
		idleUntil(() -> results.getAdapter().getCount() > 10);
		assertTrue(results.getAdapter().getCount() > 10);
		// a new keyword lists only its own places, the place of that name first
		search(map, "颐和园");
		assertEquals(2, results.getAdapter().getCount());
		assertNotNull(findText(results.getAdapter().getView(0, null, results), "颐和园"));

		// The location is set only around the location and save presses, and the finally block
		// clears it, so later tests don't inherit it.
		System.setProperty("stubs.location", "39.9163,116.3972");
		try {
			click(map.findViewById(R.id.bn_map_location));
			MapView mapView = (MapView) ((ViewGroup) map.findViewById(R.id.fra_mapview_rect)).getChildAt(0);
			// The location button fills the map's location data asynchronously; the test waits for
			// it, then checks the latitude to within 0.0001.
			idleUntil(() -> mapView.getMap().getMyLocationData() != null);
			assertEquals(39.9163, mapView.getMap().getMyLocationData().latitude, 0.0001);
			click(map.findViewById(R.id.bn_map_save));
		} finally {
			System.clearProperty("stubs.location");
		}
		// Saving finishes the map screen, writes the position into MY_AREA and returns the address
		// text in the "deliveraddr" result extra.
		assertTrue(map.isFinishing());
		assertEquals(39.9163, UserData.getInstance().MY_AREA.getAreaX(), 0.0001);
		assertTrue(UserData.getInstance().MY_AREA.getArea8(), UserData.getInstance().MY_AREA.getArea8().contains("景山前街"));
		assertTrue(shadowOf(map).getResultIntent().getStringExtra("deliveraddr").contains("景山前街"));
	}

	/** An address is added from the map, edited through the map, and deleted. */
	@Test
	public void savedAddressesAddEditDelete() throws Exception {
		String phone = signIn();
		Activity destin = more(R.id.li_destinmanage);
		// The message panel is visible because the signed-in user has no saved addresses yet.
		assertEquals(View.VISIBLE, destin.findViewById(R.id.li_address_message).getVisibility());

		click(destin.findViewById(R.id.btn_destinaddr));
		Activity map = next(destin);
		search(map, "故宫").performItemClick(null, 0, 0);
		// Picking a search result leaves the district field of MY_AREA empty.
		assertEquals("", UserData.getInstance().MY_AREA.getArea3());
		deliverResult(destin, map);
		Activity added = next(destin);
		assertEquals("已添加。", added.getIntent().getStringExtra("message"));
		click(added.findViewById(R.id.bn_alert_confirm));
		deliverResult(destin, added);
		assertTrue(destin.isFinishing());

		// The address screen finished after the confirmation, so it is started again from its own
		// intent to load the saved list.
		destin = start(destin.getIntent());
		settle();
		ListView list = (ListView) destin.findViewById(R.id.list_address);
		assertTrue(listShows(list, "北京市东城区景山前街4号"));
		list.performItemClick(null, 0, 0);
		map = next(destin);
		search(map, "天安门").performItemClick(null, 0, 0);
		deliverResult(destin, map);
		Activity edited = next(destin);
		assertEquals("已修改。", edited.getIntent().getStringExtra("message"));

		destin = start(destin.getIntent());
		settle();
		list = (ListView) destin.findViewById(R.id.list_address);
		assertTrue(listShows(list, "北京市东城区东长安街1号"));
		// Deletion goes through a yes or no popup; once confirmed, the list is empty and the
		// message panel shows again.
		click(inRowOf(destin.getWindow().getDecorView(), "北京市东城区东长安街1号", R.id.img_del));
		Activity ask = next(destin);
		click(ask.findViewById(R.id.bn_alert_yes));
		deliverResult(destin, ask);
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, destin.findViewById(R.id.li_address_message).getVisibility());

		// more than a page of 20: the end of the list brings the next page
		for (int i = 1; i <= 21; i++) {
			// Service "112" stores 21 addresses, one more than a page of 20, so a second page must
			// exist.
			post("112", "北京市│北京市│东城区│││地址" + i + "││39.9│116.4│", phone);
		}
		ListView many = (ListView) start(destin.getIntent()).findViewById(R.id.list_address);
		idleUntil(() -> many.getAdapter().getCount() == 20);
		// Selecting row 19, the last of the first page, loads the 21st address.
		many.setSelection(19);
		idleUntil(() -> many.getAdapter().getCount() == 21);
		assertEquals(21, many.getAdapter().getCount());
	}

	/** Favourite stores and goods are listed; a store is removed; a good goes into the basket. */
	@Test
	public void favouriteStoresAndGoods() throws Exception {
		String phone = signIn();
		Activity favorite = more(R.id.li_favorite);
		View root = favorite.getWindow().getDecorView();
		// The favourites load asynchronously, so the test waits until the store list exists and
		// shows a known store.
		idleUntil(() -> root.findViewById(R.id.list_view) != null && listShows((ListView) root.findViewById(R.id.list_view), "意式披萨"));
		ListView stores = (ListView) root.findViewById(R.id.list_view);
		assertTrue(listShows(stores, "老北京炸酱面"));

		// Removing one store leaves the other listed and raises the cancel-favourite toast.
		click(row(stores, "意式披萨").findViewById(R.id.bn_del));
		ListView after = (ListView) root.findViewById(R.id.list_view);
		assertTrue(listShows(after, "老北京炸酱面"));
		assertTrue(!listShows(after, "意式披萨"));
		assertEquals("已取消收藏。", ShadowToast.getTextOfLatestToast());

		// The view tagged "1" switches to the goods tab, so list_view is looked up again for that
		// tab's list.
		click(findTagged(root, tag -> "1".equals(tag)));
		ListView goods = (ListView) root.findViewById(R.id.list_view);
		assertTrue(listShows(goods, "老北京炸酱面 炸酱面 18.00"));
		goods.performItemClick(null, 0, 0);
		idleUntil(() -> "已加入购物车。".equals(ShadowToast.getTextOfLatestToast()));
		// The basket service "0301_V01" must now report the good's price 18.00, and the basket
		// badge shows a count of 1.
		assertTrue(post("0301_V01", "│", phone).contains("\"PRICE_SNUM\":\"18.00\""));
		assertEquals("1", ((TextView) root.findViewById(R.id.img_basket_cnt)).getText().toString());
	}
}
