/*
 * Holds a delivery address response as three separate Consignee lists, one per bucket named in the
 * field comments. Getters return each list as stored, with no copy and no empty-list fallback, so
 * a missing key yields null and must be checked.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup.bean;

import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;

import java.io.Serializable;
import java.util.List;

public class FDeliveryAddressListResponse implements Serializable {
	//可用地址列表
	private List<Consignee> available_list;
	//缺失区域地址列表
	private List<Consignee> no_location_list;
	//超范围配送
	private List<Consignee> over_area_list;

	public List<Consignee> getAvailable_list() {
		return available_list;
	}

	public void setAvailable_list(List<Consignee> available_list) {
		this.available_list = available_list;
	}

	public List<Consignee> getNo_location_list() {
		return no_location_list;
	}

	public void setNo_location_list(List<Consignee> no_location_list) {
		this.no_location_list = no_location_list;
	}

	public List<Consignee> getOver_area_list() {
		return over_area_list;
	}

	public void setOver_area_list(List<Consignee> over_area_list) {
		this.over_area_list = over_area_list;
	}
}
