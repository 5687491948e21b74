/*
 * Builds the info bubble shown for a delivery worker on a map: the worker's rating, phone number,
 * distance and time, a photo, and a button that places a call. The WorkerAssess passed to the
 * two-argument constructor supplies every value. initOverlay("1") inflates the layout into this
 * view, fills it in and wires the call button. initOverlay("0") returns whatever was built before
 * without touching it.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

public class OverlayView extends LinearLayout {
	private Context mContext;
	/**
	 * The inflated callout. It is null until initOverlay("1") has run at least once.
	 */
	private View mCalloutView;
	private WorkerAssess	worker;
	private AQuery aq;

	/**
	 * This is the only constructor that sets worker. initOverlay("1") and the call button
	 * dereference worker, so views made through the XML constructors cannot take that branch.
	 */
	public OverlayView(Context context,WorkerAssess worker) {
		super(context);
		mContext = context;
		this.worker = worker;
	}

	public OverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
	}

	public OverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
	}

	/**
	 * Any title other than "0" or "1" also falls through to return the current mCalloutView, which
	 * may be null.
	 */
	public View initOverlay(String title) {
		LayoutInflater li = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);

		if (title.equals("0")) {
			return mCalloutView;
		} else if (title.equals("1")) {
			// With attachToRoot set to true, inflate returns the root, so mCalloutView ends up as
			// this OverlayView with the layout added as its children. The findViewById calls below
			// search those children.
			mCalloutView = li.inflate(R.layout.activity_map_worker, this,
					true);
			aq = new AQuery(mCalloutView);
			RatingBar rat_callout_assess = (RatingBar) mCalloutView
					.findViewById(R.id.rat_callout_assess);

			TextView txt_callout_assess = (TextView) mCalloutView
					.findViewById(R.id.txt_callout_assess);

			TextView txt_callout_hp = (TextView) mCalloutView
					.findViewById(R.id.txt_callout_hp);
			TextView txt_callout_dis = (TextView) mCalloutView
					.findViewById(R.id.txt_callout_dis);

			TextView txt_callout_time = (TextView) mCalloutView
					.findViewById(R.id.txt_callout_time);
			
			// Null fields become empty strings so the text views never show "null". The rating bar
			// below is fed the raw assess value instead.
			String wkPhoneNum = Util.isNull(worker.getWkHp())?"":worker.getWkHp();
			String wkAssess = Util.isNull(worker.getWkAssess())?"":worker.getWkAssess();
			String wkDis = Util.isNull(worker.getDis())?"":worker.getDis();
			String disTime =  Util.isNull(worker.getDisTime())?"":worker.getDisTime();
			
			rat_callout_assess.setRating(Util.toFloat(worker.getWkAssess()));
			txt_callout_assess.setText(wkAssess);
			txt_callout_hp.setText(Util.phone_hyphen(wkPhoneNum));
			txt_callout_dis.setText(wkDis);
			// The time is prefixed with a slash so that it reads as a suffix to the distance. An
			// empty time shows as "/" alone.
			txt_callout_time.setText("/" + disTime);
			
			ImageView img_wk = (ImageView) mCalloutView
					.findViewById(R.id.img_wk);
			// The two flags are AQuery's memory-cache and file-cache switches, so the worker photo
			// is cached in both.
			aq.id(img_wk)
					.image(ImageUrlUtil.getWorkerUrl(worker.getWkCode(),true),
							true, true);
			Button bn_callout_tel = (Button) mCalloutView
					.findViewById(R.id.bn_callout_tel);
			bn_callout_tel.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CLog.write("worker.getWkHp()="+worker.getWkHp());
					
					// The phone number is read from worker at click time. A null value shows a
					// toast instead of starting the call.
					if(Util.isNull(worker.getWkHp())){
						Toast.makeText(getContext(), getResources().getString(R.string.common_no_phonenumber), Toast.LENGTH_LONG).show();
					}else{
						ModelUtil.Calling(worker.getWkHp(), getContext());
					}
				}
			});
		}
		return mCalloutView;
	}
}
