/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiDetailResult extends SearchResult {
    String name;
    String address;

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }
}
