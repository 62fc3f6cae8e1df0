/*
 * Binds one running group of a product: its key, a subtractor count, a countdown and a status,
 * each from the snake_case key named in its annotation.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FGProductGroup {
	@SerializedName("group_key")
	private String groupKey;
	/**
	 * int here, while FlashGroupCurrentDetail keeps subtractor as a String and count_down as a
	 * long.
	 */
	@SerializedName("subtractor")
	private int subtractor;
	@SerializedName("count_down")
	private int countDown;
	@SerializedName("status")
	private int status;

	public String getGroupKey() {
		return groupKey;
	}

	public void setGroupKey(String groupKey) {
		this.groupKey = groupKey;
	}

	public int getSubtractor() {
		return subtractor;
	}

	public void setSubtractor(int subtractor) {
		this.subtractor = subtractor;
	}

	public int getCountDown() {
		return countDown;
	}

	public void setCountDown(int countDown) {
		this.countDown = countDown;
	}

	public int getStatus() {
		return status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
}
