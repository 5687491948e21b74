/*
 * Stand-in for the Baidu map SDK (a map renderer: plain state, no drawing).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private final LatLng center;
    private final int centerX;
    private final int centerY;
    private final double degreesPerPixel;

    Projection(LatLng center, int centerX, int centerY, double degreesPerPixel) {
        this.center = center;
        this.centerX = centerX;
        this.centerY = centerY;
        this.degreesPerPixel = degreesPerPixel;
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(center.latitude - (point.y - centerY) * degreesPerPixel,
                center.longitude + (point.x - centerX) * degreesPerPixel);
    }
}
