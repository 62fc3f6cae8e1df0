/*
 * Holds one String mAid, reachable both as a public field and through its getter and setter.
 */
package com.a5.mobile.data.event;

public class NoticeUpdateCommentEvent {

  public String mAid;

  public NoticeUpdateCommentEvent(String mAid) {
    this.mAid = mAid;
  }

  public String getmAid() {
    return mAid;
  }

  public void setmAid(String mAid) {
    this.mAid = mAid;
  }
}
