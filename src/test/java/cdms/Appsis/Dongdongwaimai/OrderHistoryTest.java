/*
 * Robolectric tests for order history: the Orders tab list with calendar date filters and paging,
 * the status screen as an order moves on, the ordered goods, the rider on the map, and rating a
 * delivered order. Orders are placed with the base class's order helper, and server.elapse moves
 * the stub server's clock so a later query sees the order further along. The helpers open the tab,
 * open an order's row by its store name, and pick calendar days.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.util.DateUtil;

import com.baidu.mapapi.map.MapView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderHistoryTest extends AppTestBase {

	/** The Orders tab of a signed-in user, with its list loaded. */
	static Activity ordersTab() throws Exception {
		// Launches to the tabs and opens the third, Orders, tab; callers expect its rows at once.
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_tabtxt3));
		return main;
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Opens the order's row from the Orders tab. */
	static Activity openOrder(String store) throws Exception {
		Activity main = ordersTab();
		// Clicks the li_body of the row that shows the store name, opening that order's detail.
		click(inRowOf(main.getWindow().getDecorView(), store, R.id.li_body));
		return next(main);
	}

	/** Picks a day of the previous month in the calendar that the button opens, and hands it back. */
	static String pickDayLastMonth(Activity main, int button, String day) throws Exception {
		click(main.findViewById(button));
		Activity calendar = next(main);
		// Moves the calendar back one month before the day label is looked for, so day 1 is the
		// first of last month.
		click(calendar.findViewById(R.id.bn_calendar_pre));
		click(findText(calendar.findViewById(R.id.bn_calendar_1).getRootView(), day));
		deliverResult(main, calendar);
		// Returns the date the calendar handed back, in year.month.day form.
		return shadowOf(calendar).getResultIntent().getStringExtra("date");
	}

	/** Today's orders are listed; dates picked in the calendar narrow the search. */
	@Test
	public void historyByDateWithCalendar() throws Exception {
		order(signIn(), "S001", "G0001");
		Activity main = ordersTab();
		View root = main.getWindow().getDecorView();
		assertNotNull(findText(root, "老北京炸酱面"));
		assertNotNull(findText(root, "炸酱面 x1"));

		Calendar last = Calendar.getInstance();
		// Calendar.add rolls January back to December of the year before, so the expected date
		// also holds at a year's start.
		last.add(Calendar.MONTH, -1);
		String first = DateUtil.getDateNTimeByForm(last.getTime(), "yyyy.MM") + ".01";
		assertEquals(first, pickDayLastMonth(main, R.id.bn_orderlist_start_date, "1"));
		assertEquals(first, text(root, R.id.bn_orderlist_start_date));
		// Last month's first to second day leaves out today's order, so the search shows the empty
		// message and no row.
		pickDayLastMonth(main, R.id.bn_orderlist_end_date, "2");
		click(main.findViewById(R.id.bn_orderlist_search));
		assertEquals(View.VISIBLE, root.findViewById(R.id.li_orderlist_message).getVisibility());
		assertEquals(null, findText(root, "老北京炸酱面"));
	}

	/** Twenty rows a page, the next page joins the list at its end. */
	@Test
	public void historyPagesOnScroll() throws Exception {
		String phone = signIn();
		for (int i = 0; i < 20; i++) {
			// Twenty orders fill exactly one page.
			order(phone, "S002", "G0101");
		}
		Activity main = ordersTab();
		ListView list = (ListView) main.findViewById(R.id.listview);
		// an empty second page leaves the twenty rows shown
		list.setSelection(19);
		settle();
		assertEquals(20, list.getAdapter().getCount());
		assertEquals(View.VISIBLE, main.findViewById(R.id.li_listview_rect).getVisibility());

		order(phone, "S002", "G0101");
		// A new search starts again from page one, so the 21st order waits on the second page
		// until the list is scrolled.
		click(main.findViewById(R.id.bn_orderlist_search));
		assertEquals(20, list.getAdapter().getCount());
		list.setSelection(19);
		idleUntil(() -> list.getAdapter().getCount() == 21);
		assertEquals(21, list.getAdapter().getCount());
	}

	/** The status screen follows the order from received through pickup to delivered. */
	@Test
	public void deliveryStatusFollowsTheOrder() throws Exception {
		order(signIn(), "S001", "G0001");
		Activity detail = openOrder("老北京炸酱面");
		View root = detail.getWindow().getDecorView();
		assertEquals(detail.getString(R.string.goods_order_finish), text(root, R.id.txt_goods_finish));
		assertEquals(View.GONE, root.findViewById(R.id.txt_cooking_date).getVisibility());

		// the screen asks again by itself
		server.elapse(2);
		shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(11));
		settle();
		assertEquals(View.VISIBLE, root.findViewById(R.id.txt_cooking_date).getVisibility());
		assertEquals(detail.getString(R.string.goods_order_cooking), text(root, R.id.txt_goods_cooking));

		server.elapse(15);
		// A click on the status tab queries again at once; after fifteen more units the order is
		// picked up and the rider button appears.
		click(detail.findViewById(R.id.li_tabtxt1));
		assertEquals(View.VISIBLE, root.findViewById(R.id.txt_pickup_date).getVisibility());
		assertEquals(View.VISIBLE, root.findViewById(R.id.btn_pickup_worker_loc).getVisibility());

		server.elapse(15);
		click(detail.findViewById(R.id.li_tabtxt1));
		// After another fifteen the order is delivered and the rider button hides.
		assertEquals(detail.getString(R.string.goods_order_Delivery_finish), text(root, R.id.txt_goods_del_finish));
		assertEquals(View.GONE, root.findViewById(R.id.btn_pickup_worker_loc).getVisibility());
	}

	/** The ordered-items tab lists the goods, the fee and the total. */
	@Test
	public void orderedItemsListTheGoods() throws Exception {
		String phone = signIn();
		// Posted before order, so the order's goods include 可乐 as well as 炸酱面.
		post("0203_V01", "1│S001│G0003│2││││", phone);
		order(phone, "S001", "G0001");
		Activity detail = openOrder("老北京炸酱面");
		click(detail.findViewById(R.id.li_tabtxt2));
		View root = detail.getWindow().getDecorView();
		ListView goods = (ListView) root.findViewById(R.id.list_orderdetail);
		assertTrue(listShows(goods, "炸酱面"));
		assertTrue(listShows(goods, "可乐"));
		// The total after commas are removed; the assess button stays hidden because the order is
		// not yet delivered.
		assertEquals("33.00", text(root, R.id.txt_orderdetail_charge).replace(",", ""));
		assertEquals(View.GONE, root.findViewById(R.id.btn_orderdetail_assess).getVisibility());
	}

	/** Once picked up, the rider's place and window show on the map; a tap on it calls the rider. */
	@Test
	public void riderIsTrackedAndCalled() throws Exception {
		order(signIn(), "S001", "G0001");
		// Sixteen units put the order past pickup, so the rider button is shown.
		server.elapse(16);
		Activity detail = openOrder("老北京炸酱面");
		click(detail.findViewById(R.id.btn_pickup_worker_loc));
		Activity map = next(detail);
		assertTrue(map instanceof BaiduMapActivity);
		// The MapView is the first child of the map frame; its BaiduMap holds the rider's info
		// window.
		com.baidu.mapapi.map.BaiduMap baidu = ((MapView) ((android.view.ViewGroup) map.findViewById(R.id.fra_mapview_rect)).getChildAt(0)).getMap();
		idleUntil(() -> baidu.getInfoWindow() != null);
		double lat = baidu.getInfoWindow().getPosition().latitude;
		// The rider's latitude must lie between the store's and the customer's.
		assertTrue("between the store and the customer: " + lat, lat < 39.91 && lat > 39.9);
		baidu.getInfoWindow().click();
		Intent call = shadowOf(map).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The call goes to one of two rider numbers, ending in 1 or 2.
		assertTrue(call.getDataString(), call.getDataString().matches("tel:1380000000[12]"));
	}

	/** A delivered order is rated from its history; the rating counts in the store's reviews and can be withdrawn. */
	@Test
	public void deliveredOrderIsRatedAndWithdrawn() throws Exception {
		String ordNo = order(signIn(), "S002", "G0101");
		// Sixty units take the order to delivered, which makes rating possible.
		server.elapse(60);
		Activity detail = openOrder("意式披萨");
		View root = detail.getWindow().getDecorView();
		idleUntil(() -> findText(root, "玛格丽特披萨") != null);
		assertEquals(View.VISIBLE, root.findViewById(R.id.btn_orderdetail_assess).getVisibility());
		click(root.findViewById(R.id.btn_orderdetail_assess));
		Activity assess = next(detail);
		assertEquals(ordNo, assess.getIntent().getStringExtra("ord_no"));
		assertEquals(View.VISIBLE, assess.findViewById(R.id.li_orderassess_wk).getVisibility());

		((RatingBar) assess.findViewById(R.id.rat_orderassess_st_my_assess)).setRating(4);
		((EditText) assess.findViewById(R.id.ed_orderassess_st_my_memo)).setText("饼很脆");
		click(assess.findViewById(R.id.bn_orderassess_st_my_insert));
		assertEquals("评价成功。", started(assess).getStringExtra("message"));
		// The store reviews read from the server now include the memo.
		assertTrue(post("0207_V01", "S002│1│A│1│20│", "").contains("饼很脆"));

		((RatingBar) assess.findViewById(R.id.rat_orderassess_wk_my_assess)).setRating(5);
		click(assess.findViewById(R.id.bn_orderassess_wk_my_insert));
		assertEquals("评价成功。", started(assess).getStringExtra("message"));

		// Reopening the same rating screen shows the saved review in edit mode.
		Activity again = start(assess.getIntent());
		settle();
		assertEquals(View.VISIBLE, again.findViewById(R.id.li_orderassess_st_edit).getVisibility());
		assertEquals("饼很脆", ((EditText) again.findViewById(R.id.ed_orderassess_st_my_memo)).getText().toString());
		// Cancel withdraws the review: the insert button returns and the memo leaves the store's
		// reviews.
		click(again.findViewById(R.id.bn_orderassess_st_cancel));
		assertEquals(View.VISIBLE, again.findViewById(R.id.bn_orderassess_st_my_insert).getVisibility());
		assertTrue(!post("0207_V01", "S002│1│0│1│20│", "").contains("饼很脆"));
	}

	/** The review memo stops at 100 bytes (EUC-KR); the user is told. */
	@Test
	public void reviewMemoIsCutAtOneHundredBytes() throws Exception {
		String ordNo = order(signIn(), "S002", "G0101");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderAssessActivity.class).putExtra("ord_no", ordNo).putExtra("ord_type", 1);
		Activity assess = start(intent);
		settle();
		EditText memo = (EditText) assess.findViewById(R.id.ed_orderassess_st_my_memo);
		// Sixty copies of 好, two bytes each in EUC-KR, ask for 120 bytes; the field keeps 50
		// characters, 100 bytes, and shows a toast.
		memo.setText(new String(new char[60]).replace('\0', '好'));
		assertEquals(50, memo.getText().length());
		assertEquals("메모길이를 초과하였습니다.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
		memo.setText("好吃");
		// The counter shows bytes, not characters: two Chinese characters count 4.
		assertEquals("4", text(assess.getWindow().getDecorView(), R.id.txt_orderassess_st_textcnt));
	}
}
