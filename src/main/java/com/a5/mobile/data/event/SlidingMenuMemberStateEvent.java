/*
 * Defines three int constants with the values 0, 1 and 2, and carries one state int.
 */
package com.a5.mobile.data.event;

/**
 * 改变SlidingMenu中内容
 */

public class SlidingMenuMemberStateEvent {
  public static final int MEMBER_EXIST_MENU_STATE = 1;        // 游客
  public static final int MEMEBER_DIE_MENU_STATE = 2;         // 已经绑定
  public static final int MEMEBER_NON_MENU_STATE = 0;        // 折叠
  public int state;

  /**
   * Accepts any int, and nothing checks that state equals one of the constants.
   */
  public SlidingMenuMemberStateEvent(int state) {
    this.state = state;
  }
}
