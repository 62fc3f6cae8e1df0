package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;

/**
 * A sub-category cell of the category page: its id opens the category's goods.
 */
public class SubCategorysItemData implements Serializable {

	private String id;
	private String cate_name;
	private String image_url;

	public String getId() {
		return id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public String getImage_url() {
		return image_url;
	}
}
