/*
 * Serializable holder for one product in an activity's group_item_list: names, a sale window,
 * price ranges, stock and its own list of TogetherGroups, so a serialized product carries its
 * groups with it. Accessors only store and return values. No method checks ranges or relations
 * between fields, so any rule about them lies with the caller.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TogetherOrderProduct implements Serializable {

	/*-----------------套购 ----------------------*/
	private String item_long_name;
	private String item_name;
	private String item_short_name;
	private String item_spec;
	private String item_brief;
	private int seller_id;
	private int item_brand_id;
	private int item_type;
	private long category_id;
	/**
	 * group_id is an int while TogetherGroups.group_id is a long, so assigning a group's id here
	 * needs a narrowing cast that can lose high bits.
	 */
	private int group_id;
	private String sale_point;
	private long sale_begin;
	private long sale_end;
	/**
	 * No rule keeps sale_min_num at or below sale_max_num; both stay 0 when never set.
	 */
	private long sale_min_num;
	private long sale_max_num;
	private int item_status;
	private List<TogetherGroups> item_groups;
	private String status_name;
	/**
	 * max_price and min_price are stored separately with no ordering check, so code showing a
	 * range should not assume min_price is below max_price.
	 */
	private long max_price;
	private long min_price;
	private String over_image_url;
	private String item_uid;
	private String corner_icon_url;
	private String activity_brief;
	/**
	 * stock_code shares its key name with the optional stock_code request parameter of
	 * CommodityCenter.queryTogetherOrders.
	 */
	private String stock_code;
	private int stock_num;
	private String gift_brief;
	private String radix_content;
	private String trade_type_name;
	private String specials;
	@SerializedName("min_vip_price")
	private long minVipPrice;
	@SerializedName("max_vip_price")
	private long maxVipPrice;

	/**
	 * Returns 0 when no VIP price was set, the same value as a real zero.
	 */
	public long getMinVipPrice() {
		return minVipPrice;
	}

	public void setMinVipPrice(long minVipPrice) {
		this.minVipPrice = minVipPrice;
	}

	public long getMaxVipPrice() {
		return maxVipPrice;
	}

	public void setMaxVipPrice(long maxVipPrice) {
		this.maxVipPrice = maxVipPrice;
	}

	public String getSpecials() {
		return specials;
	}

	public void setSpecials(String specials) {
		this.specials = specials;
	}

	public String getTrade_type_name() {
		return trade_type_name;
	}

	public void setTrade_type_name(String trade_type_name) {
		this.trade_type_name = trade_type_name;
	}



	public String getRadix_content() {
		return radix_content;
	}

	public void setRadix_content(String radix_content) {
		this.radix_content = radix_content;
	}


	public String getGift_brief() {
		return gift_brief;
	}

	public void setGift_brief(String gift_brief) {
		this.gift_brief = gift_brief;
	}

	public void setActivity_brief(String activity_brief) {
		this.activity_brief = activity_brief;
	}
	public String getActivity_brief() {
		return activity_brief;
	}


	
	public String getStock_code() {
		return stock_code;
	}

	public void setStock_code(String stock_code) {
		this.stock_code = stock_code;
	}

	public void setCorner_icon_url(String corner_icon_url) {
		this.corner_icon_url = corner_icon_url;
	}
	public String getCorner_icon_url() {
		return corner_icon_url;
	}

	public void setItem_uid(String item_uid) {
		this.item_uid = item_uid;
	}
	public String getItem_uid() {
		return item_uid;
	}

	public void setMax_price(long max_price) {
		this.max_price = max_price;
	}
	public void setMin_price(long min_price) {
		this.min_price = min_price;
	}
	public long getMax_price() {
		return max_price;
	}
	public long getMin_price() {
		return min_price;
	}
	public String getOver_image_url() {
		return over_image_url;
	}
	public void setOver_image_url(String over_image_url) {
		this.over_image_url = over_image_url;
	}
	

	/**
	 * The constructor takes no arguments and its super() call reaches only Object's, so every
	 * field starts at its default: null for strings and the list, 0 for numbers.
	 */
	public TogetherOrderProduct() {
		super();
	}

	

	public void setItem_long_name(String item_long_name) {
		this.item_long_name = item_long_name;
	}

	public void setItem_name(String item_name) {
		this.item_name = item_name;
	}

	public void setItem_short_name(String item_short_name) {
		this.item_short_name = item_short_name;
	}

	public void setItem_spec(String item_spec) {
		this.item_spec = item_spec;
	}

	public void setItem_brief(String item_brief) {
		this.item_brief = item_brief;
	}

	public void setSeller_id(int seller_id) {
		this.seller_id = seller_id;
	}

	public void setItem_brand_id(int item_brand_id) {
		this.item_brand_id = item_brand_id;
	}

	public void setItem_type(int item_type) {
		this.item_type = item_type;
	}

	public void setCategory_id(long category_id) {
		this.category_id = category_id;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public void setSale_point(String sale_point) {
		this.sale_point = sale_point;
	}

	public void setSale_begin(long sale_begin) {
		this.sale_begin = sale_begin;
	}

	public void setSale_end(long sale_end) {
		this.sale_end = sale_end;
	}

	public void setSale_min_num(long sale_min_num) {
		this.sale_min_num = sale_min_num;
	}

	public void setSale_max_num(long sale_max_num) {
		this.sale_max_num = sale_max_num;
	}

	public void setItem_status(int item_status) {
		this.item_status = item_status;
	}

	public void setItem_groups(List<TogetherGroups> item_groups) {
		this.item_groups = item_groups;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public String getItem_long_name() {
		return item_long_name;
	}

	public String getItem_name() {
		return item_name;
	}

	public String getItem_short_name() {
		return item_short_name;
	}

	public String getItem_spec() {
		return item_spec;
	}

	public String getItem_brief() {
		return item_brief;
	}

	public int getSeller_id() {
		return seller_id;
	}

	public int getItem_brand_id() {
		return item_brand_id;
	}

	public int getItem_type() {
		return item_type;
	}

	public long getCategory_id() {
		return category_id;
	}

	public int getGroup_id() {
		return group_id;
	}

	public String getSale_point() {
		return sale_point;
	}

	public long getSale_begin() {
		return sale_begin;
	}

	public long getSale_end() {
		return sale_end;
	}

	public long getSale_min_num() {
		return sale_min_num;
	}

	public long getSale_max_num() {
		return sale_max_num;
	}

	public int getItem_status() {
		return item_status;
	}

	/**
	 * Returns the stored list itself, so changes the caller makes reach this object; null when
	 * never set.
	 */
	public List<TogetherGroups> getItem_groups() {
		return item_groups;
	}

	public String getStatus_name() {
		return status_name;
	}

	/**
	 * Returns 0 both for a stock_num of zero and for one never set.
	 */
	public int getStock_num() {
		return stock_num;
	}

	public void setStock_num(int stock_num) {
		this.stock_num = stock_num;
	}
	
}
