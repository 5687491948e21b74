package cdms.Appsis.Dongdongwaimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Runs the replacement server in-process and drives activities as the host would. */
public abstract class AppTestBase {

	static StubServer server;

	@Before
	public void startServer() throws IOException {
		if (server == null) {
			try {
				server = new StubServer().start();
			} catch (BindException alreadyRunning) {
				server = null;
			}
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
	}

	/** Idles the main looper while the app's background requests come back, until the condition holds. */
	static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Starts the activity an intent names, as the system would. */
	@SuppressWarnings("unchecked")
	static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** From the launcher intent to the first activity that is not the intro or tutorial. */
	static Activity launchToMain() throws ClassNotFoundException {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity current = Robolectric.buildActivity(IntroActivity.class, launcher).setup().get();
		for (int step = 0; step < 5 && (current instanceof IntroActivity || current instanceof TuTorialActivity); step++) {
			final Activity waiting = current;
			idleUntil(() -> shadowOf(waiting).peekNextStartedActivity() != null);
			if (current instanceof TuTorialActivity && shadowOf(current).peekNextStartedActivity() == null) {
				current.findViewById(R.id.btn_start).performClick();
			}
			Intent next = shadowOf(current).getNextStartedActivity();
			if (next == null) {
				break;
			}
			current = start(next);
		}
		idleUntil(() -> false);
		return current;
	}
}
