/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.map;

public class BaiduMapOptions {
    boolean zoomControls = true;

    public BaiduMapOptions zoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
        return this;
    }
}
