/*
 * Turns a web page's tracking request into a statistics log entry. It accepts every request, but
 * it logs only when both a page id and an event are present: it fills a StatisticsLogBean and
 * passes it to StatisticsNewService. Missing module, position, part and tab ids become "-1", and
 * the source is marked as H5. A page code is looked up in LogPageCodeCache by the WebView's
 * current URL, and extra parameters arrive as a JSON object string that is forwarded as a map. The
 * handler keeps no state between calls.
 */
package com.a5.mobile.business.protocol.impl;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import com.a5.mobile.business.protocol.BaseProtocolHandler;
import com.a5.mobile.log.statistics.PageCacheBean;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.log.statistics.cache.LogPageCodeCache;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.smtt.sdk.WebView;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 新数据埋点处理器
 */
public class AddStatisticsLogHandler extends BaseProtocolHandler {

    private static final String PAGE_ID_PARAM = "page_id";
    private static final String MODULE_PARAM = "module";
    private static final String EVENT_PARAM = "event";
    private static final String TAB_ID_PARAM = "tab_id";
    private static final String PART_ID_PARAM = "part_id";
    private static final String POSITION_ID_PARAM = "position_id";
    private static final String PARAMS_PARAM = "params";
    private static final String TYPE_PARAM = "type";

    @Override
    protected boolean canHandle(Map<String, String> url) {
        // Accepts any parameter set; handle does the filtering and drops requests that lack a page
        // id or an event.
        return true;
    }

    @Override
    protected boolean handle(Context context, Map<String, String> params, @Nullable String sourcePage, @Nullable WebView webView, boolean interceptWebView, String id, Map<String, String> headers, Map<String, String> serverData) {

        Log.d("AddStatisticsLogHandler", "params" + params);

        // A null or empty map is still reported as handled, but nothing is logged.
        if (params == null || params.size() <= 0) {
            return true;
        }

        StatisticsLogBean statisticsLogBean = new StatisticsLogBean();
        // Both page id and event must be non-empty, otherwise nothing is logged and true is still
        // returned.
        if (!TextUtils.isEmpty(params.get(PAGE_ID_PARAM)) && !TextUtils.isEmpty(params.get(EVENT_PARAM))) {
            statisticsLogBean.setPage_id(params.get(PAGE_ID_PARAM));//页面id
            statisticsLogBean.setEvent(params.get(EVENT_PARAM));
            if (!TextUtils.isEmpty(params.get(MODULE_PARAM))) {
                statisticsLogBean.setModule(params.get(MODULE_PARAM));//模块id
            } else {
                statisticsLogBean.setModule("-1");
            }
            if (!TextUtils.isEmpty(params.get(POSITION_ID_PARAM))) {
                statisticsLogBean.setPosition_id(params.get(POSITION_ID_PARAM));//位置id
            } else {
                statisticsLogBean.setPosition_id("-1");
            }
            if (!TextUtils.isEmpty(params.get(PART_ID_PARAM))) {
                statisticsLogBean.setPart_id(params.get(PART_ID_PARAM));//部分id
            } else {
                statisticsLogBean.setPart_id("-1");
            }
            if (!TextUtils.isEmpty(params.get(TAB_ID_PARAM))) {
                statisticsLogBean.setTab_id(params.get(TAB_ID_PARAM));//tab id
            } else {
                statisticsLogBean.setTab_id("-1");
            }
            statisticsLogBean.setFrom_type("H5");
            // The log type defaults to 1 when the type parameter is missing, empty or not a whole
            // number. It is parsed to an int when logging.
            String type = String.valueOf(1);
            if (!TextUtils.isEmpty(params.get(TYPE_PARAM))) {
                try {
                    // The parsed value is discarded and only validates the string: "3" passes and
                    // is kept, "3a" throws and the default stays, so the later
                    // Integer.parseInt(type) cannot fail.
                    Integer.parseInt(params.get(TYPE_PARAM));
                    type = params.get(TYPE_PARAM);
                } catch (NumberFormatException ignored) {
                    //类型不是整数, 使用默认值
                }
            }
            // The page code is set only when a WebView is given, the cache knows its current URL
            // and holds a non-empty code for it; otherwise the bean carries no page code.
            if (webView != null && LogPageCodeCache.getInstance().hasPage(webView.getUrl())) {
                PageCacheBean pageBean = LogPageCodeCache.getInstance().getPageBean(webView.getUrl());
                if (pageBean != null && !TextUtils.isEmpty(pageBean.getPageCode())) {
                    statisticsLogBean.setPage_code(pageBean.getPageCode());
                }
            }
            Map<String, String> paramsMap = null;
            try {
                // The value must be a JSON object with string values, e.g. {"sku":"12"}; malformed
                // JSON or any other exception leaves paramsMap null and the entry is logged
                // without extras.
                if (!TextUtils.isEmpty(params.get(PARAMS_PARAM))) {//扩展参数
                    String paramsString = params.get(PARAMS_PARAM);
                    Type paramType = new TypeToken<Map<String, String>>() {
                    }.getType();
                    paramsMap = new Gson().fromJson(paramsString, paramType);
                }
            } catch (Exception ignored) {
                //转换出错
            }
            // An empty JSON object "{}" parses to an empty map and is sent as null, just like
            // absent extras; a non-empty map is copied into a HashMap<String, Object> to match the
            // service's parameter type.
            if (paramsMap != null && paramsMap.size() > 0) {
                StatisticsNewService.getInstance().log(statisticsLogBean, new HashMap<String, Object>(paramsMap), Integer.parseInt(type));
            } else {
                StatisticsNewService.getInstance().log(statisticsLogBean, null, Integer.parseInt(type));
            }
        }

        return true;
    }
}
