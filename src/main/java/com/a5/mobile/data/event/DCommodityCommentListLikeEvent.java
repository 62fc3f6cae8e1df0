/*
 * Bundles four private Strings set together by one constructor: aId, a likes state, a comment
 * number and jsCallBack. Each getter and setter only reads or replaces the reference, with no
 * validation, so any of them may be null.
 */
package com.a5.mobile.data.event;

/**
 * 商品点赞
 */

public class DCommodityCommentListLikeEvent {
    private String aId;//点赞原因passRoot里面
    /**
     * Stored as text, and its valid values are not checked here.
     */
    private String likesState;
    private String commentNumber;
    /**
     * Only stored and returned; this class never invokes or parses it.
     */
    private String jsCallBack;

    public DCommodityCommentListLikeEvent(String aId, String likesState, String commentNumber, String jsCallBack) {
        this.aId = aId;
        this.likesState = likesState;
        this.commentNumber = commentNumber;
        this.jsCallBack = jsCallBack;
    }

    public String getJsCallBack() {
        return jsCallBack;
    }

    public void setJsCallBack(String jsCallBack) {
        this.jsCallBack = jsCallBack;
    }

    public String getaId() {
        return aId;
    }

    public void setaId(String aId) {
        this.aId = aId;
    }

    public String getLikesState() {
        return likesState;
    }

    public void setLikesState(String likesState) {
        this.likesState = likesState;
    }

    public String getCommentNumber() {
        return commentNumber;
    }

    public void setCommentNumber(String commentNumber) {
        this.commentNumber = commentNumber;
    }
}
