/*
 * Feeds a ListView of left-menu group rows, showing each item's grp_name and highlighting one
 * chosen row. The caller passes the list at construction and later calls selectPostion with a row
 * index; that stores the index and redraws the list, after which getView paints the matching row
 * with the selected background, text color and visible marker, and every other row in the default
 * style.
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
import cdms.Appsis.Dongdongwaimai.templates.leftMenuItem;
import cdms.Appsis.Dongdongwaimai.util.CLog;

import java.util.ArrayList;

public class LMenuAdapter extends BaseAdapter{

	private Context contxt;
	private LayoutInflater inflater;
	private ArrayList<leftMenuItem> aList;

	/**
	 * Index of the highlighted row; -1 matches no position, so nothing is highlighted until
	 * selectPostion is called.
	 */
	private int nSelpos=-1;
	
	public LMenuAdapter(Context context,ArrayList<leftMenuItem> ar ) 
	{
		this.contxt=context;
		aList=ar;
		inflater = LayoutInflater.from(contxt);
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

	public void selectPostion(int pos) {
		if(nSelpos==pos) {
			notifyDataSetChanged();
		}else {
			nSelpos=pos;
			notifyDataSetChanged();
		}
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		if(convertView==null)
		{
			convertView=inflater.inflate(R.layout.list_leftmenu, parent,false);
		}
		TextView tv=(TextView)convertView.findViewById(R.id.txt_header_name);
		ImageView img_selector_rect=(ImageView)convertView.findViewById(R.id.img_selector_rect);

		// Both branches set background, text color and marker visibility because a recycled row
		// would otherwise keep the previous row's styling.
		if(nSelpos==position) {
			convertView.setBackgroundColor(contxt.getResources().getColor(R.color.bg_white));
			tv.setTextColor(contxt.getResources().getColor(R.color.store_menu_selector_underline));
			img_selector_rect.setVisibility(View.VISIBLE);
			CLog.write("getview1~~~");
		}else {
			convertView.setBackgroundColor(contxt.getResources().getColor(R.color.home_right_menu_background));
			tv.setTextColor(contxt.getResources().getColor(R.color.store_menu_defalut_txtcolor));
			img_selector_rect.setVisibility(ImageView.INVISIBLE);
			CLog.write("getview2~~~");
		}

		tv.setText(aList.get(position).grp_name.toString());
		System.out.println("tv=" + aList.get(position).toString());

		return convertView;
	}

}
