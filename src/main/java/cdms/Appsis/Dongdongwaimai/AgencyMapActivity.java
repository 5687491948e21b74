/*
 * Lets the user pick a point on a Baidu map. It opens at the device location or at coordinates
 * passed in the intent, reverse geocodes that point and draws a hidden marker whose info window
 * shows the address. A city plus keyword typed into the search fields is geocoded, and POI search
 * pages fill a list whose items re-centre the map. The location listener, the geocoder callbacks
 * and the map-status listener all write the shared latitude, longitude and startAddress fields.
 * The pickup, destination and detail buttons read those fields to return the point or forward it.
 * When the intent carries "agency_point_sel" as "1" or "2", the chosen point comes back to the
 * caller as the activity result.
 */
package cdms.Appsis.Dongdongwaimai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import cdms.Appsis.Dongdongwaimai.json.OnJsonListener;
import cdms.Appsis.Dongdongwaimai.setting.MasangPumPref;
import cdms.Appsis.Dongdongwaimai.templates.Area;
import cdms.Appsis.Dongdongwaimai.templates.WorkerAssess;
import cdms.Appsis.Dongdongwaimai.util.CLog;
import cdms.Appsis.Dongdongwaimai.util.GpsUtil;
import cdms.Appsis.Dongdongwaimai.util.Util;
import cdms.Appsis.Dongdongwaimai.view.AgencyOverlayView;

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
import com.baidu.mapapi.overlayutil.PoiOverlay;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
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

/**
 * Registers itself as the listener of both the GeoCoder and the PoiSearch, so geocode,
 * reverse-geocode and POI page replies all arrive through the overridden callbacks further down,
 * on whatever order the service answers in.
 */
public class AgencyMapActivity extends BaseActivity implements OnGetGeoCoderResultListener,OnGetPoiSearchResultListener {
	private MultiAdapter adapter;
	private final float DEFAULT_ZOOM_LEVEL = 7;
	private final int DRIVER_LOC = 0x00;
	private final int DRIVER_LOC_UPDATE_TIME = 10000;
	private enum WORKER_STATE_TYPE {IS_READY, IS_RUNNING}
	private WORKER_STATE_TYPE wkType;

	private enum SAVE_TYPE {ADDRESS_SEARCH, MAP_TAB}

	private List<NameValuePair> defaultParams;
	private LocationClient mLocationclient;
	public MyLocationListener mLocationlistener = new MyLocationListener();
	private MapView mapView;
	private BaiduMap mBaiduMap;
	private GeoCoder mSearch;
	private BDLocation location;
	private MyLocationData locData;
	/**
	 * The currently selected point in degrees (the location client asks for bd09ll). It is written
	 * by the location listener, the geocode reply, MyLocPOIOverlay and the map-status listener,
	 * and read by the buttons that hand the point on.
	 */
	private double latitude;
	private double longitude;
	/**
	 * Address text of the selected point; only MyLocPOIOverlay sets it, from a reverse-geocode
	 * address or a tapped POI's address.
	 */
	private String startAddress;
	/**
	 * Start coordinates passed in the intent for pickup mode; a pair of 0 and 0 means none was
	 * given.
	 */
	private double nowMapX;
	private double nowMapY;
	/**
	 * Same as nowMapX/nowMapY, but for destination mode ("2").
	 */
	private double dnowMapX;
	private double dnowMapY;
	private String sOrdNo;

	private LinearLayout li_worker_info, li_point_button;
	public static final String POP_ADDRESS = "0";
	public static final String POP_WORKER = "1";
	private Area searchArea;
	private BitmapDescriptor mCurrentMarker;
	private MyLocationConfiguration.LocationMode mCurrentMode;
	// 定位图层自定义的图标
	private BitmapDescriptor mWP = BitmapDescriptorFactory.fromResource(R.drawable.pin_current_location);
	/**
	 * The selected point's info window, kept so onGetReverseGeoCodeResult can show it again after
	 * the nearby-POI windows have replaced it.
	 */
	private InfoWindow mInfoWindow;
	private View workerOverlayView;
	/**
	 * Hidden marker of the selected point; its position is the anchor for mInfoWindow.
	 */
	private Marker mWorkerM;
	private boolean isMapSel;

