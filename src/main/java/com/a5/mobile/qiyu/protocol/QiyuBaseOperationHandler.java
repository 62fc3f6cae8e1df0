/*
 * Base for handlers that turn a parsed chat link into an app protocol URL. QiyuUrlHandleHelper
 * calls the package-private dispatch, which forwards to the subclass's handle. The constants
 * supply the protocol scheme prefix and the uid query fragments.
 */
package com.a5.mobile.qiyu.protocol;

import android.content.Context;

import java.util.Map;

/**
 * 每个子类实现handle方法，实现各自的handle逻辑
 */
public abstract class QiyuBaseOperationHandler {
    public final static String PROTOCOL_PREFIX = "a5app-protocol://";

    public final static String UID_QUERY_PARAM = "?uid=";
    public final static String UID_PARAM_SEPARATOR = "&uid=";// 首个query参数包含?，后续都以&来引入

    protected QiyuBaseOperationHandler(){}

    /**
     * 用于处理协议消息，生成协议URL
     */
    abstract protected boolean handle(Context context, final String url, final Map<String, String> params);

    /**
     * 供{@linkplain QiyuUrlHandleHelper}调用，由基类分发到各个子类进行处理
     */
    final boolean dispatch(Context context, final String url, final Map<String, String> params) {
        // Subclasses are created by reflection in the helper, so each needs a public no-argument
        // constructor.
        return handle(context, url, params);
    }
}
