/*
 * Pairs a trade type with a count, both stored unchanged as public ints.
 */
package com.a5.mobile.data.event;

public class CartCountChangeEvent {
  public int tradeType;//0  本地 1 订货
  public int count;
  public CartCountChangeEvent(int tradeType, int count) {
    this.tradeType = tradeType;
    this.count = count;
  }
}
