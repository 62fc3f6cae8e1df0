/*
 * A top category with id, name and its sub-category list; only the list has a setter, so it is the
 * one part callers can replace after the object is built.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.List;

/**
 * A top category of /wosun/item/category/list with its sub-categories.
 */
public class CatgoryItemData implements Serializable {

	private String id;
	private String cate_name;
	private List<SubCategorysItemData> sub_categorys;

	public String getId() {
		return id;
	}

	public String getCate_name() {
		return cate_name;
	}

	public List<SubCategorysItemData> getSub_categorys() {
		return sub_categorys;
	}

	public void setSub_categorys(List<SubCategorysItemData> sub_categorys) {
		this.sub_categorys = sub_categorys;
	}
}
