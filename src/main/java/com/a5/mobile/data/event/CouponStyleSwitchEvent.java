/*
 * Wraps one private int style value, set by the constructor and exposed through a plain getter and
 * setter.
 */
package com.a5.mobile.data.event;

/**
 * coupon switch style
 */

public class CouponStyleSwitchEvent {

  private int styleType;

  public CouponStyleSwitchEvent(int styleType) {
    this.styleType = styleType;
  }

  public int getStyleType() {
    return styleType;
  }

  public void setStyleType(int styleType) {
    this.styleType = styleType;
  }
}
