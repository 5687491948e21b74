/*
 * Binds a list of StoreInfo reservation slots to rows of list_reserinfo, showing each slot's time
 * range, discount rate and free table count, and marking a slot as not bookable when its end time
 * has passed or it has no tables. For bookable rows, touching the table-count field opens
 * ReNumberPicker for a result. The reserve button either opens an auth-failure dialog or passes
 * the slot to the ReOrdInputListener given at construction. The Context is cast to Activity to
 * start these screens, so it must be one. isPopup and lastime are shared by all rows.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReNumberPicker;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateTime;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;

public class ReRequestAdapter extends BaseAdapter {
	private Context contxt;
	private LayoutInflater inflater;
	private ArrayList<StoreInfo> aList;
	private ReOrdInputListener reordlistener;
	/**
	 * Public and reassigned on every getView call, so it refers to the table-count field of the
	 * row bound most recently, not of any particular slot.
	 */
	public EditText  edit_sel_possible_table;
	/**
	 * Set when the number picker is launched and checked before launching another, so only one
	 * picker opens until code outside this class sets it back to false.
	 */
	public Boolean isPopup = false;
	
	public interface ReOrdInputListener {
		/**
		 * Called by the reserve button with the slot's seq, its start and end times, the chosen
		 * table count, an order count of 0, the slot's discount rate and an empty memo.
		 */
		void onOrdRequest(int seq, String strdt, String enddt,
				int sel_tablecnt, int sel_ordcnt, int discnt, String memo);
	}

	public ReRequestAdapter(Context c, ArrayList<StoreInfo> ar, ReOrdInputListener l) {
		contxt = c;
		aList = ar;
		inflater = LayoutInflater.from(c);
		reordlistener = l;
	}

	public int getCount() {
		return aList.size();
	}

	public Object getItem(int position) {
		return aList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		// A recycled row is reused as is, so the values set below overwrite those of the slot it
		// showed before.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.list_reserinfo, parent,
					false);
		}

		StoreInfo row = (StoreInfo) getItem(position);

		final TextView txt_start_time= (TextView) convertView
				.findViewById(R.id.txt_start_time);
		final TextView txt_end_time = (TextView) convertView
				.findViewById(R.id.txt_end_time);
		final TextView txt_re_discnt = (TextView) convertView
				.findViewById(R.id.txt_re_discnt);
		final TextView txt_possible_table = (TextView) convertView
				.findViewById(R.id.txt_possible_table);				
		edit_sel_possible_table = (EditText) convertView.findViewById(R.id.edit_sel_possible_table);

		final TextView txt_whether_reservation = (TextView) convertView
				.findViewById(R.id.txt_whether_reservation);
		
		final Button btn_whether_reservation = (Button) convertView.findViewById(R.id.btn_whether_reservation);
				
		String stime = row.getStart_time();
		String etime = row.getEnd_time();

		// Times are read as four-character strings, so "1830" shows as "18:30" and an end of
		// "2000" as "~20:00". A time shorter than four characters makes substring throw.
		txt_start_time.setText(stime.substring(0, 2) + ":"
				+ stime.substring(2, 4));
		txt_end_time.setText("~"+etime.substring(0, 2) + ":"
				+ etime.substring(2, 4));
		txt_re_discnt.setText(row.getDiscount_rate()+"%");
		
		txt_possible_table.setText(""+row.getAble_tab_cnt());
		int retime = Util.toInteger(etime);
		int curtime = Util.toInteger(DateTime.getDateTimeString());
		
		// A slot is closed when its end time, read as an integer, is below the integer form of
		// DateTime.getDateTimeString(), or when no tables are free. The red text then replaces the
		// button.
		if( (retime < curtime) || (row.getAble_tab_cnt() == 0))
		{
			txt_whether_reservation.setVisibility(View.VISIBLE);
			btn_whether_reservation.setVisibility(View.GONE);
			txt_whether_reservation.setText(contxt.getString(R.string.re_disable_reservation));
			txt_whether_reservation.setTextColor(Color.RED);
		}
		else
		{			
			txt_whether_reservation.setVisibility(View.GONE);
			btn_whether_reservation.setVisibility(View.VISIBLE);
		}
		
		edit_sel_possible_table.setText(row.getSel_tab_cnt());				
				
		// The button visibility set just above decides whether the count field is editable, so
		// this check must stay after the availability branch.
		if(btn_whether_reservation.getVisibility() == View.GONE)
		{
			edit_sel_possible_table.setFocusable(false);
			edit_sel_possible_table.setClickable(false);
		}
		else
		{			
			edit_sel_possible_table.setFocusable(true);
			edit_sel_possible_table.setClickable(true);						

			edit_sel_possible_table.setOnTouchListener(new OnTouchListener(){

				@Override
				public boolean onTouch(View view, MotionEvent event) {				
					// Returning false leaves the touch to the EditText's own handling. The picker
					// receives the free-table count and the row position under RE_SEL_POS.
					if(!isPopup){
						Intent intent = new Intent(contxt, ReNumberPicker.class);
						intent.putExtra(Common.REQUESTCODE, Data.ACT_ALERT_EDIT);						
						intent.putExtra(Common.RE_ABLE_TBL_CNT, txt_possible_table.getText().toString());
						intent.putExtra(Common.RE_SEL_POS, position);						
						((Activity) contxt).startActivityForResult(intent, Common.ALERT_NUMBER_PICKER);						
						isPopup = true;
					}
					return false;
				}

			});			
		}		
		
		
		btn_whether_reservation.setOnClickListener(new OnClickListener() {		
			@Override
			public void onClick(View v) {

				// Users without AUTH_YN set get a DialogActivity alert, started for result
				// ALERT_AUTH, instead of a request.
				if (!UserData.getInstance().AUTH_YN) {

					Intent intent = new Intent(contxt, DialogActivity.class);
					intent.putExtra(Common.REQUESTCODE, Data.ACT_ALERT);					
					intent.putExtra(Common.MESSAGE, contxt.getResources().getString(R.string.auth_fail_not_in));					
					((Activity) contxt).startActivityForResult(intent,Common.ALERT_AUTH);			

				} else {

					// lastime is shared by all rows, so a click on any row within 500 ms of the
					// last dispatched request is dropped. For example, a request at 10,000 ms and
					// a click at 10,300 ms give 300 < 500, and the click returns.
					if (reordlistener != null) {

						// ignore repeated clicks within 500 ms
						if (SystemClock.elapsedRealtime() - lastime < 500) {
							
							CLog.write("Sytemlock1=" + SystemClock.elapsedRealtime() + ",lastime=" + lastime);
							CLog.write("Sytemlock2=" + (SystemClock.elapsedRealtime() - lastime));
							
							return;

						} else {

							// The table count defaults to 1 and is replaced by the slot's selected
							// count when Util.isNull reports that count as present.
							int inputTableCnt = 1;

							if (!Util.isNull(row.getSel_tab_cnt())) {
								inputTableCnt = Util.toInteger(row.getSel_tab_cnt());
							}

							reordlistener.onOrdRequest(row.getSeq(), row.getStart_time(), 
										row.getEnd_time(),inputTableCnt, 
										0,row.getDiscount_rate(),"");

							// Stamped only after the listener returns, so the 500 ms window starts
							// from a request that was passed on, not from ignored clicks.
							lastime = SystemClock.elapsedRealtime();
						}

					}

				}

			}
		});

		return convertView;
	}

	/**
	 * Starts at 0, and elapsedRealtime counts from boot, so the first click normally passes the
	 * 500 ms check.
	 */
	private long lastime = 0;

	class ViewHolder {
		EditText caption;

	}

	class ListItem {
		String caption;
	}

	private ArrayList<ListItem> Item = new ArrayList<ListItem>();
}
