/*
 * Robolectric tests for the mileage history and referral screens. Each test signs in, seeds the
 * stub server with raw posts where a case needs it, and opens a screen from the More menu through
 * AddressAndFavoritesTest.more. It then drives the screen by clicks and checks the views and the
 * alert activity each step starts. A fake contacts provider, registered before every test, stands
 * in for the phone book, so the invite screen lists known names and numbers.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MileageAndReferralTest extends AppTestBase {

	/** The device's phone book: eleven friends with Korean mobile numbers and one landline. */
	public static class PhoneBook extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
			// Every query gets the same twelve rows whatever projection, selection or sort is
			// asked, so any narrowing by name seen in the tests is done by the app itself.
			MatrixCursor cursor = new MatrixCursor(new String[] { Phone.DISPLAY_NAME, Phone.NUMBER });
			for (int i = 0; i < 11; i++) {
				// Row i gets 010-2000-00 followed by 10+i, so 朋友0 has 010-2000-0010 and 朋友10 has
				// 010-2000-0020.
				cursor.addRow(new Object[] { "朋友" + i, "010-2000-00" + (10 + i) });
			}
			// The one landline; inviteFriendsAndListThem expects eleven rows in the list, so this
			// number is left out.
			cursor.addRow(new Object[] { "公司", "02-555-1234" });
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	@Before
	public void phoneBook() {
		// Registered before each test under the contacts authority, so the app's phone-book
		// queries reach PhoneBook.
		Robolectric.setupContentProvider(PhoneBook.class, "com.android.contacts");
	}

	/** Whether some text under root holds the part. */
	static boolean shows(View root, String part) {
		// True when any TextView under root contains part anywhere in its text; a null from find
		// means no match.
		return find(root, v -> v instanceof TextView && ((TextView) v).getText().toString().contains(part)) != null;
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** Used, earned and referral mileage in three tabs, with the balance at the bottom. */
	@Test
	public void mileageHistoryByKind() throws Exception {
		String phone = signIn();
		// Seeds server data before the screen loads: a second, verified user names this phone as
		// referrer with 0403, and the 0203 and 0302 posts act for this user, so each tab has
		// entries to list.
		post("0403_V01", "1│" + phone + "│", verifiedPhone());
		post("0203_V01", "1│S001│G0001│1││││", phone);
		post("0302_V01", "1│2│0│1││││││北京市东城区│1号│39.9│116.4││", phone);
		Activity pay = AddressAndFavoritesTest.more(R.id.li_dongdongpay);
		View root = pay.getWindow().getDecorView();
		// The lists fill asynchronously, so the test waits for the used-mileage label before
		// asserting.
		idleUntil(() -> shows(root, "下单使用积分"));
		assertTrue(shows(root, "下单使用积分"));
		// Commas are stripped so a thousands separator in the formatted balance does not break the
		// match.
		assertEquals("3.90", text(pay, R.id.txt_mileage_sum).replace(",", ""));

		click(pay.findViewById(R.id.li_tabtxt2));
		idleUntil(() -> shows(root, "下单获得积分"));
		assertTrue(shows(root, "下单获得积分"));
		click(pay.findViewById(R.id.li_tabtxt3));
		idleUntil(() -> shows(root, "5.00"));
		assertTrue(shows(root, "5.00"));
		// The pager index is zero-based, so 2 means the third, referral tab is showing.
		assertEquals(2, ((ViewPager) pay.findViewById(R.id.viewpager)).getCurrentItem());
	}

	/** A mobile number as 139-0000-0001. */
	static String dashed(String phone) {
		// Needs at least seven characters; for 13900000001 it cuts at 3 and 7 to give
		// 139-0000-0001.
		return phone.substring(0, 3) + "-" + phone.substring(3, 7) + "-" + phone.substring(7);
	}

	/** The user names a referrer once, typed with dashes; their own number is refused; the referrer then shows. */
	@Test
	public void registerReferrer() throws Exception {
		String phone = signIn();
		String friend = verifiedPhone();
		Activity recomm = AddressAndFavoritesTest.more(R.id.li_recommanage);
		assertEquals(View.VISIBLE, recomm.findViewById(R.id.li_recomm_no).getVisibility());
		EditText number = (EditText) recomm.findViewById(R.id.ed_recomm_phone);
		// The user's own number is refused even when typed with dashes.
		number.setText(dashed(phone));
		click(recomm.findViewById(R.id.bn_recomm_phone));
		assertEquals("不能登记该号码。", started(recomm).getStringExtra("message"));

		number.setText(dashed(friend));
		click(recomm.findViewById(R.id.bn_recomm_phone));
		assertEquals("推荐人登记成功。", started(recomm).getStringExtra("message"));
		assertEquals(View.VISIBLE, recomm.findViewById(R.id.li_recomm_yes).getVisibility());
		assertEquals(dashed(friend), text(recomm, R.id.txt_phone));
		// The friend's own mileage history, read straight from the server, now holds a referral
		// bonus entry.
		assertTrue(post("0108_V01", "2│2000.01.01│2999.12.31│1│20│", friend).contains("推荐好友获得积分"));
	}

	/** Friends are invited by number and from the phone book, at most RECOMM_PUT_CNT at once, and listed. */
	@Test
	public void inviteFriendsAndListThem() throws Exception {
		String phone = signIn();
		Activity recomm = AddressAndFavoritesTest.more(R.id.li_recommanage);
		click(recomm.findViewById(R.id.li_recomm_0));
		Activity byNumber = next(recomm);
		((EditText) byNumber.findViewById(R.id.ed_phone_input)).setText("13811112222");
		click(byNumber.findViewById(R.id.bn_send));
		assertEquals("已邀请1位好友。", started(byNumber).getStringExtra("message"));

		click(recomm.findViewById(R.id.li_recomm_1));
		Activity book = next(recomm);
		ListView friends = (ListView) book.findViewById(R.id.list_recommend_add);
		// Eleven mobile rows appear out of the provider's twelve; the nonzero height shows the
		// list was laid out, not only filled.
		assertEquals(11, friends.getAdapter().getCount());
		assertTrue(friends.getHeight() > 0);
		((CheckBox) book.findViewById(R.id.ch_recomm_add_book)).setChecked(true);
		// With all eleven checked, the alert is expected to carry [10], the number allowed in one
		// send; the later count of three invited shows this send added no one.
		click(book.findViewById(R.id.bn_recomm_add_book_sms));
		assertTrue(started(book).getStringExtra("message").contains("[10]"));

		((EditText) book.findViewById(R.id.ed_recomm_add_selmemo)).setText("朋友1");
		// The search for 朋友1 also matches 朋友10, so two rows remain.
		click(book.findViewById(R.id.bn_recomm_add_selmemo_search));
		assertEquals(2, friends.getAdapter().getCount());
		((CheckBox) book.findViewById(R.id.ch_recomm_add_book)).setChecked(true);
		click(book.findViewById(R.id.bn_recomm_add_book_sms));
		assertEquals("已邀请2位好友。", started(book).getStringExtra("message"));

		click(recomm.findViewById(R.id.li_recomm_2));
		Activity invited = next(recomm);
		ListView list = (ListView) invited.findViewById(R.id.list_recommend1);
		// Three invitations: the typed number plus the two searched friends.
		assertEquals(3, list.getAdapter().getCount());
		assertTrue(listShows(list, "138-1111-2222"));
		// Phone-book invites show the name and the dashed number; 朋友1 is row i=1, so its number
		// ends in 0011.
		assertTrue(listShows(list, "朋友1 010-2000-0011"));
		// The server keeps the invited number without dashes.
		assertTrue(post("0402_V01", "│", phone).contains("01020000011"));
	}

	/** Friends who named the user as referrer are listed with their phone-book names. */
	@Test
	public void friendsWhoNamedMe() throws Exception {
		String phone = signIn();
		String friend = verifiedPhone();
		// The friend names this user as referrer, so this user's list of people who named them
		// gets one row.
		post("0403_V01", "1│" + phone + "│", friend);
		Activity recomm = AddressAndFavoritesTest.more(R.id.li_recommanage);
		click(recomm.findViewById(R.id.li_recomm_3));
		Activity mine = next(recomm);
		ListView list = (ListView) mine.findViewById(R.id.list_recommend1);
		assertEquals(1, list.getAdapter().getCount());
		assertTrue(listShows(list, dashed(friend)));
	}
}
