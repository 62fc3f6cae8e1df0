/*
 * Lets a web page pick products in the native goods chooser and receive the choice back. handle
 * saves the callback name, context, WebView and cookie domain in fields, opens ChooseGoodsActivity
 * and subscribes to the event bus. When a ProductChooseEvent arrives, onEvent turns the items into
 * JSON, writes it as a cookie on the saved domain and calls the page's JavaScript callback with
 * that cookie's key, then clears the fields and unsubscribes. Because this state lives in fields,
 * a second handle call before the event overwrites the first request's callback and WebView.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.activity.search.ChooseGoodsActivity;
import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.data.event.ProductChooseEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyProductItem;
import com.google.gson.Gson;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;
import com.lorrevo.log.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Description 商品选择
 */

public class ChooseProductHandler extends BaseProtocolHandler {

    private Context context; //上下文
    private WebView webView;
    private String callbackName; //回调函数
    private String domain; //保存cookie的域名
    private static final String domainKey = "domain"; //保存cookie的域名Key

    @Override
    protected boolean canHandle(Map<String, String> params) {
        // Both "callback" and "domain" must be non-empty, since the result is delivered through a
        // cookie on that domain plus a call to that JavaScript function.
        return !TextUtils.isEmpty(params.get("callback")) && !TextUtils.isEmpty(params.get("domain"));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String paramsType, @Nullable WebView wv, boolean isNewTask, String targetUrl, Map<String, String> components, Map<String, String> allParamsMap) {
        this.callbackName = params.get("callback");
        this.context = context;
        this.webView = wv;
        this.domain = params.get(domainKey);
        ChooseGoodsActivity.start(this.context, isNewTask);
        Bus.getEventBus().register(this);
        // The page has received nothing yet at this point; the result reaches it only later, in
        // onEvent.
        return false;
    }

    /**
     * 事件监听
     *
     * @param event 选择结果
     */
    @Subscribe
    public void onEvent(ProductChooseEvent event) {
        // A null result is sent as an empty list, so the page still gets {"result":[]} and its
        // callback still runs. release then drops the WebView and context and unsubscribes, so
        // this instance ignores any later ProductChooseEvent.
        sendResultToWeb(null == event.result ?
                Collections.<ClassifyProductItem>emptyList() : event.result);
        release();
    }

