/*
 * Lets a web page pick an address. handle remembers the WebView and the JavaScript callback name,
 * registers on the event bus and opens AddressSettingActivity. A later FlashGroupAddressEvent is
 * then turned into a JSON object and passed to that callback. The handler unregisters after the
 * first event, so each call delivers at most one address.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import com.a5.mobile.activity.AddressSettingActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.FlashGroupAddressEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.WebView;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

public class FlashGroupAddressHandler extends BaseProtocolHandler {
    private WebView webView;
    private String callbackName = null;

    @Override
    protected boolean canHandle(Map<String, String> params) {
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String url, @Nullable WebView webView,
                             boolean status, String orientation, Map<String, String> screen, Map<String, String> headers) {
        this.webView = webView;
        if(params!=null){
            callbackName = params.get("callback");
        }
        // Registration comes before the activity starts, so the result event can reach this
        // handler.
        Bus.getEventBus().register(this);
        AddressSettingActivity.startWithResult(context,false);
        return true;
    }
    @Subscribe
    public void onEvent(FlashGroupAddressEvent flashGroupAddressEvent) {
        if (flashGroupAddressEvent != null) {
            notifyAddress(flashGroupAddressEvent);
        }
        // The handler unregisters even when the event is null, in which case nothing is sent to
        // the page.
        Bus.getEventBus().unregister(this);
    }
    /**
     * 前端回调
     */
    private void notifyAddress(FlashGroupAddressEvent flashGroupAddressEvent) {
        // The pattern accepts only dotted JavaScript identifiers such as "app.onAddress". A name
        // such as "alert(1)" is therefore never placed into the script, and a null or rejected
        // name sends nothing.
        if (webView != null && callbackName != null && callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            Map<String, Object> map = new HashMap<>();
            map.put("longitude", flashGroupAddressEvent.getLongitude());
            map.put("latitude", flashGroupAddressEvent.getLatitude());
            map.put("address", flashGroupAddressEvent.getAddress());
            Gson gson = new Gson();
            String param = gson.toJson(map);
            // This builds a script such as
            // javascript:app.onAddress({"longitude":...,"latitude":...,"address":"..."}), which
            // loadUrl runs in the page.
            webView.loadUrl(new StringBuilder().append("javascript:").append(callbackName).append("(").append(param).append(")").toString());
        }
    }
}
