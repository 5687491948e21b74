/*
 * Copies selected fields of the UserData singleton into Android SharedPreferences and reads them
 * back, with the string passed as _pref used both as the file name and as the choice of which
 * field group to handle. DataSave writes fields from UserData under the key constants and commits.
 * DataLoad reads the same keys into UserData and fills in defaults for keys never written. LOGIN
 * covers session, settings and map values, and AREA covers the MY_AREA fields. Any other name
 * opens a file but writes or reads no fields.
 */
package cdms.Appsis.Dongdongwaimai.setting;

import android.content.Context;
import android.content.SharedPreferences;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;

public class MasangPumPref {
	/**
	 * Created on first call to getInstance; the object holds no fields of its own, so all state
	 * lives in UserData and the preference files.
	 */
	public static MasangPumPref _instance = null;

	public static final String LOGIN = "login";
	public static final String VERSION = "version";
	public static final String BUILD_VERSION = "build_version";
	public static final String PHONE_NUMBER = "phone_number";
	public static final String PUSH_DEVICE = "push_device";
	public static final String PUSH_STATUS = "push_status";
	public static final String AUTH_YN = "AUTH_YN";
	public static final String SYNC_DATE = "sync_date";
	public static final String RECOMM_STATUS = "recomm_status";
	/**
	 * The string value, not the constant name, is what is stored on disk, so changing it would
	 * make DataLoad miss latitudes saved earlier and fall back to 0.0.
	 */
	public static final String LATITUDE = "latitued";
	public static final String LONGITUDE = "longitude";
	public static final String RECOMM_DISTANCE = "recomm_distance";
	public static final String ST_CATEGORY_A2 = "st_category_a2";
	public static final String LOGIN_YN = "login_yn";
	public static final String RESOLUTION_W = "resolution_w";
	public static final String RESOLUTION_H = "resolution_h";
	public static final String LANGUAGESET = "languageset";
	public static final String TUTORIAL = "tutorial";
	public static final String ZOOMLEVEL = "zoomlevel";

	/**
	 * AREA names a separate preference file, not a key; AREA1 to AREAY are the keys used inside
	 * that file.
	 */
	public static final String AREA = "area";
	public static final String AREA1 = "AREA1";
	public static final String AREA2 = "AREA2";
	public static final String AREA3 = "AREA3";
	public static final String AREA4 = "AREA4";
	public static final String AREA5 = "AREA5";
	public static final String AREA6 = "AREA6";
	public static final String AREA7 = "AREA7";
	public static final String AREA8 = "AREA8";
	public static final String AREA9 = "AREA9";
	public static final String AREAX = "AREAX";
	public static final String AREAY = "AREAY";

	public static MasangPumPref getInstance() {
		if (_instance == null)
			_instance = new MasangPumPref();

		return _instance;
	}

