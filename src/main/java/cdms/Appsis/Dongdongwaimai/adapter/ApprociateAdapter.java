/*
 * Binds a list of Assess reviews to list_assess rows: star rating and numeric score, date, the
 * writer's id passed through Util.phoneNumHide, and the review memo, with a separator line shown
 * only under the last row.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.Assess;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;

public class ApprociateAdapter extends BaseAdapter {

	private LayoutInflater mInflater;
	private Context contxt;
	private ArrayList<Assess> arList;

	public ApprociateAdapter(Context context, ArrayList<Assess> ar) {
		contxt = context;
		mInflater = LayoutInflater.from(context);
		arList = ar;

	}

	public int getCount() {
		return arList.size();
	}

	public Object getItem(int position) {
		return arList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	// number of row types
	public int getViewTypeCount() {
		return 1;
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		// Inflates only when there is no recycled row to reuse; every row uses the same single
		// layout.
		if (convertView == null) {
			int res = 0;
			res = R.layout.list_assess;

			convertView = mInflater.inflate(res, parent, false);

		}

		Assess row = arList.get(position);

		RatingBar rat_reg_assess = (RatingBar) convertView
				.findViewById(R.id.rat_reg_assess);
		// 날짜
		TextView txt_indate = (TextView) convertView
				.findViewById(R.id.txt_indate);

		// 이름(아이디)
		TextView txt_inid = (TextView) convertView.findViewById(R.id.txt_inid);

		// 점수
		TextView txt_assess = (TextView) convertView
				.findViewById(R.id.txt_assess);

		// 평가
		TextView txt_memo = (TextView) convertView.findViewById(R.id.txt_memo);
		ImageView bottom_line = (ImageView) convertView
				.findViewById(R.id.bottom_line);


		// The same float feeds both the stars and the text, for example 4.5 gives 4.5 stars and
		// the text "4.5".
		float fAssess = row.getAssess_num();

		rat_reg_assess.setRating(fAssess);
		txt_assess.setText(String.valueOf(fAssess));

		txt_indate.setText(row.getIn_date());


		String userId= Util.phoneNumHide(row.getIn_usr_id());

		txt_inid.setText(userId);
		txt_memo.setText(row.getAssess_memo());

		// Visibility is set in both branches because a recycled view keeps whatever state its
		// previous row left behind.
		if(position==arList.size()-1)
		{
			bottom_line.setVisibility(View.VISIBLE);
		}
		else
		{
			bottom_line.setVisibility(View.GONE);
		}


		return convertView;
	}


}
