/*
 * Shared builder of the WebView user agent. The first call to setUserAgentForApp reads the
 * WebView's default string, appends APP_NAME, APP_ID and the installed version digits, and caches
 * the result in mUserAgent. Later calls, for any WebView, apply the cached string unchanged.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;

public class UserAgentManager {
	
	public static final String TAG = UserAgentManager.class.getSimpleName();

	public static final String APP_NAME = "BAROGO_MALL";
	public static final String APP_ID = ModelUtil.Model;
	/**
	 * Read once when the class is initialised, so later changes to SERVER_VERSION are not seen
	 * here.
	 */
	public static String		VERSIONAME		=UserData.getInstance ().SERVER_VERSION;	
	
	public static final String STORE_NAME_TSTORE = "tstore";
	public static final String STORE_NAME_PLAYSTORE = "playstore";
	
	public static String STORE_NAME = STORE_NAME_PLAYSTORE;
	
	private static UserAgentManager instance = null;
	
	private String mDefaultUserAgent = null;
	private String mUserAgent = null;

	
	/**
	 * Created lazily on the first call and returned on every later call.
	 */
	public static UserAgentManager getInstance() {
		if (instance == null) {
			instance = new UserAgentManager();
		}
		
		return instance;
	}

	
	private UserAgentManager() {
		// empty constructor
	}
	
	/**
	 * User-Agent 변경시에 사용.
	 * @param webView
	 * */
	public void setUserAgentForApp(WebView webView) {
		WebSettings settings = webView.getSettings();
		
		if (mUserAgent == null) {
			mDefaultUserAgent = settings.getUserAgentString();
			
			// Built only while nothing is cached; after that the cached value is reused even if
			// this WebView's default differs.
			mUserAgent = getUserAgentForApp(webView.getContext(), mDefaultUserAgent, APP_NAME, APP_ID, VERSIONAME);
			
			Log.d(TAG, "setUserAgentForApp(WebView), new value: " + mUserAgent);
		} else {
			Log.d(TAG, "setUserAgentForApp(WebView), current existing value:" + mUserAgent);
		}
		
		
		settings.setUserAgentString(mUserAgent);
	}

	private String getUserAgentForApp(Context context, String defautUserAgent, String appName, String appId, String version) {
		
		if (mUserAgent == null) {			
			// 이미 UserAgent에 앱 정보가 적용되어 있는 경우 그대로 사용한다.
			if (defautUserAgent.contains(appName) && defautUserAgent.endsWith(")")) {
				mUserAgent = defautUserAgent;
			}
			else {
				String versionName = "1.0.0";
				
				if( context != null )
				{
					try {
						PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
						versionName = packageInfo.versionName;
						// Dots are removed, so "1.2.3" becomes "123"; the "1.0.0" fallback keeps
						// its dots when context is null or the lookup fails.
						versionName = versionName.replace(".", "");
						System.out.println("versionName="+versionName);
						
					} catch (PackageManager.NameNotFoundException e) {
						System.out.println("Fail to getVersionName." +e.toString());
			        }
				}
				
				// A default "D", APP_ID "M" and version "123" give "D BAROGO_MALL (M; 123)".
				mUserAgent = String.format("%s %s (%s; %s)", defautUserAgent, appName, appId, versionName);
			}
		} 
		
		System.out.println("getUserAgentForApp="+mUserAgent);
		return mUserAgent;
	}
}
