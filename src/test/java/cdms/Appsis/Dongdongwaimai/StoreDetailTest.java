/*
 * Exercises a delivery store's detail screen through the UI under Robolectric: the menu, the goods
 * popup and the "+" button that fill the basket, the review tab with its grade filters, the info
 * tab, the phone sign-in gate, and the intro splash that opens a recommended store. openStore
 * reaches the noodle shop from the store tab, and page switches the store's ViewPager, lets the UI
 * settle, and returns the decor view for lookups. Basket counts are read from the shared UserData
 * singleton and polled with idleUntil before they are asserted. Sign-in codes are read from the
 * dialog message the test server's reply produces.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreDetailTest extends AppTestBase {

	/** Opens the noodle shop from the store tab, as a user does, and waits for its menu. */
	static Activity openStore() throws Exception {
		Activity main = HomeAndStoresTest.storeTab();
		click(inRowOf(main.getWindow().getDecorView(), "老北京炸酱面", R.id.btn_body));
		Activity store = next(main);
		// The store counts as loaded once a goods name from its menu is shown.
		idleUntil(() -> findText(store.getWindow().getDecorView(), "炸酱面") != null);
		return store;
	}

	/**
	 * The tests use index 1 for the reviews tab and index 2 for the info tab.
	 */
	static View page(Activity store, int index) {
		((ViewPager) store.findViewById(R.id.pager)).setCurrentItem(index);
		settle();
		return store.getWindow().getDecorView();
	}

	/** The menu lists the store's groups and the goods of each with their prices. */
	@Test
	public void menuShowsGroupsAndGoods() throws Exception {
		View root = openStore().getWindow().getDecorView();
		assertNotNull(findText(root, "面食"));
		assertNotNull(findText(root, "饮料"));
		assertNotNull(findText(root, "牛肉面"));
		assertNotNull(inRowOf(root, "炸酱面", R.id.txt_sell_price));
	}

	/** The goods popup and the "+" both put goods in the basket and raise the count. */
	@Test
	public void goodsDetailAndPlusAddToBasket() throws Exception {
		signIn();
		Activity store = openStore();
		click(inRowOf(store.getWindow().getDecorView(), "炸酱面", R.id.img_st_goods));
		Activity detail = next(store);
		// For a delivery store the goods image opens AlertGoodsActivity with a visible add button.
		assertTrue(detail instanceof AlertGoodsActivity);
		assertNotNull(findText(detail.getWindow().getDecorView(), "炸酱面"));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bn_alert_add).getVisibility());
		click(detail.findViewById(R.id.bn_alert_add));
		idleUntil(() -> UserData.getInstance().getBasketCount() == 1);
		assertEquals(1, UserData.getInstance().getBasketCount());

		click(inRowOf(store.getWindow().getDecorView(), "牛肉面", R.id.bn_add));
		idleUntil(() -> UserData.getInstance().getBasketCount() == 2);
		assertEquals(2, UserData.getInstance().getBasketCount());
		// The "+" path confirms with a toast, which is checked after the second add.
		assertEquals("已加入购物车。", ShadowToast.getTextOfLatestToast());
	}

	/** The reviews tab shows the average and counts, and each filter shows its own rows. */
	@Test
	public void reviewsFilterByGrade() throws Exception {
		// Posts two reviews for store S002 with grades 5 and 1, so the average shown is (5+1)/2 =
		// 3.0.
		reviewBy("S002", "G0101", "5", "很好吃");
		reviewBy("S002", "G0101", "1", "太慢了");
		Activity main = HomeAndStoresTest.storeTab();
		((ViewPager) main.findViewById(R.id.pager)).setCurrentItem(1);
		idleUntil(() -> findText(main.getWindow().getDecorView(), "意式披萨") != null);
		click(inRowOf(main.getWindow().getDecorView(), "意式披萨", R.id.btn_body));
		Activity store = next(main);
		View root = page(store, 1);
		idleUntil(() -> findText(root, "很好吃") != null);
		assertNotNull(findText(root, "太慢了"));
		assertEquals("3.0", ((android.widget.TextView) root.findViewById(R.id.txt_reg_assess)).getText().toString());

		// The good filter keeps only the grade-5 review and the bad filter only the grade-1 one.
		// The middle filter matches neither, so its empty notice is shown. The good tab's label
		// counts one.
		click(root.findViewById(R.id.btn_good_reply));
		assertNotNull(findText(root, "很好吃"));
		assertEquals(null, findText(root, "太慢了"));
		click(root.findViewById(R.id.btn_bad_reply));
		assertNotNull(findText(root, "太慢了"));
		assertEquals(null, findText(root, "很好吃"));
		click(root.findViewById(R.id.btn_little_good_reply));
		assertEquals(View.VISIBLE, root.findViewById(R.id.li_no_message).getVisibility());
		assertEquals("好评(1)", ((android.widget.TextView) root.findViewById(R.id.btn_good_reply)).getText().toString());
	}

	/** The info tab shows the store's address, hours and fee bands. */
	@Test
	public void storeInfoShowsAddressHoursAndFees() throws Exception {
		View root = page(openStore(), 2);
		assertNotNull(findText(root, "北京市东城区东长安街8号"));
		// These are the noodle shop's open window and its fee band.
		assertNotNull(findText(root, "00:00~23:59"));
		assertNotNull(findText(root, "¥20~¥50"));
	}

	/** "+" before sign-in asks for the phone, a wrong code is refused, the right one adds the goods. */
	@Test
	public void plusBeforeSignInVerifiesPhoneThenAdds() throws Exception {
		Activity store = openStore();
		click(inRowOf(store.getWindow().getDecorView(), "炸酱面", R.id.bn_add));
		Activity gate = next(store);
		// Before sign-in, "+" opens the notice rather than adding. Confirming it and delivering
		// its result opens AuthActivity.
		assertEquals(store.getString(R.string.auth_fail_not_in), gate.getIntent().getStringExtra("message"));
		click(gate.findViewById(R.id.bn_alert_confirm));
		deliverResult(store, gate);
		Activity auth = next(store);
		assertTrue(auth instanceof AuthActivity);

		// a number the server refuses leaves the send button ready for another try
		((EditText) auth.findViewById(R.id.ed_auth1_phone)).setText("12345");
		click(auth.findViewById(R.id.bn_auth1_phone));
		// The refused number gives an error dialog, and the send button is enabled again.
		assertEquals("手机号码不正确。", started(auth).getStringExtra("message"));
		assertTrue(auth.findViewById(R.id.bn_auth1_phone).isEnabled());
		((EditText) auth.findViewById(R.id.ed_auth1_phone)).setText("13912345678");
		click(auth.findViewById(R.id.bn_auth1_phone));
		String sent = started(auth).getStringExtra("message");
		// The code is taken from the sent message by dropping every non-digit.
		String code = sent.replaceAll("\\D", "");
		((EditText) auth.findViewById(R.id.ed_auth1_authnum)).setText(code.equals("0000") ? "1111" : "0000");
		click(auth.findViewById(R.id.bn_auth1_ok));
		assertEquals("验证码错误。", started(auth).getStringExtra("message"));
		// After a wrong code the screen stays open and the user stays unverified.
		assertFalse(auth.isFinishing());
		assertFalse(UserData.getInstance().AUTH_YN);

		((EditText) auth.findViewById(R.id.ed_auth1_authnum)).setText(code);
		click(auth.findViewById(R.id.bn_auth1_ok));
		assertTrue(auth.isFinishing());
		assertTrue(UserData.getInstance().AUTH_YN);
		// After the right code the screen finishes. Delivering its result to the store lets the
		// pending "+" complete, so the basket reaches one item.
		deliverResult(store, auth);
		idleUntil(() -> UserData.getInstance().getBasketCount() == 1);
		assertEquals(1, UserData.getInstance().getBasketCount());
	}

	/** A gated tab asks for sign-in and, once verified, says so. */
	@Test
	public void gatedTabSignsInThroughAuth() throws Exception {
		Activity main = launchToMain();
		click(main.findViewById(R.id.img_tabtxt3));
		Activity gate = next(main);
		click(gate.findViewById(R.id.bn_alert_confirm));
		deliverResult(main, gate);
		Activity auth = next(main);
		assertTrue(auth instanceof AuthActivity);
		// Keeps the tail of the verified number and swaps in the 138 prefix, e.g. 13912345678
		// becomes 13812345678.
		String phone = "138" + verifiedPhone().substring(3);
		((EditText) auth.findViewById(R.id.ed_auth1_phone)).setText(phone);
		click(auth.findViewById(R.id.bn_auth1_phone));
		String code = started(auth).getStringExtra("message").replaceAll("\\D", "");
		((EditText) auth.findViewById(R.id.ed_auth1_authnum)).setText(code);
		click(auth.findViewById(R.id.bn_auth1_ok));
		deliverResult(main, auth);
		assertEquals(main.getString(R.string.auth_success), ShadowToast.getTextOfLatestToast());
	}

	/** With a recommended store, the splash shows it and then opens it over the main tabs. */
	@Test
	public void recommendedStoreSplashOpensTheStore() throws Exception {
		// The recommendation lives on the shared server, so the finally block clears it to the
		// empty string for the other tests.
		server.recommendedStore = "S001";
		try {
			Activity intro = Robolectric.buildActivity(IntroActivity.class,
					RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName()))
					.setup().get();
			// The splash is done once it finishes; its recommendation image must by then have been
			// laid out with a height.
			idleUntil(() -> intro.isFinishing());
			assertTrue(intro.findViewById(R.id.img_recommand_st_intro).getHeight() > 0);
			// The splash starts the store detail first and the main tabs second, and the store
			// intent carries S001 as the first entry of stlistdata.
			Intent store = shadowOf(intro).getNextStartedActivity();
			assertEquals(StoreDetailActivity.class.getName(), store.getComponent().getClassName());
			assertEquals("S001", ((StoreInfo) store.getParcelableArrayListExtra("stlistdata").get(0)).getSt_code());
			assertEquals(TabMainActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
			Activity detail = start(store);
			// Opened from the splash, the detail title reads dongdong_recomm.
			assertEquals(detail.getString(R.string.dongdong_recomm), ((android.widget.TextView) detail.findViewById(R.id.txt_actionbar_title)).getText().toString());
		} finally {
			server.recommendedStore = "";
		}
	}
}
