/*
 * Calls the page's named JavaScript callback with an object built from the app's common request
 * parameters merged with key-value pairs decoded from the "param" request parameter. handle
 * validates the WebView and the callback name, and buildInfoJson gathers the map. parseQuery
 * splits the query string, and toJsonString with escapeJs renders the result as a JavaScript
 * object literal.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.tencent.smtt.sdk.WebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 传递必要信息给H5
 */
public class GetInfoHandler extends BaseProtocolHandler {
    private static final String TAG = GetInfoHandler.class.getSimpleName();
    private static final String CALLBACK_KEY2 = "callback";
    @Override
    protected boolean canHandle(Map<String, String> params) {
        return params.containsKey(CALLBACK_KEY2) && !TextUtils.isEmpty(params.get(CALLBACK_KEY2));
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params,
                             @Nullable String url, @Nullable WebView webView,
                             boolean status, String orientation, Map<String, String> screen,
                             Map<String, String> headers) {
        if (webView == null) {
            return false;
        }
        String callbackName = params.get(CALLBACK_KEY2);
        // Only dotted identifiers made of ASCII letters, digits, _ and $ are accepted. Otherwise
        // handle returns false and nothing runs.
        if (!callbackName.matches("[A-Za-z_$][A-Za-z0-9_$]*(\\.[A-Za-z_$][A-Za-z0-9_$]*)*")) {
            return false;
        }
            StringBuffer script
                    = new StringBuffer()
                    .append("javascript:")
                    .append(callbackName)
                    .append("(")
                    .append(buildInfoJson(params))
                    .append(")");

            webView.loadUrl(script.toString());
        return true;
    }

    /**
     * A null paramss returns the empty map before any common parameters are added.
     */
    private String buildInfoJson(Map<String, String> paramss) {
        HashMap<String, String> params = new HashMap<String, String>();

        try{
            if (paramss == null) {
                return toJsonString(params);
            }
            // Common parameters go in first and parsed pairs second, so a pair in "param" with the
            // same key overrides the common value.
            params.putAll(HttpEngineWrap.getInstance().addCommonParams(new ArrayMap<String, String>()));
            if(!TextUtils.isEmpty(paramss.get("param"))){
                // "param" is URL-decoded once here, and parseQuery decodes each value again. For
                // example, "a%3D1%26b%3D2" becomes "a=1&b=2" and then {a:"1", b:"2"}.
                params.putAll(parseQuery(URLDecoder.decode(paramss.get("param"),"utf-8")));
            }
        }catch (UnsupportedEncodingException | IllegalArgumentException ex){
            // A decoding failure keeps whatever was merged before it.
            LogUtils.error(TAG, ex.toString());
        }
        return toJsonString(params);
    }

    // 解析url参数
    private Map<String, String> parseQuery(String url) {
        Map<String, String> queryMap = new HashMap<String, String>();
        try {
            // With a '?', only the text after the first '?' and before any following '?' is used.
            // "x?" yields null, which gives an empty map.
            if (url.contains("?")){
                url = extractQuery(url);
            }
            // The string is split on '&' and each pair on its first '='. Values are decoded, a key
            // without '=' gets "", and empty segments are skipped. For example, "a=1&&b" gives
            // {a:"1", b:""}.
            if (!TextUtils.isEmpty(url) && url.contains("&")) {
                String[] queries = url.split("&");
                for (String query : queries) {
                    String[] ps = query.split("=", 2);
                    if (ps.length > 1)
                        queryMap.put(ps[0], URLDecoder.decode(ps[1],"utf-8"));
                    else if( !ps[0].isEmpty())
                        queryMap.put(ps[0], "");
                }
            }
            else if(!TextUtils.isEmpty(url)) {
                String[] ps = url.split("=", 2);
                if (ps.length > 1)
                    queryMap.put(ps[0], URLDecoder.decode(ps[1],"utf-8"));
                else if( !ps[0].isEmpty())
                    queryMap.put(ps[0], "");
            }
        }catch (UnsupportedEncodingException | IllegalArgumentException ex){
            // On a bad decode, the pairs parsed before the failure are kept.
            LogUtils.error(TAG, ex.toString());
        }

        return queryMap;
    }

    private String toJsonString(HashMap<String, String> params ){
        // Keys and values are wrapped in single quotes, so the output is a JavaScript object
        // literal rather than strict JSON. substring then cuts the final trailing comma.
        String string = "{";
        for (HashMap.Entry<String, String> e : params.entrySet()){
            string += "'" + escapeJs(e.getKey()) + "':";
            string += "'"+ escapeJs(e.getValue()) +"',";
        }
        string =  string.substring(0, string.lastIndexOf(",")) + "}";
        return string;
    }

    private static String escapeJs(String value) {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (Character.isLetterOrDigit(c)) {
                sb.append(c);
            } else {
                sb.append(String.format("\\u%04x", (int) c));
            }
        }
        return sb.toString();
    }

    private String extractQuery(String url){
        String query = null;
        // split on "?" drops trailing empty strings, which is why "x?" has only one element.
        String[] queries = url.trim().split("[?]");
        if (queries.length > 1){
            if (queries[1] != null)
                query = queries[1];
        }
        return  query;
    }
}
