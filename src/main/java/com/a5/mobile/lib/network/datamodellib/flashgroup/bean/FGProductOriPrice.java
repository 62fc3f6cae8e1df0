/*
 * Holds a set of six prices bound by their snake_case field names; FlashGroupDetail nests it as
 * originalPrice, and each price reads 0 when its key is absent.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import java.io.Serializable;

public class FGProductOriPrice implements Serializable {
	private long retail_price;
	private long market_price;
	private long promotion_price;
	private long vip_price;
	private long w_vip_price;
	/**
	 * This is the only int of the six, capped at 2147483647; every other price here is long, so
	 * mixing them needs widening.
	 */
	private int fenxiao_price;

	public long getRetail_price() {
		return retail_price;
	}

	public void setRetail_price(long retail_price) {
		this.retail_price = retail_price;
	}

	public long getMarket_price() {
		return market_price;
	}

	public void setMarket_price(long market_price) {
		this.market_price = market_price;
	}

	public long getPromotion_price() {
		return promotion_price;
	}

	public void setPromotion_price(long promotion_price) {
		this.promotion_price = promotion_price;
	}

	public long getVip_price() {
		return vip_price;
	}

	public void setVip_price(long vip_price) {
		this.vip_price = vip_price;
	}

	public long getW_vip_price() {
		return w_vip_price;
	}

	public void setW_vip_price(long w_vip_price) {
		this.w_vip_price = w_vip_price;
	}

	public int getFenxiao_price() {
		return fenxiao_price;
	}

	public void setFenxiao_price(int fenxiao_price) {
		this.fenxiao_price = fenxiao_price;
	}
}
