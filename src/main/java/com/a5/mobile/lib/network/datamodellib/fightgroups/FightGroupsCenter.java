/*
 * Sends the group list and group index GET requests through HttpEngineWrap, pairing each URL
 * constant from FightGroupsUrl with the class its response is parsed into.
 */
package com.a5.mobile.lib.network.datamodellib.fightgroups;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;

public class FightGroupsCenter {

	static {
		// Runs once when the class initializes, so the URL class is registered before either
		// method reads its constants.
		NetworkHelper.registerDomains(FightGroupsUrl.class);
	}

	/**
	 * 拼团商品列表接口
	 *
	 * @param offset
	 * @param count
	 * @param callBack
	 */
	public static void loadFormGroupList(int offset, int count, HttpEngine.CallBack callBack) {
		HashMap<String, String> maps = new HashMap<>();
		// Both sort keys are fixed at "1" and only offset and count vary; for example, offset 20
		// and count 10 send "20" and "10".
		maps.put("asc", String.valueOf(1));
		maps.put("order_by", String.valueOf(1));
		maps.put("offset", String.valueOf(offset));
		maps.put("count", String.valueOf(count));
		HttpEngineWrap.getInstance().getRequest(FightGroupsUrl.FORM_GROUP_LIST_URL, maps, FormGroupListResponse.class, callBack);
	}

	/**
	 * 拼团我的
	 *
	 * @param callBack
	 */
	public static void loadGroupIndex(HttpEngine.CallBack callBack) {
		HttpEngineWrap.getInstance().getRequest(FightGroupsUrl.GROUP_INDEX_URL, null, FormGroupRespons.class, callBack);
	}
}
