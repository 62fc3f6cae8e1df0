/*
 * Holds an order_uid and a mode as private Strings with plain getters and setters.
 */
package com.a5.mobile.data.event;

import java.io.Serializable;

/**
 * 流水订单取消后更新订单
 * 
 */

public class OrderListCannelEvent implements Serializable {

  /**
   * Both fields are Strings, so default Java serialization covers this object with no extra code.
   */
  private String order_uid;
  private String mode;

  public OrderListCannelEvent(String order_uid, String mode) {
    this.order_uid = order_uid;
    this.mode = mode;
  }

  public String getOrder_uid() {
    return order_uid;
  }

  public void setOrder_uid(String order_uid) {
    this.order_uid = order_uid;
  }

  public String getMode() {
    return mode;
  }

  public void setMode(String mode) {
    this.mode = mode;
  }
}