    /**
     * 结果传给前端
     *
     * @param result 选择结果
     */
    private void sendResultToWeb(List<ClassifyProductItem> result) {
        // Before Lollipop, a CookieSyncManager instance must exist before CookieManager is used,
        // and the cookie store must be synced explicitly; from Lollipop on, flush persists the
        // cookie instead.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.createInstance(context); //低版本初始化
        }
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);

        // The key joins the class name with the current time in milliseconds, as in
        // "ChooseProductHandler_<millis>". Each selection therefore writes a new cookie, and the
        // page reads the one named in its callback rather than an older result. The same prefix is
        // what removeOwnCookies matches.
        String cookieKey = ChooseProductHandler.class.getSimpleName() + "_" + System.currentTimeMillis(); //保障cookie的key唯一，防止读取到错误的cookie
        String cookieValue = toJson(buildItemMaps(result));

        // The cookie value is the whole JSON document, for example
        // {"result":[{"item_id":...,"item_name":"..."}]}, and setCookie is given only "key=value",
        // with no path or expiry attributes.
        cookieManager.setCookie(domain, cookieKey + "=" + cookieValue);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager.getInstance().sync();
        } else {
            cookieManager.flush();
        }

        // The callback name is spliced directly into a javascript: URL, so it must be a plain or
        // dotted identifier such as "app.onChosen". A value like "alert(1)" fails the pattern and
        // no call is made, although the cookie has already been written.
        if (callbackName == null || !callbackName.matches("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*")) {
            return;
        }
        StringBuffer webCallbackBuffer = new StringBuffer();
        webCallbackBuffer.append("javascript:").append(callbackName).append("(");
        // The page receives only the cookie key, e.g.
        // javascript:app.onChosen({"result":"ChooseProductHandler_<millis>"}), and reads the item
        // list from the cookie itself.
        Map<String, String> data = new ArrayMap<>(1);
        data.put("result", cookieKey);
        String dataJson = new Gson().toJson(data);
        webCallbackBuffer.append(dataJson).append(")");
        webView.loadUrl(webCallbackBuffer.toString());
    }

    /**
     * 释放资源
     */
    private void release() {
        context = null;
        webView = null;
        callbackName = null;
        Bus.getEventBus().unregister(this);
    }

    /**
     * 移除本次Handler写入cookie
     *
     * @param cookies cookie集合
     */
    private void removeOwnCookies(Map<String, String> cookies) {
        // Matching keys are collected first and removed in a second loop, because removing from
        // the map while iterating its keySet would break the iteration. Any key starting with the
        // class name matches, which covers every key written by sendResultToWeb.
        String simpleName = getClass().getSimpleName();
        List<String> cookieKeys = new ArrayList<>(cookies.size());
        for (String cookieKey : cookies.keySet()) {
            if (cookieKey.startsWith(simpleName)) {
                cookieKeys.add(cookieKey);
            }
        }
        for (String cookieKey : cookieKeys) {
            cookies.remove(cookieKey);
        }
    }

    /**
     * 解析cookie字符串
     *
     * @param cookieString cookie字符串
     * @return 解析完成的 key=value集合。
     */
    private Map<String, String> parseCookies(String cookieString) {
        Map<String, String> cookies = new ArrayMap<>();
        // Each ";"-separated part is split on "=", and only parts with a non-empty name and value
        // are kept, trimmed. For "a=1; b=; c=x=y" the result is {a=1, c=x}: b has no value, and
        // for c only the text between the first and second "=" survives.
        String[] cookieArray = cookieString.split(";");
        for (int i = 0; i < cookieArray.length; i++) {
            String[] keyValue = cookieArray[i].split("=");
            if (keyValue.length > 1 && !TextUtils.isEmpty(keyValue[0]) && !TextUtils.isEmpty(keyValue[1])) {
                cookies.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return cookies;
    }

    /**
     * 构造符合规范的cookie字符串
     *
     * @param cookies cookie集合
     * @return cookie字符串
     */
    private String buildCookieString(Map<String, String> cookies) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : cookies.entrySet()) {
            builder.append(entry.getKey()).append("=").append(entry.getValue()).append(";");
        }
        // Entries are joined as "name=value;" and the final ";" is removed, so {a=1, b=2} gives
        // "a=1;b=2" and an empty map gives "".
        if (builder.length() > 0) {
            builder.deleteCharAt(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * 构建item的Map结构
     *
     * @param itemList item列表
     * @return map格式列表
     */
    private List<Map<String, Object>> buildItemMaps(List<ClassifyProductItem> itemList) {
        // Each product becomes a flat map of the fields sent to the page. The three text fields
        // are percent-encoded as UTF-8, so a ";" in a name arrives as "%3B" inside the cookie
        // value. If encoding throws, those keys are left out of that item while the numeric fields
        // are still added.
        List<Map<String, Object>> itemMaps = new ArrayList<>(null == itemList ? 1 : itemList.size());
        for (ClassifyProductItem item : itemList) {
            Map<String, Object> itemMap = new ArrayMap<>(15);
            try {
                itemMap.put("item_name", URLEncoder.encode(item.getItem_short_name(), "UTF-8"));
                itemMap.put("item_short_name", URLEncoder.encode(item.getItem_short_name(), "UTF-8"));
                itemMap.put("over_image_url", URLEncoder.encode(item.getOver_image_url(), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e(ChooseProductHandler.class.getSimpleName(), "error to encode item info", e);
            }
            itemMap.put("stock_num", item.getStock_num());
            itemMap.put("item_id", item.getItem_id());
            itemMap.put("item_uid", item.getItem_uid());
            itemMap.put("min_price", item.getMin_price());
            itemMap.put("max_price", item.getMax_app_price());
            itemMap.put("trade_type", item.getTrade_type());
            itemMap.put("max_market_price", item.getMax_market_price());
            itemMap.put("min_market_price", item.getMin_market_price());
            itemMaps.add(itemMap);
        }
        return itemMaps;
    }

    /**
     * 转化为result json
     *
     * @param resultItems 结果item
     * @return json串
     */
    private String toJson(List<Map<String, Object>> resultItems) {
        // The list is wrapped under a single "result" key, so an empty selection serialises as
        // {"result":[]}.
        Map<String, Object> data = new ArrayMap<>(1);
        data.put("result", resultItems);
        return new Gson().toJson(data);
    }

}
