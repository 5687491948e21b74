/*
 * Stand-in for the Baidu map demo overlay helper.
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.poi.PoiResult;

public class PoiOverlay {
    private final BaiduMap map;
    private PoiResult result;

    public PoiOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(PoiResult result) {
        this.result = result;
    }

    public PoiResult getPoiResult() {
        return result;
    }

    public boolean onPoiClick(int index) {
        return false;
    }
}
