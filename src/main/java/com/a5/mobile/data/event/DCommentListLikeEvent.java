/*
 * Bundles two private Strings, aId and commentNumber. Each has a getter and setter that read or
 * replace the stored reference without validation.
 */
package com.a5.mobile.data.event;

/**
 * 点赞时候回到Fragment进行点赞结果处理
 */

public class DCommentListLikeEvent {
  private String aId;//点赞原因passRoot里面
  /**
   * Stored as text, not as a number.
   */
  private String commentNumber;

  public DCommentListLikeEvent(String aId, String commentNumber) {
    this.aId = aId;
    this.commentNumber = commentNumber;
  }

  public String getaId() {
    return aId;
  }

  public void setaId(String aId) {
    this.aId = aId;
  }

  public String getCommentNumber() {
    return commentNumber;
  }

  public void setCommentNumber(String commentNumber) {
    this.commentNumber = commentNumber;
  }
}
