/*
 * Carries one public boolean edit flag, stored exactly as passed.
 */
package com.a5.mobile.data.event;

public class CartStateChangeEvent {
  public boolean isEdit;

  public CartStateChangeEvent(boolean isEdit) {
    this.isEdit = isEdit;
  }
}
