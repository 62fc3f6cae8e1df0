/*
 * Sends goods review requests: one product's review list, the current user's review list, and a
 * new review. All three go out as POSTs through HttpEngineWrap, with ArrayMap parameter maps. The
 * static block registers GoodsCommentUrl on first use of the class, before any of these methods
 * can run. Both list calls return without a request and without calling the callback when offset
 * is negative or count is not positive.
 */
package com.a5.mobile.lib.network.datamodellib.goodscomment;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.a5.mobile.lib.network.HttpEngine;
import com.a5.mobile.lib.network.HttpEngineWrap;
import com.lorrevo.network.NetworkHelper;

import java.util.Map;

/**
 * 获取商品评论列表
 * <p>
 * 发布商品评论
 */
public class GoodsCommentBiz {

    static {
        NetworkHelper.registerDomains(GoodsCommentUrl.class);
    }

    /**
     * 获取某个商品的评论列表
     */
    public static void getComments(String item_id, long sku_id, String hot_tag, int offset, int count, HttpEngine.CallBack<CommentList> callBack) {
        // Invalid paging ends the call silently; for example, offset 0 with count 0 sends nothing
        // and never calls callBack.
        if (offset < 0 || count <= 0) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("item_id", item_id);
        // A sku_id of 0 means no SKU filter, so the key is left out rather than sent as "0".
        if (sku_id != 0L) {
            params.put("sku_id", String.valueOf(sku_id));
        }
        // A null or empty hot_tag leaves the key out.
        if (!TextUtils.isEmpty(hot_tag)) {
            params.put("hot_tag", hot_tag);
        }

        // For example, offset 20 and count 10 are sent as offset=20 and count=10.
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        HttpEngineWrap.getInstance().postRequest(GoodsCommentUrl.reviewsList, params, CommentList.class, callBack);
    }


    /**
     * 获取当前用户的商品评论列表
     */
    public static void getMyComments(int offset, int count, HttpEngine.CallBack<MyCommentList> callBack) {
        // Here a null callBack also stops the call, along with the paging checks.
        if (offset < 0 || count <= 0 || callBack == null) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        params.put("offset", String.valueOf(offset));
        params.put("count", String.valueOf(count));

        HttpEngineWrap.getInstance().postRequest(GoodsCommentUrl.myReviewsList, params, MyCommentList.class, callBack);
    }

    /**
     * 评论商品
     */
    public static void addReview(long sku_id, String item_uid, String sku_name,
                                 String sku_reviews, String sku_spec, String sku_img_url,
                                 String review_img_urls, long order_item_id, String order_id,
                                 int score, int review_type, HttpEngine.CallBack callBack) {

        // Every argument is put without checks: numbers become decimal strings, and Strings are
        // put as given, null included.
        Map<String, String> params = new ArrayMap<>();
        params.put("sku_id", String.valueOf(sku_id));
        params.put("item_uid", item_uid);
        params.put("sku_name", sku_name);
        params.put("sku_reviews", sku_reviews);
        params.put("sku_spec", sku_spec);
        params.put("sku_img_url", sku_img_url);
        params.put("review_img_urls", review_img_urls);
        params.put("order_item_id", String.valueOf(order_item_id));
        params.put("order_id", order_id);
        params.put("score", String.valueOf(score));
        params.put("review_type", String.valueOf(review_type));

        // A null model class means no response type is named for this call.
        HttpEngineWrap.getInstance().postRequest(GoodsCommentUrl.reviewsAdd, params, null, callBack);
    }


}
