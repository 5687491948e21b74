package cdms.Appsis.Dongdongwaimai;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.BindException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.JsonObject;

import stubserver.StubServer;

/** Runs the replacement server in-process and drives activities as the host would. */
public abstract class AppTestBase {

	static StubServer server;
	static int phones;

	@Before
	public void startServer() throws Exception {
		// The app keeps its session in a static singleton; each test starts from a fresh one.
		Field data = UserData.class.getDeclaredField("data");
		data.setAccessible(true);
		data.set(null, null);
		if (server == null) {
			try {
				server = new StubServer().start();
			} catch (BindException alreadyRunning) {
				server = null;
			}
		}
		// The stores whose hours the tests rely on open from the hour before this one to two hours ahead, whatever the clock says.
		for (String stCode : new String[] { "S004", "R001" }) {
			storeHours(stCode, OrderRulesTest.hour(-1) + OrderRulesTest.hour(2));
		}
		Application app = RuntimeEnvironment.getApplication();
		shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.READ_CONTACTS",
				"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
	}

	/** Sets a store's HHmmHHmm opening hours on the replacement server. */
	@SuppressWarnings("unchecked")
	static void storeHours(String stCode, String workTime) throws ReflectiveOperationException {
		Field stores = StubServer.class.getDeclaredField("stores");
		stores.setAccessible(true);
		((Map<String, JsonObject>) stores.get(server)).get(stCode).addProperty("WORK_TIME", workTime);
	}

	/** Lets time pass on the main looper while the app's background requests come back, until the condition holds. */
	static void idleUntil(BooleanSupplier condition) {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until it has had nothing to do for a while, so that replies in flight arrive. */
	static void settle() {
		int quiet = 0;
		for (int i = 0; i < 400 && quiet < 12; i++) {
			if (shadowOf(Looper.getMainLooper()).isIdle()) {
				quiet++;
			} else {
				shadowOf(Looper.getMainLooper()).idle();
				quiet = 0;
			}
			try {
				Thread.sleep(25);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Waits for the activity to start another one and returns that intent. */
	static Intent started(Activity from) {
		idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return shadowOf(from).getNextStartedActivity();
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
		settle();
		shadowOf(current).clearNextStartedActivities();
		return current;
	}

	/** Taps a view as a user would, past the app's double-tap guards. */
	static void click(View view) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		view.performClick();
		settle();
	}

	/** The first view under root, itself included, that passes the test, or null. */
	static View find(View root, java.util.function.Predicate<View> test) {
		if (test.test(root)) {
			return root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				View found = find(((ViewGroup) root).getChildAt(i), test);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** The view under root whose text is exactly the given one, or null. */
	static View findText(View root, String text) {
		return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
	}

	/** The view under root whose tag satisfies the test, or null. */
	static View findTagged(View root, java.util.function.Predicate<Object> test) {
		return find(root, v -> test.test(v.getTag()));
	}

	/** The first row of the list, drawn by its adapter, that shows the text, or null. */
	static View row(android.widget.ListView list, String text) {
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (findText(row, text) != null) {
				return row;
			}
		}
		return null;
	}

	static boolean listShows(android.widget.ListView list, String text) {
		return row(list, text) != null;
	}

	/** The nearest view with the given id in the row that holds the text. */
	static View inRowOf(View root, String text, int id) {
		View row = findText(root, text);
		while (row != null && row.findViewById(id) == null) {
			row = (View) row.getParent();
		}
		return row == null ? null : row.findViewById(id);
	}

	/** Starts the activity that the given one starts next. */
	static Activity next(Activity from) throws ClassNotFoundException {
		Activity child = start(started(from));
		settle();
		return child;
	}

	/** Hands a finished child's result back to the activity that started it for a result. */
	static void deliverResult(Activity parent, Activity child) {
		shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
		settle();
	}

	/** A new phone number that the server has verified (0103, 0104). */
	static String verifiedPhone() throws IOException {
		String phone = "1390000" + String.format("%04d", ++phones);
		String reply = post("0103_V01", "device│", phone);
		Matcher code = Pattern.compile("(\\d{4})\"").matcher(reply.substring(reply.indexOf("RETMSG")));
		code.find();
		Matcher seq = Pattern.compile("\"SEQ\":\"(\\d+)\"").matcher(reply);
		seq.find();
		post("0104_V01", seq.group(1) + "│" + code.group(1) + "│", phone);
		return phone;
	}

	/** Saves a verified phone as the app's signed-in user. */
	static String signIn() throws IOException {
		String phone = verifiedPhone();
		MasangPumPref.getInstance().DataLoad(RuntimeEnvironment.getApplication(), "login");
		UserData.getInstance().PHONE_NUMBER = phone;
		UserData.getInstance().AUTH_YN = true;
		MasangPumPref.getInstance().DataSave(RuntimeEnvironment.getApplication(), "login");
		return phone;
	}

	/** The user orders one of the goods for delivery, through the server; returns the order number. */
	static String order(String phone, String stCode, String barcode) throws IOException {
		post("0203_V01", "1│" + stCode + "│" + barcode + "│1││││", phone);
		String reply = post("0302_V01", "1│0│0│1││││││北京市东城区│1号│39.9│116.4││", phone);
		Matcher ordNo = Pattern.compile("(\\d+)\"").matcher(reply.substring(reply.indexOf("RETMSG")));
		ordNo.find();
		return ordNo.group(1);
	}

	/** Another customer orders goods from a store and rates it, through the server. */
	static void reviewBy(String stCode, String barcode, String stars, String memo) throws IOException {
		String phone = verifiedPhone();
		post("0308_V01", order(phone, stCode, barcode) + "│1│" + stars + "│" + memo + "│", phone);
	}

	/** One request to the replacement server, as the app sends it. */
	static String post(String service, String val, String phone) throws IOException {
		HttpURLConnection c = (HttpURLConnection) new URL("http://api.delivery.example:8096/request.asp").openConnection();
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(("service=" + service + "&val=" + URLEncoder.encode(val, "UTF-8") + "&phone=" + phone + "&language=0")
					.getBytes(StandardCharsets.UTF_8));
		}
		try (InputStream in = c.getInputStream(); Scanner all = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
			return all.next();
		}
	}
}
