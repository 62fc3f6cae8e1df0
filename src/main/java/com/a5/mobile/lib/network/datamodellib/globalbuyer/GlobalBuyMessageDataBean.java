/*
 * Response type of both GlobalBuyerBiz.getMessageList and getArticleComments. It maps msg_list and
 * comment_list as separate fields plus a total count; a response fills whichever keys it carries,
 * and the other list stays null.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GlobalBuyMessageDataBean implements Serializable{
    /**
     * Primitive int, so 0 when total is absent.
     */
    @SerializedName("total")
    private int total;

    @SerializedName("msg_list")
    private List<GlobalBuyMessageBean> msgList;

    @SerializedName("comment_list")
    private List<GlobalBuyMessageBean> commentList;

    public List<GlobalBuyMessageBean> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<GlobalBuyMessageBean> msgList) {
        this.msgList = msgList;
    }

    public List<GlobalBuyMessageBean> getCommentList() {
        return commentList;
    }

    public void setCommentList(List<GlobalBuyMessageBean> commentList) {
        this.commentList = commentList;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
