/*
 * Routes in-app links. A URL that starts with "a5app-protocol" is split into a host keyword and
 * query parameters. The keyword is looked up in a table that the private constructor fills. A new
 * handler object is created from the matching class, and if its canHandle accepts the parameters,
 * its dispatch is called. A successful dispatch with a non-empty event id also records a Umeng
 * event. Any other non-empty URL opens WebViewActivity instead. The singleton's handler map is the
 * only shared state, and the convenience overloads of handleUrl fill in defaults before reaching
 * the full version.
 */
package com.a5.mobile.business.protocol;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.business.protocol.impl.AddStatisticsLogHandler;
import com.a5.mobile.business.protocol.impl.AddToCartHandler;
import com.a5.mobile.business.protocol.impl.ArticleCommentHandler;
import com.a5.mobile.business.protocol.impl.ArticleContentHandler;
import com.a5.mobile.business.protocol.impl.BrandDetailHandler;
import com.a5.mobile.business.protocol.impl.BuyerPageHandler;
import com.a5.mobile.business.protocol.impl.CallHandler;
import com.a5.mobile.business.protocol.impl.CartHandler;
import com.a5.mobile.business.protocol.impl.CategoryHandler;
import com.a5.mobile.business.protocol.impl.ChooseProductHandler;
import com.a5.mobile.business.protocol.impl.ClearAccTokenHandler;
import com.a5.mobile.business.protocol.impl.ConsigneeListHandler;
import com.a5.mobile.business.protocol.impl.CopyShearPlateHandler;
import com.a5.mobile.business.protocol.impl.CouponItemHandler;
import com.a5.mobile.business.protocol.impl.CouponListHandler;
import com.a5.mobile.business.protocol.impl.CouponStoreHandler;
import com.a5.mobile.business.protocol.impl.CustomerServiceHandler;
import com.a5.mobile.business.protocol.impl.DialogHandler;
import com.a5.mobile.business.protocol.impl.ECardActivationHandler;
import com.a5.mobile.business.protocol.impl.ECardDetailHandler;
import com.a5.mobile.business.protocol.impl.ECardListHandler;
import com.a5.mobile.business.protocol.impl.ExitCurrentPageHandler;
import com.a5.mobile.business.protocol.impl.FlashBuyHandler;
import com.a5.mobile.business.protocol.impl.FlashBuyItemHandler;
import com.a5.mobile.business.protocol.impl.FlashGroupAddressHandler;
import com.a5.mobile.business.protocol.impl.FlashGroupProductHandler;
import com.a5.mobile.business.protocol.impl.GetCouponByCodeHandler;
import com.a5.mobile.business.protocol.impl.GetCurrentLocationHandler;
import com.a5.mobile.business.protocol.impl.GetInfoHandler;
import com.a5.mobile.business.protocol.impl.GetLocalStockHandler;
import com.a5.mobile.business.protocol.impl.GetTokenHandler;
import com.a5.mobile.business.protocol.impl.GlobalMessageListHandler;
import com.a5.mobile.business.protocol.impl.GoodsCommentHandler;
import com.a5.mobile.business.protocol.impl.GoodsDetailHandler;
import com.a5.mobile.business.protocol.impl.GotoGetLorrevoCouponPageHandler;
import com.a5.mobile.business.protocol.impl.GroupDetailHandler;
import com.a5.mobile.business.protocol.impl.GroupListHandler;
import com.a5.mobile.business.protocol.impl.GroupSignalHandler;
import com.a5.mobile.business.protocol.impl.HomeHandler;
import com.a5.mobile.business.protocol.impl.HomeTabHandler;
import com.a5.mobile.business.protocol.impl.HotWordlHandler;
import com.a5.mobile.business.protocol.impl.IdGoodsCommentDetailHandler;
import com.a5.mobile.business.protocol.impl.IdGoodsCommentListHandler;
import com.a5.mobile.business.protocol.impl.InfoChannelHandler;
import com.a5.mobile.business.protocol.impl.LoginedWebViewHandler;
import com.a5.mobile.business.protocol.impl.MyInfoHandler;
import com.a5.mobile.business.protocol.impl.MyNewsHandler;
import com.a5.mobile.business.protocol.impl.NewCategoryHandler;
import com.a5.mobile.business.protocol.impl.NewTmsBlackHandler;
import com.a5.mobile.business.protocol.impl.NewTmsHandler;
import com.a5.mobile.business.protocol.impl.NoticeUpdateCommentList;
import com.a5.mobile.business.protocol.impl.OrderDetailHandler;
import com.a5.mobile.business.protocol.impl.OrderListHandler;
import com.a5.mobile.business.protocol.impl.PersonalCenterHandler;
import com.a5.mobile.business.protocol.impl.PlayVideoHandler;
import com.a5.mobile.business.protocol.impl.QuickBuyHandler;
import com.a5.mobile.business.protocol.impl.QuickBuyToSettleHandler;
import com.a5.mobile.business.protocol.impl.RelayoutHandler;
import com.a5.mobile.business.protocol.impl.ResetRefreshStateHandler;
import com.a5.mobile.business.protocol.impl.ReturnDetailsHandler;
import com.a5.mobile.business.protocol.impl.SearchHandler;
import com.a5.mobile.business.protocol.impl.SelectAndUploadHandler;
import com.a5.mobile.business.protocol.impl.SetStockCodeHandler;
import com.a5.mobile.business.protocol.impl.ShareHandler;
import com.a5.mobile.business.protocol.impl.ShowPaymentDialogHandler;
import com.a5.mobile.business.protocol.impl.StoreCouponListHandler;
import com.a5.mobile.business.protocol.impl.ToastHandler;
import com.a5.mobile.business.protocol.impl.TopicHomePageHandler;
import com.a5.mobile.business.protocol.impl.TopicListHandler;
import com.a5.mobile.business.protocol.impl.UmengTrackHandler;
import com.a5.mobile.business.protocol.impl.UpdateCartHandler;
import com.a5.mobile.business.protocol.impl.VideoDetailHandler;
import com.a5.mobile.business.protocol.impl.WebViewHandler;
import com.a5.mobile.business.protocol.impl.WebViewTitleHandler;
import com.a5.mobile.lib.base.util.LogUtils;
import com.tencent.smtt.sdk.WebView;
import com.umeng.analytics.MobclickAgent;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Lazily created singleton. Callers reach it through getInstance, and the routing table lives
 * inside it.
 */
