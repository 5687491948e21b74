/*
 * Lets the user set a delivery address on a Baidu map, or follow the delivery worker of an order
 * on it. In address mode the user either saves the map's center point, which is reverse-geocoded,
 * or runs a city-plus-keyword POI search whose results fill a paged list. Either path ends in
 * addressSave, which writes UserData's MY_AREA, persists it through MasangPumPref, returns
 * "deliveraddr" and finishes. With the "driver_info" extra equal to "1", a Handler loop polls the
 * server every 10 seconds and draws the worker's marker with a tappable info window that dials the
 * worker. The savetype field decides whether a reverse-geocode result is saved, and the loading
 * dialog's visibility marks a request in flight.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import cdms.Appsis.Dongdongwaimai.data.Common;
import cdms.Appsis.Dongdongwaimai.data.Data;
import cdms.Appsis.Dongdongwaimai.data.UserData;
import cdms.Appsis.Dongdongwaimai.info.DriverInfo;
import cdms.Appsis.Dongdongwaimai.info.DriverItem;
import cdms.Appsis.Dongdongwaimai.json.GeneralJson;
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.ModelUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.OverlayView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BaiduMapOptions;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Acts as its own listener for geocoder and POI search results; both are registered in
 * initMapView, so they must not be used before it runs.
 */
