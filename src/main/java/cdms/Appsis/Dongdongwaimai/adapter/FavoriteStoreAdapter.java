/*
 * Binds favourite stores (StoreInfo) to list_favorite_mart rows showing the store name, with the
 * store image hidden. The delete button asks the hosting FavoriteActivity to remove that favourite
 * by its seq. The adapter must be built with a FavoriteActivity as its context.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.FavoriteActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;

import java.util.ArrayList;

public class FavoriteStoreAdapter extends BaseAdapter {
	
	LayoutInflater mInflater;
	Context contxt;
	ArrayList<StoreInfo> arrSrc;
	
	public FavoriteStoreAdapter(Context context, ArrayList<StoreInfo> aArrSrc) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrSrc = aArrSrc;
		contxt = context;
	}
	
	public int getCount() {
		return arrSrc.size();
	}

	public StoreInfo getItem(int position) {
		return arrSrc.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**
	 * The row type comes from StoreInfo.Type; only type 0 has a layout and is bound below.
	 */
	public int getItemViewType(int position) {
		return arrSrc.get(position).Type ;
	}

	public int getViewTypeCount() {
		return 2;
	}
	
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			int res = 0;
			switch(arrSrc.get(position).Type) {
				case 0:
					res = R.layout.list_favorite_mart;
					break;
			}
			convertView = mInflater.inflate(res, parent, false);
		}
		final StoreInfo row = arrSrc.get(position);
		switch(row.Type)	{
			case 0:	{

				// The image is set to the no-picture placeholder but stays hidden on every row.
				ImageView img_st = (ImageView) convertView.findViewById(R.id.img_st);
				img_st.setVisibility(View.GONE);
				img_st.setImageResource(R.drawable.img_no_picture);

				TextView txt_name = (TextView) convertView.findViewById(R.id.txt_name);
				TextView txt_info = (TextView) convertView.findViewById(R.id.txt_info);
				TextView txt_info2 = (TextView) convertView.findViewById(R.id.txt_info2);
				TextView txt_assess = (TextView) convertView.findViewById(R.id.txt_assess);
				txt_name.setText(row.getSt_name());

				Button bn_memo = (Button)convertView.findViewById(R.id.bn_memo);
				Button bn_del = (Button)convertView.findViewById(R.id.bn_del);
				Button bn_body = (Button)convertView.findViewById(R.id.bn_body);
				// Listeners are attached again on every bind, replacing the ones from a recycled
				// row; delete removes the favourite, the other two do nothing.
				bn_body.setOnClickListener(new View.OnClickListener() {
					Intent intent = null;

					@Override
					public void onClick(View v) {
						
					}
				});
				bn_memo.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					}
				});
				
				// row is final and captured at bind time, so each tap deletes the store currently
				// shown in that row. The seq is passed as text, for example 12 becomes "12".
				bn_del.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						((FavoriteActivity) contxt).requestFavoriteDel(String.valueOf(row.getSeq()));
					}
				});
				break;
			}
		}
		
		return convertView;
	}

}
