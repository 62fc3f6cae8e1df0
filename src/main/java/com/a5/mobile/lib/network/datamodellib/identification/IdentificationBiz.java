/*
 * Sends the two paged GET requests for identification notifications and comment pages. The static
 * block registers IdentificationUrl with NetworkHelper when the class initializes, before either
 * method reads a URL field. Each method puts its paging values into a map sent as request headers
 * rather than query parameters. It then builds a RequestBuilder carrying the caller's tag,
 * response class and callbacks, and returns whatever string HttpEngineWrap.executeBuilder returns.
 */
package com.a5.mobile.lib.network.datamodellib.identification;

import android.support.v4.util.ArrayMap;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationCommentDataBean;
import com.a5.mobile.lib.network.datamodellib.identification.bean.IdentificationNotificationListBean;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

/**
 * 识物接口
 */
public class IdentificationBiz {

    static {
        // Runs once, on the first use of this class, so the annotated URL fields are registered
        // before queryNotifications or queryComments builds a request.
        NetworkHelper.registerDomains(IdentificationUrl.class);
    }

    /**
     * Pages by a begin_id value, whereas queryComments pages by page_index; both pass their paging
     * values as strings.
     */
    public static String queryNotifications(
            Object object,
            String begin_id,
            String page_size,
            HttpEngine.CallBack<IdentificationNotificationListBean> callBack,
            HttpEngine.CancelCallBack cancelCallBack) {
        // The paging values travel as HTTP headers, so a server expecting query parameters would
        // not see them.
        Map<String, String> headers = new ArrayMap<>();
        headers.put("begin_id", begin_id);
        headers.put("page_size", page_size);

        // object becomes the request tag.
        RequestBuilder builder = new RequestBuilder<IdentificationNotificationListBean>(IdentificationUrl.momentListUrl)
                .setTag(object).useGet().addHeaders(headers)
                .setResponseClass(IdentificationNotificationListBean.class).setCallBack(callBack).setCancelCallBack(cancelCallBack);
        // Returns executeBuilder's string unchanged; the parsed IdentificationNotificationListBean
        // goes only to callBack.
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * 获取指定商品的文章列表
     */
    public static String queryComments(
            Object object,
            String page_index,
            String page_size,
            HttpEngine.CallBack<IdentificationCommentDataBean> callBack,
            HttpEngine.CancelCallBack cancelCallBack) {
        Map<String, String> headers = new ArrayMap<>();
        headers.put("page_index", page_index);
        headers.put("page_size", page_size);

        RequestBuilder builder = new RequestBuilder<IdentificationCommentDataBean>(IdentificationUrl.commentPageUrl)
                .setTag(object).setResponseClass(IdentificationCommentDataBean.class)
                .useGet().addHeaders(headers).setCallBack(callBack)
                .setCancelCallBack(cancelCallBack);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }
}