	private Boolean isFirstLoc = true;// 是否首次定位
	private TextView txt_map_sel_type;
	private EditText ed_map_selbunji;
	private ImageView img_map_center;
	private Button bn_map_del, bn_mart_sel_ok;
	private LinearLayout li_map_left_btn, li_map_selmemo, li_map_selmemo2, li_map_info;
	private Button btn_oneclick_order, btn_detail_input;
	private ListView list_map;
	/**
	 * POI last tapped in the list; onActivityResult saves it, so it must be set before that result
	 * arrives.
	 */
	private PoiItemInfo info;
	/**
	 * The same ArrayList instance is handed to MultiAdapter, so adding to or clearing it and then
	 * calling notifyDataSetChanged is all that is needed to refresh the list.
	 */
	private ArrayList<PoiItemInfo> poiItem;
	private ArrayList<String> poiAddr;
	private PoiSearch mPoiSearch = null;
	/**
	 * Zero-based page number sent with the next city POI search.
	 */
	private int load_idx;

	/**
	 * Passed to every AgencyOverlayView; parseDataCallback replaces it with a fresh object when a
	 * driver reply has items.
	 */
	private WorkerAssess worker;

	private SAVE_TYPE saveType;



	private String endAddress;
	private String sType = null;
	private Button btn_pickup,btn_destination;

