/*
 * Copies the shipped database into place with ModelUtil, then calls DbManager's system-code
 * methods directly and reads the rows back through a cursor, with no server or activity involved.
 */
package cdms.Appsis.Dongdongwaimai;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import cdms.Appsis.Dongdongwaimai.db.DbManager;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

	/** The shipped database takes the sync's codes; a repeated code replaces its row. */
	@Test
	public void syncedCodesReplaceAndDelete() {
		Context context = RuntimeEnvironment.getApplication();
		new ModelUtil().DataBaseFileCopy(context);
		DbManager db = new DbManager(context);
		db.updateSysCode("A2", "04", "中餐", "", "1", "2");
		db.updateSysCode("A2", "04", "中国菜", "", "1", "2");
		db.updateSysCode("A2", "01", "韩国料理", "", "1", "1");
		Cursor c = db.selectAllSysCode();
		// The count is 2, not 3, because the second A2/04 call replaced the first, which is why
		// row 04 now reads 中国菜.
		assertEquals(2, c.getCount());
		c.moveToFirst();
		assertEquals("01", c.getString(0));
		c.moveToNext();
		assertEquals("中国菜", c.getString(1));
		c.close();
		db.deleteSysCode("A2", "01");
		c = db.selectAllSysCode();
		assertEquals(1, c.getCount());
		c.close();
	}
}
