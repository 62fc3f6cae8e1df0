package com.a5.mobile.lib.network.datamodellib.video.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A page of videos, as the video search answers it.
 */
public class VideoListRespone implements Serializable {
    public int total;
    public ArrayList<VideoDetailBean> videos;
}