	/**
	 * Handles the "0306_V01" driver reply. The first ITEM is read only when COUNT is above 0. A
	 * worker whose X coordinate is not positive is still kept, and a toast warns that it has no GPS.
	 */
	private OnJsonListener parseDataCallback = new OnJsonListener() {

		@Override
		public void onJsonError(String service, String errorCode) {
			// Loading is hidden on both the error and the success path, before anything else is
			// done.
			if (loading.isShowing())
				loading.hide();
			networkErrorPopup(getString(R.string.error_network));
		}

		@Override
		public <T> void onJsonComplete(String service, T jsonObject) {
			if (loading.isShowing())
				loading.hide();

			// Replies for any other service name are ignored.
			if (service.equals("0306_V01")) {
				DriverInfo di = (DriverInfo) jsonObject;
				if (di.getRETCODE().equals(Data.SUCCESS)) {
					int count = Util.toInteger(di.getCOUNT());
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
						if (!(Util.toDouble(worker.getWkAreaX()) > 0)) {
							Toast.makeText(context, getString(R.string.worker_no_gps), Toast.LENGTH_SHORT).show();
						}
					}
				} else {
					MessagePopup(di.getRETMSG());
				}
			}
		}
	};

	@Override
	protected void onInit(Bundle savedInstanceState) {
		super.onInit(savedInstanceState);
		// initMapView looks up its views by id, so it runs after onIntent is handed the activity
		// layout.
		onIntent(this, R.layout.activity_agencymap);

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
		// The location client and the my-location layer are stopped before the map view is
		// destroyed. mapView is then nulled, and onReceiveLocation checks for that null, so a late
		// fix is dropped.
		super.onDestroy();
		mLocationclient.stop();
		mBaiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
	}

	/**
	 * Builds the map inside the frame, wires every listener, then picks the starting point by
	 * mode. Either the location client is started, and its first fix is reverse geocoded, or the
	 * intent coordinates are reverse geocoded directly. Both paths end in
	 * onGetReverseGeoCodeResult.
	 */
	private void initMapView() {
		poiItem = new ArrayList<PoiItemInfo>();
		poiAddr = new ArrayList<String>();
		defaultParams = new ArrayList<NameValuePair>();
		worker = new WorkerAssess();

		FrameLayout fra_mapview_rect = (FrameLayout) findViewById(R.id.fra_mapview_rect);
		BaiduMapOptions bo = new BaiduMapOptions().zoomControlsEnabled(false);



		// The MapView is created in code with the options above and added to the frame, not
		// inflated from the layout.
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
		mLocationclient = new LocationClient(this);
		mLocationclient.registerLocationListener(mLocationlistener);
		// GPS on, bd09ll coordinates and a 1000 ms scan. The listener stops the client after its
		// first fix with positive latitude and longitude, so the scan span matters only until that
		// fix.
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(1000);
		mLocationclient.setLocOption(option);

		btn_oneclick_order = (Button) findViewById(R.id.btn_oneclick_order);
		btn_detail_input = (Button) findViewById(R.id.btn_detail_input);
		bn_map_del = (Button) findViewById(R.id.bn_map_del);
		bn_mart_sel_ok = (Button) findViewById(R.id.bn_mart_sel_ok);
		li_map_left_btn = (LinearLayout) findViewById(R.id.li_map_left_btn);

		txt_map_sel_type = (TextView) findViewById(R.id.txt_map_sel_type);
		ed_map_selbunji = (EditText) findViewById(R.id.ed_map_selbunji);
		img_map_center = (ImageView) findViewById(R.id.img_map_center);

		li_map_selmemo = (LinearLayout) findViewById(R.id.li_map_selmemo);
		li_map_selmemo2 = (LinearLayout) findViewById(R.id.li_map_selmemo2);
		li_map_info = (LinearLayout) findViewById(R.id.li_map_info);
		li_worker_info = (LinearLayout) findViewById(R.id.li_worker_info);
		li_point_button = (LinearLayout)findViewById(R.id.li_point_button);
		btn_pickup = (Button)findViewById(R.id.btn_pickup);
		btn_destination = (Button)findViewById(R.id.btn_destination);
		btn_pickup.setOnClickListener(monClickListener);
		btn_destination.setOnClickListener(monClickListener);

		list_map = (ListView) findViewById(R.id.list_map);

		btn_oneclick_order.setOnClickListener(monClickListener);
		btn_detail_input.setOnClickListener(monClickListener);
		bn_map_del.setOnClickListener(monClickListener);
		bn_mart_sel_ok.setOnClickListener(monClickListener);

		img_previous_key.setVisibility(View.VISIBLE);
		imgbtn_shopping.setVisibility(View.GONE);

		// The adapter is created once and bound to poiItem; later searches only mutate that list.
		if(adapter == null) {
			adapter = new MultiAdapter(context, poiItem);
			list_map.setAdapter(adapter);
		}

		list_map.setOnItemClickListener(monitemclicklistener);
		list_map.setOnScrollListener(mScrollListener);
		// Touching the search field makes it focusable in touch mode again. Returning false lets
		// the EditText still handle the touch as usual.
		ed_map_selbunji.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				ed_map_selbunji.setFocusableInTouchMode(true);
				return false;
			}
		});

		if (getIntent() != null) {
			sOrdNo = getIntent().getStringExtra("ord_no");
		}

		// Default layout for plain map mode; the sType branches below override these visibilities.
		li_map_info.setVisibility(View.VISIBLE);
		li_map_selmemo2.setVisibility(View.VISIBLE);
		title.setText(getString(R.string.agency_driver));

		if (getIntent() != null) {
			sType = getIntent().getStringExtra("agency_point_sel");
			CLog.write("sType = "+sType);
		}

		// "1" shows only the pickup button and "2" only the destination button. Any other non-null
		// value keeps the default panels and starts neither the location client nor a geocode.
		if(sType != null) {
			if (sType.equals("1")) {
				li_map_info.setVisibility(View.GONE);
				li_point_button.setVisibility(View.VISIBLE);
				btn_pickup.setVisibility(View.VISIBLE);
				btn_destination.setVisibility(View.GONE);
				// getDoubleExtra falls back to 0 for a missing extra, so an intent without
				// coordinates yields 0,0 and takes the device-location path.
				double pickX = getIntent().getDoubleExtra("agency_lat", 0);
				double pickY = getIntent().getDoubleExtra("agency_long", 0);
				nowMapX = pickX;
				nowMapY = pickY;
				if(nowMapX == 0 && nowMapY == 0){
					mLocationclient.start();
				}else {
					// Reverse geocoding the passed point is enough: the reply centres the map,
					// draws the marker and stores the point and address.
					LatLng ll = new LatLng(nowMapX, nowMapY);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
				}
			} else if (sType.equals("2")) {
				li_map_info.setVisibility(View.GONE);
				li_point_button.setVisibility(View.VISIBLE);
				btn_pickup.setVisibility(View.GONE);
				btn_destination.setVisibility(View.VISIBLE);
				double destX = getIntent().getDoubleExtra("agency_lat",0);
				double destY = getIntent().getDoubleExtra("agency_long",0);
				dnowMapX = destX;
				dnowMapY = destY;
				if(dnowMapX == 0 && dnowMapY == 0){
					mLocationclient.start();
				}else {
					LatLng ll = new LatLng(dnowMapX, dnowMapY);
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
				}
			}

		}else{
			li_point_button.setVisibility(View.GONE);
			li_map_info.setVisibility(View.VISIBLE);
			mLocationclient.start();
		}

	}

	private void requestWorkerInfo() {
	}

    /**
     * Adds a draggable but hidden marker at the point and centres the map there. It then shows an
     * info window built by AgencyOverlayView in LOC_MAP mode with the address, offset on the y
     * axis by minus the poi_offest dimension. Last, it records the point and address as the
     * selection.
     */
    private void MyLocPOIOverlay(double latitude2, double longitude2,String address) {
        LatLng llA = new LatLng(latitude2, longitude2);
		OverlayOptions ooA = new MarkerOptions().position(llA).icon(mWP).zIndex(9).draggable(true);
		mWorkerM = (Marker) mBaiduMap.addOverlay(ooA);
		mWorkerM.setVisible(false);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
			mBaiduMap.setMapStatus(u);
			mBaiduMap.animateMapStatus(u);

		AgencyOverlayView ao = new AgencyOverlayView(context, worker, AgencyOverlayView.MAP_TYPE.LOC_MAP,address);
		workerOverlayView = ao.initOverlay();
		LatLng ll = mWorkerM.getPosition();
		int offset = getResources().getDimensionPixelOffset(R.dimen.poi_offest);
		mInfoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(workerOverlayView), ll, -offset, null);
		mBaiduMap.showInfoWindow(mInfoWindow);
		// Storing the point here also makes the finished re-centre on it match the stored values,
		// which the map-status listener checks.
		latitude = latitude2;
		longitude = longitude2;
		startAddress = address;
    }

	/**
	 * Draws one nearby POI the same way as MyLocPOIOverlay, but in WORKER_MAP mode with no address
	 * and a fixed -60 pixel offset. Its marker and window are not kept in fields, and it does not
	 * change the selected point.
	 */
	private void WorkerPOIdataOverlay(double latitude2, double longitude2) {

		LatLng llA = new LatLng(latitude2, longitude2);
		OverlayOptions ooA = new MarkerOptions().position(llA).icon(mWP).zIndex(9).draggable(true);
		Marker marker = (Marker) mBaiduMap.addOverlay(ooA);
		marker.setVisible(false);
		MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(llA);
		mBaiduMap.setMapStatus(u);
			mBaiduMap.animateMapStatus(u);

		AgencyOverlayView ao = new AgencyOverlayView(context, worker, AgencyOverlayView.MAP_TYPE.WORKER_MAP,null);
		View workerOverlayView1 = ao.initOverlay();
		LatLng ll = marker.getPosition();
		CLog.write("ll=" + ll.latitude + ",ll2222=" + ll.longitude);
		InfoWindow mInfoWindow1 = new InfoWindow(BitmapDescriptorFactory.fromView(workerOverlayView1), ll, -60, null);
		mBaiduMap.showInfoWindow(mInfoWindow1);

	}

	/**
	 * Pages the city POI search. nxtpage=true asks for the next page, and false restarts at page
	 * 0 with an empty list. City and keyword are read from the two text fields at call time.
	 * Invalid options are swallowed, so ret stays false.
	 */
	private void poiSearch (boolean nxtpage) {
		if(nxtpage)
			load_idx++;
		else {
			load_idx=0;
			// Old results are cleared and the list redrawn before the request, so a new search
			// never shows rows from the previous keyword.
			poiItem.clear();
			adapter.notifyDataSetChanged();
		}

		boolean ret = false;

		CLog.write("list_map.getLastVisiblePosition()=" + list_map.getLastVisiblePosition());
		try{
			// Example: a first search asks for page 0. Two scroll-triggered loads then ask for
			// pages 1 and 2, and each reply is appended, so poiItem holds pages 0 to 2.
			ret = mPoiSearch.searchInCity((new PoiCitySearchOption()).city(txt_map_sel_type.getText().toString()).keyword(ed_map_selbunji.getText().toString()).pageNum(load_idx));
		}catch (IllegalStateException  |IllegalArgumentException  e1) {
		}

		System.out.println("ret=" + ret + "city=" + txt_map_sel_type.getText().toString() + "searchkey=" + ed_map_selbunji.getText().toString());
	}

	/**
	 * Writes the POI's coordinates and address into the shared MY_AREA, blanks area9 and persists
	 * the "area" record. It then returns deliveraddr, area8 followed by area9 and so just the POI
	 * address, with RESULT_OK, and finishes.
	 */
	private void addressSave(PoiItemInfo info) {
		UserData.getInstance().MY_AREA.setAreaX(info.latitude);
		UserData.getInstance().MY_AREA.setAreaY(info.longitude);
		UserData.getInstance().MY_AREA.setArea8(info.poiaddress);
		UserData.getInstance().MY_AREA.setArea9("");
		MasangPumPref.getInstance().DataSave(context, "area");
		Intent intent = new Intent();
		intent.putExtra("deliveraddr", UserData.getInstance().MY_AREA.getArea8()+ UserData.getInstance().MY_AREA.getArea9());
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * Blanks area1 to area7 and area9 and stores addr as area8, leaving the stored coordinates as
	 * they were. The returned deliveraddr therefore equals addr.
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
		intent.putExtra("deliveraddr", UserData.getInstance().MY_AREA.getArea8()+ UserData.getInstance().MY_AREA.getArea9());
		setResult(RESULT_OK, intent);
		finish();

	}

	// Requests driver info when the map center has moved far enough from the last position
	private void distanceComp(double c_lat, double c_lon){
		if(GpsUtil.getKmDistance(latitude,longitude,c_lat,c_lon,2.5f)){
			CLog.write("driver list api call");
			requestWorkerInfo();
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// the search button's loading ends here too, and the user is told
			if (loading.isShowing()) loading.hide();
			MessagePopup(getString(R.string.map_address_not_found));
		} else {
			// 保存于成员变量 latitude,longitude

			CLog.write("위도="+result.getLocation().latitude+"경도="+result.getLocation().longitude);

			// The point is stored before the reverse-geocode reply arrives, so the buttons already
			// see the new coordinates even if that reply fails.
			latitude = result.getLocation().latitude;
			longitude = result.getLocation().longitude;


			LatLng ptCenter = new LatLng(latitude, longitude);
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
		}

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

		CLog.write("onGetReverseGeoCodeResult~~~~~~~~~~");

		if (loading.isShowing()) {
			loading.hide();
		}

		if(this.mBaiduMap != null) {
			if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
				//
			} else {

				try {

					// Clearing first removes the previous marker and every info window before the
					// new selection and nearby POIs are drawn.
					mBaiduMap.clear();

					if (result.getLocation() != null) {
						img_map_center.setVisibility(View.VISIBLE);

						MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(result.getLocation());
						mBaiduMap.setMapStatus(u);
						mBaiduMap.animateMapStatus(u);
						MyLocPOIOverlay(result.getLocation().latitude, result.getLocation().longitude,result.getAddress());
					}

				} catch (IllegalArgumentException  | NullPointerException e1) {
				}


				System.out.println("result.getAddress()=" + result.getAddress());
				System.out.println("result.province=" + result.getAddressDetail().province);
				System.out.println("result.city=" + result.getAddressDetail().city);
				System.out.println("result.district=" + result.getAddressDetail().district);
				System.out.println("result.street=" + result.getAddressDetail().street);
				System.out.println("result.streetNumber=" + result.getAddressDetail().streetNumber);
				System.out.println("appsis--x=" + result.getLocation().latitude);
				System.out.println("appsis--y=" + result.getLocation().longitude);

				if (result.getPoiList() != null) {
					for (int i = 0; i < result.getPoiList().size(); i++) {

						PoiInfo info = result.getPoiList().get(i);

						System.out.println("result.getPoilist(" + i + ")=" + info.location.latitude);

							// Each nearby POI gets its own hidden marker and an info window. The
							// map shows only one info window at a time, so each call replaces the
							// one before; the selected point's window is shown again after them.
							WorkerPOIdataOverlay(info.location.latitude, info.location.longitude);

					}
					// Shows the selected point's window last, after the loop's nearby-POI windows
					// have replaced it.
					mBaiduMap.showInfoWindow(mInfoWindow);

				}


				SAVE_TYPE type = SAVE_TYPE.ADDRESS_SEARCH;

			}
		}
	}

	/** 设置中心点 */
	private BaiduMap.OnMapStatusChangeListener onMapstatuschange = new BaiduMap.OnMapStatusChangeListener() {
		public void onMapStatusChangeStart(MapStatus arg0) {
		}
		public void onMapStatusChange(MapStatus arg0) {
		}
		// Every pan or zoom that finishes away from the point last drawn reverse geocodes the new
		// centre. That clears the map and redraws the marker; the reply's own re-centring on that
		// point starts no new geocode. The centre is stored right away, before the reply arrives.
		public void onMapStatusChangeFinish(MapStatus pos) {
			// The exact comparison matches only when the centre is the very point last stored, as
			// after MyLocPOIOverlay centres on it.
			if (pos.target.latitude == latitude && pos.target.longitude == longitude) return;

			LatLng ptCenter = new LatLng(pos.target.latitude, pos.target.longitude);
			CLog.write("$$$$latitude2=" + ptCenter.latitude + ",longitude=" + ptCenter.longitude);
			try{
				mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
			}catch (IllegalStateException  |IllegalArgumentException  e1) {

			}

			// distanceComp compares the centre with the position stored before, so the new centre
			// is stored after it.
			distanceComp(ptCenter.latitude,ptCenter.longitude);
			latitude = ptCenter.latitude;
			longitude = ptCenter.longitude;
		}

	};

	private BaiduMap.OnMapTouchListener onMaptouchlistener = new BaiduMap.OnMapTouchListener() {

		@Override
		public void onTouch(MotionEvent arg0) {
			switch (arg0.getAction()) {
				case MotionEvent.ACTION_DOWN: {

				}
				break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_MOVE: {

				}
				break;
			}
		}

	};

	private BaiduMap.OnMapClickListener mMapClickListener = new BaiduMap.OnMapClickListener() {

		@Override
		public boolean onMapPoiClick(MapPoi poi) {
			return false;
		}

		@Override
		public void onMapClick(LatLng point) {
		}
	};

	/**
	 * A single listener serves every button, dispatched on the view id.
	 */
	private View.OnClickListener monClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if(id ==  R.id.img_previous_key){
				onBackPressed();
			}else if(id == R.id.btn_oneclick_order){

			}else if(id == R.id.btn_detail_input){

				// Users who are not authenticated get a dialog, with request code ALERT_AUTH, instead of
				// the detail screen.
				if(!UserData.getInstance().AUTH_YN){
					Intent intent= new Intent(context,DialogActivity.class);
					intent.putExtra("requestCode",Data.ACT_ALERT);
					intent.putExtra("message",context.getResources().getString(R.string.auth_fail_not_in));
					startActivityForResult(intent,Common.ALERT_AUTH);
					return;
				}
				// Forwards the current point and its address to the detail screen; this activity
				// stays open.
				Intent intent= new Intent(context,AgencyDetailActivity.class);
				intent.putExtra("agency_start_addr",startAddress);
				intent.putExtra("agency_lat",latitude);
				intent.putExtra("agency_long",longitude);
				startActivity(intent);
			}

			else if(id == R.id.bn_map_del){
				ed_map_selbunji.setText("");

			}else if(id == R.id.bn_mart_sel_ok){

				// Both the city and the keyword are required; if either is empty the user gets a
				// popup and nothing is searched.
				if(Util.isNull(txt_map_sel_type.getText().toString()) || Util.isNull(ed_map_selbunji.getText().toString())){
					MessagePopup(getString(R.string.common_search_input_please));
					return;
				}else
					saveType = SAVE_TYPE.ADDRESS_SEARCH;
				if(!loading.isShowing())loading.show();
				CLog.write("txt_map_sel_type.getText().toString()11=" + txt_map_sel_type.getText().toString());
				CLog.write("ed_map_selbunji.getText().toString()=" + ed_map_selbunji.getText().toString());
				// This button geocodes the typed address rather than running the POI search; the
				// reply comes to onGetGeoCodeResult.
				mSearch.geocode(new GeoCodeOption().city(txt_map_sel_type.getText().toString()).address(ed_map_selbunji.getText().toString()));
			}else if (id == R.id.btn_pickup) {

				// Pickup and destination return identical extras, the current point under
				// "agency_lat"/"agency_long" and startAddress under "agency_start_addr", with
				// RESULT_OK. Only which button is visible differs between the two modes.
				Intent intent = new Intent();
				intent.putExtra("agency_lat",latitude);
				intent.putExtra("agency_long",longitude);
				intent.putExtra("agency_start_addr",startAddress);
				setResult(RESULT_OK, intent);
				finish();

			} else if (id == R.id.btn_destination) {

				Intent intent = new Intent();
				intent.putExtra("agency_lat",latitude);
				intent.putExtra("agency_long",longitude);
				intent.putExtra("agency_start_addr",startAddress);
				setResult(RESULT_OK, intent);
				finish();
			}
		}
	};

	private AdapterView.OnItemClickListener monitemclicklistener = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {
			// Switches from the search memo back to the map, centres it on the tapped POI and
			// draws its marker with the POI address. The POI is also kept in info for
			// onActivityResult.
			li_map_selmemo.setVisibility(View.GONE);
			mapView.setVisibility(View.VISIBLE);
			li_map_left_btn.setVisibility(View.VISIBLE);
			// position indexes poiItem directly, since it is the adapter's own list.
			info = poiItem.get(position);
			LatLng ptCenter = new LatLng(info.latitude,info.longitude);

			final MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ptCenter);
			mBaiduMap.setMapStatus(u);
			mBaiduMap.animateMapStatus(u);

			MyLocPOIOverlay(ptCenter.latitude,ptCenter.longitude,info.poiaddress);
		}
	};

	private AbsListView.OnScrollListener mScrollListener = new AbsListView.OnScrollListener() {
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {

		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			// Fires once the last item is in view, because firstVisibleItem is at least
			// totalItemCount minus visibleItemCount. An empty list is skipped, and so is every
			// call while the last page is still loading.
			int lastItemPosition = totalItemCount - visibleItemCount;
			// Example: with 10 items and 6 visible, lastItemPosition is 4, so loading starts once
			// the first visible index reaches 4. Showing the loading dialog is the guard against
			// repeat calls, and onGetPoiResult hides it when the page arrives.
			if (firstVisibleItem >= lastItemPosition && totalItemCount != 0 && !loading.isShowing()) {
				//load next data
				loading.show();
				CLog.write("visibleItemCount="+visibleItemCount);
				poiSearch(true);
			}

		}
	};

	/**
	 * Renders each PoiItemInfo as a name and an address row, reading the list it was given at
	 * construction.
	 */
	private class MultiAdapter extends BaseAdapter {
		LayoutInflater mInflater;
		ArrayList<PoiItemInfo> arrSrc;

		public MultiAdapter(Context context, ArrayList<PoiItemInfo> aArrSrc) {
			mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			arrSrc = aArrSrc;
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
			// A recycled row is reused as is; only a null convertView inflates list_map.
			if (convertView == null) {
				int res = R.layout.list_map;
				convertView = mInflater.inflate(res, parent, false);
			}

			PoiItemInfo row = arrSrc.get(position);
			TextView txt_name = (TextView) convertView.findViewById(R.id.txt_name);
			TextView txt_title = (TextView) convertView.findViewById(R.id.txt_address);
			txt_name.setText(row.name);
			// The address is parsed as HTML, so markup in it is rendered and not shown as text.
			txt_title.setText(Html.fromHtml(row.poiaddress));
			return convertView;
		}
	}

	private class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation _location) {
			CLog.write("MyLocationListener~~~~~");
			if ( _location == null || mapView == null)
				return;
			CLog.write("_location X="+_location.getLatitude()+",Y="+_location.getLongitude());

			location = _location;

			locData = new MyLocationData.Builder().accuracy(location.getRadius())
					.direction(100).latitude(location.getLatitude()).longitude(location.getLongitude()).build();

			// Only a fix with both coordinates above 0 is accepted. Any other fix leaves the
			// client scanning, and the accepted fix is reverse geocoded before the client is
			// stopped.
			if (location.getLatitude() > 0 && location.getLongitude() > 0){
				//latitude and longitude save
				latitude = location.getLatitude();
				longitude = location.getLongitude();
				setMyLocation();
				//get driver info
				requestWorkerInfo();
				if(mLocationclient != null)
					mLocationclient.stop();

			}
		}

	}

	private void setMyLocation() {
		// Nothing is requested when there is no fix or either coordinate equals Double.MIN_VALUE.
		if (location == null || location.getLatitude() == Double.MIN_VALUE || location.getLongitude() == Double.MIN_VALUE) {
			//
		} else {
			CLog.write("###setMyLocation~~~");
			LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
			mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
		}
	}

	@Override
	public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
		System.out.println("onGetPoiDetailResult");
		if (poiDetailResult.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(this, poiDetailResult.getName() + ": " + poiDetailResult.getAddress(), Toast.LENGTH_SHORT).show();
		}

	}

	@Override
	public void onGetPoiResult(PoiResult result) {
		System.out.println("onGetPoiResult");
		// Hiding the loading dialog first re-arms the scroll listener for the next page, whatever
		// the outcome.
		if(loading.isShowing())loading.hide();
		if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {


			// Results are appended only when saveType is ADDRESS_SEARCH, which is set by the
			// search button. Pages accumulate in poiItem until a new search clears it.
			if(saveType  == SAVE_TYPE.ADDRESS_SEARCH) {

				for (int i = 0; i < result.getAllPoi().size(); i++) {

					System.out.println("result.getPoilist(" + i + ")=" + result.getAllPoi().get(i).address);
					PoiInfo info = result.getAllPoi().get(i);
					PoiItemInfo poitem = new PoiItemInfo(info.name, info.address, info.location.latitude, info.location.longitude);
					CLog.write("위도="+info.location.latitude+"경도="+info.location.longitude);
					poiItem.add(poitem);

				}
				// The list is scrolled to the row that was last visible, so appending a page does
				// not jump the view back to the top.
				list_map.setSelectionFromTop(list_map.getLastVisiblePosition(), 0);
				adapter.notifyDataSetChanged();
			}

			return;
		}

		{
			// Any null or failed reply clears every map overlay, including the selected point's
			// marker and info window.
			mBaiduMap.clear();

			CLog.write("error=" + (result != null ? result.error : null));

			return;
		}
	}

	/**
	 * PoiOverlay whose click handler runs the default handling, looks up the tapped POI by index
	 * in its result and returns true to mark the click as handled.
	 */
	private class MyPoiOverlay extends PoiOverlay {

		public MyPoiOverlay(BaiduMap baiduMap) {
			super(baiduMap);
		}

		@Override
		public boolean onPoiClick(int index) {
			super.onPoiClick(index);
			PoiInfo poi = getPoiResult().getAllPoi().get(index);

			return true;
		}
	}


	/**
	 * Request code ALERT_BASKET_ALLDEL_NOTI_POPUP empties the basket before saving the POI
	 * selected in the list. It relies on info having been set by an item click.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case Common.ALERT_BASKET_ALLDEL_NOTI_POPUP:
				// Only RESULT_OK empties the basket and saves; any other result, and any other
				// request code including ALERT_AUTH, does nothing here.
				if(resultCode == RESULT_OK) {
					TabMainActivity._instance.requestBasketAllDel();
					addressSave(info);
				}
				break;
		}
	}
}
