/*
 * Sets up process-wide services when the application starts: the Baidu map SDK, Flurry analytics
 * with its log output switched off, and a crash handler. The crash handler prints the cause chain
 * of any uncaught exception to standard output. It then passes the exception on to whichever
 * default handler was installed before it, so normal crash handling still runs.
 */
package cdms.Appsis.Dongdongwaimai;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import com.baidu.mapapi.SDKInitializer;
import com.flurry.android.FlurryAgent;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.util.List;

public class DongDongApplication extends Application {
	private Thread.UncaughtExceptionHandler mUncaughtExceptionHander;

	@Override
	public void onCreate() {
		super.onCreate();
		SDKInitializer.initialize(getApplicationContext());

		FlurryAgent.setLogEnabled(false);
		FlurryAgent.init(this,"YOUR_FLURRY_API_KEY");

		// The previous default must be read before the new one is set; swapping these two lines
		// would make the saved handler this class's own, and forwarding would then call itself.
		mUncaughtExceptionHander = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());
	}

	private String getStackTrace(Throwable throwable){
		Writer result = new StringWriter();
		PrintWriter printWriter = new PrintWriter(result);
		// Walks the cause chain outermost first, printing each throwable into the same writer; a
		// null argument gives an empty string.
		while (throwable != null) {
			throwable.printStackTrace(printWriter);
			throwable = throwable.getCause();
		}

		String stacktraceAsString = result.toString();
		printWriter.close();
		return stacktraceAsString;
	}

	class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler {

		@Override
		public void uncaughtException(Thread thread, Throwable ex) {
			System.out.println("UncaughtException --Error" + getStackTrace(ex));
			mUncaughtExceptionHander.uncaughtException(thread, ex);
		}

		private void close() {
			new Thread(new Runnable() {

				@Override
				public void run() {
					ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

					final String strProcessName = getApplicationInfo().processName;
					System.out.println("strProcessName="+strProcessName);

					List<ActivityManager.RunningAppProcessInfo> list = null;
					while(true) {
						list = am.getRunningAppProcesses();
						for (ActivityManager.RunningAppProcessInfo rap : list) {
							if (rap.processName.equals(strProcessName)) {
								System.out.println("strProcessName2="+rap.importance);
								am.restartPackage(getPackageName());
				                System.out.println("strProcessName3="+strProcessName);
								Thread.yield();
				                System.out.println("strProcessName4="+strProcessName);
								break;
							}
						}
					}
				}
			}, "Process Killer").start();
		}
	}
}
