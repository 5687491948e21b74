/*
 * Drives a ViewPager of nine store-list pages, one per store category. storeListItem reads
 * UserData's StoreListData and sorts each store into one of nine static lists by its category
 * code. Each page is an ArrayFragment that binds the list for its index through a DataAdapter row
 * adapter, and getPageTitle supplies the matching tab label. Because the lists are static, every
 * adapter instance and every fragment reads the same nine lists.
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
import cdms.Appsis.Dongdongwaimai.StoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.StoreFragment;

import com.androidquery.AQuery;

import java.util.ArrayList;

public class MyListAdapter extends FragmentStatePagerAdapter
{
	/**
	 * Page count; it also sizes the static category lists and each fragment's per-page arrays, and
	 * must match the nine cases in getPageTitle and storeListItem.
	 */
	public static final int NUM_ITEMS=9;

	private Context contxt;

	/**
	 * Static, so the nine lists outlive the adapter and are shared by every ArrayFragment; index i
	 * holds the stores shown on page i.
	 */
	private static ArrayList<StoreInfo>[] mData=new ArrayList[NUM_ITEMS];

	public MyListAdapter(FragmentManager fm,Context context) 
	{
		super(fm);
		contxt=context;
		init();
	}
	/**
	 * Puts a fresh empty list in every slot, replacing any lists an earlier adapter instance left
	 * in the static array.
	 */
	private void init()
	{
		for(int i=0;i<NUM_ITEMS;i++)
		{
			mData[i]=new ArrayList<StoreInfo>();
		}
	}
	
	@Override
	public int getCount() 
	{
		return NUM_ITEMS;
	}
	
	@Override
	public Fragment getItem(int position) 
	{
		return ArrayFragment.newInstance(position);
	}
	@Override
	public int getItemPosition(Object object) 
	{
		// POSITION_NONE tells the ViewPager that no existing page keeps its position, so
		// notifyDataSetChanged rebuilds every page fragment and each one re-reads its category
		// list.
		return POSITION_NONE;
	}
	
	@Override
	public void destroyItem(View pager, int position, Object view) 
	{
		((ViewPager)pager).removeView((View)view);
	}
    
	/**
	 * Empties the lists in place rather than replacing them, so DataAdapters already bound to them
	 * see the empty lists.
	 */
	public void storeListItemClear()
	{
		for(int i=0;i<NUM_ITEMS;i++)
		{
			mData[i].clear();
		}
	}
	
	/**
	 * Rebuilds the page lists from scratch: clears them, then walks StoreListData once in order
	 * and appends each store to the page whose category code it matches, so stores keep their
	 * source order within a page. For example a store with code "05" lands on page 1 and one with
	 * "03" on page 7; a code matching none of the nine strings is left out of every page.
	 */
	public void storeListItem()
	{
		storeListItemClear();
		for(int i=0;i<UserData.getInstance().StoreListData.size();i++)
		{
			if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("04"))
			{
				mData[0].add(UserData.getInstance().StoreListData.get(i));//중식
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("05"))
			{
				mData[1].add(UserData.getInstance().StoreListData.get(i));//양식
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("06"))
			{
				mData[2].add(UserData.getInstance().StoreListData.get(i));//일식
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("07"))
			{
				mData[3].add(UserData.getInstance().StoreListData.get(i));//분식
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("08"))
			{
				mData[4].add(UserData.getInstance().StoreListData.get(i));//디저트
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("09"))
			{
				mData[5].add(UserData.getInstance().StoreListData.get(i));//신선과일
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("10"))
			{
				mData[6].add(UserData.getInstance().StoreListData.get(i));//커피/음료
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("03"))
			{
				mData[7].add(UserData.getInstance().StoreListData.get(i));//편의점
			}
			else if(UserData.getInstance().StoreListData.get(i).getCategory_cd().equals("01"))
			{
				mData[8].add(UserData.getInstance().StoreListData.get(i));//한국요리
			}
		}
	}
	
	@Override
	public CharSequence getPageTitle(int position) 
	{
		switch(position)
		{
		case 0:
			return contxt.getString(R.string.chinese_food);//중식
		case 1:
			return contxt.getString(R.string.west_food);//양식
		case 2:
			return contxt.getString(R.string.japanese_food);//일식
		case 3:
			return contxt.getString(R.string.muserin);//분식
		case 4:
			return contxt.getString(R.string.disert);//디저트
		case 5:
			return contxt.getString(R.string.fresh_frute);//신선과일
		case 6:
			return contxt.getString(R.string.coffee_drink);//커피/음료
		case 7:
			return contxt.getString(R.string.convenience);//편의점
		case 8:
			return contxt.getString(R.string.korean_eat);//한식
		}
		
		return null;
	}
	
	public static class ArrayFragment extends Fragment
	{
		private int mNum;
		
		/**
		 * Sized for all pages, but each fragment fills only the slot at its own mNum.
		 */
		private ListView[] mlistview=new ListView[NUM_ITEMS];
		private LinearLayout[] li_store=new LinearLayout[NUM_ITEMS];
		
		private DataAdapter[] adapter=new DataAdapter[NUM_ITEMS];
		/**
		 * Stores the page index in the arguments bundle so the fragment recovers it in onCreate,
		 * including when the system recreates the fragment from saved state.
		 */
		public static ArrayFragment newInstance(int num) 
		{
			ArrayFragment af = new ArrayFragment();
			Bundle bd=new Bundle();
			bd.putInt("num",num);
			af.setArguments(bd);
			
			CLog.write("","onCreate--num="+num);
			return af;
		}
		
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			super.onCreate(savedInstanceState);
			// Without arguments the page index falls back to 1.
			mNum=getArguments()!=null?getArguments().getInt("num"):1;
		}
		
		@Override
		public View onCreateView(LayoutInflater inflater,ViewGroup container, Bundle savedInstanceState) 
		{
			View v=inflater.inflate(R.layout.fragment_list, null);
			if(v==null)
			{
				v=null;
			}
			else
			{
				mlistview[mNum]=(ListView)v.findViewById(R.id.list_view);
				li_store[mNum]=(LinearLayout)v.findViewById(R.id.li_store);
				
				// Binds the shared static list for this page, so the adapter shows whatever
				// storeListItem last put there.
				adapter[mNum] = new DataAdapter(v.getContext(), mData[mNum]);
				mlistview[mNum].setAdapter(adapter[mNum]);
				try
				{
					// Three outcomes: when StoreFragment's getBestfoodItem returns false, both the
					// list and li_store are hidden; otherwise an empty category shows li_store in
					// place of the list, and a non-empty one shows the list and hides li_store.
					if(!StoreFragment._instance.getBestfoodItem())
					{
						mlistview[mNum].setVisibility(View.GONE);
						li_store[mNum].setVisibility(View.GONE);
					}
					else if(mData[mNum].size()==0)
					{
						mlistview[mNum].setVisibility(View.GONE);
						li_store[mNum].setVisibility(View.VISIBLE);
					}
					else
					{
						mlistview[mNum].setVisibility(View.VISIBLE);
						li_store[mNum].setVisibility(View.GONE);
					}
				}
				catch(NullPointerException e)
				{
					
				}
			}
			
			return v;
		}
		/**
		 * Returns this page's li_store view, which is null until onCreateView has run.
		 */
		public LinearLayout getliStore()
		{
			return li_store[mNum];
		}
	}
	
	static class DataAdapter extends BaseAdapter
	{
		LayoutInflater inflater;
		Context contxt;
		ArrayList<StoreInfo> arList;
		/**
		 * Reused holder for the single store passed to StoreDetailActivity on click.
		 */
		ArrayList<StoreInfo> stList;
		Bitmap cachedImg = null;
		AQuery aq;
		
		/**
		 * Time of the last accepted click, from SystemClock.elapsedRealtime, shared by all rows of
		 * this adapter.
		 */
		long lastime = 0;
		
		public DataAdapter(Context context, ArrayList<StoreInfo> alist) 
		{
			inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contxt = context;
			arList = alist;
			stList= new ArrayList<StoreInfo>();
		}
		
		@Override
		public int getCount() 
		{
			int count = 0;
			// A null list counts as zero rows.
			if(arList!=null) 
		    {
				count = arList.size();
		    }
			return count;
		}
		
		@Override
		public Object getItem(int position) 
		{
			StoreInfo info = null;
			if(arList!=null) 
		    {
		    	info = arList.get(position);
		    }
			return info;
		}
		
		@Override
		public long getItemId(int position) 
		{
			return position;
		}
		
		@Override
		public int getViewTypeCount() 
		{
			return 1;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			View v = convertView;
			if(v==null) 
			{
				v = inflater.inflate(R.layout.list_storelist, parent, false);
			}
			final StoreInfo row = arList.get(position);
			// A new AQuery bound to this row view, so the id lookup below finds this row's img_st.
			aq = new AQuery(v);
			
			Button btn_body = (Button)v.findViewById(R.id.btn_body);		
			TextView txt_stname = (TextView)v.findViewById(R.id.txt_name);
			RatingBar rat_assess = (RatingBar)v.findViewById(R.id.rat_assess);
			TextView txt_replycnt = (TextView)v.findViewById(R.id.txt_replycnt);
			TextView txt_distance = (TextView)v.findViewById(R.id.txt_distance);
			ImageView img_st = (ImageView)v.findViewById(R.id.img_st);
			ImageView img_takeout_store = (ImageView)v.findViewById(R.id.img_takeout_store);
			TextView txt_price1 = (TextView)v.findViewById(R.id.txt_price1);
			TextView txt_price2 = (TextView)v.findViewById(R.id.txt_price2);			
			TextView txt_srv1 = (TextView)v.findViewById(R.id.txt_srv1);
			TextView txt_srv2 = (TextView)v.findViewById(R.id.txt_srv2);
			TextView txt_order_between_value = (TextView)v.findViewById(R.id.txt_order_between_value);
			TextView txt_month_sell_cnt = (TextView)v.findViewById(R.id.txt_month_sell_cnt);
			
			// Prices pass through Util.toFloat and an int cast, which drops any fraction: a float
			// of 9.9 shows as 9.
			txt_price1.setText("~"+contxt.getResources().getString(R.string.common_won)+(int)Util.toFloat(row.getMin_dvry_price1()));
			txt_order_between_value.setText(contxt.getResources().getString(R.string.common_won)+(int)Util.toFloat(row.getMin_dvry_price1())+"~"+contxt.getResources().getString(R.string.common_won)+(int)Util.toFloat(row.getMin_dvry_price2()));
			
			txt_srv1.setText(contxt.getResources().getString(R.string.common_won)+(int)Util.toFloat(row.getMin_dvry_srv1()));
			txt_srv2.setText(contxt.getResources().getString(R.string.common_won)+(int)Util.toFloat(row.getMin_dvry_srv2()));
			
			// The upper price is shown plus one and followed by "~": if min_dvry_price2 gives 20,
			// this reads the won label, then "21~".
			txt_price2.setText(contxt.getResources().getString(R.string.common_won)+String.valueOf((int)Util.toFloat(row.getMin_dvry_price2())+1)+"~");
			
			txt_month_sell_cnt.setText(""+row.getMonthly_cnt());
			
			String url = "";
			url = ImageUrlUtil.getStoreUrl(row.getSt_code(),true,row.getImg_update());
			// AQuery loads the image asynchronously with memory and file caching both enabled.
			aq.id(R.id.img_st).image(url,true,true);
			ImageView img_business_hours = (ImageView)v.findViewById(R.id.img_business_hours);
			// Passing false here only decides which image shows; a positive status swaps the store
			// image for img_business_hours.
			int nRet=OrderUtil.isWorkStatus(contxt, row.getWork_day(), row.getWork_time(), false);
			if(nRet >0)
			{
				img_st.setVisibility(ImageView.GONE);
				img_business_hours.setVisibility(ImageView.VISIBLE);
			}
			else
			{
				img_st.setVisibility(ImageView.VISIBLE);
				img_business_hours.setVisibility(ImageView.GONE);
			}
			btn_body.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
					// Clicks within 500 ms of the last accepted one, on any row of this adapter,
					// are ignored, so a double tap opens one detail screen.
					if((SystemClock.elapsedRealtime()-lastime)<500)
						return;
					lastime= SystemClock.elapsedRealtime();
					// 영업상태 체크
					int nRet=OrderUtil.isWorkStatus(contxt, row.getWork_day(), row.getWork_time(), true);
					if(nRet >0)
					{
						return;
					}
					// Cleared first so the extra carries exactly the clicked store, even though
					// the list object is reused.
					stList.clear();
					Intent intent=new Intent(v.getContext(),StoreDetailActivity.class);
					stList.add(row);
					// The detail screen receives a one-element list under the key "stlistdata";
					// the cast below needs the row's context to be an Activity.
					intent.putParcelableArrayListExtra("stlistdata",stList);
					((Activity)v.getContext()).startActivity(intent);
				}
			});
			
			// Take-out stores show the marker and get 10 px left padding on the name, others get
			// 10 px top padding instead; both paddings are set on every bind so recycled rows
			// don't keep the other style.
			if(row.getTake_out_yn().equals("Y"))
			{
				img_takeout_store.setVisibility(ImageView.VISIBLE);
				txt_stname.setPadding(10,0, 0, 0);
			}
			else
			{
				img_takeout_store.setVisibility(ImageView.GONE);
				txt_stname.setPadding(0,10, 0, 0);
			}
			txt_stname.setText(row.getSt_name());
			rat_assess.setRating(row.getAssess_average());
			txt_replycnt.setText(String.valueOf(row.getAssess_cnt()));
			float disf = Util.toFloat(row.getDis());
			// Two decimals in the default locale: a distance of 1.236 shows as "1.24 km".
			String dis = String.format("%.2f", disf);
			txt_distance.setText(dis+" km");
			return v;
		}
	}
}
