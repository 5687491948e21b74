/*
 * Shows the first goods entry passed under "goods_detail_data" (category, name, formatted price,
 * optional memo and a barcode-based image) and, for menu type "1", offers adding it to the basket.
 * The add button can first open a warning dialog. It then either opens an authentication dialog or
 * sends a basket request to service 0203_V01. A successful reply stores the new basket count and
 * reruns onResume, so the basket badge reflects it.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.BasketAddInfo;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.GoodDetailInfo;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class AlertGoodsActivity extends BaseActivity {
	/**
	 * Request parameters reused across basket requests; requestBasketPut clears it before each
	 * one.
	 */
	private List<NameValuePair> defaultParams = new ArrayList<NameValuePair>();
	private TextView txt_alert_goods_cd, txt_alert_goods_name, txt_alert_goods_charge, txt_alert_goods_memo;
	private Button bn_alert_add;
	private AQuery aq;
	private ArrayList<GoodDetailInfo> aGoodsList;
	private String menuType,stcode,swarning;
	
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		onIntent(this, R.layout.activity_alert_goods);
		init();
	}
	@Override
	protected void onUpdate() {
		super.onUpdate();
	}
	
	
	private void init(){
		aq = new AQuery(context);
		aGoodsList = new ArrayList<GoodDetailInfo>();
		if(getIntent() != null){
			// Replaces the empty list created above; only index 0 is read below, so the extra must
			// hold at least one entry.
			aGoodsList = getIntent().getParcelableArrayListExtra("goods_detail_data");	
			menuType = getIntent().getStringExtra("menu_type");	
		}
		baseIntent.getStringExtra("preScreen");
		// Compared with "1" when the add button is tapped to decide whether the warning dialog
		// opens.
		swarning = baseIntent.getStringExtra("warning");
		txt_alert_goods_cd = (TextView) findViewById(R.id.txt_alert_goods_cd);
		txt_alert_goods_name = (TextView) findViewById(R.id.txt_alert_goods_name);
		txt_alert_goods_charge = (TextView) findViewById(R.id.txt_alert_goods_charge);
		txt_alert_goods_memo = (TextView) findViewById(R.id.txt_alert_goods_memo);
		
		// Category and detail names are joined with "/", e.g. "Snack/Chips".
		txt_alert_goods_cd.setText(aGoodsList.get(0).goodsTypeName + "/" + aGoodsList.get(0).goodsDetailName);
		txt_alert_goods_name.setText(aGoodsList.get(0).goodsName);
		txt_alert_goods_charge.setText(Util.getMoneyFormat(aGoodsList.get(0).goodsPrice));
		
		// The memo row is shown only when Util.isNull reports text; otherwise it is removed from
		// layout with GONE.
		if (Util.isNull(aGoodsList.get(0).goodsMemo) == false) {
			txt_alert_goods_memo.setVisibility(View.VISIBLE);
			txt_alert_goods_memo.setText(aGoodsList.get(0).goodsMemo);
		} else {
			txt_alert_goods_memo.setVisibility(View.GONE);
		}
		
		bn_alert_add = (Button) findViewById(R.id.bn_alert_add);
		bn_alert_add.setOnClickListener(mClickListener);
		img_previous_key.setVisibility(View.VISIBLE);

		//이미지 부분
		ImageView img_alert_goods = (ImageView) findViewById(R.id.img_alert_goods);
		// AQuery arguments are memory cache on, file cache on, target width 0 and a fallback
		// drawable used when the image can't be loaded.
		aq.id(img_alert_goods)
		.image(ImageUrlUtil.getBarcodeUrl(aGoodsList.get(0).barCode, false, aGoodsList.get(0).imgUpdate), true, true, 0, R.drawable.img_no_etc_food_st);		
	}	
	
	@Override
	public void onResume() {
		super.onResume();
		title.setText(getString(R.string.common_goods_detail_title));

		// Only menu type "1" shows the basket button and add button; the badge is shown only when
		// the stored basket count is above zero.
		if(menuType.equals("1")){
			imgbtn_shopping.setVisibility(View.VISIBLE);
			if (UserData.getInstance().getBasketCount() > 0) {
				img_basket_bg.setVisibility(View.VISIBLE);				
			} 
			bn_alert_add.setVisibility(View.VISIBLE);
		} else{
			imgbtn_shopping.setVisibility(View.GONE);
			img_basket_bg.setVisibility(View.GONE);
			bn_alert_add.setVisibility(View.INVISIBLE);
		}
		
		
	}
	
	@Override
    protected void onPause() {
		super.onPause();
	}
	
	@Override
    protected void onDestroy() {
		super.onDestroy();
	}
	@Override
    public void onBackPressed() {
		
		// Back simply closes this screen without setting a result.
		finish();
	}
	
	
	private View.OnClickListener mClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.bn_alert_add:		
			
				// The warning dialog is started without waiting for a result, and execution
				// continues to the auth check, so a second dialog or the basket request follows at
				// once.
				if(swarning.equals("1"))
				{
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("title","경고");
					startActivity(intent);
				}
				
				// Unauthenticated users get a dialog under request code ALERT_AUTH in place of the
				// basket request.
				if (!UserData.getInstance().AUTH_YN) {
					Intent intent = new Intent(context, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", context.getResources().getString(R.string.auth_fail_not_in));
					startActivityForResult(intent, Common.ALERT_AUTH);

				} 
				else {
					requestBasketPut(aGoodsList.get(0).stcode, aGoodsList.get(0).barCode);
				}
				
				break;
			}
		}
	};
	
	private void requestBasketPut(String stcode, String barcode) {
		// Cleared so fields from an earlier request aren't sent again.
		defaultParams.clear();
			  
		
			defaultParams.add(new BasicNameValuePair("service", "0203_V01"));
	        // Eight fields separated by "│": "1", the store code, the barcode, "1", then four
	        // empty fields; store "S1" and barcode "123" give "1│S1│123│1││││".
	        defaultParams.add(new BasicNameValuePair("val", "1" + "│" + stcode + "│" + barcode + "│" + "1" + "│" + "│" + "│" + "│" + ""));
	        
			// The request completes asynchronously; its outcome arrives in parseDataCallback
			// tagged with the service name.
			new GeneralJson<BasketAddInfo>(getApplicationContext()).requestData(parseDataCallback, "0203_V01", "http://api.delivery.example:8096/request.asp?", defaultParams, BasketAddInfo.class);
		

	}
	
	private OnJsonListener parseDataCallback = new OnJsonListener() {
        @Override
        public void onJsonError(String service, String errorCode) {
        	// The loading dialog is hidden only if it is showing before the network error popup
        	// appears.
        	if(loading.isShowing())
            {
                loading.hide();
            }	
        	networkErrorPopup(getString(R.string.error_network));
          
        }
 
        @SuppressWarnings("unchecked")
		@Override
        public <T> void onJsonComplete(String service, T jsonObject) {
 
            BasketAddInfo bobj = (BasketAddInfo)jsonObject;       
            // On success the basket count comes from the first ITEM's BASKET_CNT, and onResume is
            // rerun to refresh the badge and button visibility.
            if(bobj.getRETCODE().equals(Data.SUCCESS)){
            	UserData.getInstance().setBasketCount(Util.toInteger(bobj.getITEM().get(0).getBASKET_CNT()));               
                onResume();
                Util.ToastShow(context, bobj.getRETMSG());
                
            }
            else{
            	// Any other return code shows the server's message in a popup.
            	MessagePopup(bobj.getRETMSG());
            }
        }    
    };
	
	    

}
