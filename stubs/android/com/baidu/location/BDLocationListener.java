/*
 * Stand-in for the Baidu location SDK (a location device: reports the position set by the stubs.location property).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
