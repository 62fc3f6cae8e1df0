/*
 * Carries a single mutable int count, set once by the constructor.
 */
package com.a5.mobile.data.event;

public class AskmeRemindChangeEvent {

  public int count;

  public AskmeRemindChangeEvent(int count) {
    this.count = count;
  }
}
