package com.a5.mobile.data.event;

/**
 * the remind get
 */

public class CartRemindChangeEvent {

  /**
   * Empty marker event with no fields.
   */
  public CartRemindChangeEvent() {
  }
}
