/*
 * Builds the home screen's right-hand column of menu images next to a HomeBannerView banner, and
 * sends taps on those images to other screens through TabMainActivity. onCreateView calls init,
 * which sizes each cell from the host activity's header and bottom tab, builds one cell per entry
 * of the shared UserData home-menu list, and prepares resized pressed-state bitmaps. onResume puts
 * in the normal images, which are scaled once and cached in UserData.rbitmap for later resumes;
 * pressed images are cached the same way in rpressedbitmap. Cells, ImageViews and bitmaps are
 * matched by list index and by each entry's menu type string.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.TabMainActivity;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.templates.HomeMenu;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.OrderUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import java.util.HashMap;

public class MainFragment extends Fragment {
	
	/**
	 * Set in onCreateView to the fragment that most recently created its view, before init runs.
	 */
	public static MainFragment _instance;
	
	private LinearLayout li_mainmenu;
	private LinearLayout li_right_menu_background;
	private LinearLayout li_rightmenu;
	private HomeBannerView mBannerView = null;
	/**
	 * Number of equal parts the free column height is split into, the minimum number of entries
	 * mainRightMenu pads the list to, and (minus one) the index of the cell whose divider is
	 * transparent.
	 */
	private final static int RIGHT_MENU_DIVIDER_CNT = 4;
	
	/**
	 * Menu type to the ImageView built for it in mainRightMenu; an entry with a repeated menu type
	 * replaces the earlier one.
	 */
	private HashMap<String, ImageView> mainImg;
	/**
	 * Menu type to the resized pressed-state bitmap, filled by mainHomeOverImageLoad and read by
	 * the click handler.
	 */
	private HashMap<String,Bitmap> pressedImg;
	
	/**
	 * Both stay 0 if menuSizeFromResolution throws, and both image loaders then do nothing.
	 */
	private int menu_width=0;
	private int menu_height=0;
	
	/**
	 * One value shared by every cell, so the tap debounce applies across different menu items, not
	 * per item.
	 */
	private long lastime=0;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_fragment, null);
		_instance = this;
		init(v);
		CLog.write("mainFragment onCreateView~~~~");
		return v;
	}
	
	@Override
    public void onActivityCreated (Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);  
    }
	 
	@Override
	public void onResume() {
		super.onResume();
		// Images are only loaded once both the event list and the home-menu list have entries.
		if(UserData.getInstance().VeventList.size()!=0 && UserData.getInstance().VhomementList.size()!=0){
			mainHomeImageLoad();
			CLog.write("mainFragment onResume~~~~");
		}
		// Restarts the banner's swipe timer that onPause stopped.
		if(mBannerView != null)
			mBannerView.reStartSwipeTimer();
	}
	
	@Override
	public void onPause() {
		super.onPause();
		if(mBannerView != null)
			mBannerView.stopSwipeTimer();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
	}
	
	private void init(View v){
		mainImg = new HashMap<String, ImageView>();
		pressedImg = new HashMap<String, Bitmap>();
		
		mBannerView = (HomeBannerView) v.findViewById(R.id.viewBanner);
		li_rightmenu = (LinearLayout) v.findViewById(R.id.li_rightmenu);
		li_right_menu_background = (LinearLayout) v.findViewById(R.id.li_right_menu_background);
		// Sizes must be known before mainRightMenu uses them for layout params and before
		// mainHomeOverImageLoad, which skips when a size is 0.
		menuSizeFromResolution();
		
		mainRightMenu();
		
		mainHomeOverImageLoad();
	};
	
	/**
	 * Example: header measures 100 px, tab bar 120 px, scale 3 px, so x = 100+3+120+3 = 226; on a
	 * 1080x1920 screen with a 75 px status bar, menu_width = 324 and menu_height = (1920-226-75)/4
	 * = 404.
	 */
	private void menuSizeFromResolution(){
		int px=0;
		int x=0;
		LinearLayout li_title_rect = TabMainActivity._instance.getHeaderHeight();
		TabMainActivity._instance.getBottomHeight();
		LinearLayout li_tabbarHeight = TabMainActivity._instance.getBottomTab();
		
			try{
				
			   // A spec of 0 is MeasureSpec UNSPECIFIED, so this gives the header's natural height
			   // even before it has been laid out.
			   li_title_rect.measure(0, 0);
			   px = Util.dptoPixel(getResources().getDimension(R.dimen.scale));
			
				x = x + li_title_rect.getMeasuredHeight()+px;
				
				li_tabbarHeight.measure(0, 0);
				x = x + li_tabbarHeight.getMeasuredHeight()+px;
				
	    		DisplayMetrics dispalymetrics = new DisplayMetrics();
	    		getActivity().getWindowManager().getDefaultDisplay().getMetrics(dispalymetrics);
	    		
	    		menu_width = (int) (dispalymetrics.widthPixels * 0.3);
	    		// the remaining screen height is shared by the right menu items
	    		menu_height = (dispalymetrics.heightPixels - x-getStatusBarHeight())/RIGHT_MENU_DIVIDER_CNT;
	    		CLog.write("sum="+(dispalymetrics.heightPixels - x-getStatusBarHeight()));
	    		CLog.write("appsis-- getStatusBarHeight()="+getStatusBarHeight());
	    		
			}   catch(ArithmeticException e){
				CLog.write(e.toString());
			}   catch (NullPointerException e){
				CLog.write(e.toString());
			}
	}
	
	public int getStatusBarHeight() { 
	      int result = 0;
	      // Looks up the platform's status_bar_height dimension by name; getIdentifier returns 0
	      // when it is not found, so the height is then 0.
	      int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
	      if (resourceId > 0) {
	          result = getResources().getDimensionPixelSize(resourceId);
	      } 
	      return result;
	}
	
	/**
	 * Rebuilds only when the cache holds fewer bitmaps than there are entries. An early return on
	 * a missing drawable or bitmap leaves rbitmap short, so the next resume tries the full rebuild
	 * again.
	 */
	private void mainHomeImageLoad(){
		
		if(menu_width!=0&&menu_height!=0&&UserData.getInstance().VhomementList!=null){
			
			CLog.write("mainHomeImageLoad="+UserData.getInstance().VhomementList.size());
			
			if(UserData.getInstance().rbitmap.size()<UserData.getInstance().VhomementList.size()){
				UserData.getInstance().rbitmap.clear();
				
				for(int i = 0;i < UserData.getInstance().VhomementList.size();i++){
				
					Drawable d = UserData.getInstance().VhomementList.get(i).getImageView().getDrawable();
					if(d == null) return;
					// The cast requires each entry's image to be a BitmapDrawable.
					Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
					if(bitmap == null) return;
					bitmap = BitmapUtil.resizeBitmap(bitmap,menu_width,menu_height);
					if(bitmap == null) return;
					
					// Setting the normal colour undoes the pressed colour set by the click
					// handler; child i is entry i because mainRightMenu adds cells in list order.
					if(li_rightmenu.getChildAt(i)!=null){
						li_rightmenu.getChildAt(i).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_background));
						
					}
					
					mainImg.get(UserData.getInstance().VhomementList.get(i).getMenuType()).setImageBitmap(bitmap);
					UserData.getInstance().rbitmap.add(bitmap);
				
					if(bitmap!=null){
						if(!bitmap.isRecycled()){
							bitmap.isRecycled();
						}
					}
				}
			}else{
				for(int j = 0;j<UserData.getInstance().VhomementList.size();j++){
					try{
						if(li_rightmenu.getChildAt(j)!=null){
							li_rightmenu.getChildAt(j).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_background));
						}	
					}catch(NullPointerException e){}
					// The cached bitmap at index j is taken to belong to entry j, which holds
					// while the list keeps the order it had when the cache was filled.
					mainImg.get(UserData.getInstance().VhomementList.get(j).getMenuType()).setImageBitmap(UserData.getInstance().rbitmap.get(j));
					
				}
				
			}
			
		}
		
	}
	
	
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * Same cache-or-rebuild pattern for the pressed images. pressedImg belongs to this fragment
	 * and is refilled from rpressedbitmap on each view creation, since this runs only from init.
	 */
	private void mainHomeOverImageLoad(){
		if(menu_width!=0&&menu_height!=0&&UserData.getInstance().VhomementList!=null){
				
			if(UserData.getInstance().rpressedbitmap.size()<UserData.getInstance().VhomementList.size()){
				UserData.getInstance().rpressedbitmap.clear();
				
				for(int j = 0;j<UserData.getInstance().VhomementList.size();j++){
					if(UserData.getInstance().VhomementList.get(j)==null){
						return;
					}
					if(UserData.getInstance().VhomementList.get(j).getOverimgview()==null){
						return;
					}
					Drawable d = UserData.getInstance().VhomementList.get(j).getOverimgview().getDrawable();
					if(d == null) return;
					Bitmap bitmap = ((BitmapDrawable)d).getBitmap();
					if(bitmap == null) return;
					bitmap = BitmapUtil.resizeBitmap(bitmap,menu_width,menu_height);		
					if(bitmap == null) return;
					pressedImg.put(UserData.getInstance().VhomementList.get(j).getMenuType(), bitmap);
					CLog.write("UserData.getInstance().VhomementList.get("+j+")="+UserData.getInstance().VhomementList.get(j).getMenuType());
					UserData.getInstance().rpressedbitmap.add(bitmap);
					
					if(bitmap!=null){
						if(!bitmap.isRecycled()){
							bitmap.isRecycled();
						}
					}
				}
			}else{
				for(int j = 0;j<UserData.getInstance().VhomementList.size();j++){
					pressedImg.put(UserData.getInstance().VhomementList.get(j).getMenuType(),UserData.getInstance().rpressedbitmap.get(j));
				}
			}			
			
		}
	}
	private View.OnClickListener monClickListener = new View.OnClickListener() {
		
		
		@Override
		public void onClick(View v) {
			v.getId();
			
		}
	};
	

    private View.OnTouchListener monTouchlistener = new View.OnTouchListener() {
		
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			return false;
		}
	};	

	private void mainRightMenu(){
		
		li_rightmenu.removeAllViews();
		
		// The cast requires li_rightmenu's parent to be a LinearLayout.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) li_rightmenu.getLayoutParams();
		layoutParams.width = menu_width;
		CLog.write("layoutParams.width="+layoutParams.width);
		layoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
		li_rightmenu.setLayoutParams(layoutParams);
		
		li_rightmenu.setOrientation(LinearLayout.VERTICAL);
		
		// With fewer than RIGHT_MENU_DIVIDER_CNT entries, blank HomeMenus (each with an empty image)
		// fill the shared UserData list up to RIGHT_MENU_DIVIDER_CNT, so 2 entries become 4. The
		// list lives outside this fragment, so a later view finds it full and adds none.
		while(UserData.getInstance().VhomementList.size()<=RIGHT_MENU_DIVIDER_CNT-1){
			HomeMenu home = new HomeMenu();
			home.setImageView(new ImageView(getActivity()));
			UserData.getInstance().VhomementList.add(home);
		}
		
		// Cleared so a rebuilt column does not keep ImageViews from an earlier view.
		mainImg.clear();
		for(int i = 0; i < UserData.getInstance().VhomementList.size(); i++){
		
			
			li_mainmenu = new LinearLayout(getActivity());
			LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			li_mainmenu.setLayoutParams(layoutParams1);
			
			li_mainmenu.setOrientation(LinearLayout.VERTICAL);
			li_mainmenu.setTag(UserData.getInstance().VhomementList.get(i).getMenuType());
			
			ImageView imageview = new ImageView(getActivity());
			// Height menu_height makes RIGHT_MENU_DIVIDER_CNT cells fill the space computed in
			// menuSizeFromResolution.
			LinearLayout.LayoutParams addmainmenu_id = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, menu_height);
			addmainmenu_id.gravity = Gravity.CENTER;
			imageview.setLayoutParams(addmainmenu_id);
			
			
			mainImg.put(UserData.getInstance().VhomementList.get(i).getMenuType(), imageview);
			// The HomeMenu tag is read back in the click handler to choose the action by menu
			// type.
			imageview.setTag(UserData.getInstance().VhomementList.get(i));
			imageview.setClickable(true);
			
			imageview.setOnTouchListener(monTouchlistener);
			li_mainmenu.addView(imageview);

			if(i < UserData.getInstance().VhomementList.size()){
				View bottomview = new View(getActivity());
				bottomview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int)getResources().getDimension(R.dimen.main_menu_bottom_line)));
				// The fourth cell, the bottom one of a four-item column, gets a transparent
				// divider so no line shows under it.
				if (i == RIGHT_MENU_DIVIDER_CNT-1){
					bottomview.setBackgroundColor(getResources().getColor(R.color.transparent));
				}else{
					bottomview.setBackgroundColor(getResources().getColor(R.color.bottom_tab_line));
				}
				li_mainmenu.addView(bottomview);
			}
			
			imageview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					 long current = SystemClock.elapsedRealtime();
			    	 
			    	  // ignore repeated taps within 500 ms
			    	  if (current - lastime < 500) return;	
			    	  lastime = current;
			    	  
			    	  // Delivery, Korean food and reservation open the store list for that menu
			    	  // type; agency driving only shows a toast. Each needs a valid address first,
			    	  // otherwise it shows the address prompt.
			    	  if (((HomeMenu)imageview.getTag()).getMenuType().equals(Common.MENU_DELIVERY)) {
							if (OrderUtil.isAddressCheck(UserData.getInstance().MY_AREA, getActivity())) {
								TabMainActivity._instance.changeView("stlist",Common.MENU_DELIVERY);
							} else {
								TabMainActivity._instance.addressSetMsg();
							}
						
								// The pressed highlight is set even when the address check fails.
								// The child index is the entry's menu type minus one, so type "1"
								// highlights child 0, and the images use the fixed keys "1" to
								// "4"; menu types must be those strings for the right cell to
								// change.
								li_rightmenu.getChildAt(Util.toInteger(UserData.getInstance().VhomementList.get(0).getMenuType())-1).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_pressed_color));
							mainImg.get("1").setImageBitmap(pressedImg.get("1"));
					  } else if (((HomeMenu)imageview.getTag()).getMenuType().equals(Common.MENU_KOREAN_FOOD)) {
						if (OrderUtil.isAddressCheck(UserData.getInstance().MY_AREA, getActivity())) {
							TabMainActivity._instance.changeView("stlist",Common.MENU_KOREAN_FOOD);
						} else {
							TabMainActivity._instance.addressSetMsg();
						}
						
							li_rightmenu.getChildAt(Util.toInteger(UserData.getInstance().VhomementList.get(1).getMenuType())-1).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_pressed_color));
						 mainImg.get("2").setImageBitmap(pressedImg.get("2"));
						
					  } else if (((HomeMenu)imageview.getTag()).getMenuType().equals(Common.MENU_AGENCY_DRIVING)){
						if (OrderUtil.isAddressCheck(UserData.getInstance().MY_AREA, getActivity())) {
							Util.ToastShow(getActivity(),getString(R.string.main_ready));
						} else {
							TabMainActivity._instance.addressSetMsg();
						}

							li_rightmenu.getChildAt(Util.toInteger(UserData.getInstance().VhomementList.get(2).getMenuType())-1).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_pressed_color));
					      mainImg.get("3").setImageBitmap(pressedImg.get("3"));
					  }else if (((HomeMenu)imageview.getTag()).getMenuType().equals(Common.MENU_RESERVATION_DISCOUNT)){
							if (OrderUtil.isAddressCheck(UserData.getInstance().MY_AREA, getActivity())) {
								TabMainActivity._instance.changeView("stlist",Common.MENU_RESERVATION_DISCOUNT);
							} else {
								TabMainActivity._instance.addressSetMsg();
							}
									li_rightmenu.getChildAt(Util.toInteger(UserData.getInstance().VhomementList.get(3).getMenuType())-1).setBackgroundColor(getActivity().getResources().getColor(R.color.home_right_menu_pressed_color));
							 mainImg.get("4").setImageBitmap(pressedImg.get("4"));
					  }
			    	  
			    	  // restore the normal menu images shortly after the pressed state
			    	  Handler handler = new Handler();
					    handler.postDelayed(new Runnable() {		                  
					        @Override
					        public void run() {
					        	onResume();
					        }
					    }, 200);	
				}
			});	
			// Cells are added in list order, which the image loaders rely on when they address
			// cells by index.
			li_rightmenu.addView(li_mainmenu);
		}
	}
}
