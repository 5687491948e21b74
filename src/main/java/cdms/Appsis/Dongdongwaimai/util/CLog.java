/*
 * Static logging helpers: message writers, a logcat dump to a file, and a short memory summary
 * string.
 */
package cdms.Appsis.Dongdongwaimai.util;

import java.io.IOException;

public class CLog {
	public static void write(String msg)
	{
		write("", msg);		
	}

	/**
	 * The body is empty, so every write call, including the one-argument form, discards its
	 * message.
	 */
	public static void write(String tag, String msg)
	{
	}
	
	public static void logfilesave() {
	    try {
	        // Starts a separate logcat process that writes time-stamped entries to a file; only an
	        // IOException from starting it is caught, and the process is not waited for.
	        Runtime.getRuntime().exec("logcat -v time -f /mnt/sdcard/debug.txt Jung:*:V");
	    } catch (IOException e) {
	        e.printStackTrace();
	    }
	}
	
	public static String getMemoryState(String tag)
	{
		String retv;
		final Runtime rt = Runtime.getRuntime();

		// The (int) cast binds before the division, so each long byte count is narrowed to int and
		// then divided by 1000. For example, 2,500,000 free of 8,000,000 total with tag "x" gives
		// "[F_2500/8000--x]".
		retv = "[F_" + (int) rt.freeMemory() / 1000 + "/" + (int) rt.totalMemory() / 1000 + "--" + tag + "]";

		return retv;
	}
}
