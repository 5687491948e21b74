/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.Gazetteer;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        // Matches are found by substring in the local gazetteer file, unlike the Baidu SDK, which
        // sends the city search to its online service; paging happens here over that list.
        List<Gazetteer.Place> found = Gazetteer.search(option.city, option.keyword);
        result.totalNum = found.size();
        int from = option.pageNum * option.pageCapacity;
        if (from >= found.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        for (int i = from; i < Math.min(found.size(), from + option.pageCapacity); i++) {
            Gazetteer.Place place = found.get(i);
            PoiInfo poi = new PoiInfo();
            poi.name = place.name;
            poi.address = place.address();
            poi.city = place.city;
            poi.location = place.location;
            result.pois.add(poi);
        }
        final OnGetPoiSearchResultListener target = listener;
        handler.post(new Runnable() {
            @Override
            public void run() {
                target.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
