/*
 * Serializable holder for one group entry in a TogetherOrderProduct's item_groups list, keeping
 * ids, activity texts and an int activity type behind plain accessors. group_id and activity_id
 * are long here, while TogetherOrderProduct stores group_id and MarketActivityBean stores
 * activity_id as int, so copying either across narrows it.
 */
package com.a5.mobile.lib.network.datamodellib.commodity;

import java.io.Serializable;

public class TogetherGroups implements Serializable{
	private long group_id;
	private long activity_id;
	private String activity_brief;
	private String activity_name;
	private int activity_type;
	public void setGroup_id(long group_id) {
		this.group_id = group_id;
	}
	public void setActivity_id(long activity_id) {
		this.activity_id = activity_id;
	}
	public void setActivity_brief(String activity_brief) {
		this.activity_brief = activity_brief;
	}
	public void setActivity_name(String activity_name) {
		this.activity_name = activity_name;
	}
	public void setActivity_type(int activity_type) {
		this.activity_type = activity_type;
	}
	public long getGroup_id() {
		return group_id;
	}
	public long getActivity_id() {
		return activity_id;
	}
	public String getActivity_brief() {
		return activity_brief;
	}
	public String getActivity_name() {
		return activity_name;
	}
	public int getActivity_type() {
		return activity_type;
	}
	
	
	
}
