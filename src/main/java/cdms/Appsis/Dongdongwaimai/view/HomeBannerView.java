/*
 * Shows a looping, auto-advancing carousel of event banners built from UserData's VeventList, with
 * one radio-button dot per banner as a page indicator. Tapping a banner opens a notice screen, an
 * external URL or a store detail screen. With two or more banners, the page list is padded with a
 * copy of the last banner in front and a copy of the first at the end, and refreshPagerPosition
 * jumps without animation from a copy to the real page it mirrors once scrolling stops. A Handler
 * re-posts itself every 2000 ms to advance one page until stopSwipeTimer is called, and touches on
 * the pager pause and then restart that timer. Store banners send a GeneralJson request for
 * service 0111_V01, and parseDataCallback reads the stCode and sType fields set by the tap to
 * build a StoreInfo and open the matching detail activity.
 */
package cdms.Appsis.Dongdongwaimai.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import cdms.Appsis.Dongdongwaimai.DialogActivity;
import cdms.Appsis.Dongdongwaimai.NoticeDetailActivity;
import cdms.Appsis.Dongdongwaimai.R;
import cdms.Appsis.Dongdongwaimai.ReStoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.StoreDetailActivity;
import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.HomeEventBannerInfo;
import cdms.Appsis.Dongdongwaimai.info.HomeEventBannerItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.templates.Event;
import cdms.Appsis.Dongdongwaimai.templates.StoreInfo;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ImageLoader;
import cdms.Appsis.Dongdongwaimai.util.ImageUrlUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;

