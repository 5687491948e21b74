/*
 * Helpers that read device state from Android system services: screen size, running tasks and
 * services, telephony identifiers, location-provider settings and package versions. It also holds
 * a memo-length limiter, a dialer launcher and two contacts readers. A database file bundled as a
 * raw resource is installed by DataBaseFileCopy, which calls rawToDatabase, which calls in2file.
 * rawToDatabase copies only when the target is missing, so DataBaseFileCopy deletes an existing
 * copy first to force a fresh one. getResolution writes the display size into the shared UserData
 * singleton for other code to read; apart from that, the methods keep no state of their own.
 */
package cdms.Appsis.Dongdongwaimai.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningServiceInfo;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ModelUtil
{
	/**
	 * TAG is an instance field, so only the instance methods (the contact readers) can use it in
	 * their log calls.
	 */
	private final String TAG = "ModelUtil";
	public static String Model = "B6";
	public static String Model_Test = "Y6";

	/**
	 * Caps the memo at ORD_MEMO_MAX_LEN (100) bytes of EUC-KR, where a Hangul syllable takes 2
	 * bytes, so about 50 Korean characters. Returns the full byte length, which can exceed 100. If
	 * the encoding is unsupported, nLen stays 0 and nothing is cut.
	 */
	public static int setEditTextMaxLen(Context activity, EditText editText, String memo)
	{
		int nLen = 0;
		byte[] byMemo = null;
		try
		{
			byMemo = memo.getBytes("euc-kr");
			nLen = byMemo.length;
		}
		catch (UnsupportedEncodingException ex)
		{
		}

		if (Data.ORD_MEMO_MAX_LEN < nLen)
		{
			String sMemo = "";
			byte[] byTmp = new byte[Data.ORD_MEMO_MAX_LEN];
			// The byte cut ignores character boundaries; the truncated bytes are then decoded back
			// into text for the EditText.
			System.arraycopy(byMemo, 0, byTmp, 0, Data.ORD_MEMO_MAX_LEN);

			try
			{
				sMemo = new String(byTmp, "euc-kr");
			}
			catch (UnsupportedEncodingException ex)
			{
			}

			editText.setText(sMemo);
			// The cursor is placed at the end of the shortened text, measured in chars rather than
			// bytes.
			editText.setSelection(sMemo.length());

			Toast.makeText(activity, "메모길이를 초과하였습니다.", Toast.LENGTH_SHORT).show();
		}

		return nLen;

	}

	@SuppressLint("NewApi")
	public static int getDeviceWidth(Context mContext)
	{
		/* width */
		int display_W = 0;

		// SDK_INT above 12 means API 13 or later, where Display.getSize exists; older releases
		// fall back to the deprecated getWidth.
		if (12 < android.os.Build.VERSION.SDK_INT)
		{
			Point point = new Point();
			((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
			display_W = point.x;
		}
		else
		{
			@SuppressWarnings("deprecation")
			int width = ((WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
			display_W = width;
		}

		return display_W;
	}

	@SuppressWarnings("deprecation")
	public static int getWidth(Context mContext)
	{
		int screenWidth;

		WindowManager window = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
		Display disp = window.getDefaultDisplay();
		screenWidth = disp.getWidth();

		return screenWidth;
	}

	@SuppressWarnings("deprecation")
	public static int getHeight(Context mContext)
	{
		int screenHeight;
		WindowManager window = (WindowManager) mContext.getSystemService(mContext.WINDOW_SERVICE);
		Display disp = window.getDefaultDisplay();

		screenHeight = disp.getHeight();

		return screenHeight;
	}

	public static String getBaseActivityName(Context mContext)
	{
		String activityName = "";
		ActivityManager activityManager = 
				(ActivityManager) mContext.getSystemService(Context.ACTIVITY_SERVICE);
		// getRunningTasks(1) returns only the most recent task; baseActivity is the activity that
		// started that task.
		ComponentName componentName = activityManager.getRunningTasks(1).get(0).baseActivity;
		activityName = componentName.getClassName();
		int lastindex = activityName.lastIndexOf(".");		
		CLog.write("top="+activityName.substring(lastindex+1, activityName.length()));		
		// Strips the package, so a class name x.y.Main yields Main; with no dot, lastIndexOf gives
		// -1 and the whole name is kept.
		return activityName.substring(lastindex+1, activityName.length());
	}
	
	public static String getTopActivity(Context context) {
	    ActivityManager manager = 
	    		(ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
	    List<ActivityManager.RunningTaskInfo> InfoList = manager.getRunningTasks(1);
	    ActivityManager.RunningTaskInfo Info = InfoList.iterator().next();
	    // topActivity is the activity currently in front of the task, which can differ from the
	    // baseActivity read by getBaseActivityName.
	    ComponentName componentName = Info.topActivity;
	    String str = componentName.getClassName();
	    int lastIndex = str.lastIndexOf(".");
	    str = str.substring(lastIndex + 1);
	    System.out.println("getTopActivity="+str);
	    return str;
	}
	
	public ArrayList<HashMap<String, String>> getContactData(Context context)
	{
		Cursor phoneCursor = null;
		ArrayList<HashMap<String, String>> contactList = new ArrayList<HashMap<String, String>>();

		try
		{
			// Get all phone numbers.
			Uri uContactsUri = Phone.CONTENT_URI;
			String strProjection = Phone.DISPLAY_NAME;

			// The fifth argument is the sort order, so rows come back ordered by display name and
			// the rows of one contact sit next to each other.
			phoneCursor = context.getContentResolver().query(uContactsUri, null, null, null,strProjection);

			int nameColumn = phoneCursor.getColumnIndex(Phone.DISPLAY_NAME);
			int phoneColumn = phoneCursor.getColumnIndex(Phone.NUMBER);
			String sTmp = "";
			String name;
			String phoneNumber;

			while (phoneCursor.moveToNext())
			{
				name = phoneCursor.getString(nameColumn);
				// Hyphens are removed before comparing, so 010-1234-5678 and 01012345678 count as
				// the same number.
				phoneNumber = phoneCursor.getString(phoneColumn).replaceAll("-","");
				phoneNumber = phoneNumber.trim();
				
				HashMap<String, String> hash = new HashMap<String, String>();
				hash.put("name", name);
				hash.put("phone", phoneNumber);
				// Only the previous row's number is compared, so a number is dropped only when it
				// repeats on consecutive rows; repeats further apart are kept.
				if(!sTmp.equals(phoneNumber)) contactList.add(hash);
				
				sTmp = phoneNumber;
			}
		}
		catch(Exception err)
		{
			CLog.write(TAG, "getContactData err:"+err.toString());
			// Any exception, including a null cursor, makes the method return null rather than an
			// empty list.
			return null;
		}
		finally
		{
			if (phoneCursor != null)
			{
				phoneCursor.close();
			}
		}
		return contactList;
	}
	
	public HashMap<String, String> getContactHashData(Context context)
	{
		Cursor phoneCursor = null;
		HashMap<String, String> contactList = new HashMap<String, String>();

		try
		{
			// Get all phone numbers.
			Uri uContactsUri = Phone.CONTENT_URI;
			String strProjection = Phone.DISPLAY_NAME;

			phoneCursor = context.getContentResolver().query(uContactsUri, null, null, null,strProjection);

			int nameColumn = phoneCursor.getColumnIndex(Phone.DISPLAY_NAME);
			int phoneColumn = phoneCursor.getColumnIndex(Phone.NUMBER);
			String name;
			String phoneNumber;

			while (phoneCursor.moveToNext())
			{
				name = phoneCursor.getString(nameColumn);
				phoneNumber = phoneCursor.getString(phoneColumn).replaceAll("-",
						"");
				phoneNumber = phoneNumber.trim();
				
				// Keyed by number, so when two rows share a number the later one in name order
				// overwrites the earlier name.
				contactList.put(phoneNumber, name);
			}
		}
		catch(Exception err)
		{
			CLog.write(TAG, "getContactData err:"+err.toString());
			return null;
		}
		finally
		{
			if (phoneCursor != null)
			{
				phoneCursor.close();
			}
		}
		return contactList;
	}

	public static void Calling(String callNumber,Context context)
	{
		// 번호에서 '-' 를 직접 제거
		String sTmp = "";
		
		int pos = 0;//skip position
		// pos marks the start of the current segment; for 010-1234-5678 the loop appends 010 and
		// 1234, and the tail step adds 5678, giving 01012345678.
		for(int i=0; i<callNumber.length(); i++)
		{
			if(callNumber.charAt(i) == '-')
			{
				sTmp += callNumber.substring(pos, i);
				pos = i+1;//다음 위치 
			}
		}
		
		sTmp += callNumber.substring(pos, callNumber.length());
		
		
		
		// ACTION_CALL places the call directly instead of opening the dialer, which requires the
		// CALL_PHONE permission.
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" +sTmp));
		context.startActivity(intent);
	}

	public static void Vibration(Context context)
	{
		Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
		// Vibrates once for 300 milliseconds.
		v.vibrate(300);
	}
	
	public static String getSimNumber(Context context)
	{
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String SimNumber;
		// Callers always get a non-null string; a missing service or serial is reported as a fixed
		// text instead.
		if(phoneMgr==null) SimNumber = "Service null";
		else
		{
			SimNumber = phoneMgr.getSimSerialNumber();
			if(SimNumber==null) SimNumber = "SimSerial null";
		}

		return SimNumber;
	}
	
	public static String getSubscriberNumber(Context context)
	{
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String SimNumber;
		if(phoneMgr==null) SimNumber = "Service null";
		else
		{
			SimNumber = phoneMgr.getSubscriberId();
			if(SimNumber==null) SimNumber = "Subscriber null";
		}

		return SimNumber;
	}
	
	public static String getDevice(Context context)
	{
		TelephonyManager phoneMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String sDevice = phoneMgr.getDeviceId();
		
		if (sDevice == null || sDevice.length() == 0)
		{
			// Fallback order is the telephony device id, then the Settings ANDROID_ID, then the
			// SIM serial number.
			sDevice = Settings.Secure.getString(context.getContentResolver(),android.provider.Settings.Secure.ANDROID_ID);
			
			if(sDevice==null) sDevice = phoneMgr.getSimSerialNumber();
		}

		return sDevice;
	}

	public static String getPhoneNumber(Context context)
	{
		TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

		String PhoneNumber;
		if(telephony==null) PhoneNumber = "";
		else
		{
			PhoneNumber = telephony.getLine1Number();
			if(PhoneNumber==null) PhoneNumber = "";
			else	
			{
				// Converts a country-code form to a local one; for example, +821012345678 becomes
				// 01012345678, while a +86 number only loses its prefix, with no leading 0 added.
				if(PhoneNumber.indexOf("+82") > -1) PhoneNumber = "0"+PhoneNumber.substring(3, PhoneNumber.length());
				else if(PhoneNumber.indexOf("+86") > -1) PhoneNumber = PhoneNumber.substring(3, PhoneNumber.length());
				
				System.out.println("PhoneNumber="+PhoneNumber);
			}
		}
		
		return PhoneNumber;
	}
	
	public static ComponentName isServiceExisted(Context context, String className)
	{
		ActivityManager myManager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
	
		// Integer.MAX_VALUE asks for every running service rather than a capped list.
		List<RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);
	
		if(runningService.size()>0)
		{
			for (int i = 0; i < runningService.size(); i++)
			{
				RunningServiceInfo serviceInfo = runningService.get(i);
			
				ComponentName serviceName = serviceInfo.service;
				
				// The match needs the fully qualified class name; the first matching service's
				// ComponentName is returned, and null is returned when none matches.
				if (serviceName.getClassName().equals(className))
				{
					return serviceName;
				}
			}
			
			return null;
		}
		else
			return null;
	}

	public static boolean chkGpsService(Context context)
	{
		boolean isGpsEnable = false;
		
		String gs = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		CLog.write("","chkGpsService:"+gs);

		// LOCATION_PROVIDERS_ALLOWED is a comma-separated provider list; GPS counts as enabled
		// when the text gps appears anywhere in it.
		if (gs.indexOf("gps", 0) < 0)
		{
			System.out.println("tester33");
		} 
		else
		{
			System.out.println("tester44");
			isGpsEnable = true;
		}
		
		return isGpsEnable;
	}
	
	public static boolean chkNetworkService(Context context)
	{
		boolean isNetworkEnable = false;
		
		String gs = android.provider.Settings.Secure.getString(context.getContentResolver(), android.provider.Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		CLog.write("","chkNetworkService:"+gs);

		// The network provider counts as enabled when either network or lbs appears in the allowed
		// list.
		if (gs.indexOf("network", 0) < 0 && gs.indexOf("lbs", 0) < 0)
		{
			isNetworkEnable = false;
		} 
		else
		{
			isNetworkEnable = true;
		}
		
		return isNetworkEnable;
	}

	public static int getVersionCode(Context context, String PackageName)
	{
		int versionCode = 0;
		try
		{
			// Any failure, such as an unknown package, leaves the result at 0.
			versionCode = context.getPackageManager().getPackageInfo(PackageName, 0).versionCode;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		return versionCode;
	}

	public static String getVersionName(Context context, String PackageName)
	{
		String versionName = "";
		try
		{
			// Any failure leaves the result as an empty string.
			versionName = context.getPackageManager().getPackageInfo(PackageName, 0).versionName;
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return versionName;
	}
	
	public void DataBaseFileCopy(Context context)
	{
		String sPath = context.getDatabasePath("barogo_cu.sqlite").getAbsolutePath();
		File file = new File(sPath);
		if(!file.exists())
		{
			CLog.write("","파일 없다.");
			try
			{
				rawToDatabase(context, R.raw.barogo_cu, "barogo_cu.sqlite");
			}
			catch(Exception e)
			{
				CLog.write("DaaBaseFileCopy", "데이터베이스 파일복사오류::"+e.getMessage());
			}
		}
		else
		{
			CLog.write("","파일 있다."+sPath.replaceAll("barogo_cu.sqlite", ""));

			// Removing the file name from the database path leaves its directory, for example
			// .../databases/.
			file = new File(sPath.replaceAll("barogo_cu.sqlite", ""));
			File[] aFile = file.listFiles();

			if(aFile!=null)
			{
				for(int i=0; i<aFile.length; i++)
				{
					// Deletes every file in the database directory, not only this database, before
					// the fresh copy.
					aFile[i].delete();
				}
			}
			else
			{
				CLog.write("","aFile null");
			}
			
			file = new File(sPath);
			// The loop above has usually removed this file already, in which case delete logs
			// false.
			CLog.write("","파일 삭제:"+file.delete());

			try
			{
				// The file is now missing, so rawToDatabase copies the raw resource again.
				rawToDatabase(context, R.raw.barogo_cu, "barogo_cu.sqlite");
			}
			catch(Exception e)
			{
				CLog.write("DaaBaseFileCopy", "데이터베이스 파일복사오류::"+e.getMessage());
			}
		}
	}
			
	private void rawToDatabase(Context context, int resID, String fileName) throws Exception
	{
		String path = context.getDatabasePath(fileName).getAbsolutePath();
		File file = new File(path);

		// Skips the copy when the file already exists, which is why DataBaseFileCopy deletes the
		// file before calling this method.
		if(!file.exists())
		{
			InputStream in = context.getResources().openRawResource(resID);
			in2file(context, in, fileName);
		}
	}

	/**
	 * Copies in 1 KB chunks until read returns 0 or -1. Both streams are closed on success and on
	 * error.
	 */
	private void in2file(Context context, InputStream in, String fileName) throws Exception
	{
		byte[] w = new byte[1024];
		OutputStream out = null;

		try
		{

			// create directory
			File file = new File("/data/data/" + context.getPackageName() + "/databases");
			// Creates the databases directory so that FileOutputStream can open the target file
			// inside it.
			file.mkdirs();

			// create file
			file = context.getDatabasePath(fileName);
			out = new FileOutputStream(file);

			// copy file
			while (true)
			{
				int size = in.read(w);

				if (size <= 0)
					break;

				out.write(w, 0, size);
			}	
			out.close();
			in.close();
		}
		catch(Exception e)
		{
			CLog.write("","데이터베이스 파일 복사 오류:"+e.toString());
			
			try
			{
				if(in!=null) in.close();
				if(out!=null) out.close();
			}
			catch(Exception ee)
			{
			}

			// Rethrows after cleanup so that DataBaseFileCopy can log the failure.
			throw e;
		}
	}
	
	public static boolean isModelHardwareEmbedded(Context context)
	{
		// Checks for NFC support.
		boolean hasNfc = context.getPackageManager().hasSystemFeature("android.hardware.nfc");
		return hasNfc;
	}
	
	@SuppressWarnings("deprecation")
	public static void getResolution(WindowManager winmanager)
	{
		DisplayMetrics displaymetrics = new DisplayMetrics();
		winmanager.getDefaultDisplay().getMetrics(displaymetrics);
		
		// Stores the pixel size in the UserData singleton, where other code reads RESOLUTION_W and
		// RESOLUTION_H.
		UserData.getInstance().RESOLUTION_W = displaymetrics.widthPixels;
		UserData.getInstance().RESOLUTION_H = displaymetrics.heightPixels;
		
		CLog.write("lcd display-- width="+UserData.getInstance().RESOLUTION_W+"height="+UserData.getInstance().RESOLUTION_H);
	}
	
	public static String testVersionInfo(Context context)
	{
		String date = Data.BUILD_VERSION;
		// BUILD_VERSION must be at least 10 characters long; characters 0-3, 4-5 and 6-7 are
		// joined with dots, then come a space, characters 8-9, a colon and the rest.
		date = date.substring(0,4)+"."+date.substring(4,6)+"."+date.substring(6,8)+" "+date.substring(8,10)+":"+date.substring(10);
		
		String msg = UserData.getInstance().VERSION+" | "+date;
		
		return msg;
	}
	
	public static boolean isCellPhone(String number)
	{
		// The whole string must match: 01 followed by one of 0,1,6,7,8,9, then 3 or 4 digits, then
		// 4 digits. For example, 01012345678 matches as 010, 1234, 5678, while a number with
		// hyphens does not.
		return number.matches("(01[016789])(\\d{3,4})(\\d{4})");
	}
}
