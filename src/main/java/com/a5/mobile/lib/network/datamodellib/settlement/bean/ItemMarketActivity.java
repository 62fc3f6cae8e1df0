/*
 * Describes one marketing activity: its tool code, name, uid, scope, time window, discount amount
 * and two lists of ItemMarketItem. The four predicates at the end classify the activity by
 * comparing tool_code with the string constants, and since those constants differ, at most one of
 * them is true for a given activity. Fields are public and also reachable through getters and
 * setters that store and return references unchanged.
 */
package com.a5.mobile.lib.network.datamodellib.settlement.bean;

import java.util.List;

/**
 * 参与的活动的基本信息包含（名称,描述,开始结束时间） 
 * 并且返回具体哪些商品参与了活动
 */
public class ItemMarketActivity extends SettlementBaseBean {
    /**
     * 满减的toolcode
     */
    public static final String TOOL_CODE_MANJIAN = "ReachMultipleReduceTool";

    /**
     * 换购的toolcode
     */
    public static final String TOOL_CODE_HUANGOU = "BarterTool";
    /**
     * 套装的toolcode
     */
	public static final String TOOL_CODE_SALE_SET = "SuitTool";

	/** 优惠券 */
	public static final String TOOL_CODE_YOU_HUI_JUAN = "SYS_MARKET_TOOL_000001";
    /**
     * Start and end times are kept as text and never compared here, so an end before the start is
     * stored as given.
     */
    public String start_time;
    public String end_time;
    public long discount_amount;
    public List<ItemMarketItem> item_list;
    public List<ItemMarketItem> target_item_list;
    /** 活动的uid */
    public String activity_uid;
    /** 活动的活动力度 */
    public int scope;
    /** 活动的名称 */
    public String activity_name;
    /** 标记这个活动是不是就是个优惠券  1是 */
    public int coupon_mark;
    /** 活动对应的toolcode */
	public String tool_code;

	public String getStart_time() {
		return start_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public List<ItemMarketItem> getItem_list() {
		return item_list;
	}

	public void setItem_list(List<ItemMarketItem> item_list) {
		this.item_list = item_list;
	}

	public List<ItemMarketItem> getTarget_item_list() {
		return target_item_list;
	}

	public void setTarget_item_list(List<ItemMarketItem> target_item_list) {
		this.target_item_list = target_item_list;
	}

	public String getActivity_uid() {
		return activity_uid;
	}

	public void setActivity_uid(String activity_uid) {
		this.activity_uid = activity_uid;
	}

	public int getScope() {
		return scope;
	}

	public void setScope(int scope) {
		this.scope = scope;
	}

	public String getActivity_name() {
		return activity_name;
	}

	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}

	/**
	 * coupon_mark and isYouhuijuan are read separately; the class never derives one from the
	 * other, so coupon_mark 1 does not make isYouhuijuan true.
	 */
	public int getCoupon_mark() {
		return coupon_mark;
	}

	public void setCoupon_mark(int coupon_mark) {
		this.coupon_mark = coupon_mark;
	}

	public long getDiscount_amount() {
		return discount_amount;
	}

	public void setDiscount_amount(long discount_amount) {
		this.discount_amount = discount_amount;
	}

	public String getTool_code() {
		return tool_code;
	}

	public void setTool_code(String tool_code) {
		this.tool_code = tool_code;
	}

	/**
	 * tool_code must be set before this or any sibling predicate is called, because equals is
	 * invoked on it and a null tool_code throws NullPointerException. The match is exact and
	 * case-sensitive: BarterTool makes isHuangou true and the other three false.
	 */
	public boolean isManjian() {
		return tool_code.equals(TOOL_CODE_MANJIAN);
	}

	public boolean isHuangou() {
		return tool_code.equals(TOOL_CODE_HUANGOU);
	}

	public boolean isSaleSet() {
		return tool_code.equals(TOOL_CODE_SALE_SET);
	}

	/** 是否是优惠券 */
	public boolean isYouhuijuan() {
		return tool_code.equals(TOOL_CODE_YOU_HUI_JUAN);
	}
}
