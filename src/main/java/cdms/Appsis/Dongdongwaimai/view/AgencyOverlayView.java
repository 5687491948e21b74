/*
 * Map callout view that is inflated from one of two layouts, chosen by its MAP_TYPE. The
 * four-argument constructor stores the worker, type and address, and initOverlay must then be
 * called to inflate and fill the layout. The XML constructors default to LOC_MAP and leave address
 * null, so their callout shows the placeholder address text.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

public class AgencyOverlayView extends LinearLayout {
	
	private View mCalloutView;
	private AQuery aq;
	private Context mContext;
	private WorkerAssess worker;
	private  MAP_TYPE mapType;
	private String address;
	
	
	public enum MAP_TYPE{
		LOC_MAP,
		WORKER_MAP
	}
	
	public AgencyOverlayView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		mapType = MAP_TYPE.LOC_MAP;
		
	}
	public AgencyOverlayView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		mapType = MAP_TYPE.LOC_MAP;
		
	}
	

	public AgencyOverlayView(Context context, WorkerAssess worker, MAP_TYPE type, String address) {
		super(context);
		mContext = context; 
		this.worker = worker; 
		this.mapType =type;
		this.address = address;
	}

	/**
	 * Inflating with attachToRoot true returns this view itself, so mCalloutView is the overlay.
	 * Each further call adds another inflated child.
	 */
	public View initOverlay(){
		final String infService = Context.LAYOUT_INFLATER_SERVICE;
		final LayoutInflater li = (LayoutInflater) getContext().getSystemService(infService);
		
		if(mapType == MAP_TYPE.LOC_MAP){
			mCalloutView = li.inflate(R.layout.activity_myloc_overlay, this,  true);
			LinearLayout layout = (LinearLayout) mCalloutView.findViewById(R.id.li_speech_balloon);
			
			TextView txt_loc_address = (TextView) mCalloutView.findViewById(R.id.txt_loc_address);
			// isNull treats null, "" and "null" all as a missing address.
			if(Util.isNull(address)){
				txt_loc_address.setText("address is none");
			}
			else
			{
				
				txt_loc_address.setText(address);
			}
		}else{
			mCalloutView = li.inflate(R.layout.activity_map_agencyworker, this, true);
			
		}
		
		return mCalloutView;
	}

}
