/*
 * Wraps one private String key, set by the constructor and replaceable through setKeyCallback.
 */
package com.a5.mobile.data.event;

/**
 * 自定义tab 扫码滑动设置  点击时间passValue
 */

public class ScanTabCallbackEvent {

  /**
   * Only stored and returned; nothing in this class parses it.
   */
  private String keyCallback;

  public ScanTabCallbackEvent(String keyCallback) {
    this.keyCallback = keyCallback;
  }

  public String getKeyCallback() {
    return keyCallback;
  }

  public void setKeyCallback(String keyCallback) {
    this.keyCallback = keyCallback;
  }
}
