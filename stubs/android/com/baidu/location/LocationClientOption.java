/*
 * Stand-in for the Baidu location SDK (a location device: reports the position set by the stubs.location property).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.location;

public class LocationClientOption {
    String coorType;
    boolean openGps;
    int scanSpan;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
