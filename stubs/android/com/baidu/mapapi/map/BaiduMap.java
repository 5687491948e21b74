/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.view.MotionEvent;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    /** Degrees of latitude or longitude that one pixel spans at zoom level 18. */
    private static final double DEGREES_PER_PIXEL_AT_18 = 0.000005;

    private final MapView view;
    private MapStatus status = new MapStatus(new LatLng(0, 0), 12f);
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private InfoWindow infoWindow;
    private MyLocationData myLocation;
    private boolean myLocationEnabled;
    private OnMapClickListener clickListener;
    private OnMapStatusChangeListener statusListener;
    private OnMapTouchListener touchListener;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeStatus(update.apply(status));
    }

    /**
     * Applies the update at once and reports start, change and finish within this call, while the
     * SDK animates the map over time.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        changeStatus(update.apply(status));
    }

    /** A change that leaves the map where it is moves nothing, so it reports nothing. */
    private void changeStatus(MapStatus next) {
        if (status != null && next.zoom == status.zoom && next.target.latitude == status.target.latitude
                && next.target.longitude == status.target.longitude) {
            return;
        }
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
        }
        status = next;
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlays.add(overlay);
        return overlay;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public void clear() {
        overlays.clear();
        infoWindow = null;
    }

    public void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    public InfoWindow getInfoWindow() {
        return infoWindow;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        if (myLocationEnabled) {
            myLocation = data;
        }
    }

    public MyLocationData getMyLocationData() {
        return myLocation;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    /** What a tap on the map at this point would do. */
    public void click(Point point) {
        if (touchListener != null) {
            touchListener.onTouch(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, point.x, point.y, 0));
        }
        if (clickListener != null) {
            clickListener.onMapClick(getProjection().fromScreenLocation(point));
        }
    }

    public Projection getProjection() {
        // Maps pixels to degrees linearly around the centre, e.g. zoom 17 gives 0.000005 × 2 =
        // 0.00001 degrees per pixel. The SDK projects through Mercator coordinates instead, so
        // distant points differ.
        double degreesPerPixel = DEGREES_PER_PIXEL_AT_18 * Math.pow(2, 18 - status.zoom);
        return new Projection(status.target, view.getWidth() / 2, view.getHeight() / 2, degreesPerPixel);
    }
}
