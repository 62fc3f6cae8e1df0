package com.a5.mobile.data.event;

/**
 * Posted by a scrolling web page: whether the page scrolls so that the title bar hides.
 */
public class CheckTitleShowEvent {
  private final boolean hide;

  public CheckTitleShowEvent(boolean hide) {
    this.hide = hide;
  }

  public boolean isHide() {
    return hide;
  }
}
