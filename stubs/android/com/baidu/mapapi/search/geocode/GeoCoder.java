/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        if (listener == null) {
            return false;
        }
        final GeoCodeResult result = new GeoCodeResult();
        // Unlike the SDK's online geocoder, which parses free-form addresses, this resolves only
        // text that a gazetteer name or address contains whole, and takes the first hit.
        List<Gazetteer.Place> found = Gazetteer.search(option.city, option.address);
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = found.get(0).location;
            result.address = found.get(0).address();
        }
        final OnGetGeoCoderResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        // The nearest gazetteer place supplies the address, however far off, not the address at
        // the point itself.
        Gazetteer.Place place = Gazetteer.nearest(option.location);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = option.location;
            result.address = place.address();
            result.detail.province = place.province;
            result.detail.city = place.city;
            result.detail.district = place.district;
            result.detail.street = place.street;
            result.detail.streetNumber = place.streetNumber;
            PoiInfo poi = new PoiInfo();
            poi.name = place.name;
            poi.address = place.address();
            poi.city = place.city;
            poi.location = place.location;
            result.poiList.add(poi);
        }
        final OnGetGeoCoderResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
