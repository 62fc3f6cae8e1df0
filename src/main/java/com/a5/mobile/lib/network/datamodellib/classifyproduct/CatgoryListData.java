/*
 * Serializable wrapper around the categorys list; ClassifyCenter.requestCategoryList names this
 * class as its expected response type.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.List;

public class CatgoryListData implements Serializable {

	private List<CatgoryItemData> categorys;

	public List<CatgoryItemData> getCategorys() {
		return categorys;
	}

	public void setCategorys(List<CatgoryItemData> categorys) {
		this.categorys = categorys;
	}

}
