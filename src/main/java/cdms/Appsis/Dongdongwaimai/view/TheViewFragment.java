/*
 * Menu fragment whose ten rows each open another screen. initView binds the rows from
 * activity_theview and points all of them at the single monClickListener. That listener switches
 * on the clicked view's id and starts the matching activity from the host. The notice, event, help
 * and alert rows all open NoticeActivity and differ only in the notice_screen_mode extra taken
 * from Common. Adding a row takes a layout id, a field, a setOnClickListener call and a case in
 * the switch.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cdms.Appsis.Dongdongwaimai.DestinActivity;
import cdms.Appsis.Dongdongwaimai.DongdongPayActivity;
import cdms.Appsis.Dongdongwaimai.FavoriteActivity;
import cdms.Appsis.Dongdongwaimai.MyInfoActivity;
import cdms.Appsis.Dongdongwaimai.NoticeActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.RecommActivity;
import cdms.Appsis.Dongdongwaimai.SetupActivity;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.util.CLog;

/**
 * 
 * theview에 대한 fragment class
 *
 */

public class TheViewFragment extends Fragment
{

	/**
	 * Row containers used only as click targets; initView wires each of them to monClickListener.
	 */
	private LinearLayout li_myinfo;
	private LinearLayout li_dongdongpay;
	private LinearLayout li_recommanage;
	private LinearLayout li_destinmanage;
	private LinearLayout li_favorite;
	private LinearLayout li_notice;
	private LinearLayout li_event;
	private LinearLayout li_alertmessage;
	private LinearLayout li_help;
	private LinearLayout li_setup;


	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// With a null parent, the layout root's own layout_ parameters are not applied and the
		// view is not attached here; the fragment manager adds it.
		View v = inflater.inflate(R.layout.activity_theview, null);
		initView(v);
		
		return v;
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
	}	
	
	/**
	 * Each cast assumes the id exists in activity_theview as a LinearLayout; a missing id makes
	 * findViewById return null and the following setOnClickListener fails.
	 */
	private void initView(View v)
	{
		li_myinfo							=(LinearLayout)v.findViewById(R.id.li_myinfo);
		li_dongdongpay						=(LinearLayout)v.findViewById(R.id.li_dongdongpay);
		li_recommanage						=(LinearLayout)v.findViewById(R.id.li_recommanage);
		li_destinmanage						=(LinearLayout)v.findViewById(R.id.li_destinmanage);
		li_favorite				         	=(LinearLayout)v.findViewById(R.id.li_favorite);
		li_notice							=(LinearLayout)v.findViewById(R.id.li_notice);
		li_event							=(LinearLayout)v.findViewById(R.id.li_event);
		li_alertmessage						=(LinearLayout)v.findViewById(R.id.li_alertmessage);
		li_help								=(LinearLayout)v.findViewById(R.id.li_help);
		li_setup							=(LinearLayout)v.findViewById(R.id.li_setup);
		
		// monClickListener is a field initializer, so it is already built when the fragment is
		// constructed and is non-null by the time this runs.
		li_myinfo.setOnClickListener(monClickListener);
		li_dongdongpay.setOnClickListener(monClickListener);
		li_recommanage.setOnClickListener(monClickListener);
		li_destinmanage.setOnClickListener(monClickListener);
		li_favorite.setOnClickListener(monClickListener);
		li_notice.setOnClickListener(monClickListener);
		li_event.setOnClickListener(monClickListener);
		li_alertmessage.setOnClickListener(monClickListener);
		li_help.setOnClickListener(monClickListener);
		li_setup.setOnClickListener(monClickListener);
		
	}

	/**
	 * A single listener serves every row, and rows are told apart by view id.
	 */
	private View.OnClickListener monClickListener = new View.OnClickListener() {
	        // This field is shared across clicks, but each case assigns a fresh Intent before
	        // starting it, so no extras carry over from an earlier click.
	        Intent intent = null;
		
		@Override
		public void onClick(View view) {
			switch(view.getId())
	        {
	        case R.id.li_myinfo:
	        	intent = new Intent(getActivity(), MyInfoActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_dongdongpay:
        		intent = new Intent(getActivity(), DongdongPayActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_recommanage:
        		intent = new Intent(getActivity(), RecommActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_destinmanage:
        		intent = new Intent(getActivity(), DestinActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_favorite:
        		intent = new Intent(getActivity(), FavoriteActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_notice:
        		intent = new Intent(getActivity(), NoticeActivity.class);
            	// The same activity is used by the next three cases; only this mode value changes
            	// what it shows.
            	intent.putExtra("notice_screen_mode", Common.NTB_TYPE_NOTICE);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_event:
        		intent = new Intent(getActivity(), NoticeActivity.class);
            	intent.putExtra("notice_screen_mode", Common.NTB_TYPE_EVENT);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_help:
        		intent = new Intent(getActivity(), NoticeActivity.class);
            	intent.putExtra("notice_screen_mode", Common.NTB_TYPE_HELP);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_alertmessage:
        		intent = new Intent(getActivity(), NoticeActivity.class);
            	intent.putExtra("notice_screen_mode", Common.NTB_TYPE_ARLIM);
            	getActivity().startActivity(intent);
	            break;
	        case R.id.li_setup:
        		intent = new Intent(getActivity(), SetupActivity.class);
            	getActivity().startActivity(intent);
	            break;
	        // All ten registered rows have a case, so this branch is reached only if the listener
	        // is attached to some other view.
	        default:
	        	CLog.write("no item");
	        	break;
	        }
		}
	
	};
		
}
