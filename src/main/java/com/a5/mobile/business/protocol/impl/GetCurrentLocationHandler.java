/*
 * Answers a page's request for the device location by calling the named JavaScript callback with
 * longitude and latitude. handle takes one of three paths. It replies at once from coordinates
 * cached in preferences, or starts the Baidu LocationClient when location permission is held, or
 * asks the hosting BaseActivity for permission and waits for a PermissionRequestResultEvent on the
 * event bus. Replies go through replyLocation, which writes the call into the WebView and clears
 * the stored WebView, context and callback name. Float.MIN_VALUE in longitude and latitude marks
 * an unknown coordinate, and these fields persist between calls.
 */
package com.a5.mobile.business.protocol.impl;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.common.activity.BaseActivity;
import com.a5.mobile.data.event.PermissionRequestResultEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.PermissionUtils;
import com.a5.mobile.lib.base.util.ViewCompats;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.Subscribe;

public class GetCurrentLocationHandler extends BaseProtocolHandler implements BDLocationListener {
    private static final String TAG = GetCurrentLocationHandler.class.getSimpleName();

    private static final String longitudeKey = "longitude";
    private static final String latitudeKey = "latitude";
    private static final String realtimeKey = "realtime";

    private WebView webView;
    private Context context;
    private String callbackName;
    private LocationClient locationClient;
    /**
     * Starts at Integer.MIN_VALUE so that no permission event matches until a request has been
     * made.
     */
    private int requestCode = Integer.MIN_VALUE;
    /**
     * Float.MIN_VALUE is the smallest positive float. Only a value whose absolute size exceeds it
     * counts as a real coordinate, so both 0 and the sentinel count as unknown.
     */
    private float longitude = Float.MIN_VALUE;
    private float latitude = Float.MIN_VALUE;
    private static final String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return !TextUtils.isEmpty(params.get("callback"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params,
                             @Nullable String url, @Nullable WebView webView, boolean status,
                             String orientation, Map<String, String> screen, Map<String, String> headers) {
        // The callback must be a dotted identifier. A missing WebView or a rejected name returns
        // false without touching any stored state.
        if (webView == null || !params.get("callback").matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return false;
        }
        this.context = context;
        this.webView = webView;
        callbackName = params.get("callback");
        int realtime = 0;
        // A missing or non-numeric realtime is logged and leaves 0, which allows cached
        // coordinates to be used.
        try {
            realtime = Integer.valueOf(params.get(realtimeKey));
        } catch (Exception e) {
            Log.error(TAG, "error to parse realtime key params", e);
        }

        if (realtime == 0) {
            // Latitude is read only when the cached longitude is real, and both must be real for
            // an immediate reply. For example, cached values of 116.4 and 39.9 reply at once,
            // while realtime=1 skips the cache entirely.
            longitude = PreferencesUtils.getFloat(longitudeKey, Float.MIN_VALUE);
            if (Math.abs(longitude) > Float.MIN_VALUE) {
                latitude = PreferencesUtils.getFloat(latitudeKey, Float.MIN_VALUE);
            }
            if (Math.abs(longitude) > Float.MIN_VALUE && Math.abs(latitude) > Float.MIN_VALUE) {
                //返回本地已有定位信息
                replyLocation();
                return true;
            }
        }

        Activity activity = ViewCompats.findActivity(context);
        // The handler locates directly when the device needs no runtime permissions or when none
        // of the listed permissions is denied.
        if (!PermissionUtils.needsRuntimePermission()
                || PermissionUtils.findDeniedPermissions(activity, locationPermissions).isEmpty()) {
            //拥有定位权限,直接发起定位,不需要再申请
            startLocating();
            return true;
        }

        //需要申请定位权限,由BaseActivity发起申请
        if (activity instanceof BaseActivity) {
            Bus.getEventBus().register(this);
            // This is a clock-seeded random code from 65535 to 65634, used to pick this request's
            // result out of the events on the bus.
            requestCode = 65535 + (new Random(System.currentTimeMillis())).nextInt(100);
            ((BaseActivity) activity).requestPermission(locationPermissions, requestCode);
        }
        return true;
    }

    /**
     * The client is built once with this handler as its listener, and is reused on later starts.
     */
    private void startLocating() {
        if (locationClient == null) {
            locationClient = new LocationClient(context);
            locationClient.setLocOption(createLocationOption());
            locationClient.registerLocationListener(this);
        }
        locationClient.start();
    }

    public LocationClientOption createLocationOption() {
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's latitude/longitude coordinate type, and GPS is enabled.
        option.setCoorType("bd09ll");
        return option;
    }

    @Subscribe
    public void onEvent(PermissionRequestResultEvent response) {
        // Events with another request code are ignored, and the handler stays registered for them.
        if (response.req == requestCode) {
            unregister();
            // A null result from parsePermissionResult leads to locating. Any other result replies
            // at once with the fields currently held, which may come out as blanks.
            if (PermissionUtils.parsePermissionResult(ViewCompats.findActivity(context), response.permissions, response.grantResults) == null) {
                startLocating();
                return;
            }
            replyLocation();
        }
    }

    private void replyLocation() {
        Map<String, Object> responses = new ArrayMap<>(2);
        // If either coordinate is real, both are sent. If neither is, empty strings are sent,
        // giving {"longitude":"","latitude":""}, so the page still gets a call.
        if (Math.abs(longitude) > Float.MIN_VALUE || Math.abs(latitude) > Float.MIN_VALUE) {
            responses.put(longitudeKey, longitude);
            responses.put(latitudeKey, latitude);
        } else {
            responses.put(longitudeKey, "");
            responses.put(latitudeKey, "");
        }

        Gson gson = new Gson();
        String param = gson.toJson(responses);
        StringBuilder script
                = new StringBuilder()
                .append("javascript:")
                .append(callbackName)
                .append("(")
                .append(param)
                .append(")");
        if (webView != null) {
            webView.loadUrl(script.toString());
        }
        // Because state is cleared after each reply, a later reply without a new handle call finds
        // no WebView and sends nothing.
        clearState();
    }

    private void clearState() {
        webView = null;
        context = null;
        callbackName = null;
    }

    private void unregister() {
        // Any exception from unregistering is logged and otherwise ignored.
        try {
            Bus.getEventBus().unregister(this);
        } catch (Exception e) {
            Log.error(TAG, "unregister GetCurrentLocationHandler error", e);
        }
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // On the first callback the client is stopped and this listener is detached.
        if (locationClient != null) {
            locationClient.unRegisterLocationListener(this);
            locationClient.stop();
        }
        if (bdLocation != null) {
            // The doubles are narrowed to float before caching. A null location replies with
            // whatever values were held before.
            longitude = (float) bdLocation.getLongitude();
            latitude = (float) bdLocation.getLatitude();
            PreferencesUtils.putFloat(longitudeKey, longitude);
            PreferencesUtils.putFloat(latitudeKey, latitude);
        }
        replyLocation();
    }
}
