/*
 * Holds the reply to a rebuy request, which carries the list of order items the server reports as
 * invalid; UserOrderCenter.rebuyOrder asks for this type.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;
import java.util.List;

public class BuyAgainResponse implements Serializable{
	private List<BuyAgainItem> invalid_item_list;

	public List<BuyAgainItem> getInvalid_item_list() {
		return invalid_item_list;
	}

	public void setInvalid_item_list(List<BuyAgainItem> invalid_item_list) {
		this.invalid_item_list = invalid_item_list;
	}
}
