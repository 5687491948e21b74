/*
 * Lists the detail of a reservation order using two row kinds: Type 0 rows show the reserved time
 * span, discount, table count, status and memo, and Type 1 rows inflate list_basket_gap as a
 * spacer. getItemViewType reads each row's Type, so the ListView only hands back a recycled view
 * of the matching kind.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.templates.ReOrder;

import java.util.ArrayList;

public class ReOrderDetailAdapter extends BaseAdapter {
	private Context contxt;
	private LayoutInflater inflater;
	private ArrayList<ReOrder> aList;
	
	public ReOrderDetailAdapter(Context context, ArrayList<ReOrder> ar)
	{
		contxt = context;
		inflater = LayoutInflater.from(contxt);
		aList = ar;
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
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
	  // Must be 0 or 1, because getViewTypeCount reports two types and the ListView requires each
	  // type to be below that count.
	  return aList.get(position).Type;
	}

	@Override
	public int getViewTypeCount() {
	   return 2;
	}


	@Override
	public View getView(int position, View conView, ViewGroup parent) {
		View v = conView;   
		if (v == null) {          
			// For a Type other than 0 or 1, no layout is inflated and v stays null.
			switch (getItemViewType(position)) {
		   		case 0:             
		   			v = inflater.inflate(R.layout.list_reorder_detail, parent, false);        
		   			break;  
		   		case 1:
		   			v = inflater.inflate(R.layout.list_basket_gap, parent, false);
		   			break;
		   			
		   	}  
	    }
		ReOrder row = (ReOrder) getItem(position);  

	    switch (row.Type) {      
	   	 	case 0:
				TextView txt_start_time = (TextView)v.findViewById(R.id.txt_start_time);
				TextView txt_end_time = (TextView)v.findViewById(R.id.txt_end_time);
				TextView txt_re_discnt = (TextView)v.findViewById(R.id.txt_re_discnt);
				TextView txt_table_cnt = (TextView)v.findViewById(R.id.txt_table_cnt);
				TextView txt_status = (TextView)v.findViewById(R.id.txt_status);
				
				EditText ed_ordmemo = (EditText)v.findViewById(R.id.ed_ordmemo);
				
				String stime = row.getStart_time();
				String etime = row.getEnd_time();
				
				// Times are HHmm strings, e.g. "1830" becomes "18:30"; unlike the store list, no
				// parentheses are added.
				txt_start_time.setText(stime.substring(0,2)+":"+stime.substring(2,4));
				txt_end_time.setText("~"+etime.substring(0,2)+":"+etime.substring(2,4));
				
				txt_re_discnt.setText(row.getDiscnt_rate()+"%");
				
				txt_table_cnt.setText(row.getTbl_cnt()+"");
				
				// Status codes map to text: "22" to reservation_isbeing, "23" to
				// reservation_confirm, "24" to service_isbeing, "3" to reservation_finish, and any
				// other code to assess_cancel.
				String status = String.valueOf(row.getOrd_status_cd());
				
				if(status.equals("22")){
					txt_status.setText(contxt.getString(R.string.reservation_isbeing));
				} else if (status.equals("23")){
					txt_status.setText(contxt.getString(R.string.reservation_confirm));
				} else if (status.equals("24")){
					txt_status.setText(contxt.getString(R.string.service_isbeing));
				} else if (status.equals("3")){
					txt_status.setText(contxt.getString(R.string.reservation_finish));
				} else {
					txt_status.setText(contxt.getString(R.string.assess_cancel));
				}
				
				ed_ordmemo.setText(row.getOrd_memo());	
				// The memo reuses an EditText but is made read-only here.
				ed_ordmemo.setFocusable(false);
				ed_ordmemo.setClickable(false);
	   		 	break;
	   	 	// Gap rows need no binding once inflated.
	   	 	case 1:	    
	   	 		break;
	    }
	    return v;
	   }

	}
