/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL, FOLLOWING, COMPASS
    }

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }
}
