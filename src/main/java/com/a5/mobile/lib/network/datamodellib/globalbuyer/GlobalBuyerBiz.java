/*
 * Builds and sends the global-buyer network requests: each static method turns its arguments into
 * string parameters and hands them, with the response class and the caller's callback, to the
 * shared HttpEngineWrap instance. Most methods fill a HashMap and call getRequest or postRequest.
 * The last four build a RequestBuilder, attach a tag, callback and cancel callback, and return the
 * String that executeBuilder gives back. The static block runs when the class is first used, so
 * the URL constants are registered before any request goes out. Results arrive only through the
 * callbacks, typed as the bean classes in this package.
 */
package com.a5.mobile.lib.network.datamodellib.globalbuyer;

import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.a5.mobile.lib.network.RequestBuilder;
import com.a5.mobile.lib.network.datamodellib.beautylive.BADetail;
import com.a5.mobile.lib.network.datamodellib.user.message.MessageCountBean;
import com.lorrevo.network.NetworkHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalBuyerBiz {
    // Registers this module's URL constants with the network layer
    static {
        NetworkHelper.registerDomains(GlobalBuyerUrl.class);
    }

    /**
     * Sends an empty parameter map to ARTICLE_HOMEPAGE.
     */
    public static void getHomeData(HttpEngine.CallBack<GlobalBuyHomeDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ARTICLE_HOMEPAGE, params, GlobalBuyHomeDataBean.class, callBack);
    }

    /**
     * last_index_id, page_size and article_type are always put into the map, last_index_id even
     * when null. follow is added only as 1 when true and left out when false, and ba_user_id and
     * country_code are left out when null or empty. For example follow=false, baUserId="" and
     * countryCode="CN" give four keys: last_index_id, page_size, article_type and country_code.
     */
    public static void getArticleList(String lastCreateIndex, int pageSize, String countryCode,
                                      boolean follow, String baUserId, int articleType, HttpEngine.CallBack<ArticleDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("last_index_id", lastCreateIndex);
        params.put("page_size", String.valueOf(pageSize));
        params.put("article_type", String.valueOf(articleType));
        if (follow) {
            params.put("follow", "1");
        }
        if (!TextUtils.isEmpty(baUserId)) {
            params.put("ba_user_id", baUserId);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("country_code", countryCode);
        }
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ASK_ARTICLE_LIST,
                params, ArticleDataBean.class, callBack);
    }

    /**
     * Same parameters as getArticleList on the same ASK_ARTICLE_LIST endpoint, plus topic_id when
     * topicId is non-empty; with an empty topicId the request matches a getArticleList call.
     */
    public static void getArticleListByTopic(String lastCreateIndex, int pageSize,
                                             String countryCode, boolean follow,
                                             String baUserId, int articleType, String topicId,
                                             HttpEngine.CallBack<ArticleDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("last_index_id", lastCreateIndex);
        params.put("page_size", String.valueOf(pageSize));
        params.put("article_type", String.valueOf(articleType));

        if (follow) {
            params.put("follow", "1");
        }
        if (!TextUtils.isEmpty(baUserId)) {
            params.put("ba_user_id", baUserId);
        }
        if (!TextUtils.isEmpty(countryCode)) {
            params.put("country_code", countryCode);
        }
        if (!TextUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ASK_ARTICLE_LIST, params, ArticleDataBean.class, callBack);
    }

    /**
     * Delegates to getArticleList with articleType fixed at 1; the follow flag is passed through
     * unchanged, so it still decides whether follow=1 is sent.
     */
    public static void getArticleListByFollow(String lastCreateIndex, int pageSize,
                                              String countryCode, boolean follow, String baUserId,
                                              HttpEngine.CallBack<ArticleDataBean> callBack) {
        getArticleList(lastCreateIndex, pageSize, countryCode, follow, baUserId, 1, callBack);
    }

    /**
     * lastId is sent under the key begin_id, and pageSize as its decimal string.
     */
    public static void getMessageList(String lastId, int pageSize, HttpEngine.CallBack<GlobalBuyMessageDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("begin_id", lastId);
        params.put("page_size", String.valueOf(pageSize));
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.GLOBAL_COMMENT_USER_MSG,
                params, GlobalBuyMessageDataBean.class, callBack);
    }

    /**
     * Same paging keys as getMessageList plus article_id, against GLOBAL_COMMENT_LIST; all three
     * string keys are put into the map even if their values are null.
     */
    public static void getArticleComments(String lastId, int pageSize, String articleId
            , HttpEngine.CallBack<GlobalBuyMessageDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        params.put("begin_id", lastId);
        params.put("page_size", String.valueOf(pageSize));
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.GLOBAL_COMMENT_LIST,
                params, GlobalBuyMessageDataBean.class, callBack);
    }

    /**
     * Posts article_id and comment_content; to_comment_id is added only for a non-empty commentId,
     * so passing null or "" sends no target comment.
     */
    public static void postComment(String articleId, String content, String commentId
            , HttpEngine.CallBack<GlobalBuyOperateResultDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("article_id", articleId);
        params.put("comment_content", content);
        if (!TextUtils.isEmpty(commentId)) {
            params.put("to_comment_id", commentId);
        }
        HttpEngineWrap.getInstance().postRequest(GlobalBuyerUrl.GLOBAL_COMMENT,
                params, GlobalBuyOperateResultDataBean.class, callBack);
    }

    /**
     * Posts comment_id alone to GLOBAL_COMMENT_DELETE.
     */
    public static void deleteComment(String commentId, HttpEngine.CallBack<GlobalBuyOperateResultDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("comment_id", commentId);
        HttpEngineWrap.getInstance().postRequest(GlobalBuyerUrl.GLOBAL_COMMENT_DELETE, params, GlobalBuyOperateResultDataBean.class, callBack);
    }

    /**
     * Sends no parameters; the counts arrive as a MessageCountBean.
     */
    public static void getMessageCount(HttpEngine.CallBack<MessageCountBean> callBack) {
        Map<String, String> params = new HashMap<>();
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.PRODUCT_CONTENT_MOMENT_COUNT, params, MessageCountBean.class, callBack);
    }

    /**
     * Unlike getHomeData, this sends page_index and page_size to ARTICLE_TOPIC_LIST, yet decodes
     * into the same GlobalBuyHomeDataBean.
     */
    public static void getHomeDataPaged(int pageIndex, int pageSize, HttpEngine.CallBack<GlobalBuyHomeDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("page_index", String.valueOf(pageIndex));
        params.put("page_size", String.valueOf(pageSize));
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ARTICLE_TOPIC_LIST, params, GlobalBuyHomeDataBean.class, callBack);
    }

    /**
     * Posts author_id to GLOBAL_FOLLOW.
     */
    public static void followAuthor(boolean toFollow, String baId,
                                 HttpEngine.CallBack<GlobalBuyOperateResultDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("author_id", baId);
        HttpEngineWrap.getInstance().postRequest(GlobalBuyerUrl.GLOBAL_FOLLOW, params, GlobalBuyOperateResultDataBean.class, callBack);
    }

    /**
     * The same id parameter goes to GLOBAL_ARTICLE_LIKE when toLike is true and to
     * GLOBAL_ARTICLE_UNLIKE when false, so one method serves both directions.
     */
    public static void toggleArticleLike(boolean toLike, String articleId,
                                         HttpEngine.CallBack<GlobalBuyOperateResultDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("id", articleId);
        HttpEngineWrap.getInstance().postRequest(toLike ? GlobalBuyerUrl.GLOBAL_ARTICLE_LIKE : GlobalBuyerUrl.GLOBAL_ARTICLE_UNLIKE,
                params, GlobalBuyOperateResultDataBean.class, callBack);
    }

    /**
     * Sends updateTime under last_article_time as the decimal string of the long, so 1500 becomes
     * "1500"; the answer is read as a GlobalBuyOperateResultDataBean.
     */
    public static void getArticlesByLastTime(long updateTime, HttpEngine.CallBack<GlobalBuyOperateResultDataBean> callBack) {
        Map<String, String> params = new HashMap<>();
        params.put("last_article_time", String.valueOf(updateTime));
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ASK_ARTICLE_NOTICE_GET,
                params, GlobalBuyOperateResultDataBean.class, callBack);
    }

    /**
     * topicId is sent as id in decimal form, and the response decodes into GlobalTopicHead. The
     * callback is untyped, so the caller must expect that class.
     */
    public static void getTopicHead(long topicId, HttpEngine.CallBack callBack) {
        Map<String, String> requestBean = new HashMap<>();
        requestBean.put("id", String.valueOf(topicId));
        HttpEngineWrap.getInstance().getRequest(GlobalBuyerUrl.ARTICLE_TOPIC_GET, requestBean, GlobalTopicHead.class, callBack);
    }

    /**
     * Builds the request with a RequestBuilder instead of a map. articleId is added with addHeader
     * under id, no useGet or usePost is called, and the tag and cancel callback go along with the
     * request. Returns the String from executeBuilder unchanged.
     */
    public static String getArticleDetail(Object tag, String articleId, HttpEngine.CallBack<ArticleBean> callBack,
                                        HttpEngine.CancelCallBack cancelCallBack) {
        RequestBuilder builder = new RequestBuilder(GlobalBuyerUrl.ASK_ARTICLE_GET)
                .setCallBack(callBack)
                .setCancelCallBack(cancelCallBack)
                .setTag(tag)
                .setResponseClass(ArticleBean.class)
                .addHeader("id", articleId);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * Explicitly a GET; userId goes in through addHeader as ba_user_id, and the result decodes
     * into BADetail.
     */
    public static String getBaDetail(Object tag, String userId, HttpEngine.CallBack<BADetail> callBack,
                                   HttpEngine.CancelCallBack cancelCallBack) {
        RequestBuilder builder = new RequestBuilder(GlobalBuyerUrl.BA_INFO_GET).useGet()
                .setTag(tag)
                .setCallBack(callBack)
                .setCancelCallBack(cancelCallBack)
                .addHeader("ba_user_id", userId)
                .setResponseClass(BADetail.class);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * A GET with four values added through addHeader: baId, baArticleIndex, pageSize and type
     * under ba_user_id, last_index_id, page_size and article_type, the same paging keys the
     * map-based article list uses.
     */
    public static String getBaPhotos(Object tag, String baId, int type,
                                   String baArticleIndex, int pageSize,
                                   HttpEngine.CallBack<BaPhotoDataBean> callBack,
                                   HttpEngine.CancelCallBack cancelCallBack) {
        RequestBuilder builder = new RequestBuilder(GlobalBuyerUrl.ARTICLE_RESOURCE_LIST).useGet()
                .setResponseClass(BaPhotoDataBean.class)
                .setTag(tag)
                .addHeader("ba_user_id", baId)
                .addHeader("last_index_id", baArticleIndex)
                .addHeader("page_size", String.valueOf(pageSize))
                .addHeader("article_type", String.valueOf(type))
                .setCallBack(callBack)
                .setCancelCallBack(cancelCallBack);
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }

    /**
     * A POST whose content is always added and whose topic_id is added only when topicId is
     * non-empty. photos must not be null, because the loop walks it directly.
     */
    public static String publishArticle(Object tag, String topicId,
                                      String content, List<String> photos,
                                      HttpEngine.CallBack<ResultBean> callBack,
                                      HttpEngine.CancelCallBack cancelCallBack) {
        RequestBuilder builder = new RequestBuilder(GlobalBuyerUrl.ARTICLE_SAVE).usePost()
                .setResponseClass(ResultBean.class)
                .setCancelCallBack(cancelCallBack)
                .setCallBack(callBack)
                .setTag(tag)
                .addHeader("content", content);
        if (!TextUtils.isEmpty(topicId)) {
            builder.addHeader("topic_id", topicId);
        }
        // Joins photos with commas: each entry gets a trailing comma and the last comma is then
        // dropped, so ["a","b"] becomes "a,b". An empty list leaves the builder empty, and photos
        // is still sent as an empty string.
        StringBuilder photoStr = new StringBuilder();
        for (String photo : photos) {
            photoStr.append(photo).append(",");
        }
        if(photoStr.length() >0){
            photoStr.deleteCharAt(photoStr.length() -1);
        }
        builder.addHeader("photos", photoStr.toString());
        return HttpEngineWrap.getInstance().executeBuilder(builder);
    }
}
