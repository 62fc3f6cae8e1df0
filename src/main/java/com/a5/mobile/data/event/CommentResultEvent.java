/*
 * Carries a single public String identifier, stored without null checks.
 */
package com.a5.mobile.data.event;

/**
 * 评论成功后的event
 * <p>
 */

public class CommentResultEvent {
  public String video_id;

  public CommentResultEvent(String video_id) {
    this.video_id = video_id;
  }
}
