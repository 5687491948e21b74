/*
 * Fragment that shows one store's details: name, image, rating, address, memo, delivery hours and
 * price tiers. onCreateView inflates the layout, and init looks up the views and takes the first
 * StoreInfo from the host activity's "stlistdata" parcelable list extra. onActivityCreated then
 * calls stInfoDraw, which fills the views from that item. Drawing relies on both the views and the
 * item that init sets, and the fragment lifecycle calls onCreateView before onActivityCreated.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;

/**
 * 
 * 매장에 대한 info를 보여주는 class
 *
 */
public class StoreInfoView extends Fragment {
	private TextView txt_st_name, 
						txt_reg_assess, 
						txt_st_address, 
						txt_st_explain,
						txt_avg_delivery_time, 
						txt_delivery_possile_time, 
						txt_order_sum1, 
						txt_order_sum2, 
						txt_order_sum3, 
						txt_delivery_sum1, 
						txt_delivery_sum2;
	private ImageView img_stinfo;
	private AQuery aq;
	private RatingBar rat_edit_reg_assess;	

	/**
	 * Full list from the host intent; only element 0 is shown, and it is kept in item.
	 */
	private ArrayList<StoreInfo> data;			// 받아온 Intent의 데이터 리스트들
	private StoreInfo item;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View v = inflater.inflate(R.layout.storeinfo_fragment, container, false);
		init(v);
		return v;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Drawn here rather than in onCreateView, after init has set both the views and item.
		stInfoDraw();
	}

	@Override
	public void onResume() {
		super.onResume();

	}

	private void init(View v) {
		aq = new AQuery(getActivity());

		if(getActivity().getIntent() != null){
			data = getActivity().getIntent().getParcelableArrayListExtra("stlistdata");
			// Only the first store in the list is used; an empty list throws here.
			item = data.get(0);
		}
		
		txt_st_name                = (TextView) v.findViewById(R.id.txt_st_name);
		img_stinfo                 = (ImageView) v.findViewById(R.id.img_stinfo);
		rat_edit_reg_assess        = (RatingBar) v.findViewById(R.id.rat_edit_reg_assess);
		txt_reg_assess             = (TextView) v.findViewById(R.id.txt_reg_assess);
		txt_st_address             = (TextView) v.findViewById(R.id.txt_st_address);
		txt_st_explain             = (TextView) v.findViewById(R.id.txt_st_explain);
		txt_avg_delivery_time      = (TextView) v.findViewById(R.id.txt_avg_delivery_time);
		txt_delivery_possile_time  = (TextView) v.findViewById(R.id.txt_delivery_possile_time);
		txt_order_sum1             = (TextView) v.findViewById(R.id.txt_order_sum1);
		txt_order_sum2             = (TextView) v.findViewById(R.id.txt_order_sum2);
		txt_order_sum3             = (TextView) v.findViewById(R.id.txt_order_sum3);
		txt_delivery_sum1          = (TextView) v.findViewById(R.id.txt_delivery_sum1);
		txt_delivery_sum2          = (TextView) v.findViewById(R.id.txt_delivery_sum2);
		
		if(!Util.isNull(txt_st_explain.getText().toString()))
			txt_st_explain.setVisibility(View.VISIBLE);
	
	}

	private void stInfoDraw() {

		txt_st_name.setText(item.getSt_name());
		// AQuery loads the store image with memory and file caching, target width 0 and st_default
		// as the fallback drawable; the URL comes from the store code and the image update value.
		aq.id(img_stinfo).image(ImageUrlUtil.getStoreUrl(item.getSt_code(), false ,item.getImg_update()), true, true, 0, R.drawable.st_default);
		rat_edit_reg_assess.setRating(item.getAssess_average());
		// The average is also shown as text through string concatenation, so 4.5 becomes "4.5".
		txt_reg_assess.setText(item.getAssess_average() + "");
		txt_reg_assess.setTextColor(getResources().getColor(R.color.bg_white));
		txt_st_address.setText(item.getStaddr8());
		txt_st_explain.setText(item.getStmemo());
		txt_avg_delivery_time.setText(item.getDvry_avg_time());
		String wt = item.getWork_time();
		// Work time is a packed string split at fixed positions, so "09002130" becomes
		// "09:00~21:30". It needs at least six characters or substring throws, and everything
		// after the sixth character becomes the closing minutes.
		txt_delivery_possile_time.setText(wt.substring(0, 2) + ":" + wt.substring(2, 4)
				+ "~" + wt.substring(4, 6) + ":" + wt.substring(6));
		// Three order ranges are built from two thresholds, and the int cast cuts each value to
		// whole yuan. With price1 10 and price2 30 they read "~¥10", "¥10~¥30" and "¥31~", because
		// the third range starts one above price2.
		txt_order_sum1.setText("~¥" + (int) Util.toFloat(item.getMin_dvry_price1()));
		txt_order_sum2.setText("¥" + (int) Util.toFloat(item.getMin_dvry_price1())
				+ "~¥" + (int) Util.toFloat(item.getMin_dvry_price2()));
		txt_order_sum3.setText("¥" + ((int) Util.toFloat(item.getMin_dvry_price2()) + 1) + "~");
		// Delivery fees for the two tiers are cast to int the same way, so 5.8 shows as ¥5.
		txt_delivery_sum1.setText("¥" + (int) Util.toFloat(item.getMin_dvry_srv1()));
		txt_delivery_sum2.setText("¥" + (int) Util.toFloat(item.getMin_dvry_srv2()));
	}
}
