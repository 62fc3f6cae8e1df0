/*
 * Serializable holder for one brand group: a category_class label and its child list of
 * BrandItemChild entries, set and read only through plain getters and setters.
 */
package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.List;

public class BrandItemBean implements Serializable {

	private String category_class;
	private List<BrandItemChild> child;
	public String getCategory_class() {
		return category_class;
	}
	public void setCategory_class(String category_class) {
		this.category_class = category_class;
	}
	public List<BrandItemChild> getChild() {
		return child;
	}
	public void setChild(List<BrandItemChild> child) {
		this.child = child;
	}
}
