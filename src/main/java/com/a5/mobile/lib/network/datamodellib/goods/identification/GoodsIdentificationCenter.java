/*
 * Builds parameter maps for the goods-identification article and comment endpoints and passes each
 * one to the shared HttpEngineWrap instance, which answers through the caller's
 * HttpEngine.CallBack. The static block hands GoodsIdentificationUrl to
 * NetworkHelper.registerDomains when the class is initialized, and the language runs that block
 * before any of these static methods. Article detail and the comment list go out through
 * getRequest with a model class. Like, unlike and both comment writes go out through postRequest,
 * and the two comment writes pass a null model class.
 */
package com.a5.mobile.lib.network.datamodellib.goods.identification;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * 商品鉴定 相关接口 业务逻辑
 */
public class GoodsIdentificationCenter {

    static {
        // Runs once, on the first call to any method here, so registration always comes before the
        // first request is built.
        NetworkHelper.registerDomains(GoodsIdentificationUrl.class);
    }

    public static void getArticleDetail(long id, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HttpEngineWrap.getInstance().getRequest(GoodsIdentificationUrl.articleGet, params,
                GoodsIdentificationDetailModel.class, callBack);
    }

    /**
     * beginCommentId goes out as begin_id and pageSize as page_size, both as decimal strings; for
     * example, beginCommentId 0 and pageSize 20 send begin_id=0 and page_size=20.
     */
    public static void getArticleComments(long articleId,
                                          int beginCommentId,
                                          int pageSize,
                                          HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("article_id", String.valueOf(articleId));
        params.put("begin_id", String.valueOf(beginCommentId));
        params.put("page_size", String.valueOf(pageSize));
        HttpEngineWrap.getInstance().getRequest(GoodsIdentificationUrl.commentList, params,
                GoodsIdentificationCommentBean.class, callBack);
    }

    /**
     * likeArticle and unlikeArticle build the same single id parameter and use the same model
     * class; only the URL field differs.
     */
    public static void likeArticle(long id, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HttpEngineWrap.getInstance().postRequest(GoodsIdentificationUrl.articleLike, params,
                GoodsArticleLikeModel.class, callBack);
    }

    public static void unlikeArticle(long id, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        HttpEngineWrap.getInstance().postRequest(GoodsIdentificationUrl.articleUnlike, params,
                GoodsArticleLikeModel.class, callBack);
    }

    public static void addComment(long articleId,
                                  String commentContent,
                                  String toCommentId,
                                  HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("article_id", String.valueOf(articleId));
        params.put("comment_content", commentContent);
        // TextUtils.isEmpty treats null and "" alike, so a comment with no target sends no
        // to_comment_id key, whereas commentContent is always put, even when null.
        if (!TextUtils.isEmpty(toCommentId)) {
            params.put("to_comment_id", toCommentId);
        }
        // A null model class means this call names no response type.
        HttpEngineWrap.getInstance().postRequest(GoodsIdentificationUrl.commentAdd, params, null, callBack);
    }

    public static void deleteComment(long commentId, HttpEngine.CallBack callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", String.valueOf(commentId));
        HttpEngineWrap.getInstance().postRequest(GoodsIdentificationUrl.commentDelete, params, null, callBack);
    }

}
