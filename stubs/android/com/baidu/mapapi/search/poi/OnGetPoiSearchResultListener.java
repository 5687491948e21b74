/*
 * Stand-in for the Baidu search SDK (answers from the gazetteer file stubs/gazetteer.tsv).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.search.poi;

public interface OnGetPoiSearchResultListener {
    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
