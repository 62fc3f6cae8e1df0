package com.a5.mobile.qiyu.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.qiyu.protocol.impl.QiyuJumpOrderDetailHandler;
import com.a5.mobile.qiyu.protocol.impl.QiyuJumpOrderListHandler;

import java.util.Map;
import java.util.TreeMap;

/**
 * <b>该Handle Helper使用注册的概念</b>
 **/
public class QiyuUrlHandleHelper {
    private static final String TAG = QiyuUrlHandleHelper.class.getSimpleName();
    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile QiyuUrlHandleHelper instance;
    private final Map<String, Class<? extends QiyuBaseOperationHandler>> handlerClasses;
    private QiyuUrlHandleHelper() {
        // Lookups are exact and case-sensitive, so "OrderDetail" and "orderList" must match the
        // incoming qiyu_type spelling.
        handlerClasses = new TreeMap<>();
        //注册所有支持的handler
        registerHandler("OrderDetail", QiyuJumpOrderDetailHandler.class);
        registerHandler("orderList", QiyuJumpOrderListHandler.class);
    }

    public static QiyuUrlHandleHelper getInstance() {
        if (instance == null) {
            synchronized (QiyuUrlHandleHelper.class) {
                if (instance == null) {
                    instance = new QiyuUrlHandleHelper();
                }
            }
        }
        return instance;
    }

    /** 注册操作处理句柄 */
    public void registerHandler(final String key, final Class<? extends QiyuBaseOperationHandler> handler) {
        if (TextUtils.isEmpty(key) || handler == null) {
            throw new NullPointerException("key and clazz could not be null or empty!");
        }
        // Registering an existing key replaces the earlier class.
        handlerClasses.put(key, handler);
    }

    /**
     * 中间层拦截处理
     */
    public void handleUrl(final Context context, final String url) {
        if (TextUtils.isEmpty(url) || !url.contains("qiyu_type")) {//不能处理的直接过滤掉
            if (!TextUtils.isEmpty(url) && url.contains("http")) {
                ProtocolHandleHelper.getInstance().handleUrl(context, url, null, null, false, null, null, null);
            }
            return;
        }

        final Map<String, String> params = Utils.parseUrlParams(url);

        String[] split = url.split("[?]");


        // A URL with no '?' splits into a single part and is ignored even if it contains
        // qiyu_type; for example "app?qiyu_type=orderList" splits into two parts and passes.
        if (params == null || TextUtils.isEmpty(params.get("qiyu_type")) || split.length<=1) {
            return;
        }

        final Class<? extends QiyuBaseOperationHandler> handlerClass = handlerClasses.get(params.get("qiyu_type"));
        if (handlerClass != null) {//需要中间层处理
            try {
                // InstantiationException and IllegalAccessException are only logged, and the link
                // is then dropped. The boolean returned by dispatch is not used.
                final QiyuBaseOperationHandler handler = (QiyuBaseOperationHandler)handlerClass.newInstance();
                handler.dispatch(context, url, params);
            } catch (InstantiationException e) {
                LogUtils.log(TAG, e.toString());
            } catch (IllegalAccessException e) {
                LogUtils.log(TAG, e.toString());
            }
        } else {//不需要中间层处理，直接调用协议
            StringBuffer sb = new StringBuffer();
            sb.append(QiyuBaseOperationHandler.PROTOCOL_PREFIX);
            sb.append(params.get("qiyu_type"));
            ProtocolHandleHelper.getInstance().handleUrl(context, sb.toString(), null, null, false, null, null, null);
        }
    }
}
