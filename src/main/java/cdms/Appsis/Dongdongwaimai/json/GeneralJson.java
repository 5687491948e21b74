/*
 * Posts a form-encoded request and hands the decoded result to a listener, tagged with a service
 * name chosen by the caller. requestData stores the listener and service in fields, builds the
 * form body and gives the shared callback to the base request. The callback reads those same
 * fields later, so an instance should carry one request at a time: a second call before the reply
 * would relabel the first response.
 */
package cdms.Appsis.Dongdongwaimai.json;

import android.content.Context;

import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.util.CLog;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.message.BasicNameValuePair;

public class GeneralJson<T> extends BaseJson {
	
	Context mContext;
	
	OnJsonListener mJsonListener;
	
	T jsonObject; 
	
	String service;
	
	public GeneralJson(Context context) {
		super(context);
		mContext = context;
	}
	
	/**
	 * Adds language and phone to the pairs and posts them as a form entity.
	 */
	public void requestData(OnJsonListener questJsonListener, String service, String url, List<NameValuePair> pairs, Class<T> clazz){
		mJsonListener = questJsonListener;
		this.service = service;
		
		try {
			Gson gson = new Gson();
			
			String phone = UserData.getInstance().PHONE_NUMBER;
			
				
			// Appends to the caller's list, so a reused list gains two more pairs on every call
			// unless the caller clears it first.
			pairs.add(new BasicNameValuePair("language", UserData.getInstance().getLanguage()));
			pairs.add(new BasicNameValuePair("phone", phone));
			
			CLog.write("inputdata="+pairs.toString());
			
			HttpEntity entity = new UrlEncodedFormEntity(pairs, "UTF-8");
			
			Map<String, Object> params = new HashMap<String, Object>();
			   
			
			  // AQuery sends a value stored under the "%entity" key as the raw request body rather
			  // than as a form field.
			  params.put("%entity", entity); 
			
			requestAsyncJson(url, params, cb, clazz);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		 
	}

	AjaxCallback<T> cb = new AjaxCallback<T>() {
		@Override
		public void callback(String url, T prod, AjaxStatus status) {
			// Stored before the status check, so getJsonObject also returns whatever a failed
			// request produced, and null before any reply.
			jsonObject = prod;			
			String error= "";
			if (status.getCode() == 200) {
				if(mJsonListener!=null){
					mJsonListener.onJsonComplete(service, prod);
				}
			
				System.out.println("status.getCode()="+status.getCode());
			}else{
				if(mJsonListener!=null){
					// AQuery codes -102, -101 and -103 each get a fixed text; any other non-200
					// code reports an empty string.
					if(status.getCode() == -102)
						error = "인증에러";
					else if(status.getCode() == -101)
						error = "네트워크에러";
					else if(status.getCode() == -103)
						error = "변환에러";
					
					System.out.println("status.error()="+error);
					mJsonListener.onJsonError(service, error);
				}
			}
		}
	};

	public T getJsonObject(){
		return jsonObject;
	}

}
