/*
 * Sends asynchronous HTTP requests through one AQuery instance bound to the given context, and
 * decodes each response body into the caller's class with Gson before AQuery passes it to the
 * callback. One overload sends only a URL; the other also sends a parameter map and sets a 30
 * second timeout on the callback.
 */
package cdms.Appsis.Dongdongwaimai.json;

import android.content.Context;
import android.util.Log;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.androidquery.callback.Transformer;
import com.google.gson.Gson;

import java.util.Map;

public abstract  class BaseJson {
	
	static String TAG = "BaseJson";
	
	Context mContext;
	
	AQuery mAq;

	public BaseJson(Context context) {
		mContext = context;
		mAq = new AQuery(context);
	}
	
	protected <T> void requestAsyncJson(String url, AjaxCallback<T> cb,
			Class<T> clazz) {
		Log.i(TAG, " url : " + url );
		GsonTransformer t = new GsonTransformer();	
		mAq.transformer(t).ajax(url, clazz, cb); 
	}
	
	protected <T> void requestAsyncJson(String url, Map<String, Object> params,
			AjaxCallback<T> cb, Class<T> clazz) {
		Log.i(TAG, " url : " + url );
		GsonTransformer t = new GsonTransformer();	
		cb.url(url).type(clazz).timeout(30000);
		
		mAq.transformer(t).ajax(url, params, clazz, cb); 
		
	}	

	/**
	 * Parses the response body into the requested type with Gson.
	 */
	private static class GsonTransformer implements Transformer {
		@Override
		public <T> T transform(String url, Class<T> type, String encoding,
				byte[] data, AjaxStatus status) {
			Gson g = new Gson();
			// The bytes are decoded with the platform default charset; the encoding argument is
			// not used.
			String js = new String(data);
			System.out.println("outputdata=" + js.toString());
			return g.fromJson(js, type);
		}

	}
}
