package cdms.Appsis.Dongdongwaimai.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates formatted for display.
 */
public class DateUtil {

	/** Now, in the given pattern. */
	public static String getDateNTimeByForm(String pattern) {
		return getDateNTimeByForm(new Date(), pattern);
	}

	public static String getDateNTimeByForm(Date date, String pattern) {
		return new SimpleDateFormat(pattern, Locale.US).format(date);
	}

	/** A server stamp "yyyyMMddHHmm[ss]" as "yyyy.MM.dd HH:mm"; anything shorter is shown as it came. */
	public static String getDateTime(String stamp) {
		if (stamp == null || stamp.length() < 12) {
			return stamp == null ? "" : stamp;
		}
		return stamp.substring(0, 4) + "." + stamp.substring(4, 6) + "." + stamp.substring(6, 8) + " "
				+ stamp.substring(8, 10) + ":" + stamp.substring(10, 12);
	}
}
