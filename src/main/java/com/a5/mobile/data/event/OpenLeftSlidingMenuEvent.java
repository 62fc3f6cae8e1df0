/*
 * Carries an open flag and a refresh flag, both public booleans.
 */
package com.a5.mobile.data.event;

/**
 * 打开左侧菜单
 */

public class OpenLeftSlidingMenuEvent {
  public boolean isOpen = false;
  public boolean isRefresh = false;

  /**
   * Leaves isRefresh at its default of false.
   */
  public OpenLeftSlidingMenuEvent(boolean isOpen) {
    this.isOpen = isOpen;
  }

  public OpenLeftSlidingMenuEvent(boolean isOpen, boolean isRefresh) {
    this.isOpen = isOpen;
    this.isRefresh = isRefresh;
  }
}
