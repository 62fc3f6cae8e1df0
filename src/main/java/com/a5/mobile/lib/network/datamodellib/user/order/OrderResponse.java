/*
 * Wraps the single Order returned by the order detail and simple order endpoints in
 * UserOrderCenter.
 */
package com.a5.mobile.lib.network.datamodellib.user.order;

import java.io.Serializable;

public class OrderResponse implements Serializable {

	Order order;

	public Order getOrder() {
		return order;
	}

	public void setOrder(Order order) {
		this.order = order;
	}

}
