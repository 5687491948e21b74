package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.util.DateTime;
import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class OrderRulesTest {

	private final Activity app = Robolectric.buildActivity(Activity.class).create().get();

	/** HHmm of the hour that lies the given hours from now. */
	static String hour(int fromNow) {
		return String.format("%02d00", ((Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + fromNow) % 24 + 24) % 24);
	}

	private static String days(char today, char others) {
		StringBuilder days = new StringBuilder();
		for (int d = 0; d < 7; d++) {
			days.append(d == DateTime.getWeek() ? today : others);
		}
		return days.toString();
	}

	/** Opening hours and days decide whether a store takes orders (0 open, 1 outside hours, 2 day off). */
	@Test
	public void workStatusFollowsDaysAndHours() {
		assertEquals(0, OrderUtil.isWorkStatus(app, days('1', '0'), hour(-1) + hour(2), true));
		assertNull(shadowOf(app).getNextStartedActivity());

		assertEquals(1, OrderUtil.isWorkStatus(app, days('1', '1'), hour(2) + hour(3), true));
		Intent hours = shadowOf(app).getNextStartedActivity();
		assertEquals(app.getString(R.string.mart_delivery_impossible_time2) + hour(2).substring(0, 2) + ":00~" + hour(3).substring(0, 2) + ":00",
				hours.getStringExtra("message"));

		assertEquals(2, OrderUtil.isWorkStatus(app, days('0', '1'), hour(-1) + hour(2), true));
		assertEquals(app.getString(R.string.mart_delivery_impossible_day), shadowOf(app).getNextStartedActivity().getStringExtra("message"));
	}

	/** A window whose start is after its end runs past midnight; malformed values never block. */
	@Test
	public void workStatusAcrossMidnightAndMalformed() {
		// From two hours ahead, through midnight, to one hour ahead: open now.
		assertEquals(0, OrderUtil.isWorkStatus(app, "1111111", hour(2) + hour(1), false));
		// From the next hour, through midnight, to the start of this one: closed now.
		assertEquals(1, OrderUtil.isWorkStatus(app, "1111111", hour(1) + hour(0), false));
		assertEquals(0, OrderUtil.isWorkStatus(app, "111", "0900", true));
		assertEquals(0, OrderUtil.isWorkStatus(app, null, null, true));
	}

	/** The delivery address counts as set only with a resolved street; over-long entries are refused. */
	@Test
	public void addressChecks() {
		Area area = new Area();
		area.setArea8("");
		area.setArea9("3号楼");
		assertEquals(app.getString(R.string.main_fail_get_address), OrderUtil.getAreaText(area, app));
		assertFalse(OrderUtil.isAddressCheck(area, app));
		area.setArea8("北京市东城区");
		assertEquals("北京市东城区3号楼", OrderUtil.getAreaText(area, app));
		assertTrue(OrderUtil.isAddressCheck(area, app));
		area.setArea8(app.getString(R.string.main_fail_get_address));
		area.setArea9("");
		assertFalse(OrderUtil.isAddressCheck(area, app));

		assertTrue(OrderUtil.isArea9Check(app, new String(new char[200]).replace('\0', 'a')));
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(OrderUtil.isArea9Check(app, new String(new char[67]).replace('\0', '楼')));
		assertNotNull(shadowOf(app).getNextStartedActivity().getStringExtra("message"));
		assertTrue(OrderUtil.isArea5Check(app, "12345678901234567890"));
		assertFalse(OrderUtil.isArea5Check(app, "123456789012345678901"));
		assertEquals(app.getString(R.string.bunji_input_error), shadowOf(app).getNextStartedActivity().getStringExtra("message"));
	}

	/** Server stamps are shown as "yyyy.MM.dd HH:mm"; the clock values use the server's forms. */
	@Test
	public void dateFormats() {
		assertEquals("2026.12.18 09:05", DateUtil.getDateTime("20261218090512"));
		assertEquals("2026.12.18 09:05", DateUtil.getDateTime("202612180905"));
		assertEquals("2026-12", DateUtil.getDateTime("2026-12"));
		assertEquals("", DateUtil.getDateTime(null));
		Calendar day = Calendar.getInstance();
		day.set(2026, Calendar.JANUARY, 5);
		assertEquals("20260105", DateTime.getDateString(day));
		assertEquals(DateTime.getDateString(Calendar.getInstance()) + String.format("%02d%02d", DateTime.getHour(), DateTime.getMinute()),
				DateTime.getCurrentTimeInfo());
	}
}
