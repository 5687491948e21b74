/*
 * Lists saved delivery addresses (Area) as rows that show a title and a space-joined address.
 * Tapping a row's delete icon records that row's position and seq, then opens DialogActivity as a
 * yes/no alert for a result. The caller's context must be an Activity, because the result comes
 * back to its onActivityResult under Common.ALERT_DEL.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.templates.Area;

import java.util.ArrayList;

public class DestinAdapter extends BaseAdapter {
	private LayoutInflater mInflater;
	private ArrayList<Area> arrSrc;

	private Context mContxt;

	/**
	 * Together with sSeq, holds the row whose delete icon was tapped most recently; each tap
	 * overwrites both.
	 */
	int nPosition;
	public DestinAdapter(Context context, ArrayList<Area> aArrSrc) {
		mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		arrSrc = aArrSrc;
		mContxt = context;
	}
	public ArrayList<Area> getArrayList() {
		return arrSrc;
	}
	public int getCount() {
		return arrSrc.size();
	}

	public Area getItem(int position) {
		return arrSrc.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * The row type comes from Area.Type; only type 0 gets a layout and bound content in getView.
	 */
	public int getItemViewType(int position) {
		return arrSrc.get(position).Type ;
	}

	// number of row types
	public int getViewTypeCount() {
		return 2;
	}



	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			int res = 0;
			switch(arrSrc.get(position).Type) {
				case 0:
					res = R.layout.list_address;
					break;

			}
			convertView = mInflater.inflate(res, parent, false);
		}
		final Area row = arrSrc.get(position);
		switch(row.Type)        {
			case 0:
			{

				TextView txt_title = (TextView) convertView.findViewById(R.id.txt_title);

				TextView txt_address = (TextView) convertView.findViewById(R.id.txt_address);
				txt_title.setText(row.getTitle());
				// Joins four address parts with single spaces, so parts "A", "B", "C", "D" give "A
				// B C D".
				txt_address.setText(new StringBuilder().append(row.getArea1()).append(" ").append(row.getArea2()).append(" ").append(row.getArea3()).append(" ").append(row.getArea5()).toString());
				ImageView img_del = (ImageView) convertView.findViewById(R.id.img_del);
				LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.li_body);
				img_del.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						nPosition = position;
						sSeq = row.getSeq();
						Intent intent = new Intent(mContxt, DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT_YES_OR_NO);
						intent.putExtra("message", mContxt.getString(R.string.delivery_arrived_place_delete));
						intent.putExtra("dseq", sSeq);
						((Activity) mContxt).startActivityForResult(intent, Common.ALERT_DEL);
					}
				});
				break;
			}

		}

		return convertView;
	}

	String sSeq;

}
