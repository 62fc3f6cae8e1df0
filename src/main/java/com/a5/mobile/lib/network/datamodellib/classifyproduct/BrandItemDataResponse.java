package com.a5.mobile.lib.network.datamodellib.classifyproduct;

import java.io.Serializable;
import java.util.List;

/**
 * The brands of /wosun/item/brand/list, grouped by their category class (initial letter).
 */
public class BrandItemDataResponse implements Serializable {

	private List<BrandItemBean> brands;

	public List<BrandItemBean> getBrands() {
		return brands;
	}
}
