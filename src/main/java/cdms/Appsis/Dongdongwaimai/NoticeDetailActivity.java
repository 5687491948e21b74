/*
 * Shows one notice, event or help article. The header (title, date and new badge) comes either
 * from intent extras or, when a notiseq extra is given, from a JSON request whose callback fills
 * the same views. Either way, setWebView then loads the body by POSTing the article number, the
 * user's phone number and the screen mode to a board page in a WebView. Links in that page with
 * custom schemes are turned into intents for other screens. init sets sSeq and ScreenCode, and
 * setWebView reads them later.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.NoticeInfo;
import cdms.Appsis.Dongdongwaimai.info.NoticeItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.UserAgentManager;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EncodingUtils;

public class NoticeDetailActivity extends BaseActivity {
	
	private TextView txt_notice_detail_indate;
	private TextView txt_notice_detail_title;
	private ImageView img_notice_detail_new;
	/**
	 * Article number sent as iArticleNo; replaced by notiseq when that extra is present.
	 */
	private String sSeq;
	private String sTitle;
	/**
	 * Parameters for the JSON request; cleared before being filled so repeated calls don't pile up
	 * entries.
	 */
	private List<NameValuePair> defalutParams;
	/**
	 * Screen mode from the intent, also sent to the page as iNoticeType.
	 */
	private String ScreenCode;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		
		// Runs before init, which looks up views in the layout passed here.
		onIntent(this, R.layout.activity_notice_detail);
		
		init();
		
	}
	
	@Override
	protected void onUpdate() {
		
	}	
	
	private void init()
	{
		defalutParams = new ArrayList<NameValuePair>();
		
		txt_notice_detail_indate = (TextView)findViewById(R.id.txt_notice_detail_indate);	
		img_notice_detail_new = (ImageView)findViewById(R.id.img_notice_detail_new);
		txt_notice_detail_title = (TextView)findViewById(R.id.txt_notice_detail_title);	
		
		sSeq = baseIntent.getStringExtra("seq");
		ScreenCode = baseIntent.getStringExtra("notice_screen_mode");
		String notiseq = baseIntent.getStringExtra("notiseq");
		// Mode 0, 1 and 2 pick the notice, event and help titles; any other value falls back to
		// the generic notice message.
		if(ScreenCode.equals("0")) {
			sTitle = getString(R.string.setup_notice_title);
		} else if(ScreenCode.equals("1")) {
			sTitle = getString(R.string.setup_event_title);
		} else if(ScreenCode.equals("2")) {
			sTitle = getString(R.string.setup_help_title);
		} else {
			sTitle = getString(R.string.mainmenu_notice_message);
		}
		title.setText(sTitle);
		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.VISIBLE);
		
		// With notiseq the header must be fetched before the body can load; without it the caller
		// passed title, indate and new_yn directly.
		if (!Util.isNull(notiseq)){	
			// Hidden again in both onJsonComplete and onJsonError.
			if(!loading.isShowing())loading.show();
			sSeq = notiseq;
			defalutParams.clear();
	        defalutParams.add(new BasicNameValuePair("service", "0107_V01"));
	        // The value is the sequence followed by one fixed trailing character.
	        defalutParams.add(new BasicNameValuePair("val", notiseq+"\u2502"));
	        
	        // The same service id is checked in parseDataCallback to route the response.
	        new GeneralJson<NoticeInfo>(getApplicationContext()).requestData(parseDataCallback, "0107_V01", "http://api.delivery-app.example:8096/request.asp?", defalutParams, NoticeInfo.class);

		} else {
			txt_notice_detail_title.setText(baseIntent.getStringExtra("title"));		
			txt_notice_detail_indate.setText(baseIntent.getStringExtra("indate"));
			if (baseIntent.getStringExtra("new_yn").equals("Y"))
			{
				img_notice_detail_new.setVisibility(View.VISIBLE);
			}
			else
			{
				img_notice_detail_new.setVisibility(View.GONE);
			}		
			// Called at once here, but on the notiseq path only after a successful response.
			setWebView();
		}
	}


	
	
	private void setWebView() {
		// For sSeq 12 and mode 1 this gives iArticleNo=12&sTelNum=<phone>&iNoticeType=1.
		String postData = String.format("iArticleNo=%s&sTelNum=%s&iNoticeType=%s", sSeq, UserData.getInstance().PHONE_NUMBER, ScreenCode+"");
		CLog.write("setWebView= sSeq="+sSeq+",ScreenCode="+ScreenCode );
		WebView webView = (WebView) findViewById(R.id.web_detail);
		
		webView.getSettings().setJavaScriptEnabled(true);
		UserAgentManager.getInstance().setUserAgentForApp(webView);
		webView.setWebChromeClient(new WebAlertClient());
		webView.setWebViewClient(new CustomWebViewClient());
		webView.setBackgroundColor(Color.TRANSPARENT);
		// postUrl sends the encoded body as a POST, so the page receives the fields as form data.
		webView.postUrl("http://api.delivery-app.example:8096/app/boardView.asp", EncodingUtils.getBytes(postData, "BASE64"));
	}

	/**
	 * Intercepts page navigation so that custom-scheme links open app screens instead of loading.
	 */
	private class CustomWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url)
		{

			Intent intent = null;

			CLog.write("shouldOverrideUrlLoading url="+url);

			String[] mData = url.split("://");
			for (int i=0;i<mData.length;i++) {
				CLog.write("mData.length["+i+"]="+mData[i]);
			}

			if (url.startsWith("pickup://")) {
				mData = mData[1].split(":");
				intent = new Intent(context, BaiduMapActivity.class);
				intent.putExtra("ord_no", mData[1]);
				intent.putExtra("driver_info", "1");
				intent.putExtra("move", true);

			}else if (url.startsWith("assess://")) {
				// consumed without opening another screen
			}else if (url.startsWith("mileage://")) {
				mData = mData[1].split(":");
				CLog.write("mData[0]=" + mData[0]+ "mData[1]=" + mData[1]);
				intent = new Intent(context, DongdongPayActivity.class);
				intent.putExtra("preScreen", "NoticeDetailActivity");
				intent.putExtra("Date",mData[1]);
				CLog.write("date!!!!="+mData[1]);
				// pushType is set only for 1 or 2; any other first field leaves it out.
				if(mData[0].equals("1")){
					intent.putExtra("pushType","1");
				}else if(mData[0].equals("2")){
					intent.putExtra("pushType","2");
				}

			}else if (url.startsWith("recommand://")) {
				intent = new Intent(context, RecommMyActivity.class);
			}else if (url.startsWith("preorder://")) {
				mData = mData[1].split(":");
				CLog.write("mData[0]=" + mData[0]+ "mData[1]=" + mData[1]);
				intent = new Intent(context, ReOrderDetailActivity.class);
				intent.putExtra("prescreen", "NoticeDetailActivity");
				intent.putExtra("ord_type", Integer.parseInt(mData[0]));
				intent.putExtra("ord_no", mData[1]);

			} else {
				// Returning false lets the WebView load ordinary URLs itself.
				return false;
			}

			if (intent != null) {
				startActivity(intent);
			}

			return true;
		}
	}

	private class WebAlertClient extends WebChromeClient {

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
		}

	}

	@Override
	public void onBackPressed() {
		// Just closes this screen.
		finish();
	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		
		@Override
		public <T> void onJsonComplete(String serviceID, T object) {
			
			if (serviceID.equals("0107_V01")) {
				if(loading.isShowing())loading.hide();
				NoticeInfo ni = (NoticeInfo)object;
				// On success only the first item of the list is shown.
				if (ni.getRETCODE().equals(Data.SUCCESS))
				{
					NoticeItem item = ni.getITEM().get(0); 
					txt_notice_detail_title.setText(item.getARTICLE_TITLE());		
					txt_notice_detail_indate.setText(item.getIN_DATE());
					if (item.getNEW_YN().equals("Y"))
					{
						img_notice_detail_new.setVisibility(View.VISIBLE);
					}
					else
					{
						img_notice_detail_new.setVisibility(View.GONE);
					}
					setWebView();
				}
				else
				{
					// Shows the server's own message when the return code is not success.
					MessagePopup(ni.getRETMSG());
				}
			}			
		}
		
		@Override
		public void onJsonError(String serviceID, String resultCode) {
			if(loading.isShowing())loading.hide();
			// Any request error shows the same generic network message, whatever the result code.
			MessagePopup(getString(R.string.error_network));
		}
	};
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// When an activity started with request code 3 returns RESULT_OK, this screen closes as
		// well.
		case 3:
			if(resultCode == RESULT_OK)finish();
			break;
		default:
			break;
		}
	}
}
