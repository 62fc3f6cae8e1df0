/*
 * Maps each quality option to the short code string returned by getValue.
 */
package com.a5.mobile.widget.video;

public enum VideoQuality {

	DEFAULT("OD"),
	DOWNLOAD("LD"),
	PLAY("FD");

	private String mValue;

	VideoQuality(String value) {
		mValue = value;
	}

	public String getValue() {
		return mValue;
	}
}
