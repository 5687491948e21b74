/*
 * Lays out a read-only order summary list from Goods rows, where each row's Type picks the layout:
 * 1 a goods line, 2 the totals block with memo and delivery charge, 3 a spacer with nothing bound.
 * The goods layout carries quantity buttons and editable fields, which this adapter hides or
 * disables after binding.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.Goods;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class OrderDetailAdapter extends BaseAdapter
{
	private LayoutInflater inflater;
	private Context contxt;
	private ArrayList<Goods> aList;
	
	private AQuery aq;
	private Bitmap cachedImg = null;
	
	
	public OrderDetailAdapter(Context context,ArrayList<Goods> ar)
	{
		contxt = context;
		inflater = LayoutInflater.from(contxt);
		aList = ar;
	}
	@Override
	public int getCount()
	{
		return aList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return aList.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public int getItemViewType(int position) 
	{
		// Type doubles as the view-type key; returning 4 from getViewTypeCount leaves room for
		// keys 0 to 3, covering the 1 to 3 used here.
		return aList.get(position).Type;
	}
	@Override
	public int getViewTypeCount() 
	{
		return 4;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null)
		{
			int res = 0;
			switch(aList.get(position).Type)
			{
				case 1:
					res = R.layout.list_basket_goods;
					break;
				case 2:
					res = R.layout.list_order_goods_sum;
					break;	
				case 3:
					res = R.layout.list_basket_gap;
					break;
			}
			convertView=inflater.inflate(res, parent,false);
		}
		// Rebuilt per call so aq targets this row's view for the image lookup.
		aq = new AQuery(convertView);
		final Goods row =aList.get(position);
		switch(row.Type)
		{
			case 1:
				ImageView img_goods = (ImageView)convertView.findViewById(R.id.img_goods);
				String url = "";
				url = ImageUrlUtil.getBarcodeUrl(row.getBcode(),true,row.getImg_update());
				// Barcode image loaded asynchronously with memory and file caching both enabled.
				aq.id(R.id.img_goods).image(url,true,true);
				
				TextView txt_type = (TextView)convertView.findViewById(R.id.txt_type);
				TextView txt_name = (TextView)convertView.findViewById(R.id.txt_name);
				TextView txt_charge = (TextView)convertView.findViewById(R.id.txt_charge);
				EditText ed_cnt = (EditText)convertView.findViewById(R.id.ed_cnt);
				EditText ed_charge = (EditText)convertView.findViewById(R.id.ed_charge); 
				Button bn_plus = (Button)convertView.findViewById(R.id.bn_plus);
				Button bn_minus = (Button)convertView.findViewById(R.id.bn_minus);
				Button bn_del = (Button)convertView.findViewById(R.id.bn_del);

				
				// Plus, minus and delete are hidden and later made unclickable and unfocusable;
				// focusable children inside a list row would otherwise take focus from the row
				// itself.
				bn_plus.setVisibility(Button.GONE);
				bn_minus.setVisibility(Button.GONE);
				bn_del.setVisibility(Button.GONE);
				ed_cnt.setBackgroundResource(R.drawable.bg_sum);
				
				LinearLayout layout =(LinearLayout)convertView.findViewById(R.id.li_ord_detail);
				// Reassigns the count field's weight on every bind, so recycled rows all end up
				// with the same width.
				LinearLayout.LayoutParams params =(LinearLayout.LayoutParams)ed_cnt.getLayoutParams();
				params.weight=0.4f;
				ed_cnt.setLayoutParams(params);
				
				txt_type.setText(row.getGoodsTypeCd()+"/"+row.getGoodsDetailCd());
				txt_name.setText(row.getGoodName());
				txt_charge.setText(Util.getMoneyFormat(row.getCharge()));
				ed_cnt.setText(row.getCnt()); 
				// Line total is unit charge times count, formatted as money: charge "1500" and
				// count "3" give the float 4500.0, passed on as the string "4500.0".
				ed_charge.setText(Util.getMoneyFormat(""+Util.toFloat(row.getCharge())*Util.toInteger(row.getCnt())));
				
				img_goods.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
					}
				});
				
				bn_plus.setClickable(false);
				bn_minus.setClickable(false);
				bn_del.setClickable(false);
				
				bn_plus.setFocusable(false);
				bn_minus.setFocusable(false);
				bn_del.setFocusable(false);		

				break;
			case 2:
				EditText ed_ordmemo = (EditText)convertView.findViewById(R.id.ed_ordmemo);
				TextView txt_total_name = (TextView)convertView.findViewById(R.id.txt_total_name);
				TextView txt_total_charge = (TextView)convertView.findViewById(R.id.txt_total_charge);
				// A null memo shows as empty text; the field is then made unclickable and
				// unfocusable so it only displays.
				ed_ordmemo.setText(Util.isNull(row.getOrdMemo())?"":row.getOrdMemo());
				ed_ordmemo.setClickable(false);
				ed_ordmemo.setFocusable(false);				
				txt_total_name.setText(contxt.getString(R.string.basket_sumtotal));
				txt_total_charge.setText(Util.getMoneyFormat(row.getSum()));
				
				TextView txt_dvry = (TextView)convertView.findViewById(R.id.txt_dvry);
				TextView txt_dvry_hit = (TextView)convertView.findViewById(R.id.txt_dvry_hit);
				// Delivery views are set visible on each bind, then filled with the service
				// charge.
				txt_dvry.setVisibility(TextView.VISIBLE);
				txt_dvry_hit.setVisibility(TextView.VISIBLE);				
				txt_dvry.setText(Util.getMoneyFormat(row.getChargeSrv()));
				break;
		}
		return convertView;
	}
}
