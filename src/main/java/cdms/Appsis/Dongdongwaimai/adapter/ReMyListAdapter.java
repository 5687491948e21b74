/*
 * Shows stores as a ten-page ViewPager, one page per category code "01" to "10". storeListItem
 * sorts UserData's store list into static per-page lists, and getItem creates an ArrayFragment for
 * a page. In onCreateView, that fragment binds a ListView to its page's list through DataAdapter.
 * It then shows the list, an empty-state layout, or neither, depending on
 * ReStoreFragment._instance.getBestfoodItem(). storeListItem must run before pages build their
 * views for rows to appear. Because getItemPosition returns POSITION_NONE, a notifyDataSetChanged
 * rebuilds every page from the current lists. DataAdapter formats each store row and opens
 * ReStoreDetailActivity when a row is tapped.
 */
package cdms.Appsis.Dongdongwaimai.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReStoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.ReStoreFragment;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class ReMyListAdapter extends FragmentStatePagerAdapter {

	/**
	 * Used only to resolve page titles from string resources in getPageTitle.
	 */
	private Context contxt;
	
	public ReMyListAdapter(FragmentManager fm, Context context) {
        super(fm);
        contxt = context;
        // init puts a new empty list in each static slot on every construction, so fragments built
        // earlier keep references to the previous lists.
        init();
    }

	private void init(){
		for(int i = 0; i< NUM_ITEMS;i++){
			mData[i] = new ArrayList<StoreInfo>();
		}
	}
    /**
     * Page count; it must match the ten category codes in storeListItem and the ten titles in
     * getPageTitle, so changing it means updating both.
     */
    public final static int NUM_ITEMS = 10;
    
    /**
     * Static, so every adapter instance and every ArrayFragment read the same array; slot i holds
     * stores whose category code is i+1 zero-padded, e.g. slot 3 holds code "04".
     */
    private static ArrayList<StoreInfo> mData[] = new ArrayList[NUM_ITEMS];
    
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }
    
    @Override
    public Fragment getItem(int position){
        new ArrayFragment();
        // The page index travels in the fragment's arguments Bundle, so a fragment the system
        // recreates still knows which list to show.
        return ArrayFragment.newInstance(position);
    }
    
    @Override
    public int getItemPosition(Object object) {
    	// Reporting every page as gone makes the pager destroy and recreate all fragments on
    	// notifyDataSetChanged, which is how refreshed category lists reach the screen.
    	return POSITION_NONE;
    }
    
    @Override
    public void destroyItem(View pager, int position, Object view) {
        ((ViewPager) pager).removeView((View) view);
    }
    
    /**
     * Empties the existing lists in place rather than replacing them, so DataAdapters already
     * holding these lists see the change.
     */
    public void storeListItemClear(){
    	for(int i = 0; i< NUM_ITEMS;i++){
    		mData[i].clear();
    	}
    }
    
    /**
     * Rebuilds the buckets from UserData.getInstance().StoreListData in source order; for example,
     * a store with code "02" lands in mData[1], the page titled by re_west_food. Codes outside
     * "01" to "10" match no branch and are dropped, and a null category code throws at equals.
     */
    public void storeListItem(){
    	storeListItemClear();
    	for(int i=0; i<UserData.getInstance().StoreListData.size();i++){
    		if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("01")){
    			mData[0].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("02")){
    			mData[1].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("03")){
    			mData[2].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("04")){
    			mData[3].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("05")){
    			mData[4].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("06")){
    			mData[5].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("07")){
    			mData[6].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("08")){
    			mData[7].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("09")){
    			mData[8].add(UserData.getInstance().StoreListData.get(i));
    		}else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("10")){
    			mData[9].add(UserData.getInstance().StoreListData.get(i));
    		}
    	}
    }

	/**
	 * Positions 0 to 9 match the category slots filled by storeListItem; any other position
	 * returns null.
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		String cur_name = "";
		switch (position) {
        case 0:
        	cur_name = contxt.getString(R.string.re_chinese_food);
            break;
        case 1:
        	cur_name = contxt.getString(R.string.re_west_food);
            break;
        case 2:
        	cur_name = contxt.getString(R.string.re_japanese_food);
            break;
        case 3:
        	cur_name = contxt.getString(R.string.re_korean_food);
            break;
        case 4:
        	cur_name = contxt.getString(R.string.re_many_type_food);
            break;
        case 5:
        	cur_name = contxt.getString(R.string.re_ktv);
            break;
        case 6:
        	cur_name = contxt.getString(R.string.re_alcol_food);
            break;
        case 7:
        	cur_name = contxt.getString(R.string.re_massage);
            break;
        case 8:
        	cur_name = contxt.getString(R.string.re_hospital);
            break;
        case 9:
          	cur_name = contxt.getString(R.string.re_home_service);
              break;
        default:
        	cur_name = null;
            break;
		}
		
		return cur_name;
	}
	
    /**
     * One pager page; the arrays are sized NUM_ITEMS but only slot mNum is ever filled.
     */
    public static class ArrayFragment extends Fragment {
        private int mNum;
        private  ListView[] mlistview;
        private  LinearLayout[] li_store;
        private DataAdapter[] adapter;

        public ArrayFragment(){
        	mlistview = new ListView[NUM_ITEMS];
        	li_store = new LinearLayout[NUM_ITEMS];
        	adapter = new DataAdapter[NUM_ITEMS];
        	
        }
        public static ArrayFragment newInstance(int num) {
            ArrayFragment af = new ArrayFragment();

            Bundle bd = new Bundle();
            bd.putInt("num", num);
            af.setArguments(bd);

            return af;
        }
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the fragment falls back to index 1, the second category.
            mNum = getArguments() != null ? getArguments().getInt("num") : 1;
            
        }
        
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
        {
        	
        	// Inflated without a parent, so layout parameters on the layout's root are not
        	// applied.
        	View v = inflater.inflate(R.layout.fragment_list, null);
            if (v == null)
                return null;
        	
        	mlistview[mNum] = (ListView) v.findViewById(R.id.list_view);
        	
        	li_store[mNum] = (LinearLayout) v.findViewById(R.id.li_store);
        	
        	// The adapter receives the shared static list itself, so later clears and refills by
        	// storeListItem change what this list holds.
        	adapter[mNum] = new DataAdapter(v.getContext(), mData[mNum]);
        	mlistview[mNum].setAdapter(adapter[mNum]);
        	
        	// When getBestfoodItem is false, both views are hidden; otherwise the list shows if
        	// the category has stores and li_store shows if it is empty. A NullPointerException,
        	// such as when ReStoreFragment._instance is null, is swallowed and leaves the layout's
        	// default visibility.
        	try{
    			if(! ReStoreFragment._instance.getBestfoodItem()){
    				mlistview[mNum].setVisibility(View.GONE);
    				li_store[mNum].setVisibility(View.GONE);
    			}else{
    				if(mData[mNum].size() == 0){
    					mlistview[mNum].setVisibility(View.GONE);
        				li_store[mNum].setVisibility(View.VISIBLE);
    				}else{
    					mlistview[mNum].setVisibility(View.VISIBLE);
        				li_store[mNum].setVisibility(View.GONE);
    				}    				
    			}
        	}catch(NullPointerException a){
        		
        	}
        	
        	return v;  
        }
        
		/**
		 * Returns null until onCreateView has run for this fragment.
		 */
		public LinearLayout getliStore(){
			return li_store[mNum];
		}
    }
    
	/**
	 * Binds StoreInfo rows into list_restorelist views and handles taps that open the store detail
	 * screen.
	 */
	static class DataAdapter extends BaseAdapter{
		
		AQuery aq;
		Bitmap cachedImg = null;
		
		/**
		 * Elapsed-realtime timestamp of the last accepted tap, shared by all rows of this adapter,
		 * so the debounce also spans taps on different rows.
		 */
		long lastime = 0;
		LayoutInflater inflater;
		Context contxt;
		
		/**
		 * arList is the list being displayed; stList is a reused buffer that carries the single
		 * tapped store to the detail activity.
		 */
		ArrayList<StoreInfo> arList, stList;
		
		public DataAdapter(Context context, ArrayList<StoreInfo> alist) {
		   this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		   this.contxt = context;
		   this.arList = alist;
		   this.stList = new ArrayList<StoreInfo>();
		}
		@Override
		public int getCount() {
			int count = 0;
			// A null list counts as zero rows.
			if(arList != null){
				count = arList.size();
			}
		   return count;
		}
	
		@Override
		public Object getItem(int position) {
		Object obj = null;
			if(arList != null){
				obj = arList.get(position);
			}
			
		   return obj;
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public int getViewTypeCount() {
		   return 1;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
		  View v = convertView;   
		  if (v == null) {         
			  v = inflater.inflate(R.layout.list_restorelist, parent, false);
		  }
		  
		  final StoreInfo row = arList.get(position);
			aq = new AQuery(v);
			Button btn_body = (Button)v.findViewById(R.id.btn_body); 
			TextView txt_stname = (TextView)v.findViewById(R.id.txt_name);
			RatingBar rat_assess = (RatingBar)v.findViewById(R.id.rat_assess);
			
			TextView txt_ass_cnt = (TextView)v.findViewById(R.id.txt_ass_cnt);
			TextView txt_replycnt = (TextView)v.findViewById(R.id.txt_replycnt);
			TextView txt_distance = (TextView)v.findViewById(R.id.txt_distance);
			
			ImageView img_st = (ImageView)v.findViewById(R.id.img_st);
			

			TextView txt_max_discnt = (TextView)v.findViewById(R.id.txt_max_discnt);
			TextView txt_start_time = (TextView)v.findViewById(R.id.txt_start_time);
			TextView txt_end_time = (TextView)v.findViewById(R.id.txt_end_time);
			
			TextView txt_month_re_cnt = (TextView)v.findViewById(R.id.txt_month_re_cnt);
			TextView txt_working_time = (TextView)v.findViewById(R.id.txt_working_time);
			
			txt_max_discnt.setText(row.getDiscount_rate()+"%");
			String stime = row.getStart_time();
			String etime = row.getEnd_time();
			// Start and end times are HHmm strings, e.g. "1130" becomes "(11:30" and "2200"
			// becomes "~22:00)"; a string shorter than four characters throws.
			txt_start_time.setText("("+stime.substring(0,2)+":"+stime.substring(2,4));
			txt_end_time.setText("~"+etime.substring(0,2)+":"+etime.substring(2,4)+")");
			
			txt_month_re_cnt.setText(""+row.getMonthly_cnt());
			
			String wt = row.getWork_time();
			// Work time packs two HHmm values, e.g. "09002200" becomes "09:00~22:00"; substring(6)
			// takes everything after the sixth character.
			txt_working_time.setText(wt.substring(0,2)+":"+wt.substring(2,4)+"~"+wt.substring(4,6)+":"+wt.substring(6));
			
			String url = ImageUrlUtil.getStoreUrl(row.getSt_code(),true, row.getImg_update());
			// AQuery loads the store image asynchronously with memory and file caching enabled.
			aq.id(R.id.img_st).image(url, true, true);
			
			ImageView img_business_hours = (ImageView)v.findViewById(R.id.img_business_hours);
			
			// A positive status swaps the store image for the business-hours image; the click
			// handler repeats the check with the last flag set to true.
			int nRet = OrderUtil.isWorkStatus(contxt, row.getWork_day(), row.getWork_time(), false);
			if(nRet > 0){
				img_st.setVisibility(View.GONE);
				img_business_hours.setVisibility(View.VISIBLE);
			}else{
				img_st.setVisibility(View.VISIBLE);
				img_business_hours.setVisibility(View.GONE);
			}
			btn_body.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// ignore repeated taps within 500 ms
					if (SystemClock.elapsedRealtime() - lastime < 500){
						return;  
					}else{
					    // The timestamp is updated before the status check, so a tap that does not
					    // open the detail screen still starts a new 500 ms window.
					    lastime = SystemClock.elapsedRealtime();
					    int nRet = OrderUtil.isWorkStatus(contxt, row.getWork_day(), row.getWork_time(), true);
					    // Opens the detail screen only for a status of zero or below, the same
					    // condition that shows the store image.
					    if(nRet <= 0){
							// Clearing first guarantees the extra carries exactly this one row.
							stList.clear();
							Intent intent = new Intent(v.getContext(), ReStoreDetailActivity.class);
							
							stList.add(row);
							intent.putParcelableArrayListExtra("stlistdata", stList);
					
							((Activity) v.getContext()).startActivity(intent);
					    }
					}
				}
			});	
			
			txt_stname.setText(row.getSt_name());
			rat_assess.setRating(row.getAssess_average());
			// The rating average is also shown as text next to the stars.
			txt_ass_cnt.setText(""+row.getAssess_average());
			txt_replycnt.setText(String.valueOf(row.getAssess_cnt()));
			
			float disf = Util.toFloat(row.getDis()); 
			// Two decimals, e.g. 1.234 becomes "1.23"; String.format uses the default locale, so
			// the decimal separator can differ.
			String dis = String.format("%.2f", disf);
			txt_distance.setText(dis+" km");
			
			
		  	return v;
		}
	}
  }
