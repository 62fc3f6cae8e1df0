// Stand-in for the Baidu location SDK's LocationClient. There is no device or location service
// here: a started client gets no fix by itself. A test gives one with deliverLocation, which hands
// it to the listeners of every started client, as the service would.
package com.baidu.location;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private static final List<LocationClient> STARTED = new ArrayList<>();

    private final List<BDLocationListener> listeners = new ArrayList<>();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            STARTED.add(this);
        }
    }

    public void stop() {
        started = false;
        STARTED.remove(this);
    }

    public boolean isStarted() {
        return started;
    }

    /** Hands a fix to the listeners of every started client (a test's own call). */
    public static void deliverLocation(BDLocation location) {
        for (LocationClient client : new ArrayList<>(STARTED)) {
            for (BDLocationListener listener : new ArrayList<>(client.listeners)) {
                if (client.started) {
                    listener.onReceiveLocation(location);
                }
            }
        }
    }
}
