/*
 * Drives the reservation side of the app through its screens under Robolectric: the tile-4 store
 * list paged by category, a KTV store's time slots, the table picker, the booking confirmation and
 * the reservation order detail. openKtv and book are shared steps: book needs the store screen
 * that openKtv returns and a signed-in user, because without sign-in the reserve button opens the
 * sign-in notice instead. Slots are found by their discount text (20%, 50%, 10%), and these
 * values, the store names and the slot states come from the test server behind AppTestBase.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.templates.ReOrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.DateTime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReservationTest extends AppTestBase {

	/** Home tile 4, the KTV page, and the KTV's detail screen. */
	static Activity openKtv(Activity main) throws Exception {
		click(HomeAndStoresTest.tile(main, "4"));
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Page 5 only exists once the adapter holds all ten category pages, so the switch waits
		// for that count.
		idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
		// Index 5 is the page where the KTV store is listed, as reservationStoresByCategory also
		// checks.
		pager.setCurrentItem(5);
		idleUntil(() -> findText(main.getWindow().getDecorView(), "欢唱KTV") != null);
		click(inRowOf(main.getWindow().getDecorView(), "欢唱KTV", R.id.btn_body));
		Activity store = next(main);
		// The detail counts as ready once the 20% slot text is shown; book and the slot checks
		// look rows up by that text.
		idleUntil(() -> findText(store.getWindow().getDecorView(), "20%") != null);
		return store;
	}

	/**
	 * Looks for the slot row among the views already shown and, when it is not there, falls back
	 * to row() on the list view.
	 */
	static View slot(Activity store, String discount, int id) {
		View shown = inRowOf(store.getWindow().getDecorView(), discount, id);
		return shown != null ? shown : row((ListView) store.findViewById(R.id.list_view), discount).findViewById(id);
	}

	/** Books two tables in the all-day slot, as the user does, and returns the main tabs the success leads to. */
	static Intent book(Activity store) throws Exception {
		// The table field is opened with a raw ACTION_DOWN touch at 0,0 rather than with click().
		slot(store, "20%", R.id.edit_sel_possible_table).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		Activity picker = next(store);
		NumberPicker wheel = (NumberPicker) picker.findViewById(R.id.numer_picker);
		// NumberPicker.setValue does not notify the value-change listener, so the listener is
		// called by hand with old value 1 and new value 2.
		wheel.setValue(2);
		shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 1, 2);
		click(picker.findViewById(R.id.btn_confirm));
		// Hands the picker's result back to the store, which is what makes the field show "2".
		deliverResult(store, picker);
		assertEquals("2", ((TextView) slot(store, "20%", R.id.edit_sel_possible_table)).getText().toString());

		click(slot(store, "20%", R.id.btn_whether_reservation));
		Activity done = next(store);
		// Confirming the success dialog and delivering its result makes the store start the main
		// tabs, and started returns that intent.
		assertTrue(done.getIntent().getStringExtra("message").startsWith("预约成功"));
		click(done.findViewById(R.id.bn_alert_confirm));
		deliverResult(store, done);
		return started(store);
	}

	/** Tile 4 opens the reservation stores in ten pages, without the bottom tabs; the back icon leads home. */
	@Test
	public void reservationStoresByCategory() throws Exception {
		Activity main = launchToMain();
		click(HomeAndStoresTest.tile(main, "4"));
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 10);
		assertEquals(10, pager.getAdapter().getCount());
		// The reservation list hides the bottom tab bar; the back icon below brings it back.
		assertEquals(View.GONE, main.findViewById(R.id.li_tab_height).getVisibility());
		pager.setCurrentItem(5);
		idleUntil(() -> findText(main.getWindow().getDecorView(), "欢唱KTV") != null);
		assertNotNull(findText(main.getWindow().getDecorView(), "欢唱KTV"));
		// the row shows the best slot's discount and window
		assertEquals("50%", ((TextView) inRowOf(main.getWindow().getDecorView(), "欢唱KTV", R.id.txt_max_discnt)).getText().toString());
		// The row shows the best slot, which is the 50% one starting at 06:00, not the 20% slot
		// that is booked elsewhere.
		assertEquals("(06:00", ((TextView) inRowOf(main.getWindow().getDecorView(), "欢唱KTV", R.id.txt_start_time)).getText().toString());
		// The noodle shop is a delivery store, so it must not appear on a reservation page.
		assertEquals(null, findText(main.getWindow().getDecorView(), "老北京炸酱面"));

		click(main.findViewById(R.id.img_delvery_address));
		assertEquals(View.VISIBLE, main.findViewById(R.id.li_tab_height).getVisibility());
		assertNotNull(HomeAndStoresTest.tile(main, "1"));
	}

	/** A table count is picked within the free tables and the booking takes them from the slot. */
	@Test
	public void reserveTablesInASlot() throws Exception {
		String phone = signIn();
		Activity store = openKtv(launchToMain());
		// The free table count is kept from before the booking, so the server's count can be
		// compared after it.
		String before = ((TextView) slot(store, "20%", R.id.txt_possible_table)).getText().toString();
		Intent main = book(store);
		assertEquals(TabMainActivity.class.getName(), main.getComponent().getClassName());
		assertEquals("1", main.getStringExtra("order_put"));
		// Queries the server directly for the slot list. After booking two tables, its
		// ABLE_TBL_CNT must drop by two, e.g. from 5 to 3.
		String slots = post("0602_V01", "R001│", phone);
		assertTrue(slots, slots.contains("\"ABLE_TBL_CNT\":" + (Integer.parseInt(before) - 2)));
	}

	/** Which slots can still be booked: a full one never, an ended one no more; booking waits for sign-in. */
	@Test
	public void slotAvailabilityAndSignInGate() throws Exception {
		Activity store = openKtv(launchToMain());
		// The 20% slot can be booked. The 50% slot is full, so its button is hidden and its text
		// reads re_disable_reservation.
		assertEquals(View.VISIBLE, slot(store, "20%", R.id.btn_whether_reservation).getVisibility());
		assertEquals(View.GONE, slot(store, "50%", R.id.btn_whether_reservation).getVisibility());
		assertEquals(store.getString(R.string.re_disable_reservation), ((TextView) slot(store, "50%", R.id.txt_whether_reservation)).getText().toString());
		// The 10% slot stays bookable only while the parsed clock value is at most 2300: 2245
		// keeps its button visible, 2301 hides it.
		boolean eveningOpen = Integer.parseInt(DateTime.getDateTimeString()) <= 2300;
		assertEquals(eveningOpen ? View.VISIBLE : View.GONE, slot(store, "10%", R.id.btn_whether_reservation).getVisibility());

		// No signIn here, so reserving opens the notice asking for sign-in instead of booking.
		click(slot(store, "20%", R.id.btn_whether_reservation));
		Activity gate = next(store);
		assertEquals(store.getString(R.string.auth_fail_not_in), gate.getIntent().getStringExtra("message"));
	}

	/** The table picker runs from one to the slot's free tables. */
	@Test
	public void tablePickerBounds() throws Exception {
		// Starts the picker directly with 3 free tables and list position 2.
		Activity picker = start(new Intent(RuntimeEnvironment.getApplication(), ReNumberPicker.class).putExtra("re_able_tbl_cnt", "3").putExtra("selPos", 2));
		NumberPicker wheel = (NumberPicker) picker.findViewById(R.id.numer_picker);
		assertEquals(1, wheel.getMinValue());
		assertEquals(3, wheel.getMaxValue());
		// Backing out without a choice still returns the minimum, 1, and echoes selPos, so the
		// caller knows which row to fill.
		picker.onBackPressed();
		assertEquals(1, shadowOf(picker).getResultIntent().getIntExtra("selcnt", 0));
		assertEquals(2, shadowOf(picker).getResultIntent().getIntExtra("selPos", 0));
	}

	/** The reservation store's menu shows its goods; their detail has no add button. */
	@Test
	public void reservationMenuIsViewOnly() throws Exception {
		Activity store = openKtv(launchToMain());
		((ViewPager) store.findViewById(R.id.pager)).setCurrentItem(2);
		idleUntil(() -> findText(store.getWindow().getDecorView(), "欢唱套餐") != null);
		click(inRowOf(store.getWindow().getDecorView(), "欢唱套餐", R.id.img_st_goods));
		Activity detail = next(store);
		assertEquals("2", detail.getIntent().getStringExtra("menu_type"));
		// Reservation goods come with menu_type "2", and their detail hides the add button, unlike
		// a delivery store's popup.
		assertEquals(View.INVISIBLE, detail.findViewById(R.id.bn_alert_add).getVisibility());
	}

	/** The booking's status moves from received to in service to done, and its history lists the booking. */
	@Test
	public void reservationStatusAndHistory() throws Exception {
		signIn();
		Activity main = launchToMain();
		book(openKtv(main));
		click(main.findViewById(R.id.img_tabtxt3));
		click(inRowOf(main.getWindow().getDecorView(), "欢唱KTV", R.id.li_rebody));
		Activity detail = next(main);
		View root = detail.getWindow().getDecorView();
		// Right after booking, the status reads re_receipt.
		assertEquals(detail.getString(R.string.re_receipt), ((TextView) root.findViewById(R.id.txt_goods_finish)).getText().toString());

		// Moves the server's clock forward; reopening the first tab reloads the status, which is
		// now service_isbeing.
		server.elapse(2);
		click(detail.findViewById(R.id.li_tabtxt1));
		assertEquals(detail.getString(R.string.service_isbeing), ((TextView) root.findViewById(R.id.txt_goods_pickup)).getText().toString());

		click(detail.findViewById(R.id.li_tabtxt2));
		ListView rows = (ListView) root.findViewById(R.id.list_orderdetail);
		// The history tab lists the slot window ending at 23:59 together with the current status;
		// the review button stays hidden while the service is running.
		assertTrue(listShows(rows, "~23:59"));
		assertTrue(listShows(rows, detail.getString(R.string.service_isbeing)));
		assertEquals(View.GONE, root.findViewById(R.id.btn_orderdetail_assess).getVisibility());
		// opened from a notice, the status comes with the history, and the button follows it
		String ordNo = ((ReOrderListDataInfo) detail.getIntent().getParcelableArrayListExtra("ordListdata").get(0)).ordNo;
		// Opens the same order again as if from a notice, passing only its number and type, so the
		// status has to come with the history.
		Activity pushed = start(new Intent(detail, ReOrderDetailActivity.class).putExtra("prescreen", "NoticeDetailActivity").putExtra("ord_type", 5).putExtra("ord_no", ordNo));
		click(pushed.findViewById(R.id.li_tabtxt2));
		assertEquals(View.GONE, pushed.findViewById(R.id.btn_orderdetail_assess).getVisibility());
		pushed.finish();

		// A day later the slot has ended, and reloading the status shows re_service_finish.
		server.elapse(24 * 60);
		click(detail.findViewById(R.id.li_tabtxt1));
		assertEquals(detail.getString(R.string.re_service_finish), ((TextView) root.findViewById(R.id.txt_goods_del_finish)).getText().toString());
	}
}
