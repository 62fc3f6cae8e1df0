/*
 * Builds query maps for two paged group-order list requests and hands each to HttpEngineWrap as a
 * GET, along with the class the response is parsed into and the caller's callback. The static
 * block registers GrouponOrderUrl's endpoint paths, and Java runs it before either static method
 * executes, so the URL fields are set by the time they are read.
 */
package com.a5.mobile.lib.network.datamodellib.user.groupon;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;

public class GrouponOrderCenter {
    static {
        NetworkHelper.registerDomains(GrouponOrderUrl.class);
    }


    public static void getGrouponOrderList(int status, long offset, int count, HttpEngine.CallBack callBack) {
        // Bad paging or a missing callback makes the call a silent no-op: no request is sent and
        // the callback never fires, for example with count 0 or offset -1.
        if (offset < 0 || count <= 0 || callBack == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        map.put("offset", String.valueOf(offset));
        map.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(GrouponOrderUrl.formGroupMineListUrl, map, GrouponOrderListResponse.class, callBack);
    }
    public static void getGrouponStoreList(int grouponType,int status, long offset, int count, HttpEngine.CallBack callBack) {
        if (offset < 0 || count <= 0 || callBack == null) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("status", String.valueOf(status));
        map.put("offset", String.valueOf(offset));
        // Unlike getGrouponOrderList, this method sends the page size under the key "page", not
        // "count".
        map.put("page", String.valueOf(count));
        // A value of -1 means no type filter, so group_type is left out of the query. Any other
        // value, including 0, is sent.
        if (grouponType != -1) {
            map.put("group_type", String.valueOf(grouponType));
        }
        HttpEngineWrap.getInstance().getRequest(GrouponOrderUrl.groupMineListV2Url, map, GrouponStoreListResponse.class, callBack);
    }
}
