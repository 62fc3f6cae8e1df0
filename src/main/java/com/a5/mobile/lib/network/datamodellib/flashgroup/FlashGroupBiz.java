/*
 * Builds GET requests for group order detail and group product detail with RequestBuilder, and
 * returns the String result of HttpEngineWrap.executeBuilder for each. Request keys are passed
 * through addHeaders rather than as query parameters. The static block registers FlashGroupUrl
 * when the class first initializes, before any builder reads its constants.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupProductDetail;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

public class FlashGroupBiz {

	static {
		NetworkHelper.registerDomains(FlashGroupUrl.class);
	}

	/**
	 * 详情
	 *
	 * @param tag
	 * @param activityKey
	 * @param groupKey
	 * @param orderSn
	 * @param callBack
	 * @return
	 */
	public static String getOrderDetail(Object tag, String activityKey, String groupKey, String orderSn, HttpEngine.CallBack<FlashGroupOrderDetail> callBack, HttpEngine.CancelCallBack cancelCallBack) {
		// Each key is added only when it is non-empty; for example, activityKey "", groupKey "g1"
		// and orderSn null give the single header group_key=g1.
		Map<String, String> headers = new ArrayMap<>();
		if (!TextUtils.isEmpty(activityKey)) {
			headers.put("activity_key", activityKey);
		}
		if (!TextUtils.isEmpty(groupKey)) {
			headers.put("group_key", groupKey);
		}
		if (!TextUtils.isEmpty(orderSn)) {
			headers.put("order_sn", orderSn);
		}
		// This is the only variant that attaches a tag and a cancel callback; the response is
		// parsed into FlashGroupOrderDetail and delivered to callBack.
		RequestBuilder requestBuilder = new RequestBuilder<FlashGroupOrderDetail>(FlashGroupUrl.ORDER_DETAIL_URL)
				.useGet()
				.setResponseClass(FlashGroupOrderDetail.class)
				.setTag(tag)
				.addHeaders(headers)
				.setCallBack(callBack)
				.setCancelCallBack(cancelCallBack);
		return HttpEngineWrap.getInstance().executeBuilder(requestBuilder);
	}

	/**
	 * 拼团商品详情
	 *
	 * @param activityKey
	 * @param groupKey
	 * @param stockCode
	 * @param callBack
	 * @return
	 */
	public static String getProductDetail(String activityKey, String groupKey, String stockCode, HttpEngine.CallBack<FlashGroupProductDetail> callBack) {
		Map<String, String> headers = new ArrayMap<>();
		// Unlike the other two keys, activityKey is put without an emptiness check, so null or ""
		// still enters the map.
		headers.put("activity_key", activityKey);
		if (!TextUtils.isEmpty(groupKey)) {
			headers.put("group_key", groupKey);
		}
		if (!TextUtils.isEmpty(stockCode)) {
			headers.put("stock_code", stockCode);
		}
		RequestBuilder requestBuilder = new RequestBuilder<FlashGroupProductDetail>(FlashGroupUrl.ITEM_DETAIL_URL)
				.useGet()
				.setResponseClass(FlashGroupProductDetail.class)
				.addHeaders(headers)
				.setCallBack(callBack);
		return HttpEngineWrap.getInstance().executeBuilder(requestBuilder);
	}

	/**
	 * 详情
	 *
	 * @param activityKey
	 * @param groupKey
	 * @param orderSn
	 * @param callBack
	 * @return
	 */
	public static String getOrderDetailRaw(String activityKey, String groupKey, String orderSn, HttpEngine.CallBack callBack) {
		// Uses the same headers and endpoint as getOrderDetail, but takes an untyped callback and
		// sets no tag or cancel callback.
		Map<String, String> headers = new ArrayMap<>();
		if (!TextUtils.isEmpty(activityKey)) {
			headers.put("activity_key", activityKey);
		}
		if (!TextUtils.isEmpty(groupKey)) {
			headers.put("group_key", groupKey);
		}
		if (!TextUtils.isEmpty(orderSn)) {
			headers.put("order_sn", orderSn);
		}
		// Built as a raw RequestBuilder, so the compiler checks no link between
		// FlashGroupOrderDetail and callBack's type.
		RequestBuilder requestBuilder = new RequestBuilder<>(FlashGroupUrl.ORDER_DETAIL_URL)
				.useGet()
				.setResponseClass(FlashGroupOrderDetail.class)
				.addHeaders(headers)
				.setCallBack(callBack);
		return HttpEngineWrap.getInstance().executeBuilder(requestBuilder);
	}
}
