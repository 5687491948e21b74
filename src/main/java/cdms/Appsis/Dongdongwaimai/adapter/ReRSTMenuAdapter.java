/*
 * Binds the goods of one store (stcode) into list_rerightmenu rows, showing each item's image,
 * name and formatted price. A bottom line appears only under the last row. Tapping an item's image
 * wraps that item in a one-element GoodDetailInfo list and opens AlertGoodsActivity with it plus a
 * menu type and a warning string. onBaseketAddListener declares basket add and delete callbacks,
 * and the adapter keeps a reference to one.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.AlertGoodsActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.GoodDetailInfo;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class ReRSTMenuAdapter extends BaseAdapter {

	private Context contxt;
	private LayoutInflater inflater;
	private ArrayList<Goods> aList;
	private AQuery aq;
	private String stcode;
	private Bitmap cachedImg = null;
	/**
	 * Reused buffer; each tap refills it with a single entry before it is put into the Intent.
	 */
	private ArrayList<GoodDetailInfo> aGoodsData;
	private onBaseketAddListener onListener;
	
	public ReRSTMenuAdapter(Context context, ArrayList<Goods> ar, onBaseketAddListener listener, String stcode)
	{
		contxt = context;
		aList = ar;
		inflater = LayoutInflater.from(context);
		onListener =listener;
		this.stcode = stcode;
		aGoodsData = new ArrayList<GoodDetailInfo>();
	}
	
	@Override
	public int getCount() {
		
		return aList.size();
	}

	@Override
	public Object getItem(int position) {
		return aList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		View v = conView; 
		if (v == null) {         	
	       v = inflater.inflate(R.layout.list_rerightmenu, parent, false);              
	    }
	    aq = new AQuery(v);
	    final Goods row = aList.get(position);
		ImageView img_st_goods = (ImageView) v.findViewById(R.id.img_st_goods);
		String url = ImageUrlUtil.getBarcodeUrl(row.getBarcode(), true, row.getImg_update());
		// AQuery loads the image asynchronously with memory and file caching, no downscaling, and
		// img_no_etc_food_st as the fallback image.
		aq.id(R.id.img_st_goods).image(url, true, true, 0,R.drawable.img_no_etc_food_st);
		
		TextView txt_header_name = (TextView) v.findViewById(R.id.txt_header_name);
		TextView txt_sell_price = (TextView) v.findViewById(R.id.txt_sell_price);
		txt_header_name.setText(row.getGoods_name());
		txt_sell_price.setText(Util.getMoneyFormat(row.getSell_price()));
		ImageView img_bottomline = (ImageView) v.findViewById(R.id.img_bottomline);
		// The else branch is needed because recycled views may come from the last row with the
		// line still visible.
		if(position == aList.size() -1){
			img_bottomline.setVisibility(View.VISIBLE);
		}else{
			img_bottomline.setVisibility(View.GONE);
		}
		
		img_st_goods.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Clearing first ensures the activity receives only the tapped item.
					aGoodsData.clear();
					GoodDetailInfo data = new GoodDetailInfo(
							stcode,
							row.getBarcode(),
							row.getImg_update(),
							row.getGoods_type_name(),
							row.getGoods_detail_name(),
							row.getGoods_name(),
							row.getSell_price(),
							row.getGood_memo());
					aGoodsData.add(data);
					
				    Intent intent = new Intent(contxt, AlertGoodsActivity.class);
					intent.putParcelableArrayListExtra("goods_detail_data", aGoodsData);
					intent.putExtra("menu_type", "2");
					// Sends an empty string instead of the alert type when Util.isNull reports it
					// as null.
					intent.putExtra("warning", Util.isNull(row.getAlertType())?"":row.getAlertType());
					contxt.startActivity(intent);
				}
			});
		
		return v;
	}
	
	/**
	 * Callbacks for adding an item to the basket by barcode and for removing one.
	 */
	public interface onBaseketAddListener{
		public void basketAdd(String barcode);
		public void basketDel();
	}

}
