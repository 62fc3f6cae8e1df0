/*
 * Routes a tapped operation item to the handler class registered for its data_feature string. When
 * no feature is set, its target URL goes to ProtocolHandleHelper instead. The constructor fills a
 * TreeMap with the default feature-to-class entries, and registerHandler can add or replace
 * entries later. Each dispatch builds a fresh handler by reflection and gives it a non-null params
 * map. When the handler reports success, the Umeng event named by eventId is recorded.
 */
package com.a5.mobile.operation.protocol;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.base.util.LogUtils;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.operation.protocol.impl.CustomerServiceHandler;
import com.a5.mobile.operation.protocol.impl.FeatureProposalHandler;
import com.a5.mobile.operation.protocol.impl.MyAddressHandler;
import com.a5.mobile.operation.protocol.impl.MyCommentHandler;
import com.a5.mobile.operation.protocol.impl.MyCouponHandler;
import com.a5.mobile.operation.protocol.impl.MyGroupbuyHandler;
import com.a5.mobile.operation.protocol.impl.MyMembercardHandler;
import com.a5.mobile.operation.protocol.impl.MyMsgHandler;
import com.a5.mobile.operation.protocol.impl.MySettingHandler;
import com.a5.mobile.operation.protocol.impl.PartnerHandler;
import com.a5.mobile.operation.protocol.impl.RecommendToFriendsHandler;
import com.a5.mobile.operation.protocol.impl.WechatPublicAccountHandler;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class OperationHandleHelper {

    private static final String tag = OperationHandleHelper.class.getSimpleName();

    private static volatile OperationHandleHelper instance;

    public static OperationHandleHelper getInstance() {
        if (instance == null) {
            synchronized (OperationHandleHelper.class) {
                if (instance == null)
                    instance = new OperationHandleHelper();
            }
        }
        return instance;
    }

    /**
     * Keyed by feature string with one class per key, so registering a key again replaces its
     * class.
     */
    private final Map<String, Class<? extends BaseOperationHandler>> handlerClasses = new TreeMap<String, Class<? extends BaseOperationHandler>>();

    /**
     * Runs once, inside getInstance, so every lookup sees these twelve defaults unless
     * registerHandler overrides one.
     */
    private OperationHandleHelper() {
        // 默认的 Handler
        registerHandler(OperationResponseTag.PersonalTag.MY_MSG, MyMsgHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.MY_COUPON, MyCouponHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.MY_GROUPBUY, MyGroupbuyHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.SETTING, MySettingHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.MY_ADDRESS, MyAddressHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.ME_SERVICE, CustomerServiceHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.MY_MEMBERCARD, MyMembercardHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.PROPOSAL_FEEDBACK, FeatureProposalHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.MY_COMMENT, MyCommentHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.WECHAT_PUBLIC_ACCOUNT, WechatPublicAccountHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.RECOMMEND_TO_FRIENDS, RecommendToFriendsHandler.class);
        registerHandler(OperationResponseTag.PersonalTag.RED_POINT, PartnerHandler.class);
    }

    public void registerHandler(String feature, Class<? extends BaseOperationHandler> clazz) {
        // A null or empty feature, or a null class, is rejected with NullPointerException rather
        // than stored.
        if (TextUtils.isEmpty(feature) || clazz == null) {
            throw new NullPointerException("key and clazz could not be null or empty!");
        }
        handlerClasses.put(feature, clazz);
    }

    /**
     * A null item is ignored. A non-empty data_feature wins over target_url: an item with feature
     * "my_coupon" and a URL goes to MyCouponHandler, and the URL is not opened here. A feature
     * with no registered class does nothing.
     */
    public void handle(Context context, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        if (responseModel != null) {
            if (!TextUtils.isEmpty(responseModel.getData_feature())) {
                dispatch(context, responseModel.getData_feature(), responseModel, timeflag, view, eventId, params, landPage);
            } else if (!TextUtils.isEmpty(responseModel.getTarget_url())) {
                // Only the URL is passed, and the remaining arguments are null or false.
                ProtocolHandleHelper.getInstance().handleUrl(context, responseModel.getTarget_url(), null, null, false, null, null, null);
            }
        }
    }

    private void dispatch(Context context, String feature, OperationResponse.ItemData responseModel, boolean timeflag, View view, String eventId, Map<String, String> params, String landPage) {
        if (!TextUtils.isEmpty(feature)) {
            Class<? extends BaseOperationHandler> classObject = handlerClasses.get(feature);
            if (classObject != null) {
                try {
                    // Needs an accessible no-argument constructor. A new instance per call keeps
                    // per-tap state, such as a saved context, apart between taps.
                    BaseOperationHandler handler = classObject.newInstance();
                    // Replaced with an empty map so the handler and the analytics call receive a
                    // non-null map.
                    if (params == null) {
                        params = new HashMap<String, String>();
                    }
                    // The event is recorded only when the handler returns true and eventId is
                    // non-empty. Every handler shown returns true, so in practice eventId alone
                    // decides.
                    if (handler.handle(context, responseModel, timeflag, view, eventId, params, landPage) && !TextUtils.isEmpty(eventId)) {
                        MobclickAgent.onEvent(context, eventId, params);
                    }
                } catch (InstantiationException e) {
                    // Reflection failures are logged and swallowed, so the tap has no effect.
                    LogUtils.error(tag, e.toString());
                } catch (IllegalAccessException e) {
                    LogUtils.error(tag, e.toString());
                }
            }
        }
    }
}
