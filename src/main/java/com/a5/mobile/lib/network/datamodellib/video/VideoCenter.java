/*
 * Static entry points that turn video actions into HTTP calls. Each builds a fresh String map and
 * passes it, with a VideoUrl address, a result type and the caller's callback, to the shared
 * HttpEngineWrap instance. Reads (search, author page, comments) use GET. Changes (likes, follows,
 * new comments) use POST with Object as the result type, so their answer is not mapped to a bean.
 * The static block registers VideoUrl with NetworkHelper the first time the class loads, before
 * any method reads those addresses.
 */
package com.a5.mobile.lib.network.datamodellib.video;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.datamodellib.video.bean.AuthorRespone;
import com.a5.mobile.lib.network.datamodellib.video.bean.ReviewBean;
import com.a5.mobile.lib.network.datamodellib.video.bean.VideoListRespone;
import com.google.gson.reflect.TypeToken;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Video requests: the video list, authors, likes, follows and comments. Numbers go out as decimal
 * strings; opt is 1 to like or follow and 0 to undo it.
 */
public class VideoCenter {

    static {
        // The VideoUrl fields are declared null and carry only @Domains paths, so this
        // registration runs on class load, ahead of every request.
        NetworkHelper.registerDomains(VideoUrl.class);
    }

    /**
     * keyword, tag and ids (comma separated video ids) are sent only when non-empty.
     */
    public static void searchVideos(String keyword, String tag, String ids, int offset, int count, final HttpEngine.CallBack callBack) {
        // Example: keyword "", tag "x", ids null, offset 0, count 20 sends only tag=x, offset=0
        // and count=20.
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(keyword)) params.put("keyword", keyword);
        if (!TextUtils.isEmpty(tag)) params.put("tag", tag);
        if (!TextUtils.isEmpty(ids)) params.put("ids", ids);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(VideoUrl.searchUrl, params, VideoListRespone.class, callBack);
    }

    public static void getAuthorDetail(String authorId, int offset, int count, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("author_id", authorId);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        HttpEngineWrap.getInstance().getRequest(VideoUrl.authorDetailUrl, params, AuthorRespone.class, callBack);
    }

    public static void likeAuthor(String authorId, int opt, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("author_id", authorId);
        params.put("opt", String.valueOf(opt));
        HttpEngineWrap.getInstance().postRequest(VideoUrl.authorLikeUrl, params, Object.class, callBack);
    }

    public static void likeVideo(String videoId, int opt, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("opt", String.valueOf(opt));
        HttpEngineWrap.getInstance().postRequest(VideoUrl.videoLikeUrl, params, Object.class, callBack);
    }

    public static void getReviews(String videoId, int offset, int count, final HttpEngine.CallBack<List<ReviewBean>> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));
        // A TypeToken type is passed instead of a class literal because the answer is a JSON array
        // that must map to List<ReviewBean>, which a plain class cannot express.
        HttpEngineWrap.getInstance().getRequest(VideoUrl.reviewListUrl, params,
                new TypeToken<List<ReviewBean>>() {
                }.getType(), callBack);
    }

    public static void addReview(String videoId, String content, final HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("video_id", videoId);
        params.put("content", content);
        HttpEngineWrap.getInstance().postRequest(VideoUrl.reviewAddUrl, params, Object.class, callBack);
    }
}
