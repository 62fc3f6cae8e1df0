/*
 * Fetches group-buy data with two GET requests through HttpEngineWrap. One loads item detail by
 * item uid and group uid into GroupBuyDetailDataBean. The other loads a group uid for an order uid
 * into GroupBuyFormGroupIdDataBean. GroupBuyUrl is registered in the static block before either
 * method can run.
 */
package com.a5.mobile.lib.network.datamodellib.groupbuy;

import android.support.v4.util.ArrayMap;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class GroupBuyBiz {

    static {
        NetworkHelper.registerDomains(GroupBuyUrl.class);
    }

    /**
     * Both uids are put as given, with no null or empty check, which differs from the optional
     * keys in the other request classes.
     */
    public static void getGroupBuyDetail(String itemUid, String formGroupUid, HttpEngine.CallBack<GroupBuyDetailDataBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("item_uid", itemUid);
        params.put("form_group_uid", formGroupUid);
        HttpEngineWrap.getInstance().getRequest(GroupBuyUrl.itemGet, params, GroupBuyDetailDataBean.class, callBack);
    }

    public static void getFormGroupId(String orderUid, HttpEngine.CallBack<GroupBuyFormGroupIdDataBean> callBack) {
        Map<String, String> params = new ArrayMap<>();
        params.put("order_uid", orderUid);
        HttpEngineWrap.getInstance().getRequest(GroupBuyUrl.formGroupIdGet, params, GroupBuyFormGroupIdDataBean.class, callBack);
    }

}
