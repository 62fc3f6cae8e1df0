/*
 * Binds the current group's key, subtractor, countdown, status, label and leader, and adds getters
 * that return the same fields under other names.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FlashGroupCurrentDetail {
	@SerializedName("group_key")
	private String groupKey;
	@SerializedName("subtractor")
	private String subtractor;
	@SerializedName("count_down")
	private long countDown;
	@SerializedName("status")
	private int status;
	private String label;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public String getSubtractor() {
		return subtractor;
	}

	public void setSubtractor(String subtractor) {
		this.subtractor = subtractor;
	}

	public long getCountDown() {
		return countDown;
	}

	public void setCountDown(long countDown) {
		this.countDown = countDown;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	/**
	 * Has a getter but no setter, so it is filled only through binding.
	 */
	@SerializedName("leader")
	private String leader;

	public String getLeader() {
		return leader;
	}

	/**
	 * getDifferNumber and getLeftMember both return subtractor unchanged, as a String.
	 */
	public String getDifferNumber() {
		return subtractor;
	}

	public String getLeftMember() {
		return subtractor;
	}

	/**
	 * Both getters return countDown as is; nothing converts units, despite the two names.
	 */
	public long getRemainingSeconds() {
		return countDown;
	}

	public long getRemainingTime() {
		return countDown;
	}
}
