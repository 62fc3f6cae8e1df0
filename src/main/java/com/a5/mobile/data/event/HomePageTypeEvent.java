/*
 * Pairs an int trader_type with an isAnimatior flag, both public and stored unchanged.
 */
package com.a5.mobile.data.event;

public class HomePageTypeEvent {
  public int trader_type;
  public boolean isAnimatior;

  public HomePageTypeEvent(int trader_type, boolean isAnimatior) {
    this.trader_type = trader_type;
    this.isAnimatior = isAnimatior;
  }
}
