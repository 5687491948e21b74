package cdms.Appsis.Dongdongwaimai.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * The current day and time in the forms the order rules and the server use.
 */
public class DateTime {

	/** Day of the week, 0 = Sunday ... 6 = Saturday (the order of WORK_DAY). */
	public static int getWeek() {
		return Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1;
	}

	public static int getHour() {
		return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
	}

	public static int getMinute() {
		return Calendar.getInstance().get(Calendar.MINUTE);
	}

	/** The time now as "HHmm". */
	public static String getDateTimeString() {
		return new SimpleDateFormat("HHmm", Locale.US).format(Calendar.getInstance().getTime());
	}

	/** The given day as "yyyyMMdd". */
	public static String getDateString(Calendar calendar) {
		return new SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.getTime());
	}

	/** Now as "yyyyMMddHHmm". */
	public static String getCurrentTimeInfo() {
		return new SimpleDateFormat("yyyyMMddHHmm", Locale.US).format(Calendar.getInstance().getTime());
	}
}
