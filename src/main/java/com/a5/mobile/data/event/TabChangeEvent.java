/*
 * Carries one public int tabIndex, stored without range checks.
 */
package com.a5.mobile.data.event;

public class TabChangeEvent {

  public int tabIndex;

  public TabChangeEvent(int tabIndex) {
    this.tabIndex = tabIndex;
  }
}
