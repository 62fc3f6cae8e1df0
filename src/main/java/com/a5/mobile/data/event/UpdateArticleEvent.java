/*
 * Packs an article id with a like count, a like status and a comment count into public final
 * fields, so none of them can be reassigned after construction.
 */
package com.a5.mobile.data.event;

/**
 * Event to update some single article's state .
 *
 */

public class UpdateArticleEvent {
  public final String articleId;
  public final int likeCount;
  public final int likeStatus;
  public final int commentCount;

  public UpdateArticleEvent(String articleId, int likeCount, int likeStatus, int commentCount) {
    this.articleId = articleId;
    this.likeCount = likeCount;
    this.likeStatus = likeStatus;
    this.commentCount = commentCount;
  }
}
