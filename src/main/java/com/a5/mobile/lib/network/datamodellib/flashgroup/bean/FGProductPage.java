/*
 * Binds the JSON key "pageid" to pageId; without @SerializedName, the differing case would leave
 * it null.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.google.gson.annotations.SerializedName;

public class FGProductPage {
	@SerializedName("pageid")
	private String pageId;

	public String getPageId() {
		return pageId;
	}

	public void setPageId(String pageId) {
		this.pageId = pageId;
	}
}
