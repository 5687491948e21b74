/*
 * Shows a store's goods in one row layout with an image, a name and a price, recycling rows
 * through a ViewHolder kept as the view's tag. Tapping the image opens AlertGoodsActivity with a
 * one-element list describing that product, throttled by a 500 ms gap that all rows share. Tapping
 * the add button does one of two things. When UserData reports no authorization, it opens a dialog
 * for a result. Otherwise it passes the barcode to the owner through onBaseketAddListener.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.AlertGoodsActivity;
import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.GoodDetailInfo;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class RSTMenuAdapter extends BaseAdapter{

	private Context contxt;
	private LayoutInflater inflater;
	private ArrayList<Goods> aList;
	private onBaseketAddListener onListener;
	/**
	 * Reused for every image tap: cleared and refilled with just the tapped product before being
	 * put on the intent.
	 */
	private ArrayList<GoodDetailInfo> aGoodsData;
	private String stcode;
	private AQuery aq;
	private Bitmap cachedImg = null;
	/**
	 * Elapsed-realtime value of the last accepted image tap; it starts at 0.
	 */
	private long lastime = 0;
	
	public RSTMenuAdapter(Context context, ArrayList<Goods> ar, onBaseketAddListener listener, String stcode) {
		contxt = context;
		aList = ar;
		inflater = LayoutInflater.from(contxt);
		this.onListener = listener;
		this.stcode = stcode;
		aGoodsData = new ArrayList<GoodDetailInfo>();
		System.out.println("kkm--RSTMenuAdapter="+aList.size());
	}
	
	public int getCount() {
		System.out.println("kkm--RSTMenuAdapter getCount="+aList.size());
		return aList.size();
	}

	public Object getItem(int position) {
		System.out.println("kkm--getItem");
		return aList.get(position);
	}

	public long getItemId(int position) {
		System.out.println("kkm--position="+position);
		return position;
	}
	
	public int getItemViewType(int position) {
		return aList.get(position).Type;
	}
	
	public int getViewTypeCount() {
		return 1;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		
		ViewHolder viewHolder;
		
		// A holder is built only when a row is inflated. Recycled rows get theirs back from the
		// tag, so findViewById runs once per inflated view.
		if (convertView == null){
			viewHolder = new ViewHolder();
			convertView = inflater.inflate(R.layout.list_rightmenu, parent, false);
			
			viewHolder.img_st_goods = (ImageView)convertView.findViewById(R.id.img_st_goods);
			viewHolder.txt_header_name = (TextView)convertView.findViewById(R.id.txt_header_name);
			viewHolder.txt_sell_price = (TextView)convertView.findViewById(R.id.txt_sell_price);
			viewHolder.img_bottomline = (ImageView)convertView.findViewById(R.id.img_bottomline);
			viewHolder.bn_add = (Button)convertView.findViewById(R.id.bn_add);
			
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}
		
		// A fresh AQuery bound to this row view is created on each call.
		aq = new AQuery(convertView);
		
		final Goods row = aList.get(position);
		
		// The image URL is derived from the barcode and the image update value.
		String url = ImageUrlUtil.getBarcodeUrl(row.getBarcode(), true, row.getImg_update());
		
		// AQuery loads the image using its memory and file caches, with target width 0. It falls
		// back to img_no_etc_food_st when the image cannot be loaded.
		aq.id(viewHolder.img_st_goods).image(url, true, true, 0, R.drawable.img_no_etc_food_st);
		
		viewHolder.txt_header_name.setText(row.getGoods_name());
		viewHolder.txt_sell_price.setText(Util.getMoneyFormat(row.getSell_price()));
		
		// Only the last row shows the bottom line. Visibility is set in both branches so a
		// recycled row does not keep a stale state.
		if(position == (aList.size() - 1)){
			
			viewHolder.img_bottomline.setVisibility(View.VISIBLE);
		}else{
			
			viewHolder.img_bottomline.setVisibility(View.GONE);
		}
		viewHolder.img_st_goods.setOnClickListener(new View.OnClickListener() {							
			@Override
			public void onClick(View v) {
				// ignore taps that come within 500 ms of the previous one
				if (SystemClock.elapsedRealtime() - lastime >= 500){
				    // lastime is a field shared by every row, so an accepted tap on any image
				    // blocks taps on all images for the next 500 ms.
				    lastime = SystemClock.elapsedRealtime();
				    
					aGoodsData.clear();

				
					GoodDetailInfo item = new GoodDetailInfo(stcode, row.getBarcode(), row.getImg_update(), 
															row.getGoods_type_name(), row.getGoods_detail_name(), row.getGoods_name(), 
															row.getSell_price(), row.getGood_memo());
					aGoodsData.add(item);
						
					Intent intent = new Intent(contxt, AlertGoodsActivity.class);
					intent.putParcelableArrayListExtra("goods_detail_data", aGoodsData);
					intent.putExtra("menu_type", "1");
					// The warning extra is an empty string whenever Util.isNull reports the alert
					// type as null.
					intent.putExtra("warning", Util.isNull(row.getAlertType())?"":row.getAlertType());
						
					contxt.startActivity(intent);				
				}
			}
		});

		viewHolder.bn_add.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				// When the user is not authorised, a dialog is shown instead of adding to the
				// basket. The context must be an Activity because of the cast used here, and the
				// result comes back with request code ALERT_AUTH.
				if(!UserData.getInstance().AUTH_YN){
					
					Intent intent = new Intent(contxt, DialogActivity.class);
					intent.putExtra("requestCode", Data.ACT_ALERT);
					intent.putExtra("message", contxt.getResources().getString(R.string.auth_fail_not_in));
					intent.putExtra("barcode", row.getBarcode());
					((Activity) contxt).startActivityForResult(intent, Common.ALERT_AUTH);
				}else{
					
					// An authorized add does nothing when no listener was supplied.
					if(onListener != null)
						onListener.basketAdd(row.getBarcode());
				}
			}
		});
		return convertView;
	}	
	
	/**
	 * Caches a row's child views so they are looked up only once per inflated view.
	 */
	static class ViewHolder {
		ImageView img_st_goods;
		TextView txt_header_name, txt_sell_price;
		Button bn_add;
		ImageView img_bottomline;
	}
	
	/**
	 * Callback for the owner of the list. This adapter calls only basketAdd, passing the barcode
	 * of the row whose add button was tapped.
	 */
	public interface onBaseketAddListener{
		
		public void basketAdd(String barcode);
		public void basketDel();
	}
}
