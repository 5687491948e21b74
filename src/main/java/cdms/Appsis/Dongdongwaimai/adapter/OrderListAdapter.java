/*
 * Binds a list of Order rows to one of two row layouts, chosen by each row's Type: Type 1 uses
 * list_orderlist and Type 5 uses list_reorderlist. getView inflates a layout only when no recycled
 * view is passed in. It then fills the widgets from the row and attaches a click listener to the
 * row body. A tap packs the row into a one-element parcelable list and starts OrderDetailActivity
 * or ReOrderDetailActivity with it under the extra "ordListdata". The exception is a Type 1 order
 * with status "9", which opens an alert dialog instead.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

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
import cdms.Appsis.Dongdongwaimai.OrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReOrderDetailActivity;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.templates.Order;
import cdms.Appsis.Dongdongwaimai.templates.OrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.templates.ReOrderListDataInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.DateUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.ArrayList;

public class OrderListAdapter extends BaseAdapter {
	
	private Context contxt;	
	private LayoutInflater inflater;
	private ArrayList<Order> aList;	  
	/**
	 * Holds only the order being opened: each Type 1 click clears it and adds one
	 * OrderListDataInfo before handing it to the intent.
	 */
	private ArrayList<OrderListDataInfo> ordList;
	/**
	 * Same role as ordList for reservation rows: it is cleared and refilled with one
	 * ReOrderListDataInfo on each click.
	 */
	private ArrayList<ReOrderListDataInfo> reordList;
	
	/**
	 * Row Type values used both to pick the layout to inflate and to pick how to fill it.
	 */
	private static final int GOOD_DELIVERY = 1;
	private static final int RESERVATION_DISCNT = 5;	
		
	public OrderListAdapter(Context context, ArrayList<Order> ar)
	{
    	contxt = context;
    	aList = ar;	
    	inflater = LayoutInflater.from(contxt);
    	ordList = new ArrayList<OrderListDataInfo>();
    	reordList = new ArrayList<ReOrderListDataInfo>();
	}
	
	
	public int getCount() 
	{
		return aList == null ? -1 : aList.size();
	}

	
	public Object getItem(int position) 
	{
        return aList == null ? -1 : aList.get(position);
	}

	
	public long getItemId(int position) 
	{
		return position;
	}
	
	@Override
	public int getViewTypeCount() {
		return 6;
	}
	
	@Override
	public int getItemViewType(int position) {
		// The row's Type is the view type, so ListView hands getView only recycled views that were
		// inflated from the same layout.
		return aList == null ? -1 : aList.get(position).Type;
	}


	public View getView(int position, View convertView, ViewGroup parent) 
	{
        if (convertView == null) {
        	switch (aList.get(position).Type) {
			case GOOD_DELIVERY:
				convertView = inflater.inflate(R.layout.list_orderlist, parent, false);
				break;
			case RESERVATION_DISCNT:
            	convertView = inflater.inflate(R.layout.list_reorderlist, parent, false);
            	break;
			default:
				break;
			}
        }
        final Order row = aList.get(position);
        switch (row.Type) {
		case GOOD_DELIVERY:
			// A Type 1 row whose order type is not 1 is returned without any of its widgets being
			// filled.
			if (row.getOrdType() == 1)
			{
			    ImageView img_category = (ImageView)convertView.findViewById(R.id.img_category);
			    ImageView img_status = (ImageView)convertView.findViewById(R.id.img_status);
			    ImageView img_take_yn = (ImageView)convertView.findViewById(R.id.img_take_yn);
			    TextView txt_take_visit_date = (TextView)convertView.findViewById(R.id.txt_take_visit_date);
			    TextView txt_name = (TextView)convertView.findViewById(R.id.txt_name);
			    TextView txt_indate = (TextView)convertView.findViewById(R.id.txt_indate);
			    TextView txt_goods_name = (TextView)convertView.findViewById(R.id.txt_goods_name);
			    TextView txt_charge = (TextView)convertView.findViewById(R.id.txt_charge);
			    LinearLayout li_take_out_visit_date = (LinearLayout)convertView.findViewById(R.id.li_take_out_visit_date);
		    	
			    // The status icon depends on both the order status and the verify status, as
			    // mapped by OrderUtil.
			    img_status.setBackgroundResource(OrderUtil.getStatusType(row.getOrdStatus(), row.getOrdvrfyStatus()));
			    img_category.setBackgroundResource(OrderUtil.getBasketType(String.valueOf(row.getOrdType())));
			    
			    // Take-out orders ("Y") show the take-out icon and the visit date. Any other value
			    // hides both, which also clears them from a recycled view.
			    if(row.getOrd_take_yn().equals("Y"))
			    {
			    	img_take_yn.setVisibility(View.VISIBLE);
			    	li_take_out_visit_date.setVisibility(View.VISIBLE);
			    	txt_take_visit_date.setText(row.getOrd_take_visit_date());
			    }
			    else
			    {
			    	img_take_yn.setVisibility(View.GONE);
			    	li_take_out_visit_date.setVisibility(View.GONE);
			    }
			    
			    txt_name.setText(row.getSt_name());
			    // The charge is the order amount plus the service amount as floats. For example,
			    // "20" and "3" give 23.0, which is passed as "23.0" to Util.getMoneyFormat.
			    txt_charge.setText(Util.getMoneyFormat("" + (Util.toFloat(row.getOrdAmt()) + Util.toFloat(row.getSrvAmt()))));
			    txt_indate.setText(DateUtil.getDateTime(row.getIn_date()));
			    
			    String temp = contxt.getString(R.string.order_except);
			    temp.substring(0, 1);
			    temp.substring(1);
			    txt_goods_name.setText(row.getGoodsNames());
			    LinearLayout li_body = (LinearLayout)convertView.findViewById(R.id.li_body);
			    // The listener is set again on every bind and captures the final row, so a
			    // recycled view opens the order it currently shows.
			    li_body.setOnClickListener(new View.OnClickListener() {					
					public void onClick(View v) {
						
						// Orders with status "9" do not open the detail screen; only an alert with
						// the baecha_cancel_cannot_search message is shown.
						if(row.getOrdStatus().equals("9")){
							
							CLog.write("status="+row.getOrdStatus());
							Intent intent = new Intent(contxt, DialogActivity.class);
							intent.putExtra("requestCode", Data.ACT_ALERT);
							intent.putExtra("message", contxt.getString(R.string.baecha_cancel_cannot_search));
							contxt.startActivity(intent);
						}else {
						
							ordList.clear();
							Intent intent = new Intent(contxt, OrderDetailActivity.class);
							OrderListDataInfo item = new OrderListDataInfo(row.getOrdType(), row.getOrdno(), row.getOrdStatus(), row.getOrdvrfyStatus(), row.getOrdAmt(), row.getSrvAmt(), row.getOrdMemo(), row.getIn_date(), row.getSt_name());				
							ordList.add(item);
							intent.putParcelableArrayListExtra("ordListdata", ordList);
							contxt.startActivity(intent);			
						}
						
					}					
				});
			    ImageView img_grp = (ImageView)convertView.findViewById(R.id.img_grp);
			    // Only the last row shows img_grp. With 4 orders, position 3 shows it and
			    // positions 0 to 2 hide it.
			    if(position < (aList.size() - 1))
			    {
			    	img_grp.setVisibility(View.GONE);
			    }
			    else
			    {
			    	img_grp.setVisibility(View.VISIBLE);
			    }
			}
			break;
		case RESERVATION_DISCNT:
			ImageView img_category = (ImageView)convertView.findViewById(R.id.img_category);
		    ImageView img_status = (ImageView)convertView.findViewById(R.id.img_status);
		    TextView txt_name = (TextView)convertView.findViewById(R.id.txt_name);
		    TextView txt_re_time = (TextView)convertView.findViewById(R.id.txt_re_time);
		    TextView txt_service_time = (TextView)convertView.findViewById(R.id.txt_service_time);
		    TextView txt_discount = (TextView)convertView.findViewById(R.id.txt_discount);
		    
		    img_category.setBackgroundResource(OrderUtil.getBasketType(String.valueOf(row.getOrdType())));
		    img_status.setBackgroundResource(OrderUtil.getStatusType(row.getOrdStatus(), row.getOrdvrfyStatus()));
		    txt_name.setText(row.getSt_name());
		    // Unlike Type 1 rows, the reservation time is shown as the raw in_date string, without
		    // DateUtil formatting.
		    txt_re_time.setText(row.getIn_date());
		    txt_service_time.setText(row.getService_date());
		    // The discount rate gets a percent sign, so 10 is shown as "10%".
		    txt_discount.setText(row.getDiscount_rate() + "%");		
		    LinearLayout li_rebody = (LinearLayout)convertView.findViewById(R.id.li_rebody);
		    li_rebody.setOnClickListener(new View.OnClickListener() {					
				public void onClick(View v) {
					reordList.clear();
					Intent intent = new Intent(contxt, ReOrderDetailActivity.class);
					ReOrderListDataInfo item = new ReOrderListDataInfo(row.getOrdno(), row.getOrdType(), row.getOrdStatus(), row.getOrdvrfyStatus(), row.getSt_name());		
					reordList.add(item);
					intent.putParcelableArrayListExtra("ordListdata", reordList);					
					contxt.startActivity(intent);					
				}					
			});
			break;
		default:
			break;
		}
        
		return convertView;
	}	
}