import com.androidquery.AQuery;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class HomeBannerView extends RelativeLayout {
	/**
	 * Codes compared with Event.getTypeMove() in the banner click handler: "0" does nothing, "1"
	 * opens the event notice, "2" opens the link URL, and "3" and "4" look up a store first; "5"
	 * and unknown codes trigger no action.
	 */
	private static final String TYPE_MOVE_EVENT = "1";
	private static final String TYPE_MOVE_URL = "2";
	private static final String TYPE_MOVE_GOODS_LIST = "3";
	private static final String TYPE_MOVE_RESER_LIST = "4";
	private static final String TYPE_MOVE_AGENCY_LIST = "5";
	private static final String TYPE_MOVE_NORMAL = "0";

	/**
	 * Store type sent as the second field of the 0111_V01 request and later used to pick
	 * StoreDetailActivity ("1") or ReStoreDetailActivity ("2").
	 */
	private static final String ST_TYPE_NORMAL = "1";
	private static final String ST_TYPE_RESER = "2";

	private Context mContext = null;
	private Activity mActivity = null;
	private View mBodyView = null;

	private List<NameValuePair> defaultParams;

	/**
	 * Delay in milliseconds between automatic page advances; the message code below is the one
	 * stopSwipeTimer removes.
	 */
	private final int HOME_BANNER_AUTO_SWIPE_TIME = 2000;
	private final int MSG_WHAT_SWIPE_BANNER = 101;

	private CustomViewPager mPagerView = null;
	private RadioGroup mRgPage = null;
	public BannerAdapter mBannerAdapter = null;
	/**
	 * For n ≥ 2 banners this holds n + 2 views, with wrap copies at index 0 and n + 1, so adapter
	 * position p shows banner p - 1.
	 */
	private List<View> mPageList = new ArrayList<View>();
	private ImageLoader mImgLoader = null;
	/**
	 * Reused one-element list handed to the detail activity; it is cleared before each store is
	 * added.
	 */
	private ArrayList<StoreInfo> aStList;

	/**
	 * Time of the last accepted banner tap from SystemClock.elapsedRealtime(); it is shared by all
	 * banners, so the 300 ms guard spans them all.
	 */
	private long lastime = 0;

	/**
	 * Set by the latest store banner tap and read back in parseDataCallback when the response
	 * arrives, because the callback receives only the service code and data.
	 */
	private String stCode;
	private String sType;

	public HomeBannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLayout(context);
	}

	public HomeBannerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLayout(context);
	}

	public HomeBannerView(Context context) {
		super(context);
		initLayout(context);
	}

	private int getLayoutResourceId() {
		return R.layout.view_home_banner;
	}

	/**
	 * Builds pages and dots before the adapter is created, so the adapter starts with the full
	 * padded list; position 1 is selected first because, with wrap copies, it is the first real
	 * banner.
	 */
	private void initLayout(Context ctx) {
		mContext = ctx;
		if (ctx instanceof Activity) {
			mActivity = (Activity) ctx;
		}

		int iLayoutResId = getLayoutResourceId();
		if (iLayoutResId > 0) {
			mBodyView = inflate(ctx, iLayoutResId, this);
		}

		defaultParams = new ArrayList<NameValuePair>();
		aStList = new ArrayList<StoreInfo>();

		mPagerView = (CustomViewPager) findViewById(R.id.vpBanner);
		// Slow factor for automatic swipes; the touch listener lowers it to 1 while a finger is
		// down, and it is set back to 5 whenever scrolling goes idle.
		mPagerView.setScrollDurationFactor(5);
		mRgPage = (RadioGroup) findViewById(R.id.rgPage);

		mImgLoader = new ImageLoader(mActivity);

		setPageViewList();

		mPagerView.setOnTouchListener(mTouchListener);

		mBannerAdapter = new BannerAdapter(mActivity, mPageList);

		mPagerView.setAdapter(mBannerAdapter);
		mPagerView.setCurrentItem(1, false);

		mPagerView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {

				// Maps a pager position to a dot index, and wrap copies map to the banner they
				// mirror. With 3 banners the count is 5, so position 0 gives 5 - 3 = 2 (last dot),
				// position 4 gives 0 and position 2 gives 1. The null check covers the case with
				// no dots, when there are fewer than two banners.
				int index = position - 1;
				if (position == 0) {
					index = mBannerAdapter.getCount() - 3;
				} else if (position == (mBannerAdapter.getCount() - 1)) {
					index = 0;
				}

				View childView = mRgPage.getChildAt(index);
				if (childView != null) {
					childView.performClick();
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {
				// Jumping from a wrap copy to its real page is done only after the pager settles,
				// so the swap happens without a visible slide.
				if (state == ViewPager.SCROLL_STATE_IDLE) {
					refreshPagerPosition();

					mPagerView.setScrollDurationFactor(5);
				}
			}
		});
	}

	/**
	 * Rebuilds mPageList from VeventList with one ImageView per event, each tagged with its Event
	 * so the click handler and adapter can read it.
	 */
	public void setPageViewList() {
		mPageList.clear();

		int iListCnt = Util.getListSize(UserData.getInstance().VeventList);
		CLog.write("####HomeBannerView11-- iListCnt=" + iListCnt);

		FrameLayout.LayoutParams mBannerLp = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < iListCnt; i++) {
			final ImageView ivBanner = new ImageView(mContext);

			ivBanner.setLayoutParams(mBannerLp);
			ivBanner.setTag(UserData.getInstance().VeventList.get(i));
			ivBanner.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CLog.write("", "ivBanner Image");

					// 300ms 이내의 중복 클릭은 무시
					if (SystemClock.elapsedRealtime() - lastime < 300) {
						return;
					}

					// Recorded only after the guard passes, so rapid taps get through at most once
					// every 300 ms.
					lastime = SystemClock.elapsedRealtime();

					if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_NORMAL)) {
						// 아무런 이벤트도 없음
					} else if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_EVENT)) {
						Intent intent = new Intent(mContext,
								NoticeDetailActivity.class);
						// Passes the event's board sequence under notiseq together with the event
						// screen mode.
						intent.putExtra("notice_screen_mode", Common.NTB_TYPE_EVENT);
						intent.putExtra("notiseq", ((Event) ivBanner.getTag()).getBoard_Seq());
						mContext.startActivity(intent);
					} else if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_URL)) {
						// 배너이미지에 적혀있는 url로 이동
						String url = ((Event) ivBanner.getTag()).getLinkUrl();
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse(url));
						mContext.startActivity(intent);
					} else if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_GOODS_LIST)) {

						// For store banners the link URL field holds the store code; it and the
						// type go into fields because the asynchronous callback later uses them to
						// label the StoreInfo and choose the activity.
						stCode = ((Event) ivBanner.getTag()).getLinkUrl();
						sType = ST_TYPE_NORMAL;

						requestHomeEventBannerStInfo(stCode, sType);

					} else if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_RESER_LIST)) {

						stCode = ((Event) ivBanner.getTag()).getLinkUrl();
						sType = ST_TYPE_RESER;

						requestHomeEventBannerStInfo(stCode, sType);

					} else if (((Event) ivBanner.getTag()).getTypeMove().equals(
							TYPE_MOVE_AGENCY_LIST)) {
					} else {
					}

				}
			});
			mPageList.add(ivBanner);
		}
		// The front copy shows the last banner and the tail copy shows the first, so swiping past
		// either end lands on a matching image; taps on these copies only log.
		if (iListCnt > 1) {
			ImageView frontData = new ImageView(mContext);
			frontData.setLayoutParams(mBannerLp);
			frontData.setTag(UserData.getInstance().VeventList
					.get(iListCnt - 1));
			frontData.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CLog.write("", "frontData Image");
				}
			});
			ImageView tailData = new ImageView(mContext);
			tailData.setLayoutParams(mBannerLp);
			tailData.setTag(UserData.getInstance().VeventList.get(0));
			tailData.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					CLog.write("", "tailData Image");
				}
			});
			// Inserted at index 0 after the real pages, so real banner i sits at position i + 1.
			mPageList.add(0, frontData);
			mPageList.add(tailData);
		}
		setBannerPageIcons(iListCnt);
	}

	/**
	 * Adds one disabled radio button per real banner as a dot that cannot be tapped; the dots are
	 * checked only through performClick calls in this class. Fewer than two banners get no dots.
	 */
	private void setBannerPageIcons(int count) {
		if (count >= 2) {
			int iIconSize = (int) getResources().getDimension(
					R.dimen.spacer_16px);
			int iIconPadding = (int) getResources().getDimension(
					R.dimen.spacer_6px);

			RadioGroup.LayoutParams lpIcon = new RadioGroup.LayoutParams(
					iIconSize, iIconSize);

			lpIcon.leftMargin = iIconPadding;
			lpIcon.rightMargin = iIconPadding;
			lpIcon.bottomMargin = 20;

			for (int i = 0; i < count; i++) {
				final RadioButton rButton = new RadioButton(getContext());
				rButton.setLayoutParams(lpIcon);
				rButton.setButtonDrawable(R.drawable.selector_bn_radio);
				// Below API 16 the default background is cleared, so only the selector drawable
				// shows.
				if (Build.VERSION.SDK_INT < 16)
					rButton.setBackgroundDrawable(null);
				rButton.setEnabled(false);

				mRgPage.addView(rButton);
			}

			int index = mPagerView.getCurrentItem();
			mRgPage.getChildAt(index).performClick();
		}
	}

	/**
	 * Replaces a wrap copy with the real page it mirrors, without animation. With 3 banners the
	 * adapter count is 5 and the last real position is 3: position 0 jumps to 3, position 4 jumps
	 * to 1, and positions 1 to 3 are left alone.
	 */
	public void refreshPagerPosition() {
		int iCurrentPos = mPagerView.getCurrentItem();
		int iLastRealPos = mPagerView.getAdapter().getCount() - 2;

		if (iCurrentPos == 0) {
			mPagerView.setCurrentItem(iLastRealPos, false);
		} else if (iCurrentPos > iLastRealPos) {
			mPagerView.setCurrentItem(1, false);
		}
	}

	// 배너이벤트 매장 정보 조회. 2:예약 1:일반
	private void requestHomeEventBannerStInfo(String stcode,
			String stType) {
		// defaultParams is a shared field, so it is cleared to drop the previous request's pairs.
		defaultParams.clear();
		defaultParams
				.add(new BasicNameValuePair("service", "0111_V01"));
		// val carries the store code and then the store type, each followed by a U+2502
		// box-drawing separator.
		defaultParams.add(new BasicNameValuePair("val", stcode + "\u2502"
				+ stType + "\u2502"));
				
		// The response is parsed into HomeEventBannerInfo and delivered to parseDataCallback with
		// the service code 0111_V01.
		GeneralJson<HomeEventBannerInfo> exec1 = new GeneralJson<HomeEventBannerInfo>(mContext);
		exec1.requestData(parseDataCallback, "0111_V01",
				"http://api.delivery.example:8096/request.asp?", defaultParams, HomeEventBannerInfo.class);

	}
	
	// json요청후 리턴 데이터 처리
		OnJsonListener parseDataCallback = new OnJsonListener() {
			// Any request failure shows DialogActivity with the generic network error string;
			// mContext is cast to Activity here, so the view must be created with an Activity
			// context.
			@Override
			public void onJsonError(String serviceCode, String message) {
				Intent intent = new Intent(mContext, DialogActivity.class);
				intent.putExtra("requestCode", Data.ACT_ALERT);
				intent.putExtra("message",getResources().getString(R.string.error_network));
				((Activity) mContext). startActivity(intent);				
			}

			@SuppressWarnings("unchecked")
			@Override
			public <T> void onJsonComplete(String serviceCode, T data) {
				// Only the 0111_V01 response is handled. A non-success RETCODE shows the server's
				// RETMSG in an alert, and a success with COUNT 0 only logs.
				if (serviceCode.equals("0111_V01")) {
					HomeEventBannerInfo info = (HomeEventBannerInfo) data;
					if (info.getRETCODE().equals(Data.SUCCESS)) {						

						int count = Util.toInteger(info.getCOUNT());

						if (count > 0) {							

							// Only the first returned item is used; the StoreInfo takes its code
							// from the stCode of the tap, not from the response.
							HomeEventBannerItem item = info.getITEM().get(0);
							
							StoreInfo mInfo = new StoreInfo();	
							mInfo.setSt_code(stCode);
							mInfo.setSt_name(item.getST_NAME());
							mInfo.setWork_day(item.getWORK_DAY());
							mInfo.setWork_time(item.getWORK_TIME());
							mInfo.setSt_office_tel(item.getST_OFFICE_TEL());
							mInfo.setAssess_average(Util.toFloat(item.getST_ASSESS()));
							mInfo.setAssess_cnt(Util.toInteger(item.getST_ASSESS_CNT()));
							mInfo.setMin_dvry_price1(item.getMIN_DVRY_PRICE1());
							mInfo.setMin_dvry_price2(item.getMIN_DVRY_PRICE2());
							mInfo.setMin_dvry_srv1(item.getMIN_DVRY_SRV1());
							mInfo.setMin_dvry_srv2(item.getMIN_DVRY_SRV2());
							mInfo.setImg_update(item.getST_IMG_UPDATE());
							mInfo.setStmemo(item.getST_MEMO());
							mInfo.setStaddr8(item.getST_ADDR8());
							mInfo.setDvry_avg_time(item.getDVRY_AVG_TIME());
							mInfo.setMonthly_cnt(item.getMONTHLY_CNT());
							mInfo.setSt_map_x(Util.toDouble(item.getST_MAP_Y()));
							mInfo.setSt_map_y(Util.toDouble(item.getST_MAP_X()));						
							
							// The one-item list is sent as stlistdata to StoreDetailActivity for
							// type "1" or to ReStoreDetailActivity for type "2".
							aStList.clear();
							aStList.add(mInfo);

							Intent intent = null;
							
							if (sType.equals(ST_TYPE_NORMAL)) { //일반매장
								intent = new Intent(mContext, StoreDetailActivity.class);
							} else if (sType.equals(ST_TYPE_RESER)) { //예약매장
								intent = new Intent(mContext, ReStoreDetailActivity.class);								
							}	
							
							intent.putParcelableArrayListExtra("stlistdata", aStList);							
							((Activity) mContext).startActivity(intent);							
						} else {
							CLog.write("count=" + count);
						}
					} else {
						Intent intent = new Intent(mContext, DialogActivity.class);
						intent.putExtra("requestCode", Data.ACT_ALERT);
						intent.putExtra("message",info.getRETMSG());
						((Activity) mContext).startActivity(intent);
					}
				}	
			}
		};

	/**
	 * Serves the prebuilt ImageViews in mPageList instead of creating new views, and its count is
	 * the padded list size.
	 */
	public class BannerAdapter extends PagerAdapter {
		Context contxt;
		AQuery aquery;

		public BannerAdapter(Context context, List<View> pageList) {
			// Rebinds the outer mPageList to the passed list; initLayout passes that same list, so
			// rebuilding it in setPageViewList changes what getCount reports.
			mPageList = pageList;
			contxt = context;
		}

		@Override
		public int getCount() {
			return Util.getListSize(mPageList);
		}

		@Override
		public boolean isViewFromObject(View view, Object obj) {
			return view == obj;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView ivBanner = null;

			// The modulo keeps the index within the list. The image is loaded each time the page
			// is instantiated, with the event's update value passed alongside its URL.
			int i = position % mPageList.size();
			CLog.write("position=" + i);
			if (i < getCount()) {
				ivBanner = (ImageView) mPageList.get(i);

				Event eitem = ((Event) ivBanner.getTag());
				String bannername = eitem.getTitle();
				String url = eitem.getImgUrl();
				String date = eitem.getUpdate();
				mImgLoader.DisplayImage(
						ImageUrlUtil.getEventUrl(bannername, url), date, ivBanner);

				((ViewPager) container).addView(ivBanner, 0);
			}

			return ivBanner;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			CLog.write("destroyItem~~~~~~");
			((ViewPager) container).removeView((View) object);
		}
	}

	/**
	 * Set by stopSwipeTimer, so a message already being handled does not schedule the next one.
	 */
	protected boolean mIsSwipeTimerStop = false;
	/**
	 * Each message advances one page and re-posts itself after 2000 ms, forming the auto-swipe
	 * loop; with an empty adapter nothing moves and the loop ends.
	 */
	private Handler mSwipeHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (mBannerAdapter != null) {
				int iTotCount = mBannerAdapter.getCount();
				if (iTotCount == 0) {
				} else {
					int iCurrentPos = mPagerView.getCurrentItem();
					int iLastRealPos = mPagerView.getAdapter().getCount() - 2;

					// At the last real page it jumps to the front copy and animates to position 1,
					// so the carousel keeps moving right onto the first banner. With 3 banners,
					// position 3 goes to 0 and then animates to 1, while position 2 simply
					// animates to 3.
					if (iCurrentPos == iLastRealPos) {
						// 마지막 -> 첫번째 이동
						mPagerView.setCurrentItem(0, false);
						mPagerView.setCurrentItem(1, true);
					} else {
						// 항상 오른쪽(다음)으로 스크롤.
						mPagerView.setCurrentItem(iCurrentPos + 1, true);
					}
					refreshPagerPosition();

					if (!mIsSwipeTimerStop) {
						sendEmptyMessageDelayed(MSG_WHAT_SWIPE_BANNER,
								HOME_BANNER_AUTO_SWIPE_TIME);
					}
				}
			}
		}
	};

	/**
	 * Clears the stop flag and schedules the first advance after 2000 ms; calling it while a
	 * message is pending adds a second chain, which reStartSwipeTimer avoids by stopping first.
	 */
	public void startSwipeTimer() {
		mIsSwipeTimerStop = false;
		mSwipeHandler.sendEmptyMessageDelayed(MSG_WHAT_SWIPE_BANNER,
				HOME_BANNER_AUTO_SWIPE_TIME);
	}

	/**
	 * Sets the flag and drops any pending advance, which ends the loop.
	 */
	public void stopSwipeTimer() {
		mIsSwipeTimerStop = true;
		mSwipeHandler.removeMessages(MSG_WHAT_SWIPE_BANNER);
	}

	public void reStartSwipeTimer() {
		stopSwipeTimer();
		startSwipeTimer();
	}

	/**
	 * While a finger is down, auto-swipe is paused and scroll factor 1 replaces the slow factor 5.
	 * Any action other than down or move, such as up or cancel, restarts the 2000 ms wait.
	 * Returning false leaves the event to the ViewPager, so dragging still works.
	 */
	private OnTouchListener mTouchListener = new OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				mPagerView.setScrollDurationFactor(1);
				stopSwipeTimer();
				break;
			case MotionEvent.ACTION_MOVE:
				break;
			default:
				reStartSwipeTimer();
				break;
			}
			return false;
		}
	};

}