public class BaiduMapActivity extends BaseActivity implements
		OnGetGeoCoderResultListener, OnGetPoiSearchResultListener {

	/**
	 * Taken from mapView in initMapView and re-read from the same view in WorkerPOIdataOverlay.
	 */
	private BaiduMap mBaiduMap;
	private MapView mapView;
	private GeoCoder mSearch;
	private PoiSearch mPoiSearch;
	/**
	 * Filled only from a successful forward-geocode result, just before that point is
	 * reverse-geocoded.
	 */
	private double latitude;
	private double longitude;
	private BitmapDescriptor mCurrentMarker;
	/**
	 * Current-location pin used for the worker marker; the destination button builds its own local
	 * descriptor.
	 */
	private BitmapDescriptor mWP = BitmapDescriptorFactory
			.fromResource(R.drawable.pin_current_location);
	private MyLocationConfiguration.LocationMode mCurrentMode;
	private Button bn_map_location, bn_map_save, bn_map_wk, bn_map_dest;
	private Button bn_map_del, bn_mart_sel_ok;
	private MyLocationData locData;
	private Boolean isFirstLoc = true;

	private EditText ed_map_selbunji;
	private LinearLayout li_map_left_btn;
	private ImageView img_map_info;
	private LinearLayout li_map_info, li_worker_info;
	private TextView txt_map_sel_type;
	private LinearLayout li_map_selmemo, li_map_selmemo2;
	private LocationClient mLocationclient;
	public MyLocationListener mLocationlistener = new MyLocationListener();
	/**
	 * Last fix from the location client; setMyLocation only acts once this holds a usable fix.
	 */
	private BDLocation location;

	private MultiAdapter adapter;
	private ListView list_map;
	/**
	 * The same list object the adapter wraps, so it is cleared or appended in place and the
	 * adapter notified afterwards.
	 */
	private ArrayList<PoiItemInfo> poiItem;
	private ArrayList<String> poiAddr;
	private PoiItemInfo info;
	/**
	 * Reset to 0 by a new search and incremented by each scroll-to-end request.
	 */
	private int load_idx; // 查询的页数
	/**
	 * sDriver equal to "1" switches the screen into worker-tracking mode; sOrdNo is the order sent
	 * with each poll.
	 */
	private String sOrdNo, sDriver; // 주문번호, 배달원(기사정보)
	private WorkerAssess worker;
	/**
	 * Reused for every worker request and cleared before it is refilled.
	 */
	private List<NameValuePair> defaultParams;
	private final int DRIVER_LOC = 0;
	/**
	 * Milliseconds, so the worker position is asked for every 10 seconds.
	 */
	private final int DRIVER_LOC_UPDATE_TIME = 10000; // 갱신 간격
	private View workerOverlayView;
	/**
	 * Saved MY_AREA coordinates, where X holds the latitude and Y the longitude, used to redraw
	 * the last pin on start.
	 */
	private double nowMapX, nowMapY;
	private Area searchArea;
	private Marker mWorkerM;
	private InfoWindow mInfoWindow;

	/**
	 * POP_WORKER is the mode passed to OverlayView when building the worker info window.
	 */
	public static final String POP_ADDRESS = "0";
	public static final String POP_WORKER = "1";
	/**
	 * Each DRIVER_LOC message sends one request and queues the next one, so polling runs until
	 * onDestroy removes the pending message.
	 */
	private Handler mhandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case DRIVER_LOC:
				if (!loading.isShowing()) {
					loading.show();
				}

				requestOrdWorkerInfo();
				// Rescheduled right after sending rather than on reply, so a failed or slow
				// response does not stop the polling.
				mhandler.sendEmptyMessageDelayed(DRIVER_LOC,
						DRIVER_LOC_UPDATE_TIME);

				CLog.write("DRIVER_LOC~~~~~~~~~~~~~~~~~~~~~~~~~~");

				break;
			}
		};
	};

	private View.OnClickListener monClickListener = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.img_previous_key:
				onBackPressed();
				break;
			// Starts the client for a fresh fix, but centres right away on the last known fix; the
			// new fix re-centres later through MyLocationListener.
			case R.id.bn_map_location:
				if (mLocationclient != null) {
					mLocationclient.start();
				}

				setMyLocation();

				break;
			// MAP_TAB lets onGetReverseGeoCodeResult save the resolved address and finish.
			case R.id.bn_map_save:
				savetype = SAVE_TYPE.MAP_TAB;

				// Projects the view's centre pixel to map coordinates; for a 1080x1920 map view
				// that is the point (540, 960).
				LatLng latlng = mapView
						.getMap()
						.getProjection()
						.fromScreenLocation(
								new Point(mapView.getWidth() / 2, mapView
										.getHeight() / 2));

				LatLng ptCenter = new LatLng((latlng.latitude),
						(latlng.longitude));
				CLog.write("$$$$latitude=" + latlng.latitude + ",longitude="
						+ latlng.longitude);

				// The coordinates are stored and persisted before the reverse geocode replies, so
				// they stay saved even if no address comes back.
				UserData.getInstance().MY_AREA.setAreaX(latlng.latitude);
				UserData.getInstance().MY_AREA.setAreaY(latlng.longitude);

				MasangPumPref.getInstance().DataSave(context, "area");

				// Exceptions are swallowed; then no callback arrives and only the coordinates have
				// been saved.
				try {
					mSearch.reverseGeoCode(new ReverseGeoCodeOption()
							.location(ptCenter));
				} catch (IllegalStateException | IllegalArgumentException e) {

				}

				break;
			case R.id.bn_map_del:
				ed_map_selbunji.setText("");
				break;
			case R.id.bn_mart_sel_ok:
				CLog.write("txt_map_sel_type.getText().toString()="
						+ txt_map_sel_type.getText().toString());

				// Both the city text and the keyword must be non-empty before a search is started.
				if (!Util.isNull(txt_map_sel_type.getText().toString())
						&& !Util.isNull(ed_map_selbunji.getText().toString())) {
					// ADDRESS_SEARCH swaps the map for the result list and stops reverse-geocode
					// results from saving an address.
					savetype = SAVE_TYPE.ADDRESS_SEARCH;
					mapView.setVisibility(View.GONE);
					img_map_info.setVisibility(View.GONE);
					li_map_left_btn.setVisibility(View.GONE);
					li_map_selmemo.setVisibility(View.VISIBLE);

					if (!loading.isShowing()) {
						loading.show();
					}

					CLog.write("txt_map_sel_type.getText().toString()11="
							+ txt_map_sel_type.getText().toString());
					CLog.write("ed_map_selbunji.getText().toString()="
							+ ed_map_selbunji.getText().toString());

					// false starts a new search at page 0 with an emptied list.
					poiSearch(false);
				} else {
					MessagePopup(getString(R.string.common_search_input_please));
				}

				break;
			case R.id.bn_map_wk:
				// For the worker, AreaY is the latitude and AreaX the longitude, the reverse of
				// the MY_AREA order.
				LatLng ll = new LatLng(Util.toDouble(worker.getWkAreaY()),
						Util.toDouble(worker.getWkAreaX()));
				MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);

				mBaiduMap.animateMapStatus(u);

				break;

			case R.id.bn_map_dest: // 목적지 설정
				// 위치 아이콘
				LatLng ll2 = new LatLng(worker.getEd_map_Y(),
						worker.getEd_map_X());

				BitmapDescriptor mWP = BitmapDescriptorFactory
						.fromResource(R.drawable.pin_destination_location);

				OverlayOptions ooA = new MarkerOptions().position(ll2)
						.icon(mWP).zIndex(9).draggable(true);
				mWorkerM = (Marker) (mBaiduMap.addOverlay(ooA));

				MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(ll2);
				mBaiduMap.animateMapStatus(u2);
				break;
			}
		}
	};

	private android.widget.AdapterView.OnItemClickListener monitemclicklistener = new android.widget.AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> av, View v, int position,
				long id) {
			// Kept in a field so onActivityResult can save the same place after the confirmation
			// dialog returns.
			info = poiItem.get(position);

			// 장바구니 담긴 상품 있으면 초기화 후 진행
			if (UserData.getInstance().getBasketCount() > 0) {
				Intent intent = new Intent(context, DialogActivity.class);
				intent.putExtra("requestCode", Data.ACT_ALERT_YES_OR_NO);
				intent.putExtra("title",
						getString(R.string.common_notice));
				intent.putExtra("message",
						getString(R.string.basket_all_delete_noti));
				startActivityForResult(intent, Common.ALERT_BASKET_ALLDEL_NOTI_POPUP);
			} else {
				addressSave(info);
			}

		}
	};

	private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem,
				int visibleItemCount, int totalItemCount) {
			// Fires when the last row is visible, for example 20 rows with 8 visible gives count
			// 12, so firstVisibleItem >= 12. An empty list (total 0) never triggers paging, and
			// no page is asked for while the last one is still loading.
			int count = totalItemCount - visibleItemCount;
			if (firstVisibleItem >= count && totalItemCount != 0 && !loading.isShowing()) {
				// Showing the dialog before searching is what blocks further pages; onGetPoiResult
				// hides it again.
				loading.show();
				CLog.write("visibleItemCount=" + visibleItemCount);
				poiSearch(true);
			}
		}

	};

	private BaiduMap.OnMapTouchListener onMaptouchlistener = new BaiduMap.OnMapTouchListener() {

		@Override
		public void onTouch(MotionEvent event) {

		}

	};

	private BaiduMap.OnMapStatusChangeListener onMapstatuschange = new BaiduMap.OnMapStatusChangeListener() {

		@Override
		public void onMapStatusChangeStart(MapStatus status) {

		}

		@Override
		public void onMapStatusChangeFinish(MapStatus status) {

		}

		@Override
		public void onMapStatusChange(MapStatus status) {
			// Every status change stores the zoom and saves the "login" group, the same group
			// initMapView loads to restore the zoom.
			UserData.getInstance().ZOOMLEVEL = status.zoom;

			MasangPumPref._instance.DataSave(context, "login");
		}

	};

	private BaiduMap.OnMapClickListener mMapClickListener = new BaiduMap.OnMapClickListener() {

		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			return false;
		}

		@Override
		public void onMapClick(LatLng arg0) {

		}

	};

	/**
	 * Hides the loading dialog on both outcomes; on error the polling continues because the next
	 * message is already queued.
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener() {
		@Override
		public void onJsonError(String service, String errorCode) {
			if (loading.isShowing()) {
				loading.hide();
			}
			networkErrorPopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if (loading.isShowing()) {
				loading.hide();
			}

			// Only the worker-info service is handled; other service ids are ignored.
			if (service.equals("0306_V01")) {
				DriverInfo di = (DriverInfo) jsonObject;
				if (di.getRETCODE().equals(Data.SUCCESS)) {
					// COUNT decides whether the worker is rebuilt; item 0 is read only then.
					int count = Util.toInteger(di.getCOUNT());

					// With a count of 0 the previous worker object and its marker data are kept.
					if (count > 0) {
						DriverItem item = di.getITEM().get(0);
						worker = new WorkerAssess();
						worker.setWkCode(item.getWK_CODE());
						worker.setWkHp(item.getWK_HP());
						worker.setWkAreaX(item.getWK_AREA_X());
						worker.setWkAreaY(item.getWK_AREA_Y());
						worker.setWkAssess(item.getASSESS());
						worker.setWkAssessCnt(item.getASSESS_CNT());
						worker.setDis(item.getDIS());
						worker.setDisTime(item.getDIS_TIME());
						worker.setImgUpdate(item.getIMG_UPDATE());
						worker.setEd_map_X(Util.toDouble(item.getEA_MAP_X()));
						worker.setEd_map_Y(Util.toDouble(item.getEA_MAP_Y()));

						// A longitude of 0 or less is taken as no GPS position, so a toast appears
						// on each such reply, up to every 10 seconds.
						if (Util.toDouble(worker.getWkAreaX()) > 0) {
							WorkerPOIdataOverlay();
						} else {
							Toast.makeText(
									context,
									getString(R.string.worker_no_gps),
									Toast.LENGTH_SHORT).show();
						}

					}
				} else {

					MessagePopup(di.getRETMSG());
				}

			}

		}
	};

	/**
	 * The layout must be set before initMapView, which looks up its views.
	 */
	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);

		onIntent(this, R.layout.activity_baidumap);

		initMapView();
	}

	@Override
	protected void onUpdate() {
		super.onUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

	@Override
	protected void onDestroy() {
		// Stopping the client, removing the queued DRIVER_LOC message and nulling mapView stops
		// polling, and makes MyLocationListener drop late fixes.
		super.onDestroy();

		mLocationclient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();

		if (mhandler != null) {
			mhandler.removeMessages(DRIVER_LOC);
		}

		mapView = null;
	}

	/**
	 * 맵뷰초기화
	 */
	private void initMapView() {

		// Created before the adapter so the adapter wraps this exact list.
		poiItem = new ArrayList<PoiItemInfo>();
		poiAddr = new ArrayList<String>();
		defaultParams = new ArrayList<NameValuePair>();
		worker = new WorkerAssess();

		FrameLayout fra_mapview_rect = (FrameLayout) findViewById(R.id.fra_mapview_rect);

		// Zoom buttons are off; zoom comes from the saved level and gestures.
		BaiduMapOptions bo = new BaiduMapOptions().zoomControlsEnabled(false);
		mapView = new MapView(context, bo);
		fra_mapview_rect.addView(mapView);
		mBaiduMap = mapView.getMap();
		mBaiduMap.setOnMapClickListener(mMapClickListener);
		mBaiduMap.setOnMapStatusChangeListener(onMapstatuschange);
		mBaiduMap.setOnMapTouchListener(onMaptouchlistener);

		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);

		mPoiSearch = PoiSearch.newInstance();
		mPoiSearch.setOnGetPoiSearchResultListener(this);

		// 开启定位图层
		mBaiduMap.setMyLocationEnabled(true);

		/* 맵줌을 유지한다. */
		MasangPumPref._instance.DataLoad(context, "login");
		CLog.write("ZOOMLEVEL=" + UserData.getInstance().ZOOMLEVEL);
		MapStatusUpdate u = MapStatusUpdateFactory
				.zoomTo(UserData.getInstance().ZOOMLEVEL);
		mBaiduMap.animateMapStatus(u);

		// 定位初始化
		mLocationclient = new LocationClient(this);
		mLocationclient.registerLocationListener(mLocationlistener);

		LocationClientOption option = new LocationClientOption();
		// GPS on, Baidu bd09ll latitude/longitude coordinates, one fix per 1000 ms until
		// MyLocationListener stops the client.
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);

		mLocationclient.setLocOption(option);

		bn_map_location = (Button) findViewById(R.id.bn_map_location);
		bn_map_save = (Button) findViewById(R.id.bn_map_save);
		bn_map_wk = (Button) findViewById(R.id.bn_map_wk);
		bn_map_dest = (Button) findViewById(R.id.bn_map_dest);
		bn_map_del = (Button) findViewById(R.id.bn_map_del);
		bn_mart_sel_ok = (Button) findViewById(R.id.bn_mart_sel_ok);
		li_map_left_btn = (LinearLayout) findViewById(R.id.li_map_left_btn);
		txt_map_sel_type = (TextView) findViewById(R.id.txt_map_sel_type);
		ed_map_selbunji = (EditText) findViewById(R.id.ed_map_selbunji);

		li_map_selmemo = (LinearLayout) findViewById(R.id.li_map_selmemo);
		li_map_selmemo2 = (LinearLayout) findViewById(R.id.li_map_selmemo2);
		img_map_info = (ImageView) findViewById(R.id.img_map_info);
		li_map_info = (LinearLayout) findViewById(R.id.li_map_info);
		li_worker_info = (LinearLayout) findViewById(R.id.li_worker_info);

		list_map = (ListView) findViewById(R.id.list_map);

		bn_map_location.setOnClickListener(monClickListener);
		bn_map_save.setOnClickListener(monClickListener);
		bn_map_del.setOnClickListener(monClickListener);
		bn_mart_sel_ok.setOnClickListener(monClickListener);
		bn_map_wk.setOnClickListener(monClickListener);
		bn_map_dest.setOnClickListener(monClickListener);

		img_previous_key.setVisibility(View.VISIBLE);

		imgbtn_shopping.setVisibility(View.GONE);

		// Built only once, so the list keeps the same adapter across calls.
		if (adapter == null) {
			adapter = new MultiAdapter(context, poiItem);
			list_map.setAdapter(adapter);
		}

		list_map.setOnItemClickListener(monitemclicklistener);

		list_map.setOnScrollListener(mScrollListener);

		// Returning false leaves the touch to the EditText itself after it is made focusable.
		ed_map_selbunji.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View arg0, MotionEvent arg1) {
				ed_map_selbunji.setFocusableInTouchMode(true);
				return false;
			}
		});

		if (getIntent() != null) {
			sOrdNo = getIntent().getStringExtra("ord_no");
			sDriver = getIntent().getStringExtra("driver_info");
		}

		// The null check comes first so a missing extra falls through to address mode.
		if (!Util.isNull(sDriver) && sDriver.equals("1")) {
			li_map_info.setVisibility(View.GONE);
			li_worker_info.setVisibility(View.VISIBLE);
			li_map_selmemo2.setVisibility(View.GONE);

			title.setText(getString(R.string.order_deliver_worker));

			// 배달원(기사정보) 정보
			mhandler.sendEmptyMessage(DRIVER_LOC);

		} else {
			li_map_info.setVisibility(View.VISIBLE);
			li_worker_info.setVisibility(View.GONE);
			li_map_selmemo2.setVisibility(View.VISIBLE);
			title.setText(getString(R.string.delivery_address_setting));
		}

		// 마지막위치 저장된 좌표가 없어 현재 위치로 이동
		if (UserData.getInstance().MY_AREA.getAreaX() == 0
				&& UserData.getInstance().MY_AREA.getAreaY() == 0) {
			mLocationclient.start();
		} else
		// 위치 저장이 되어있을때만
		{
			nowMapX = UserData.getInstance().MY_AREA.getAreaX();
			nowMapY = UserData.getInstance().MY_AREA.getAreaY();

			savedLastCoodinate();
		}
	}

	/**
	 * Clears every overlay, then pins and centres the saved coordinates, with nowMapX as latitude
	 * and nowMapY as longitude.
	 */
	private void savedLastCoodinate() {
		LatLng ll = new LatLng(nowMapX, nowMapY);

		mBaiduMap.clear();

		OverlayOptions oo = new MarkerOptions()
				.position(ll)
				.icon(BitmapDescriptorFactory
						.fromResource(R.drawable.pin_current_location));
		mBaiduMap.addOverlay(oo);
		mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(ll));
	}

	/**
	 * 주문번호에 따른 배달원 정보 요청
	 */
	private void requestOrdWorkerInfo() {
		defaultParams.clear();
		defaultParams.add(new BasicNameValuePair("service", "0306_V01"));
		// The order number is sent followed by a '│' separator character.
		defaultParams.add(new BasicNameValuePair("val", sOrdNo + "│"));

		GeneralJson<DriverInfo> json = new GeneralJson<DriverInfo>(
				getApplicationContext());
		// The reply comes back to parseDataCallback under the same service id.
		json.requestData(parseDataCallback, "0306_V01",
				"http://api.delivery-app.example:8096/request.asp?",
				defaultParams, DriverInfo.class);
	}

	/**
	 * 맵줌을 유지한다.
	 */
	private void WorkerPOIdataOverlay() {
		// Applies the saved zoom, pins the worker, centres on it, and opens an info window whose
		// tap dials the worker.
		mBaiduMap = mapView.getMap();

		MapStatusUpdate msu = MapStatusUpdateFactory
				.zoomTo(UserData.getInstance().ZOOMLEVEL);
		mBaiduMap.setMapStatus(msu);

		// adjust the map center and zoom level.
		if (worker != null) {
			double mapX = Util.toDouble(worker.getWkAreaX());
			double mapY = Util.toDouble(worker.getWkAreaY());
			// Worker X is the longitude and Y the latitude, so the pair is swapped into LatLng's
			// order.
			LatLng llA = new LatLng(mapY, mapX);

			// 위치 아이콘
			OverlayOptions ooA = new MarkerOptions().position(llA).icon(mWP)
					.zIndex(9).draggable(true);
			mWorkerM = (Marker) (mBaiduMap.addOverlay(ooA));

			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
			mBaiduMap.setMapStatus(u);

			MapStatusUpdate u2 = MapStatusUpdateFactory.newLatLng(llA);
			mBaiduMap.animateMapStatus(u2);

			// 오버레이뷰 생성
			workerOverlayView = new OverlayView(context, worker)
					.initOverlay(POP_WORKER);

			LatLng ll = mWorkerM.getPosition();

			// 정보창 클릭시 배달원에게 전화한다.
			mInfoWindow = new InfoWindow(
					BitmapDescriptorFactory.fromView(workerOverlayView), ll,
					-60, new InfoWindow.OnInfoWindowClickListener() {
						public void onInfoWindowClick() {
							CLog.write("worker.getWkHp()=" + worker.getWkHp());
							// Without a phone number a toast is shown instead of a call.
							if (Util.isNull(worker.getWkHp())) {
								Toast.makeText(
										context,
										getResources().getString(
												R.string.common_no_phonenumber),
										Toast.LENGTH_LONG).show();
							} else {
								ModelUtil.Calling(worker.getWkHp(), context);
							}
						}
					});

			mBaiduMap.showInfoWindow(mInfoWindow);
		}

	}

	/**
	 * 장소정보검색
	 * 
	 * @param nxtpage
	 */
	private void poiSearch(boolean nxtpage) {

		boolean ret = false;

		// A new search restarts at page 0 with an empty list, and each scroll to the end asks for
		// the next page.
		if (nxtpage) {
			load_idx++;
		} else {
			load_idx = 0;
			poiItem.clear();
			adapter.notifyDataSetChanged();
		}

		CLog.write("list_map.getLastVisiblePosition()="
				+ list_map.getLastVisiblePosition());

		try {
			// Results arrive asynchronously in onGetPoiResult, which appends them; ret only
			// reports whether the request was accepted and is logged.
			ret = mPoiSearch.searchInCity((new PoiCitySearchOption())
					.city(txt_map_sel_type.getText().toString())
					.keyword(ed_map_selbunji.getText().toString())
					.pageNum(load_idx));
		} catch (IllegalStateException | IllegalArgumentException e) {

		}

		System.out.println("ret=" + ret + "city="
				+ txt_map_sel_type.getText().toString() + "searchkey="
				+ ed_map_selbunji.getText().toString());

	}

	/**
	 * 선택한 장소의 주소저장
	 * 
	 * @param info
	 */
	private void addressSave(PoiItemInfo info) {
		// Stores the picked place as the area and blanks Area1 to Area5 and Area9. The returned
		// "deliveraddr" is Area8 + Area9, which here is just the POI address.
		UserData.getInstance().MY_AREA.setArea1("");
		UserData.getInstance().MY_AREA.setArea2("");
		UserData.getInstance().MY_AREA.setArea3("");
		UserData.getInstance().MY_AREA.setArea4("");
		UserData.getInstance().MY_AREA.setArea5("");
		// Latitude goes into AreaX as on the map-save path; Area6 and Area7 are not touched by
		// this overload.
		UserData.getInstance().MY_AREA.setAreaX(info.latitude);
		UserData.getInstance().MY_AREA.setAreaY(info.longitude);
		UserData.getInstance().MY_AREA.setArea8(info.poiaddress);
		UserData.getInstance().MY_AREA.setArea9("");
		// Persisted before finish so the next screen reads the new area.
		MasangPumPref.getInstance().DataSave(context, "area");

		Intent intent = new Intent();
		intent.putExtra("deliveraddr",
				UserData.getInstance().MY_AREA.getArea8()
						+ UserData.getInstance().MY_AREA.getArea9());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * 주소 문자열 저장
	 * 
	 * @param addr
	 */
	private void addressSave(String addr) {
		UserData.getInstance().MY_AREA.setArea1("");
		UserData.getInstance().MY_AREA.setArea2("");
		UserData.getInstance().MY_AREA.setArea3("");
		UserData.getInstance().MY_AREA.setArea4("");
		UserData.getInstance().MY_AREA.setArea5("");
		UserData.getInstance().MY_AREA.setArea6("");
		UserData.getInstance().MY_AREA.setArea7("");
		UserData.getInstance().MY_AREA.setArea8(addr);
		UserData.getInstance().MY_AREA.setArea9("");
		MasangPumPref.getInstance().DataSave(context, "area");

		Intent intent = new Intent();
		intent.putExtra("deliveraddr",
				UserData.getInstance().MY_AREA.getArea8()
						+ UserData.getInstance().MY_AREA.getArea9());
		setResult(RESULT_OK, intent);
		finish();
	}

	/**
	 * Failed or empty results are ignored; a success chains into a reverse geocode of the found
	 * point, which ends in onGetReverseGeoCodeResult.
	 */
	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			
		} else {
			CLog.write("위도=" + result.getLocation().latitude + "경도="
					+ result.getLocation().longitude);

			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;

			LatLng ptCenter = new LatLng((latitude), (longitude));

			// Reverse Geo Code
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));

		}
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		CLog.write("onGetReverseGeoCodeResult~~~~~~~~~~");
		// Hidden first so the dialog closes even when the result is an error.
		if (loading.isShowing()) {
			loading.hide();
		}

		if (mBaiduMap == null
				|| result == null
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
		} else {
			// Clears the map and pins the resolved point, recentring without animation.
			mBaiduMap.clear();

			try {
				if (result.getLocation() != null) {
					OverlayOptions oo = new MarkerOptions()
							.position(result.getLocation())
							.icon(BitmapDescriptorFactory
									.fromResource(R.drawable.pin_current_location));
					mBaiduMap.addOverlay(oo);
					mBaiduMap.setMapStatus(MapStatusUpdateFactory
							.newLatLng(result.getLocation()));
				}
			} catch (IllegalArgumentException e) {

			}

			System.out.println("result.getAddress()=" + result.getAddress());
			System.out.println("result.province="
					+ result.getAddressDetail().province);
			System.out.println("result.city="
					+ result.getAddressDetail().city);
			System.out.println("result.district="
					+ result.getAddressDetail().district);
			System.out.println("result.street="
					+ result.getAddressDetail().street);
			System.out.println("result.streetNumber="
					+ result.getAddressDetail().streetNumber);

			System.out.println("appsis--x=" + result.getLocation().latitude);
			System.out.println("appsis--y=" + result.getLocation().longitude);

			// A null savetype also passes; in ADDRESS_SEARCH mode the list stays on screen and
			// nothing is saved, otherwise the map layout returns and addressSave finishes the
			// activity.
			if (savetype != SAVE_TYPE.ADDRESS_SEARCH) {
				li_map_selmemo.setVisibility(View.GONE);
				mapView.setVisibility(View.VISIBLE);
				img_map_info.setVisibility(View.VISIBLE);
				li_map_left_btn.setVisibility(View.VISIBLE);
				addressSave(result.getAddress());

			}

		}
	}

	/**
	 * 내위치보기
	 */
	private void setMyLocation() {
		// Coordinates equal to Double.MIN_VALUE count as no fix, and then nothing happens.
		if (location != null && location.getLatitude() != Double.MIN_VALUE
				&& location.getLongitude() != Double.MIN_VALUE) {
			CLog.write("###setMyLocation~~~");

			// Feeds the latest locData to the location layer enabled in initMapView, then centres
			// on the fix.
			mBaiduMap.setMyLocationData(locData);

			LatLng ll = new LatLng(location.getLatitude(),
					location.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			mBaiduMap.animateMapStatus(u);

			mBaiduMap.clear();

		}
	}

	/**
	 * Reads the live poiItem list by position, so it must be notified after each change to that
	 * list.
	 */
	private class MultiAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<PoiItemInfo> arrSrc;

		public MultiAdapter(Context context, ArrayList<PoiItemInfo> items) {
			mInflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = items;
		}

		@Override
		public int getCount() {
			return arrSrc.size();
		}

		@Override
		public PoiItemInfo getItem(int position) {
			return arrSrc.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public int getViewTypeCount() {
			return 2;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			// Rows are inflated only when there is no recycled view; the name and address are then
			// set on every call.
			if (convertView == null) {
				int res = R.layout.list_map;
				convertView = mInflater.inflate(res, parent, false);
			}

			PoiItemInfo row = arrSrc.get(position);
			TextView txt_name = (TextView) convertView
					.findViewById(R.id.txt_name);
			TextView txt_title = (TextView) convertView
					.findViewById(R.id.txt_address);
			txt_name.setText(row.name);
			// The address goes through Html.fromHtml, so markup in a POI address is rendered
			// rather than shown as text.
			txt_title.setText(Html.fromHtml(row.poiaddress));

			return convertView;
		}
	}

	/**
	 * Selects whether a reverse-geocode result is saved as the address: it is for MAP_TAB and not
	 * for ADDRESS_SEARCH.
	 */
	private enum SAVE_TYPE {
		ADDRESS_SEARCH, MAP_TAB
	}

	private SAVE_TYPE savetype;

	/**
	 * 위치 수신 리스너
	 */
	private class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation _location) {
			// mapView 销毁后不在处理新接收的位置
			CLog.write("MyLocationListener~~~~~");
			CLog.write("_location X=" + _location.getLatitude() + ",Y="
					+ _location.getLongitude());

			if (_location == null || mapView == null) {
				return;
			}

			location = _location;

			// Builds the location-layer data with the fix's radius as accuracy and a fixed
			// direction of 100 degrees.
			locData = new MyLocationData.Builder()
					.accuracy(location.getRadius())
					// 此处设置开发者获取到的方向信息，顺时针0-360
					.direction(100)
					.latitude(location.getLatitude())
					.longitude(location.getLongitude()).build();

			// Only a fix with both coordinates above 0 centres the map and stops the client; for
			// example 39.9, 116.4 stops it, while a zero or negative coordinate keeps it running
			// at its 1 s scan span.
			if (location.getLatitude() > 0 && location.getLongitude() > 0) {
				setMyLocation();

				if (mLocationclient != null)
					mLocationclient.stop();
			}

		}

	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult result) {
		System.out.println("onGetPoiDetailResult");
		// Toasts either a not-found message or the place's name and address.
		if (result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(BaiduMapActivity.this, "抱歉，未找到结果",
					Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(
					BaiduMapActivity.this,
					result.getName() + ": " + result.getAddress(),
					Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		System.out.println("onGetPoiResult");
		// Hidden before any other check so the scroll listener can ask for the next page again.
		if (loading.isShowing()) {
			loading.hide();
		}

		// Any error code, not-found and ambiguous keyword included, clears the map and drops the
		// reply, leaving the list as it was.
		if (result == null
				|| result.error == SearchResult.ERRORNO.RESULT_NOT_FOUND
				|| result.error == SearchResult.ERRORNO.AMBIGUOUS_KEYWORD
				|| result.error != SearchResult.ERRORNO.NO_ERROR) {
			if (mBaiduMap != null) {
				mBaiduMap.clear();
			}

			CLog.write("error=" + (result == null ? null : result.error));
			return;
		}

		// Results are appended to the list only in ADDRESS_SEARCH mode; in other modes they are
		// dropped.
		if (savetype == SAVE_TYPE.ADDRESS_SEARCH) {
			for (int i = 0; i < result.getAllPoi().size(); i++) {
				System.out.println("result.getPoilist(" + i + ")="
						+ result.getAllPoi().get(i).address);
				PoiInfo info = result.getAllPoi().get(i);
				PoiItemInfo poitem = new PoiItemInfo(info.name, info.address,
						info.location.latitude, info.location.longitude);

				CLog.write("위도=" + info.location.latitude + "경도="
						+ info.location.longitude);

				poiItem.add(poitem);
			}

			// Scrolls to the previously last visible row so the list stays near where the user was
			// before the new page was added.
			list_map.setSelectionFromTop(list_map.getLastVisiblePosition(), 0);

			adapter.notifyDataSetChanged();
		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case Common.ALERT_BASKET_ALLDEL_NOTI_POPUP:

			// RESULT_OK empties the basket through TabMainActivity's static instance and then
			// saves the stored place; any other result leaves both alone.
			switch (resultCode) {
			case RESULT_OK:
				TabMainActivity._instance.requestBasketAllDel();
				addressSave(info);
				break;
			}

			break;
		}
	}

	/**
	 * InfoWindow subclass that logs each touch position and returns false, so it never consumes
	 * the touch.
	 */
	class CustomInfoWindow extends InfoWindow implements View.OnTouchListener {

		public CustomInfoWindow(BitmapDescriptor bitmap, LatLng position,
				int yOffset, InfoWindow.OnInfoWindowClickListener listener) {
			super(bitmap, position, yOffset, listener);
		}

		@Override
		public boolean onTouch(View v, MotionEvent event) {
			CLog.write("event x=" + event.getX() + ",y=" + event.getY());
			return false;
		}

	}
}
