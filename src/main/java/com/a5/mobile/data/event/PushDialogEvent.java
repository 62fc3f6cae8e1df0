/*
 * Carries no data, so receivers act on its type alone.
 */
package com.a5.mobile.data.event;

/**
 * 推送弹framgent事件
 * 进行倒叙
 */

public class PushDialogEvent {
  public PushDialogEvent() {
  }
}
