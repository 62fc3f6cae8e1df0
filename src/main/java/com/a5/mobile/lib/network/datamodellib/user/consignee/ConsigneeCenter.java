/*
 * Static entry points that turn consignee operations into requests through the HttpEngineWrap
 * singleton and deliver the outcome to the caller's HttpEngine.CallBack. Write calls serialize the
 * whole Consignee to JSON under a single "consignee" parameter and POST it, while the list and
 * region calls use GET. The static initializer registers ConsigneeUrl with NetworkHelper before
 * any method here reads a ConsigneeUrl field. The list, region and add calls name a result class
 * for the response; the others pass null.
 */
package com.a5.mobile.lib.network.datamodellib.user.consignee;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.utils.JSONUtil;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;

public class ConsigneeCenter {
    static {
        // Class initialization runs this once, before the first static method call, so
        // registration always precedes the first request built here.
        NetworkHelper.registerDomains(ConsigneeUrl.class);
    }

    public static void updateConsignee(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // JSONUtil.toJson turns the whole bean into one string, so the server receives one
        // parameter rather than one per property.
        params.put("consignee", JSONUtil.toJson(consignee));
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.updateConsigneeUrl, params, null, callBack);
    }

    /**
     * Builds exactly the same request as updateConsignee, with the same URL, parameter and null
     * result class.
     */
    public static void saveConsignee(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.updateConsigneeUrl, params, null, callBack);
    }

    public static void getConsigneeList(HttpEngine.CallBack callBack) {
        // There are no query parameters, and the response is parsed as ConsigneeListResponse.
        HttpEngineWrap.getInstance().getRequest(ConsigneeUrl.listConsigneeUrl, null, ConsigneeListResponse.class, callBack);
    }

    public static void addConsignee(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.addConsigneeUrl, params, AddConsignee.class, callBack);
    }

    public static void getRegionList(long v, String countryCode,HttpEngine.CallBack callBack) {
        HashMap<String, String> map = new HashMap<>();
        map.put("country_code", countryCode);
        // The version goes out as decimal text, e.g. v = 12 becomes "12". countryCode is put as
        // given, and HashMap accepts a null value.
        map.put("data_version", v + "");
        HttpEngineWrap.getInstance().getRequest(ConsigneeUrl.regionListUrl, map, AddressData.class, callBack);
    }

    /**
     * The map variants use the /map/ paths with the same single consignee parameter as the plain
     * add and update calls.
     */
    public static void addConsigneeMap(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.addConsigneeMapUrl, params, AddConsignee.class, callBack);
    }

    public static void deleteConsignees(String[] ids, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // The ids are packed into one JSON array string, e.g. {"a1","b2"} becomes ["a1","b2"] and
        // an empty array sends []. A null array throws NullPointerException in the loop.
        JSONArray array = new JSONArray();
        for (String id : ids) {
            array.put(id);
        }
        params.put("consignee_uid_list", array.toString());
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.deleteConsigneesUrl, params, null, callBack);
    }

    public static void updateConsigneeMap(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.updateConsigneeMapUrl, params, null, callBack);
    }

    public static void setDefaultConsignee(String consigneeUid, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        // Only the uid is sent, and no result class is requested.
        params.put("consignee_uid", consigneeUid);
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.setDefaultConsigneeUrl, params, null, callBack);
    }

    public static void updateLightningConsignee(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        // Both lightning calls add map_type, fixed to "baidu", next to the serialized consignee.
        params.put("map_type", "baidu");
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.updateLightningConsigneeUrl, params, null, callBack);
    }

    public static void addLightningConsignee(Consignee consignee, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("consignee", JSONUtil.toJson(consignee));
        params.put("map_type", "baidu");
        // This mirrors addConsignee on the lightning path and parses the response as AddConsignee.
        HttpEngineWrap.getInstance().postRequest(ConsigneeUrl.addLightningConsigneeUrl, params, AddConsignee.class, callBack);
    }
}
