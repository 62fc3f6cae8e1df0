/*
 * Carries one public int tabId, stored exactly as passed.
 */
package com.a5.mobile.data.event;

public class PullRefreshEvent {

  public int tabId;

  public PullRefreshEvent(int tabId) {
    this.tabId = tabId;
  }
}
