package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.LinearLayout;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.db.DbManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest extends AppTestBase {

	/** The launcher runs the config sync and home images, the tutorial, then the main tabs. */
	@Test
	public void launchReachesMainTabsWithServerHome() throws Exception {
		Activity main = launchToMain();
		assertTrue("reached " + main, main instanceof TabMainActivity);
		assertEquals(4, UserData.getInstance().VhomementList.size());
		assertEquals(3, UserData.getInstance().VeventList.size());
		LinearLayout menu = (LinearLayout) main.findViewById(R.id.li_rightmenu);
		assertTrue(menu.getChildCount() >= 4);
		// the first-run location was reverse-geocoded into the delivery address
		assertTrue(UserData.getInstance().MY_AREA.getArea8().startsWith("北京市"));
		// the server's changed codes were synced: two in use written, the one out of use not
		DbManager db = new DbManager(main);
		android.database.Cursor codes = db.selectAllSysCode();
		assertEquals(2, codes.getCount());
		codes.close();
		db.close();
	}

	/** The launch with a server that sends fewer home menus: blanks fill the column to four, once; with none the intro still moves on. */
	@Test
	public void fewerHomeMenusStillReachMain() throws Exception {
		java.lang.reflect.Field field = StubServer.class.getDeclaredField("seed");
		field.setAccessible(true);
		JsonObject seed = (JsonObject) field.get(server);
		JsonArray menus = seed.getAsJsonArray("menus");
		try {
			JsonArray two = new JsonArray();
			two.add(menus.get(0));
			two.add(menus.get(1));
			seed.add("menus", two);
			Activity main = launchToMain();
			assertEquals(4, ((LinearLayout) main.findViewById(R.id.li_rightmenu)).getChildCount());
			click(main.findViewById(R.id.img_tabtxt2));
			click(main.findViewById(R.id.img_tabtxt1));
			assertEquals(4, ((LinearLayout) main.findViewById(R.id.li_rightmenu)).getChildCount());

			seed.add("menus", new JsonArray());
			startServer();
			assertTrue(launchToMain() instanceof TabMainActivity);
		} finally {
			seed.add("menus", menus);
		}
	}
}