	/**
	 * Mode 0 is Context.MODE_PRIVATE. The same _pref string both opens the file and picks the
	 * branch below, so DataSave and DataLoad must be called with matching names.
	 */
	public void DataSave(Context context, String _pref) {
		SharedPreferences pref = context.getSharedPreferences(_pref, 0);
		SharedPreferences.Editor edit = pref.edit();

		if (_pref.equals(LOGIN)) {
			edit.putString(VERSION, UserData.getInstance().VERSION);
			edit.putString(BUILD_VERSION, UserData.getInstance().BUILD_VERSION);
			edit.putString(PHONE_NUMBER, UserData.getInstance().PHONE_NUMBER);
			edit.putString(PUSH_DEVICE, UserData.getInstance().PUSH_DEVICE);
			// The key is PUSH_STATUS but the field is INTRO_PUSH_STATUS; DataLoad reads it back
			// into that same field.
			edit.putInt(PUSH_STATUS,
					UserData.getInstance().INTRO_PUSH_STATUS);
			edit.putBoolean(AUTH_YN, UserData.getInstance().AUTH_YN);
			edit.putString(SYNC_DATE, UserData.getInstance().SYNC_DATE);
			edit.putBoolean(RECOMM_STATUS,
					UserData.getInstance().RECOMM_STATUS);
			// Doubles are stored as their raw long bits
			edit.putLong(LATITUDE,
					Double.doubleToLongBits(UserData.getInstance().RECOMM_ST_MAP_Y));
			// SharedPreferences has no double type, so the exact 64-bit pattern is kept and
			// DataLoad restores the same value with Double.longBitsToDouble.
			edit.putLong(LONGITUDE,
					Double.doubleToLongBits(UserData.getInstance().RECOMM_ST_MAP_X));
			edit.putFloat(RECOMM_DISTANCE,
					UserData.getInstance().VIEW_DISTANCE);
			edit.putString(ST_CATEGORY_A2,
					UserData.getInstance().ST_CATEGORY_A2);
			edit.putBoolean(LOGIN_YN, UserData.getInstance().LOGIN_YN);
			edit.putInt(RESOLUTION_W, UserData.getInstance().RESOLUTION_W);
			edit.putInt(RESOLUTION_H, UserData.getInstance().RESOLUTION_H);
			// Written through getLanguage and restored through setLanguage, so any processing
			// those accessors do applies on both sides.
			edit.putString(LANGUAGESET, UserData.getInstance().getLanguage());
			edit.putBoolean(TUTORIAL, UserData.getInstance().TUTORIAL);
			edit.putFloat(ZOOMLEVEL, UserData.getInstance().ZOOMLEVEL);

			CLog.write("LocationIo--DataSave SYNC_DATE=" + UserData.getInstance().SYNC_DATE);
			CLog.write("Save- UserData.getInstance().RECOMM_STATUS=" + UserData.getInstance().RECOMM_STATUS);
			CLog.write("Save- UserData.getInstance().VERSION=" + UserData.getInstance().VERSION);
			CLog.write("Save- UserData.getInstance().LOGIN_YN=" + UserData.getInstance().LOGIN_YN);
			CLog.write("Save- UserData.getInstance().RESOLUTION_W="+ UserData.getInstance().RESOLUTION_W);
			CLog.write("Save- UserData.getInstance().RESOLUTION_H="+ UserData.getInstance().RESOLUTION_H);
			CLog.write("Save- UserData.getInstance().ADDRESS_ALERT_VIEW_FLAG=" + UserData.getInstance().ADDRESS_ALERT_VIEW_FLAG);
			CLog.write("Save- UserData.getInstance().BUILD_VERSION=" + UserData.getInstance().BUILD_VERSION);

		} else if (_pref.equals(AREA)) {
			// MY_AREA is dereferenced for every key, so it must be non-null before saving the AREA
			// file.
			edit.putString(AREA1,
					UserData.getInstance().MY_AREA.getArea1());
			edit.putString(AREA2,
					UserData.getInstance().MY_AREA.getArea2());
			edit.putString(AREA3,
					UserData.getInstance().MY_AREA.getArea3());
			edit.putString(AREA4,
					UserData.getInstance().MY_AREA.getArea4());
			edit.putString(AREA5,
					UserData.getInstance().MY_AREA.getArea5());
			edit.putString(AREA6,
					UserData.getInstance().MY_AREA.getArea6());
			edit.putString(AREA7,
					UserData.getInstance().MY_AREA.getArea7());
			edit.putString(AREA8,
					UserData.getInstance().MY_AREA.getArea8());
			edit.putString(AREA9,
					UserData.getInstance().MY_AREA.getArea9());
			edit.putString(AREAX,
					String.valueOf(UserData.getInstance().MY_AREA.getAreaX()));
			edit.putString(AREAY,
					String.valueOf(UserData.getInstance().MY_AREA.getAreaY()));

			CLog.write("Save-UserData.getInstance().MY_AREA.getArea1="+ UserData.getInstance().MY_AREA.getArea1());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea2="+ UserData.getInstance().MY_AREA.getArea2());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea3="+ UserData.getInstance().MY_AREA.getArea3());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea4="+ UserData.getInstance().MY_AREA.getArea4());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea5="+ UserData.getInstance().MY_AREA.getArea5());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea6="+ UserData.getInstance().MY_AREA.getArea6());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea7="+ UserData.getInstance().MY_AREA.getArea7());
			CLog.write("Save-UserData.getInstance().MY_AREA.getArea9="+ UserData.getInstance().MY_AREA.getArea9());
			CLog.write("Save-UserData.getInstance().MY_AREA.getAreaX="+ UserData.getInstance().MY_AREA.getAreaX());
			CLog.write("Save-UserData.getInstance().MY_AREA.getAreaY="+ UserData.getInstance().MY_AREA.getAreaY());
		}
		// commit writes synchronously and returns a boolean, which is not checked here. It also
		// runs when _pref matched neither branch, committing an editor with no changes.
		edit.commit();
	}

	/**
	 * Every listed field is overwritten, with the defaults below used for keys not yet saved.
	 * Calling this before DataSave has ever run still leaves UserData in a defined state.
	 */
	public void DataLoad(Context context, String _pref) {
		SharedPreferences pref = context.getSharedPreferences(_pref, 0);

		if (_pref.equals(LOGIN)) {
			UserData.getInstance().VERSION = pref.getString(VERSION, "");
			UserData.getInstance().BUILD_VERSION = pref.getString(BUILD_VERSION, "");
			UserData.getInstance().PHONE_NUMBER = pref.getString(PHONE_NUMBER, "");
			UserData.getInstance().PUSH_DEVICE = pref.getString(PUSH_DEVICE, "");
			UserData.getInstance().INTRO_PUSH_STATUS = pref.getInt(PUSH_STATUS, 0);
			UserData.getInstance().AUTH_YN = pref.getBoolean(AUTH_YN, false);
			// Data.SQLIFE_DATE serves as the sync date for a first run, when no SYNC_DATE key
			// exists yet.
			String sDefaultSyncDate = Data.SQLIFE_DATE;
			UserData.getInstance().SYNC_DATE = pref.getString(SYNC_DATE, sDefaultSyncDate);
			CLog.write("LocationIo DataLoad SYNC_DATE =" + UserData.getInstance().SYNC_DATE);
			// A key can be present yet hold a value that Util.isNull rejects, which getString's
			// default would not catch. The check reapplies the default after the read.
			if (Util.isNull(UserData.getInstance().SYNC_DATE))
				UserData.getInstance().SYNC_DATE = sDefaultSyncDate;
			// This boolean defaults to true, while AUTH_YN, LOGIN_YN and TUTORIAL default to
			// false.
			UserData.getInstance().RECOMM_STATUS = pref.getBoolean(RECOMM_STATUS, true);
			// A missing key yields 0L, whose bit pattern decodes to 0.0, so both coordinates start
			// at 0.0 until DataSave has stored real ones.
			UserData.getInstance().RECOMM_ST_MAP_Y = Double.longBitsToDouble(pref.getLong(LATITUDE, 0));
			UserData.getInstance().RECOMM_ST_MAP_X = Double.longBitsToDouble(pref.getLong(LONGITUDE, 0));
			UserData.getInstance().VIEW_DISTANCE = pref.getFloat(RECOMM_DISTANCE, 0);
			UserData.getInstance().ST_CATEGORY_A2 = pref.getString(ST_CATEGORY_A2, "");
			UserData.getInstance().LOGIN_YN = pref.getBoolean(LOGIN_YN, false);
			UserData.getInstance().RESOLUTION_W = pref.getInt(RESOLUTION_W, 0);
			UserData.getInstance().RESOLUTION_H = pref.getInt(RESOLUTION_H, 0);
			// Without a saved language, Common.LN_CH_VALUE is passed to setLanguage.
			UserData.getInstance().setLanguage(pref.getString(LANGUAGESET, Common.LN_CH_VALUE));
			UserData.getInstance().TUTORIAL = pref.getBoolean(TUTORIAL, false);
			// A missing zoom key gives 13.0f rather than 0, unlike VIEW_DISTANCE above, which
			// defaults to 0.
			UserData.getInstance().ZOOMLEVEL = pref.getFloat(ZOOMLEVEL, 13.0f);

			CLog.write("Load- UserData.getInstance().PUSH_DEVICE="+ UserData.getInstance().PUSH_DEVICE);
			CLog.write("Load- UserData.getInstance().RECOMM_STATUS=" + UserData.getInstance().RECOMM_STATUS);
			CLog.write("Load-UserData.getInstance().VERSION="+ UserData.getInstance().VERSION);
			CLog.write("Load-UserData.getInstance().LOGIN_YN="+ UserData.getInstance().LOGIN_YN);
			CLog.write("Load-UserData.getInstance().RESOLUTION_W="+ UserData.getInstance().RESOLUTION_W);
			CLog.write("Load-UserData.getInstance().RESOLUTION_H="+ UserData.getInstance().RESOLUTION_H);
			CLog.write("Load-UserData.getInstance().ADDRESS_ALERT_VIEW_FLAG=" + UserData.getInstance().ADDRESS_ALERT_VIEW_FLAG);
			CLog.write("Load UserData.getInstance().BUILD_VERSION="+ UserData.getInstance().BUILD_VERSION);

		} else if (_pref.equals(AREA)) {
			// Each area string defaults to "" when the AREA file has never been saved.
			UserData.getInstance().MY_AREA.setArea1(pref.getString(AREA1, ""));
			UserData.getInstance().MY_AREA.setArea2(pref.getString(AREA2, ""));
			UserData.getInstance().MY_AREA.setArea3(pref.getString(AREA3, ""));
			UserData.getInstance().MY_AREA.setArea4(pref.getString(AREA4, ""));
			UserData.getInstance().MY_AREA.setArea5(pref.getString(AREA5, ""));
			UserData.getInstance().MY_AREA.setArea6(pref.getString(AREA6, ""));
			UserData.getInstance().MY_AREA.setArea7(pref.getString(AREA7, ""));
			UserData.getInstance().MY_AREA.setArea8(pref.getString(AREA8, ""));
			UserData.getInstance().MY_AREA.setArea9(pref.getString(AREA9, ""));
			UserData.getInstance().MY_AREA.setAreaX(Util.toDouble(pref.getString(
					AREAX, "0")));
			UserData.getInstance().MY_AREA.setAreaY(Util.toDouble(pref.getString(
					AREAY, "0")));

			CLog.write("Load-UserData.getInstance().MY_AREA.getArea1="+ UserData.getInstance().MY_AREA.getArea1());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea2="+ UserData.getInstance().MY_AREA.getArea2());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea3="+ UserData.getInstance().MY_AREA.getArea3());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea4="+ UserData.getInstance().MY_AREA.getArea4());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea5="+ UserData.getInstance().MY_AREA.getArea5());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea6="+ UserData.getInstance().MY_AREA.getArea6());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea7="+ UserData.getInstance().MY_AREA.getArea7());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea8="+ UserData.getInstance().MY_AREA.getArea8());
			CLog.write("Load-UserData.getInstance().MY_AREA.getArea9="+ UserData.getInstance().MY_AREA.getArea9());
			CLog.write("Load-UserData.getInstance().MY_AREA.getAreaX="+ UserData.getInstance().MY_AREA.getAreaX());
			CLog.write("Load-UserData.getInstance().MY_AREA.getAreaY="+ UserData.getInstance().MY_AREA.getAreaY());
		}
	}

	/**
	 * Opens the file named by _pref in the same private mode as DataSave and commits its editor.
	 */
	public void DataRemove(Context context, String _pref, String text) {
		SharedPreferences pref = context.getSharedPreferences(_pref, 0);
		SharedPreferences.Editor edit = pref.edit();
		edit.commit();
	}
}
