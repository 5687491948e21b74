/*
 * Robolectric tests for notices and their in-page links, push delivery and the exit push, the
 * settings screens (versions, push switches, language), the update and retired-version paths at
 * launch, the one-time tutorial and the designated-driver map pickers. Tests that change shared
 * state, such as the stub server's versions, the default locale or the JVM security manager, put
 * it back in a finally block so later tests start from the usual values. Screens are reached
 * through the launch intent, the More menu or a direct Intent, and results are passed back with
 * deliverResult.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.UserData;

import com.igexin.sdk.PushManager;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NoticesAndSettingsTest extends AppTestBase {

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	static Activity intro() {
		// Builds IntroActivity from the package's launcher intent, as a tap on the icon would, and
		// runs it through create, start and resume so the launch checks begin at once.
		return Robolectric.buildActivity(IntroActivity.class, RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName())).setup().get();
	}

	/** The notice list opens a notice page, posted to the board page; its links open their screens. */
	@Test
	public void noticesAndTheirLinks() throws Exception {
		signIn();
		Activity list = AddressAndFavoritesTest.more(R.id.li_notice);
		ListView rows = (ListView) list.findViewById(R.id.list_notice);
		idleUntil(() -> rows.getAdapter().getCount() > 0);
		assertTrue(listShows(rows, "东东外卖上线啦"));
		// Clicks the first row; a null view is enough for the list's item listener.
		rows.performItemClick(null, 0, 0);
		Activity detail = next(list);
		assertEquals("东东外卖上线啦", text(detail, R.id.txt_notice_detail_title));
		WebView web = (WebView) detail.findViewById(R.id.web_detail);

		// Links are driven through the page's WebViewClient directly; each
		// shouldOverrideUrlLoading call starts one activity and getNextStartedActivity pops it, so
		// the checks must follow the call order.
		android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
		client.shouldOverrideUrlLoading(web, "mileage://1:20261201");
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(DongdongPayActivity.class.getName(), pay.getComponent().getClassName());
		assertEquals("1", pay.getStringExtra("pushType"));
		// The eight digits after the colon come back as the pay screen's start date, with dots
		// between year, month and day.
		assertEquals("2026.12.01", ((TextView) start(pay).findViewById(R.id.bn_orderlist_start_date)).getText().toString());
		client.shouldOverrideUrlLoading(web, "pickup://x:1005");
		Intent rider = shadowOf(detail).getNextStartedActivity();
		// For pickup links the number after the colon becomes ord_no, and driver_info is set to 1.
		assertEquals("1005", rider.getStringExtra("ord_no"));
		assertEquals("1", rider.getStringExtra("driver_info"));
		client.shouldOverrideUrlLoading(web, "preorder://5:1006");
		assertEquals(ReOrderDetailActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
		client.shouldOverrideUrlLoading(web, "recommand://");
		assertEquals(RecommMyActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	/** A notice seq opens that notice of the alert list at once. */
	@Test
	public void alertListOpensTheGivenNotice() throws Exception {
		Intent alerts = new Intent(RuntimeEnvironment.getApplication(), NoticeActivity.class).putExtra("notice_screen_mode", "3").putExtra("notiseq", "4");
		// With notice_screen_mode 3 and a notiseq, the list starts that notice's detail right
		// away, carrying its title and the same mode.
		Activity list = start(alerts);
		Intent detail = started(list);
		assertEquals("您的订单已送达", detail.getStringExtra("title"));
		assertEquals("3", detail.getStringExtra("notice_screen_mode"));
	}

	/** A push reaches the receiver, is confirmed to the server, shows a notification that opens the notice. */
	@Test
	public void pushNotificationOpensTheNotice() throws Exception {
		Activity main = launchToMain();
		Context app = RuntimeEnvironment.getApplication();
		// MSG holds a title and a body split by │; the notification text shown is the part after
		// it.
		PushManager.getInstance().deliver(app, "{\"SEQ\":\"4\",\"SERVICE\":\"0\",\"MSG\":\"订单│您的订单已送达\"}");
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		idleUntil(() -> shadowOf(notifications).size() > 0);
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("您的订单已送达", shadowOf(shown).getContentText().toString());
		// The received alert is started on the application, not on an activity.
		assertEquals("已收到。", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("message"));

		// Replays the notification's tap by starting its saved intent; that screen passes notiseq
		// on to the main tabs, which open the notice in mode 3.
		Activity tap = start(shadowOf(shown.contentIntent).getSavedIntent());
		Intent tabs = shadowOf(tap).getNextStartedActivity();
		assertEquals(TabMainActivity.class.getName(), tabs.getComponent().getClassName());
		assertEquals("4", tabs.getStringExtra("notiseq"));
		Activity reopened = start(tabs);
		Activity notice = next(reopened);
		assertEquals("3", notice.getIntent().getStringExtra("notice_screen_mode"));
		// The notice detail loads its title asynchronously, so the test waits for it.
		idleUntil(() -> "您的订单已送达".equals(text(notice, R.id.txt_notice_detail_title)));
		assertEquals("您的订单已送达", text(notice, R.id.txt_notice_detail_title));
		assertTrue(main != null);
	}

	/** A push with SERVICE 99 ends the app. */
	@Test
	@SuppressWarnings("removal")
	public void exitPushEndsTheApp() throws Exception {
		SecurityManager before = System.getSecurityManager();
		// Starts at -1 so an exit that never happens fails the check against 0.
		final int[] status = { -1 };
		// Turns System.exit into a thrown SecurityException that records the code, so the exit
		// unwinds out of the push handling instead of ending the test JVM.
		System.setSecurityManager(new SecurityManager() {
			// Allows every permission, so only exit is intercepted.
			@Override
			public void checkPermission(java.security.Permission perm) {
			}

			@Override
			public void checkExit(int code) {
				status[0] = code;
				throw new SecurityException("exit " + code);
			}
		});
		try {
			PushManager.getInstance().deliver(RuntimeEnvironment.getApplication(), "{\"SEQ\":\"9\",\"SERVICE\":\"99\",\"MSG\":\"\"}");
			// Never true, so the looper keeps running until the exit thrown from the app ends the
			// wait.
			idleUntil(() -> false);
		} catch (SecurityException expected) {
			// the app called System.exit
		} finally {
			// Restored even when no exit came, so later tests do not run under this manager.
			System.setSecurityManager(before);
		}
		assertEquals(0, status[0]);
	}

	/** My info opens; settings show the installed version and the server's. */
	@Test
	public void myInfoAndVersions() throws Exception {
		signIn();
		assertTrue(AddressAndFavoritesTest.more(R.id.li_myinfo) instanceof MyInfoActivity);
		Activity setup = AddressAndFavoritesTest.more(R.id.li_setup);
		assertEquals("1.0.0", text(setup, R.id.txt_setup_version1));
		// The server's version is shown inside the layout's punctuation, hence the leading colon
		// and the closing bracket.
		assertEquals(":1.0.0)", text(setup, R.id.txt_setup_version4));
	}

	/** Each push preference flips only when the server agrees. */
	@Test
	public void pushPreferencesFlipWhenTheServerAgrees() throws Exception {
		signIn();
		Activity setup = AddressAndFavoritesTest.more(R.id.li_setup);
		click(setup.findViewById(R.id.li_setup_alert));
		Activity alerts = next(setup);
		View order = alerts.findViewById(R.id.bn_setupalert_order_yn);
		// The switch's state is read from the drawable its background was built from.
		assertEquals(R.drawable.btn_on, shadowOf(order.getBackground()).getCreatedFromResId());
		click(order);
		assertEquals(R.drawable.btn_off, shadowOf(order.getBackground()).getCreatedFromResId());
		// The server's own record shows the order push turned off, so the button follows the
		// server's answer.
		assertTrue(post("0109_V01", "null│", UserData.getInstance().PHONE_NUMBER).contains("\"PUSH_ORDER_YN\":\"N\""));

		// An unverified number makes the server refuse the next change, so the alert appears and
		// the button stays off.
		UserData.getInstance().PHONE_NUMBER = "13700000000";
		click(order);
		assertEquals("请先进行手机认证。", started(alerts).getStringExtra("message"));
		assertEquals(R.drawable.btn_off, shadowOf(order.getBackground()).getCreatedFromResId());
	}

	/** Choosing Korean saves the language, and screens then show Korean. */
	@Test
	public void languageSwitchToKorean() throws Exception {
		Locale before = Locale.getDefault();
		try {
			signIn();
			Activity setup = AddressAndFavoritesTest.more(R.id.li_setup);
			assertEquals("设置", text(setup, R.id.txt_actionbar_title));
			click(setup.findViewById(R.id.li_language_setting));
			Activity choose = next(setup);
			((ListView) choose.findViewById(R.id.list_alertlist)).performItemClick(null, 1, 1);
			assertEquals("1", UserData.getInstance().getLanguage());
			assertEquals("1", RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getString("languageset", ""));
			// Passes the chooser's result back to settings before a fresh screen is built, which
			// then reads Korean strings.
			deliverResult(setup, choose);
			Activity auth = start(new Intent(setup, AuthActivity.class));
			assertEquals("본인 인증", text(auth, R.id.txt_actionbar_title));
			assertEquals("인증번호 받기", text(auth, R.id.bn_auth1_phone));
		} finally {
			// The switch changes the JVM default locale, so it is put back for other tests.
			Locale.setDefault(before);
		}
	}

	/** A newer server version offers the update, downloads the package and hands it to the installer. */
	@Test
	public void updateDownloadsAndInstalls() throws Exception {
		// A server version above the installed one makes the intro ask about updating; put back to
		// 100 at the end.
		server.appVersion = "101";
		try {
			Activity intro = intro();
			Activity ask = next(intro);
			assertEquals(intro.getString(R.string.intro_update_version), ask.getIntent().getStringExtra("message"));
			click(ask.findViewById(R.id.bn_alert_yes));
			deliverResult(intro, ask);
			// The intro finishes once the download has handed the package on.
			idleUntil(() -> intro.isFinishing());
			Intent install = shadowOf(intro).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, install.getAction());
			assertEquals("application/vnd.android.package-archive", install.getType());
			// The package is saved in the app's external files folder under this name.
			File apk = new File(intro.getExternalFilesDir(null), "DongdongWaimai.apk");
			assertTrue(apk.length() > 0);

			// a download that fails hands nothing to the installer; the intro closes as on the back key
			Activity failing = intro();
			Activity again = next(failing);
			click(again.findViewById(R.id.bn_alert_yes));
			// Set after Yes but before the result reaches the intro, so the download started by
			// that result uses this address; the .invalid domain is reserved and never resolves.
			UserData.getInstance().UDATE_URL = "http://download.invalid/DongdongWaimai.apk";
			deliverResult(failing, again);
			idleUntil(() -> failing.isFinishing());
			assertTrue(failing.isFinishing());
			assertNull(shadowOf(failing).getNextStartedActivity());

			// the back key during the download stops it: the intro closes and no installer follows
			Activity stopped = intro();
			Activity third = next(stopped);
			click(third.findViewById(R.id.bn_alert_yes));
			// Hands the alert's result to the intro by hand, starting the download so the latest
			// dialog can get the back key.
			shadowOf(stopped).receiveResult(third.getIntent(), shadowOf(third).getResultCode(), shadowOf(third).getResultIntent());
			ShadowDialog.getLatestDialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// Gives the download time to stop before the main looper is run.
			Thread.sleep(500);
			settle();
			assertTrue(stopped.isFinishing());
			assertNull(shadowOf(stopped).getNextStartedActivity());
		} finally {
			server.appVersion = "100";
		}
	}

	/** RETCODE 3 says this version can no longer be used, and either answer closes the app. */
	@Test
	public void retiredVersionClosesTheApp() throws Exception {
		// A minimum version above the installed one gives RETCODE 3; it is cleared again
		// afterwards.
		server.minimumVersion = "101";
		try {
			Activity intro = intro();
			Activity ask = next(intro);
			assertEquals("此版本已停止使用，请安装新版本。", ask.getIntent().getStringExtra("message"));
			// No is chosen; the intro closes all the same.
			click(ask.findViewById(R.id.bn_alert_no));
			deliverResult(intro, ask);
			assertTrue(intro.isFinishing());
		} finally {
			server.minimumVersion = "";
		}
	}

	/** The tutorial's pages, "don't show again" saved, and Start to the main tabs; the next start skips it. */
	@Test
	public void tutorialOnceThenSkipped() throws Exception {
		Activity first = intro();
		Activity tutorial = next(first);
		assertTrue(tutorial instanceof TuTorialActivity);
		ViewPager pages = (ViewPager) tutorial.findViewById(R.id.pager);
		// Five pages, so index 4 is the last, where the check box and the start button are used.
		assertEquals(5, pages.getAdapter().getCount());
		assertTrue(pages.getHeight() > 0);
		pages.setCurrentItem(4);
		settle();
		((CheckBox) tutorial.findViewById(R.id.ch_visible_check)).setChecked(true);
		click(tutorial.findViewById(R.id.btn_start));
		assertEquals(TabMainActivity.class.getName(), shadowOf(tutorial).getNextStartedActivity().getComponent().getClassName());
		// The saved tutorial flag makes the next launch start the main tabs directly.
		assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("login", 0).getBoolean("tutorial", false));

		Activity second = intro();
		assertEquals(TabMainActivity.class.getName(), started(second).getComponent().getClassName());
	}

	/** From the driver detail, picks a point on the map by search and hands it back. */
	static void pick(Activity detail, int field, String keyword, int button) throws Exception {
		click(detail.findViewById(field));
		Activity map = next(detail);
		((android.widget.EditText) map.findViewById(R.id.ed_map_selbunji)).setText(keyword);
		// Searches the typed keyword, then the pickup or destination button sets the point and
		// closes the picker with its address.
		click(map.findViewById(R.id.bn_mart_sel_ok));
		click(map.findViewById(button));
		deliverResult(detail, map);
	}

	/** The home tile still says the service is coming; the driver screens pick a pickup and a destination for the detail. */
	@Test
	public void designatedDriverPicksPointsOnTheMap() throws Exception {
		Activity main = launchToMain();
		click(HomeAndStoresTest.tile(main, "3"));
		// Tile 3 only shows the not-ready toast, so the driver screens are opened by Intent.
		assertEquals(main.getString(R.string.main_ready), ShadowToast.getTextOfLatestToast());

		signIn();
		Activity map = start(new Intent(main, AgencyMapActivity.class));
		settle();
		click(map.findViewById(R.id.btn_detail_input));
		Activity detail = next(map);
		// The detail gets the map's starting address as an extra.
		assertNotNull(detail.getIntent().getStringExtra("agency_start_addr"));

		// an address the map service does not know is said so, and the loading ends
		click(detail.findViewById(R.id.txt_pickup_point));
		Activity lost = next(detail);
		((android.widget.EditText) lost.findViewById(R.id.ed_map_selbunji)).setText("火星基地");
		click(lost.findViewById(R.id.bn_mart_sel_ok));
		// An unknown place brings an alert and closes the loading dialog, so the screen is not
		// left waiting.
		assertEquals(lost.getString(R.string.map_address_not_found), started(lost).getStringExtra("message"));
		assertFalse(((BaseActivity) lost).getLoading().isShowing());
		// Closed by hand before the picks that follow.
		lost.finish();

		pick(detail, R.id.txt_pickup_point, "故宫", R.id.btn_pickup);
		// The picked point's address is written into the field.
		assertEquals("北京市东城区景山前街4号", text(detail, R.id.txt_pickup_point));
		pick(detail, R.id.txt_destination, "北京站", R.id.btn_destination);
		assertEquals("北京市东城区毛家湾胡同甲13号", text(detail, R.id.txt_destination));
	}
}