public class ProtocolHandleHelper {

    private static final String logTag = ProtocolHandleHelper.class.getSimpleName();

    /**
     * 处理器映射, key为跳转关键字, value为handler的class对象.<br>
     * 添加新handler需要在构造函数中添加路由表进行注册
     */
    private final Map<String, Class<? extends BaseProtocolHandler>> handlers = new TreeMap<>();

    /**
     * Marked volatile so that the double-checked locking in getInstance publishes a fully
     * constructed object, with its handler table already filled, to other threads.
     */
    private static volatile ProtocolHandleHelper instance;

    /**
     * Fills the routing table once, when the singleton is created. Keys are matched exactly and
     * are case-sensitive, so "TMS" and "TMSBlack" are separate entries, as are "OrderDetail" and
     * "orderList". Several keys can share one class: "act" and "topic" both map to WebViewHandler,
     * and "accessToken" and "goLogin" both map to GetTokenHandler. Registering a key twice keeps
     * the later class, because registerHandler uses Map.put.
     */
    private ProtocolHandleHelper() {
        registerHandler("showPaymentDialog", ShowPaymentDialogHandler.class);
        registerHandler("playFullVideo", PlayVideoHandler.class);
        registerHandler("call", CallHandler.class);
        registerHandler("showload", DialogHandler.class);
        //复用 "原生订单详情页"
        registerHandler("OrderDetail", OrderDetailHandler.class);
        //复用 "原生搜索页"
        registerHandler("Search", SearchHandler.class);
        //复用 "原生优惠券页面"
        registerHandler("CouponItemList", CouponItemHandler.class);
        //复用"原生搜索结果页面"
        registerHandler("TMS", NewTmsHandler.class);
        registerHandler("updateCartNumber", UpdateCartHandler.class);
        registerHandler("toast", ToastHandler.class);
        registerHandler("category", CategoryHandler.class);
        // 添加品牌首页跳转处理器
        registerHandler("brandDetail", BrandDetailHandler.class);
        registerHandler("groupDetail", GroupDetailHandler.class);
        registerHandler("home", HomeHandler.class);
        registerHandler("act", WebViewHandler.class);
        registerHandler("needLoginWebView", LoginedWebViewHandler.class);
        registerHandler("topic", WebViewHandler.class);
        registerHandler("getinfo", GetInfoHandler.class);
        registerHandler("item", GoodsDetailHandler.class);
        registerHandler("cart", CartHandler.class);
        //跳转到分享界面
        registerHandler("share", ShareHandler.class);
        registerHandler("accessToken", GetTokenHandler.class);
        registerHandler("goLogin", GetTokenHandler.class);
        registerHandler("Tab", HomeTabHandler.class);
        registerHandler("groupJoin", GroupSignalHandler.class);
        //复用"原生退货详情"
        registerHandler("RefundList", ReturnDetailsHandler.class);
        registerHandler("newCategory", NewCategoryHandler.class);
        registerHandler("flashBuy", FlashBuyHandler.class);
        registerHandler("UserCenter", PersonalCenterHandler.class);
        registerHandler("TMSBlack", NewTmsBlackHandler.class);
        registerHandler("GlobalBuyer", BuyerPageHandler.class);
        registerHandler("FlashBuyItemDetail", FlashBuyItemHandler.class);
        registerHandler("ContentPage",ArticleContentHandler.class);
        registerHandler("WorldBuyComment",ArticleCommentHandler.class);
        registerHandler("MessageList",GlobalMessageListHandler.class);
        registerHandler("CouponList", CouponListHandler.class);
        registerHandler("CouponStore", CouponStoreHandler.class);
        registerHandler("setPageTitle", WebViewTitleHandler.class);
        registerHandler("AllTopic",TopicListHandler.class);
        registerHandler("TopicHomePage",TopicHomePageHandler.class);
        
      //电子卡列表
        registerHandler("ECardList", ECardListHandler.class);
      //电子卡详情
        registerHandler("ECardDetail", ECardDetailHandler.class);
      //电子卡激活
        registerHandler("ECardActivation", ECardActivationHandler.class);
        // 复用"原生个人信息"
        registerHandler("MyInfo",MyInfoHandler.class);
        registerHandler("AddToCart", AddToCartHandler.class);
        registerHandler("QuickBuy", QuickBuyHandler.class);
        registerHandler("QuickBuyToSettle", QuickBuyToSettleHandler.class);
        registerHandler("selectAndUpload",SelectAndUploadHandler.class);
        //复用topic页面
        registerHandler("relayout",RelayoutHandler.class);
        //原生订单列表
        registerHandler("orderList", OrderListHandler.class);
        //订单详情上的选产品
        registerHandler("chooseProduct", ChooseProductHandler.class);
        //我的优惠券
        registerHandler("StoreCouponList",StoreCouponListHandler.class);
        //历史评论/皮肤现实区相关
        registerHandler("IdGoodsCommentDetail",IdGoodsCommentDetailHandler.class);
        registerHandler("IdGoodsCommentList",IdGoodsCommentListHandler.class);
        registerHandler("IdGoodsMyNews",MyNewsHandler.class);
        registerHandler("updataGoodsCommentDetail",NoticeUpdateCommentList.class);
        // h5页面请求获取用户地理位置
        registerHandler("getCurrentLocation", GetCurrentLocationHandler.class);
        // 新商品详情页底部咨询
        registerHandler("InfoChannel", InfoChannelHandler.class);
        //新商品详情页底部评论
        registerHandler("GoodComments", GoodsCommentHandler.class);
        // 退出当前页面
        registerHandler("exitCurrentPage", ExitCurrentPageHandler.class);
        // 清除accessToken
        registerHandler("clearAccessToken", ClearAccTokenHandler.class);
        registerHandler("umengTrack", UmengTrackHandler.class);
        registerHandler("Udesk", CustomerServiceHandler.class);
        //群购地址页
        registerHandler("getFlashGroupReceivingAddressInfo",FlashGroupAddressHandler.class);
        //群购商品详情页
        registerHandler("getFlashGroupProductDetail",FlashGroupProductHandler.class);
        //我的群购列表
        registerHandler("groupList",GroupListHandler.class);
        // web 查询优惠券
        registerHandler("getCouponByCode", GetCouponByCodeHandler.class);
        // 重置Header刷新状态值
        registerHandler("resetRefreshState", ResetRefreshStateHandler.class);
        // 跳转优惠券申领页
        registerHandler("gotoGetLorrevoCouponPage", GotoGetLorrevoCouponPageHandler.class);
        // 保存门店code至本地
        registerHandler("setStockCode", SetStockCodeHandler.class);
        // 获取本地保存门店code
        registerHandler("getLocalStockCode", GetLocalStockHandler.class);
        // 保存统计日志
        registerHandler("addStatisticsLogData", AddStatisticsLogHandler.class);
        // copy剪切版
        registerHandler("copyShearPlate", CopyShearPlateHandler.class);
        // 同步H5当前收货信息
        registerHandler("consigneeList", ConsigneeListHandler.class);
        // 播放视频列表
        registerHandler("playVideoList", VideoDetailHandler.class);
        // 热词
        registerHandler("hotWordSearch", HotWordlHandler.class);
    }

