/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;

    public ReverseGeoCodeOption location(LatLng location) {
        this.location = location;
        return this;
    }
}
