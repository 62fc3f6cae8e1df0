package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

/**
 * A topic as the home page, the topic list and an article list it: its id, title, icon, join count and up to three pictures of its articles.
 */
public class GlobalTopicBean implements Serializable {
    @SerializedName("topic_id")
    private String topicId;

    @SerializedName("topic_title")
    private String topicTitle;

    @SerializedName("topic_icon")
    private String topicIcon;

    @SerializedName("join_count")
    private int joinCount;

    @SerializedName("content_image_list")
    private List<String> contentImageList;

    public String getTopicId() {
        return topicId;
    }

    public String getTopicTitle() {
        return topicTitle;
    }

    public String getTopicIcon() {
        return topicIcon;
    }

    public int getJoinCount() {
        return joinCount;
    }

    public List<String> getContentImageList() {
        return contentImageList;
    }
}
