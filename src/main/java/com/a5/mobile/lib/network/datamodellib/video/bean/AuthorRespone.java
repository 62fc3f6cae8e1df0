package com.a5.mobile.lib.network.datamodellib.video.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A video author: name, picture, the likes of all the author's videos, the followers, whether
 * the user follows (author_liked 1) and the author's videos.
 */
public class AuthorRespone implements Serializable {
    public String id;
    public String name;
    public String image;
    public int total_video_liked;
    public int like_num;
    public int author_liked;
    public ArrayList<VideoDetailBean> videos;
}
