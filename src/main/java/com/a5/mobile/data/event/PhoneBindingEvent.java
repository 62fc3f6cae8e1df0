/*
 * Has no fields, so only its type signals the change to receivers.
 */
package com.a5.mobile.data.event;

/**
 * 手机绑定成功以后通知，更新页面
 * 
 */

public class PhoneBindingEvent{
  public PhoneBindingEvent() {
  }
}
