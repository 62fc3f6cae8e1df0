/*
 * A signal type only, with no fields and a constructor that does nothing.
 */
package com.a5.mobile.data.event;

/**
 * 请求token超时
 */

public class LoginRequestOvertime {
  public LoginRequestOvertime() {
  }
}
