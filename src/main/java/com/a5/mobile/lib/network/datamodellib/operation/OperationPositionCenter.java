/*
 * Fetches operation-position data for one code or a batch of codes, optionally narrowed by
 * province and city. The static block registers OperationPositionUrl before any request reads its
 * URLs. The overloads taking a WeakReference dereference it immediately and delegate, and the
 * two-argument form delegates with no location. The single-code path wraps the caller's callback
 * so that every forwarded OperationResponse carries the opCode it was requested with. The batch
 * path passes the callback straight through and asks for a String-to-OperationResponse map. The
 * constants are the code strings callers pass as opCode.
 */
package com.a5.mobile.lib.network.datamodellib.operation;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.bean.BaseBean;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;

import java.lang.ref.WeakReference;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class OperationPositionCenter {

    static {
        NetworkHelper.registerDomains(OperationPositionUrl.class);
    }

    /**
     * 根据code获取底层返回得数据
     */
    public static String queryByCode(String opCode, HttpEngine.CallBack callBack) {
        return queryByCode(opCode, null, null, callBack);
    }

    /**
     * 根据code获取底层返回得数据
     */
    public static String queryByCode(String opCode, String provinceCode, String cityCode, WeakReference<HttpEngine.CallBack> weakRefCallBack) {
        return queryByCode(opCode, provinceCode, cityCode, weakRefCallBack.get());
    }

    /**
     * Same dereference as the single-code form, but the batch path adds no null check of its own,
     * so a cleared reference reaches getRequest as null.
     */
    public static String queryByCodes(String[] opCodes, String provinceCode, String cityCode, WeakReference<HttpEngine.CallBack> weakRefCallBack) {
        return queryByCodes(opCodes, provinceCode, cityCode, weakRefCallBack.get());
    }

    /**
     * 根据code获取底层返回得数据
     */
    public static String queryByCode(final String opCode, String provinceCode, String cityCode, final HttpEngine.CallBack callBack) {
        Map<String, String> paramCodeBefore = new HashMap<>();
        paramCodeBefore.put("code", opCode);
        // Location is sent only when both codes are non-empty; with province "31" and city "",
        // neither is sent and only code goes out.
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            paramCodeBefore.put("city_code", cityCode);
            paramCodeBefore.put("province_code", provinceCode);
        }
        // The wrapper makes getRequest's callback safe to fire when callBack is null, and the
        // method returns getRequest's string.
        return HttpEngineWrap.getInstance().getRequest(OperationPositionUrl.getDataUrl, paramCodeBefore, OperationResponse.class, new HttpEngine.CallBack() {
            @Override
            public void onSuccess(String tag, BaseBean message, Object data) {
                if (callBack == null) {
                    return;
                }
                // Stamping opCode lets one callback shared across several codes tell which
                // response belongs to which code.
                if (data != null && (data instanceof OperationResponse)) {
                    OperationResponse response = (OperationResponse) data;
                    response.setOpCode(opCode);
                    callBack.onSuccess(tag, message, response);
                } else {
                    // Data that is missing or not an OperationResponse is still reported as
                    // success, but with null, so receivers must null-check.
                    callBack.onSuccess(tag, message, null);
                }
            }

            @Override
            public void onError(String tag, BaseBean message) {
                if (callBack == null) {
                    return;
                }
                callBack.onError(tag, message);
            }

            @Override
            public void onException(String tag, Exception exception) {
                if (callBack == null) {
                    return;
                }
                callBack.onException(tag, exception);
            }
        });
    }

    /**
     * 根据code获取底层返回得数据
     */
    public static String queryByCodes(String[] opCode, String provinceCode, String cityCode, HttpEngine.CallBack callBack) {
        Map<String, String> paramCodeBefore = new HashMap<>();
        // The whole array is serialized by JSONUtil.toJson into a single "codes" parameter.
        paramCodeBefore.put("codes", JSONUtil.toJson(opCode));
        if (!TextUtils.isEmpty(provinceCode) && !TextUtils.isEmpty(cityCode)) {
            paramCodeBefore.put("city_code", cityCode);
            paramCodeBefore.put("province_code", provinceCode);
        }
        // The TypeToken subclass keeps the generic key and value types at runtime, which a plain
        // Class object cannot carry, so the parser can build ArrayMap<String, OperationResponse>.
        Type type = new TypeToken<ArrayMap<String, OperationResponse>>() {
        }.getType();
        return HttpEngineWrap.getInstance().getRequest(OperationPositionUrl.getBatchDataUrl, paramCodeBefore, type, callBack);
    }

    /**
     * These values are sent exactly as written, including case and punctuation (for example
     * "Homebar_4.0"); some constant names, such as USER_PAGE_BRAND_CHINA, do not mirror their
     * values.
     */
    public static final String ECARD_TOP = "ecard_top";
    public static final String HOME_GUESS = "home_guess";
    public static final String HOME_GUESS_COVER = "home_guess_cover";
    public static final String ORDER_TOP_NOTICE = "order_top_notice";
    public static final String QQUAN_CODE = "qquan_code";
    public static final String CART_TOP_NOTICE = "cart_top_notice";
    public static final String GRZX1_2018 = "grzx1_2018";
    public static final String GRZX2_2018 = "grzx2_2018";
    public static final String GRZX3_2018 = "grzx3_2018";
    public static final String SCAN_GO_HOME_PAGE = "scan_go_home_page";
    public static final String SCAN_GO_PAY_SUCCESS = "scan_go_pay_success";
    public static final String GLOBAL_BUYER_REGION_FR_HEADER = "global_buyer_region_fr_header";
    public static final String PAYSUCCESS_TOP_NOTICE = "paysuccess_top_notice";
    public static final String PAY_SUCCESS = "pay_success";
    public static final String START_H5 = "start_h5";
    public static final String LEFT_SIDE_BAR = "left_side_bar";
    public static final String ZITI_GROUP_BOTTOM = "ziti_group_bottom";
    public static final String WOSUN_GROUP_BOTTOM = "wosun_group_bottom";
    public static final String NEWGROUP_DETAIL_PICLINK = "newgroup_detail_piclink";
    public static final String ANDROID_CONFIG = "android_config";
    public static final String USER_PAGE_BRAND_CHINA = "user_page_lorrevo_china";
    public static final String USER_PAGE_SHARE_REWARD = "user_page_share_reward";
    public static final String PAY_SUC_FIRST = "pay_suc_1st";
    public static final String PAY_SUC_OLD = "pay_suc_old";
    public static final String FREIGHT_TOGETHER_ORDER_CODE = "freight_together_order_code";
    public static final String COUPON_LIST_BANNER = "coupon_list_banner";
    public static final String CUSTOMER_SERVICE_TOOL = "customer_service_tool";
    public static final String CUSTOMER_SERVICE_TOOL_MENU = "customer_service_tool_menu";
    public static final String CUSTOMER_SERVICE_GOODS = "customer_service_goods";
    public static final String USER_MEM_WELFARE = "user_memWelfare";
    public static final String CART_GET_COUPON = "cart_getCoupon";
    public static final String CART_GET_COUPON_QUANGUOSONG = "cart_getCoupon_quanguosong";
    public static final String HOMEBAR_4_0 = "Homebar_4.0";
    public static final String SHOPPING_BAR = "shopping_bar";
    public static final String GROUP_BUY_RULE = "group_buy_rule";//拼团规则
    public static final String USER_CENTER = "usercenter";
    public static final String HOME_BAR = "home_bar";
    public static final String MEMBER_CENTER_URL = "membercenter_url";
    public static final String SEARCH_POP = "search_pop";
    public static final String TOBE_MEMBER = "tobe_member";//非会员变成会员，入口
    public static final String MEMBER_RIGHTS = "member_rights";//会员权益
    public static final String SEARCH_NON_MEMBER = "search_nonmember";//搜索页面_非会员
    public static final String SEARCH_MEMBER = "search_member";//搜索页面_普通会员
    public static final String SEARCH_HOME = "search_home";//搜索页面_首页搜索
    public static final String START_FULLSCREEN_IMAGE = "start_fullscreen_image";//全屏启动广告
    public static final String START_ALERT_IMAGE = "start_alert_image";//弹框广告图片
    public static final String APP_FIRST_START_ALERT_IMG = "app_first_start_alert_img";//app首次启动弹框广告图片
    public static final String HOME_NEW_USERS = "home_new_users";
    public static final String CATEGORY_PAGE_TOP_BANNER = "CatgaryPage_top_banner";//顶部banner
    public static final String GLOBAL_BUYER_REGION_FR_HEADER2 = "global_buyer_region_fr_header2";
    public static final String STORE_TOP_IMAGE = "store_top_image";
}
