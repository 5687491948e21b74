/*
 * Stand-in for Flurry analytics (the called members do nothing visible).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
    public static void setLogEnabled(boolean enabled) {
    }

    public static void init(Context context, String apiKey) {
    }

    public static void setReportLocation(boolean report) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }
}
