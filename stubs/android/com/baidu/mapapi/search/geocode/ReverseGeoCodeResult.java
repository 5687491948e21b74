/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    LatLng location;
    String address;
    AddressComponent detail = new AddressComponent();
    List<PoiInfo> poiList = new ArrayList<PoiInfo>();

    public LatLng getLocation() {
        return location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return detail;
    }

    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
