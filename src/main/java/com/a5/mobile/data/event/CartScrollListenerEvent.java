/*
 * Holds two mutable int positions. They can be reached through the public fields or through the
 * getters and setters, which read and write the same fields without checks.
 */
package com.a5.mobile.data.event;

public class CartScrollListenerEvent {

  public int mTouchPointY;
  public int mCurrentY;

  public CartScrollListenerEvent(int mTouchPointY, int mCurrentY) {
    this.mTouchPointY = mTouchPointY;
    this.mCurrentY = mCurrentY;
  }

  /**
   * Leaves both positions at zero until they are set.
   */
  public CartScrollListenerEvent() {
  }

  public int getmTouchPointY() {
    return mTouchPointY;
  }

  public void setmTouchPointY(int mTouchPointY) {
    this.mTouchPointY = mTouchPointY;
  }

  public int getmCurrentY() {
    return mCurrentY;
  }

  public void setmCurrentY(int mCurrentY) {
    this.mCurrentY = mCurrentY;
  }
}