    /**
     * Double-checked locking. The outer null check avoids taking the lock on every call once the
     * instance exists.
     */
    public static ProtocolHandleHelper getInstance() {
        if (instance == null) {
            synchronized (ProtocolHandleHelper.class) {
                // Rechecked inside the lock because two threads can both pass the outer check.
                // Without this, each would build its own instance and table.
                if (instance == null) {
                    instance = new ProtocolHandleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 解析url中的参数
     *
     * @param query url或参数字符串
     * @return 参数值
     */
    public static Map<String, String> parseParams(String query) {
        // The argument must not be null, since query.contains would throw. An empty map is
        // returned when nothing can be parsed.
        Map<String, String> params = new HashMap<String, String>();
        if (query.contains("?")) {
            query = extractQuery(query);
        }
        if (!TextUtils.isEmpty(query)) {
            try {
                // String.split drops trailing empty pieces. Empty pieces in the middle, as in
                // "a&&b", give "" and are skipped by the isEmpty check in the else branch.
                if (query.contains("&")) {
                    String[] attrs = query.split("&");
                    int length = attrs.length;
                    for (int index = 0; index < length; index++) {
                        // split("=", 2) cuts at the first '=' only, so the value keeps any further
                        // '='. For example, "k=a=b" stores "a=b" under "k". Keys are not
                        // URL-decoded.
                        String[] subAttrs = attrs[index].split("=", 2);
                        if (subAttrs.length > 1) {
                            // URLDecoder turns '+' into a space. A malformed %-escape throws
                            // IllegalArgumentException, which is caught and logged below, ending
                            // parsing. A repeated key keeps the last value.
                            params.put(subAttrs[0], URLDecoder.decode(subAttrs[1], "utf-8"));
                        } else if (!TextUtils.isEmpty(subAttrs[0])) {
                            // A piece with no '=' is kept as a key with an empty value. For
                            // example, "flag&id=5" gives {flag:"", id:"5"}.
                            params.put(subAttrs[0], "");
                        }
                    }
                } else {
                    // The single-pair case follows the same rules as the loop. For example, "id=5"
                    // gives {id:"5"}, "a=b=c" gives {a:"b=c"}, and "id" gives {id:""}.
                    String[] attrs = query.split("=", 2);
                    if (attrs.length > 1) {
                        params.put(attrs[0], URLDecoder.decode(attrs[1], "utf-8"));
                    } else if (!TextUtils.isEmpty(attrs[0])) {
                        params.put(attrs[0], "");
                    }
                }
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support, so this branch is not
                // expected to run in practice.
                LogUtils.error(logTag, e.toString());
            } catch (IllegalArgumentException e) {
                // Entries stored before the bad escape stay in the map. The caller therefore gets
                // a partial result rather than an exception.
                LogUtils.error(logTag, e.toString());
            }
        }
        return params;
    }

    /**
     * 获取参数部分字符串
     *
     * @param url 完整url
     * @return 问号后的参数部分, 没有则返回null
     */
    public static String extractQuery(String url) {
        // The regex "[?]" matches a literal question mark. Only the piece between the first and
        // second '?' is returned, so "p?a=1?b=2" yields "a=1". Surrounding whitespace is trimmed
        // first.
        String[] str = url.trim().split("[?]");
        String query = null;
        // A URL with no '?', or one ending in '?', splits into a single piece because the trailing
        // empty piece is dropped. In both cases the result is null.
        if (str.length > 1 && str[1] != null) {
            query = str[1];
        }
        return query;
    }

    /**
     * 根据key值在路由表查找对应关系, 找到后进行分发
     *
     * @param ctx         Context
     * @param key         路由关键字
     * @param params      参数
     * @param title       标题
     * @param webView     webview
     * @param newTaskFlag 是否添加FLAG_ACTIVITY_NEW_TASK标识
     * @param eventId     统计点
     * @param eventMap    统计参数
     * @param appendMap   附加Map
     */
    private void dispatchHandler(Context ctx, String key,
                                 Map<String, String> params, String title, WebView webView,
                                 boolean newTaskFlag, String eventId,
                                 Map<String, String> eventMap, Map<String, String> appendMap) {
        // An empty key or an unregistered key does nothing and reports nothing back to the caller.
        if (!TextUtils.isEmpty(key)) {
            Class<? extends BaseProtocolHandler> clazz = handlers.get(key);
            if (clazz != null) {
                try {
                    // A fresh handler is created on every dispatch, so handlers keep no state
                    // between calls. The class needs an accessible no-argument constructor.
                    // Otherwise one of the two reflection exceptions below is logged and nothing
                    // is dispatched.
                    BaseProtocolHandler handler = clazz.newInstance();
                    boolean success = false;
                    // Null maps are replaced with empty ones so that canHandle and dispatch never
                    // receive null for params, eventMap or appendMap.
                    if (params == null) {
                        params = new HashMap<String, String>();
                    }
                    if (eventMap == null) {
                        eventMap = new HashMap<String, String>();
                    }
                    if (appendMap == null) {
                        appendMap = new HashMap<String, String>();
                    }
                    // canHandle acts as a gate: if it rejects the parameters, dispatch is not
                    // called and success stays false.
                    if (handler.canHandle(params)) {
                        success = handler.dispatch(ctx, params, title, webView, newTaskFlag, eventId, eventMap, appendMap);
                    }
                    // The statistics event is sent only when dispatch returns true and an event id
                    // was given. The eventMap sent is the same one passed to dispatch, so any
                    // entries the handler adds are included.
                    if (success) {
                        if (!TextUtils.isEmpty(eventId)) {
                            MobclickAgent.onEvent(ctx, eventId, eventMap);
                        }
                    }
                } catch (InstantiationException e) {
                    LogUtils.error(logTag, e.toString());
                } catch (IllegalAccessException e) {
                    LogUtils.error(logTag, e.toString());
                }
            }
        }
    }

    /**
     * 统一处理url相关跳转, 最底层的跳转接口, 有关系待跳转到的Activity相关动画, flag等, 均需在这里统一处理
     *
     * @param ctx       Context
     * @param url       跳转地址
     * @param title     标题
     * @param webView   webview
     * @param eventId   统计点
     * @param eventMap  统计参数
     * @param appendMap 附加Map
     * @param isNewTask 是否添加FLAG_ACTIVITY_NEW_TASK标识
     */
    public void handleUrl(Context ctx, String url, String title,
                          WebView webView, boolean isNewTask, String eventId,
                          Map<String, String> eventMap, Map<String, String> appendMap) {
        if (!TextUtils.isEmpty(url) && url.startsWith("a5app-protocol")) {
            Map<String, String> param = parseParams(url);
            // 解析出最开始的关键字
            String host = extractHost(url);
            // If extractHost could not parse the URL, the host is null and the link is silently
            // ignored.
            if (!TextUtils.isEmpty(host) && !TextUtils.isEmpty(url)) {
                dispatchHandler(ctx, host, param, title, webView, isNewTask, eventId, eventMap, appendMap);
            }
        } else if (!TextUtils.isEmpty(url)) {
            Intent intent = new Intent(ctx, WebViewActivity.class);
            intent.putExtra("url", url);
            if (!TextUtils.isEmpty(title)) {
                intent.putExtra("title", title);
            }
            // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a Context
            // that is not an Activity. Callers holding such a Context should pass true.
            if (isNewTask) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            ctx.startActivity(intent);
        }
    }

    /**
     * Same as the full version, but the activity is started without FLAG_ACTIVITY_NEW_TASK.
     */
    public void handleUrl(Context ctx, String url, String title,
                          WebView webView, String eventId,
                          Map<String, String> eventMap, Map<String, String> appendMap) {
        handleUrl(ctx, url, title, webView, false, eventId, eventMap, appendMap);
    }

    /**
     * Passes null for appendMap, which dispatchHandler replaces with an empty map.
     */
    public void handleUrl(Context ctx, String url, String title,
                          WebView webView, boolean isNewTask, String eventId,
                          Map<String, String> eventMap) {
        handleUrl(ctx, url, title, webView, isNewTask, eventId, eventMap, null);
    }

    /**
     * No statistics event is sent, because eventId is null.
     */
    public void handleUrl(Context ctx, String url, String title, WebView webView) {
        handleUrl(ctx, url, title, webView, false, null, null, null);
    }

    /**
     * The shortest form: no title, no WebView, no flag and no statistics.
     */
    public void handleUrl(Context ctx, String url) {
        handleUrl(ctx, url, null, null, false, null, null, null);
    }

    /**
     * Like the two-argument form, but the title is passed on to the handler or used as the
     * WebViewActivity title.
     */
    public void handleUrl(Context ctx, String url, String title) {
        handleUrl(ctx, url, title, null, false, null, null, null);
    }

    /**
     * Records the event with an empty parameter map if the handler dispatches successfully.
     */
    public void handleUrl(Context ctx, String url, String title, WebView webView, String eventId) {
        handleUrl(ctx, url, title, webView, false, eventId, null, null);
    }

    /**
     * 解析主页面关键字段
     *
     * @param url 协议地址
     * @return 返回主页面关键字段,未解析出则返回null
     */
    private String extractHost(String url) {
        String host = null;
        url = url.replaceAll("a5app-protocol://", "http://");
        try {
            URL _url = new URL(url);
            host = _url.getHost();
        } catch (MalformedURLException e) {
            // A link without "://", such as "a5app-protocol:item", is not rewritten and fails
            // here. The error is logged and null is returned.
            LogUtils.error(logTag, e.toString());
        }
        return host;
    }

    /**
     * 在处理器路由表中注册一个处理器, 捆绑key和对应的class
     *
     * @param key   对应主页面关键字符串
     * @param clazz 对应的Handler实现类
     */
    public void registerHandler(String key, Class<? extends BaseProtocolHandler> clazz) {
        // An empty key is rejected with a NullPointerException, just like a null key or class.
        if (TextUtils.isEmpty(key) || clazz == null) {
            throw new NullPointerException("key and clazz could not be null or empty!");
        }
        // A key that is already registered is overwritten. The method is public, so code outside
        // the constructor can add or replace routes on the shared TreeMap, which is not
        // synchronized.
        handlers.put(key, clazz);
    }
}
