/*
 * Shows notice rows (Cash items) in a list, binding each row's date, memo text and a new marker,
 * and picking decorative padding images by where the row sits in the list.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.Cash;

import java.util.ArrayList;

public class NoticeAdapter extends BaseAdapter
{
	LayoutInflater mInflater;
	ArrayList<Cash> arrSrc;
	
	public NoticeAdapter(Context context,ArrayList<Cash> aArrSrc)
	{
		mInflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrSrc=aArrSrc;
	}
	@Override
	public int getCount() 
	{
		return arrSrc.size();
	}

	@Override
	public Cash getItem(int position) 
	{
		return arrSrc.get(position);
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	/**
	 * The Type value is the view-type key, so ListView only recycles a row into another with the
	 * same Type; it has to stay below the 2 returned by getViewTypeCount.
	 */
	@Override
	public int getItemViewType(int position) 
	{
		return arrSrc.get(position).Type;
	}
	@Override
	public int getViewTypeCount() 
	{
		return 2;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		if(convertView==null)
		{
			int res = 0;
			switch(arrSrc.get(position).Type)
			{
				case 0:
					res = R.layout.list_notice;
					break;
				
			}
			convertView=mInflater.inflate(res, parent,false);
		}
		Cash row =arrSrc.get(position);
		
		switch(row.Type)
		{
			case 0:
				ImageView img_padding_top = (ImageView)convertView.findViewById(R.id.img_padding_top);
				ImageView img_padding_center = (ImageView)convertView.findViewById(R.id.img_padding_center);				
				ImageView img_padding_bottom = (ImageView)convertView.findViewById(R.id.img_padding_bottom);
				
				// Position 0 shows only the top padding, the last row shows center and bottom, and
				// rows between show center only. With one item, position 0 is also the last and
				// the first branch wins, so it gets only the top padding.
				if(position==0)
				{
					img_padding_top.setVisibility(ImageView.VISIBLE);
					img_padding_center.setVisibility(ImageView.GONE);
					img_padding_bottom.setVisibility(ImageView.GONE);
				}
				else if(position==arrSrc.size()-1)
				{
					img_padding_top.setVisibility(ImageView.GONE);
					img_padding_center.setVisibility(ImageView.VISIBLE);
					img_padding_bottom.setVisibility(ImageView.VISIBLE);					
				}
				else
				{
					img_padding_top.setVisibility(ImageView.GONE);
					img_padding_center.setVisibility(ImageView.VISIBLE);
					img_padding_bottom.setVisibility(ImageView.GONE);					
				}
				
				TextView txt_indate = (TextView)convertView.findViewById(R.id.txt_indate);
				TextView txt_title = (TextView)convertView.findViewById(R.id.txt_title);				
				ImageView img_new = (ImageView)convertView.findViewById(R.id.img_new);
				
				txt_indate.setText(row.getIndate());
				txt_title.setText(row.getMemo());
				
				// Only the exact string "Y" shows the new marker.
				if(row.getNewYn().equals("Y"))
				{
					img_new.setVisibility(ImageView.VISIBLE);
				}
				else
				{
					img_new.setVisibility(ImageView.GONE);
				}
				break;
		}
		return convertView;
	}
}
