/*
 * Has no fields, so only its type carries meaning to receivers.
 */
package com.a5.mobile.data.event;

/**
 * 用来刷新购物车界面的自定义Event
 *
 */
public class CartRefreshEvent {

  public CartRefreshEvent() {

  }

}
