/*
 * Order and item detail paths for FlashGroupBiz, held in @Domains annotations on fields that are
 * null in source.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup;

import com.lorrevo.network.annotations.Domains;

public class FlashGroupUrl {

	@Domains(path = "/group/order/detail/get/v1")
	public static final String ORDER_DETAIL_URL = null;
	@Domains(path = "/group/item/detail/get")
	public static final String ITEM_DETAIL_URL = null;
}
