/*
 * Address holders for the video requests. Each constant is declared null and carries only a
 * @Domains path. VideoCenter registers this class through NetworkHelper and then passes these
 * fields as request addresses.
 */
package com.a5.mobile.lib.network.datamodellib.video;

import com.lorrevo.network.annotations.Domains;

public class VideoUrl {

    /**
     * 视频搜索列表
     */
    @Domains(path = "/video/search")
    public static final String searchUrl = null;

    /**
     * 视频作者主页
     */
    @Domains(path = "/video/author/get")
    public static final String authorDetailUrl = null;

    /**
     * 关注作者/取消关注
     */
    @Domains(path = "/video/author/like")
    public static final String authorLikeUrl = null;

    /**
     * 视频点赞/取消点赞
     */
    @Domains(path = "/video/like")
    public static final String videoLikeUrl = null;

    /**
     * 视频评论列表
     */
    @Domains(path = "/video/review/list")
    public static final String reviewListUrl = null;

    /**
     * 发表视频评论
     */
    @Domains(path = "/video/review/add")
    public static final String reviewAddUrl = null;
}
