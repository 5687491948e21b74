/*
 * Backs a list popup with plain strings: each row inflates list_alertlist and shows the string at
 * its position in txt_name.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;

import java.util.ArrayList;

/**
 * One line per choice of a list popup.
 */
public class DialogListAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private ArrayList<String> aList;

	public DialogListAdapter(Context context, ArrayList<String> ar) {
		aList = ar;
		inflater = LayoutInflater.from(context);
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
		// The position doubles as the id, so ids follow list order and change if the list is
		// reordered.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as is, and only its text is replaced.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_alertlist, parent, false);
		}
		((TextView) convertView.findViewById(R.id.txt_name)).setText(aList.get(position));
		return convertView;
	}
}
