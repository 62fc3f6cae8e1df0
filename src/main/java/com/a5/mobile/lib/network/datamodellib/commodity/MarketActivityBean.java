/*
 * Serializable holder for one activity and its product list, reached through
 * TogetherOrderRespone.getMarketActivity. Fields are snake_case without @SerializedName, so the
 * field names are the only link to any name-based mapping, and renaming one changes the key it
 * binds.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import java.io.Serializable;
import java.util.List;

public class MarketActivityBean implements Serializable{

	/*------------------套购-----------------------*/
	private String activity_brief;
	private int activity_id;
	private String activity_name;
	private int coupon_mark;
	/**
	 * start_time and end_time are independent longs; nothing checks that the start precedes the
	 * end, and both read 0 if never set.
	 */
	private long start_time;
	private long end_time;
	private String activity_content;
	/**
	 * The elements are TogetherOrderProduct, which is Serializable, so the whole activity can be
	 * serialized as long as the list implementation itself is serializable.
	 */
	private List<TogetherOrderProduct> group_item_list;
	
	

	public void setActivity_brief(String activity_brief) {
		this.activity_brief = activity_brief;
	}
	public String getActivity_brief() {
		return activity_brief;
	}
	
	public void setActivity_id(int activity_id) {
		this.activity_id = activity_id;
	}
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
	public void setCoupon_mark(int coupon_mark) {
		this.coupon_mark = coupon_mark;
	}
	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public void setActivity_content(String activity_content) {
		this.activity_content = activity_content;
	}
	public void setGroup_item_list(List<TogetherOrderProduct> group_item_list) {
		this.group_item_list = group_item_list;
	}
	public int getActivity_id() {
		return activity_id;
	}
	public String getActivity_name() {
		return activity_name;
	}
	public int getCoupon_mark() {
		return coupon_mark;
	}
	public long getStart_time() {
		return start_time;
	}
	public long getEnd_time() {
		return end_time;
	}
	public String getActivity_content() {
		return activity_content;
	}
	/**
	 * Returns the stored list itself, not a copy, so edits by the caller show up here; null if
	 * never set.
	 */
	public List<TogetherOrderProduct> getGroup_item_list() {
		return group_item_list;
	}
	
	
	
	

}
