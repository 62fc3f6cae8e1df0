/*
 * Carries no state, and the empty constructor is its only member.
 */
package com.a5.mobile.data.event;

/**
 * 用来登录后显示开通会员状态
 */

public class OperationDialogEvent{
  public OperationDialogEvent() {
  }
}
