/*
 * Stand-in for the Baidu location SDK (a location device: reports the position set by the stubs.location property).
 * Only the members this app calls; see README.md (Stand-ins).
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** The device's position, "latitude,longitude"; the stubs.location system property overrides it. */
    public static final String DEFAULT_LOCATION = "39.9087,116.3975";

    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                String[] position = System.getProperty("stubs.location", DEFAULT_LOCATION).split(",");
                BDLocation location = new BDLocation(Double.parseDouble(position[0].trim()),
                        Double.parseDouble(position[1].trim()), 30f);
                for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }
}
