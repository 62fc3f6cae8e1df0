/*
 * Carries the display state as a public int rather than a boolean.
 */
package com.a5.mobile.data.event;

/**
 * 猜你喜欢按钮状态改变event
 */

public class GuessMenuStateEvent {
  public int isDisplay;

  public GuessMenuStateEvent(int isDisplay) {
    this.isDisplay = isDisplay;
  }
}
