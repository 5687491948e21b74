/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }
}
