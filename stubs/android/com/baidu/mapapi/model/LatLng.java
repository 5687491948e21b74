/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.model;

public class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        return "latitude: " + latitude + ", longitude: " + longitude;
    }
}
