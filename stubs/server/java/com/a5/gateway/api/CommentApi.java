package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Goods comments and the identification answers/notifications for the gateway stand-in (not the
 * shop's review and content services). Comments that users publish for their order items are kept
 * per goods and per user and listed newest first with hot tags. The articles, their comments and
 * likes are GlobalBuyApi's (the same uris serve the identification screens); the user's answers
 * and notifications are computed from those comments.
 * <p>
 * Rules of this stand-in: a comment needs text and a score of 1 to 5, and an order item is
 * commented once; a goods' hot tags count its comments by score (4-5 "Good", 2-3 "Fair", 1
 * "Poor"); an anonymous comment (review_type 1) shows no user name; a reply to one of the user's
 * article comments is a notification for that user.
 */
public class CommentApi implements GatewayArea {

    static final String ANONYMOUS = "Anonymous";

    /** The comment area's part of the gateway state. */
    public static class CommentState {
        /** every goods comment, in publishing order */
        public final List<Map<String, Object>> reviews = new ArrayList<>();
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/item/reviews/add", this::addReview);
        gateway.add("/item/reviews/list", this::reviews);
        gateway.add("/item/my/reviews/list", this::myReviews);
        gateway.add("/beautylife/product_content_comment/page", this::myAnswers);
        gateway.add("/user/message/product_content/moment/list", this::notifications);
    }

    // ---- goods comments

    private Object addReview(Call call) throws ApiError {
        String userId = call.requireUser();
        JsonObject goods = goods(call, call.require("item_uid"));
        String text = call.param("sku_reviews");
        if (text == null || text.trim().isEmpty()) {
            throw new ApiError("40001", "comment is empty");
        }
        int score = CategoryApi.intParam(call, "score", 0);
        if (score < 1 || score > 5) {
            throw new ApiError("40001", "score must be 1 to 5");
        }
        CommentState state = call.state.area(CommentState.class);
        String orderItemId = call.param("order_item_id");
        for (Map<String, Object> r : state.reviews) {
            if (r.get("user_id").equals(userId) && orderItemId != null && orderItemId.equals(r.get("order_item_id"))) {
                throw new ApiError("60010", "this order item is already commented");
            }
        }
        boolean anonymous = "1".equals(call.param("review_type"));
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("user_id", userId);
        r.put("order_item_id", orderItemId);
        r.put("order_id", call.param("order_id"));
        r.put("item_uid", goods.get("item_uid").getAsString());
        r.put("sku_id", call.param("sku_id"));
        r.put("sku_name", call.param("sku_name") == null ? goods.get("item_name").getAsString() : call.param("sku_name"));
        r.put("sku_spec", call.param("sku_spec"));
        r.put("sku_img_url", call.param("sku_img_url") == null ? goods.get("image_url").getAsString() : call.param("sku_img_url"));
        r.put("sku_reviews", text);
        r.put("review_img_urls", call.param("review_img_urls") == null ? "" : call.param("review_img_urls"));
        r.put("score", score);
        r.put("review_type", anonymous ? 1 : 0);
        r.put("nick_name", anonymous ? ANONYMOUS : nickName(call, userId));
        r.put("user_img_url", "");
        r.put("reviews_time", System.currentTimeMillis());
        r.put("reply", "");
        state.reviews.add(r);
        return null;
    }

    private Object reviews(Call call) throws ApiError {
        JsonObject goods = goods(call, call.require("item_id"));
        String skuId = call.param("sku_id");
        String hotTag = call.param("hot_tag");
        List<Map<String, Object>> ofGoods = new ArrayList<>();
        Map<String, Integer> tags = new LinkedHashMap<>();
        List<Map<String, Object>> all = call.state.area(CommentState.class).reviews;
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> r = all.get(i);
            if (!r.get("item_uid").equals(goods.get("item_uid").getAsString())
                    || (skuId != null && !skuId.isEmpty() && !skuId.equals(r.get("sku_id")))) {
                continue;
            }
            String tag = tagOf((Integer) r.get("score"));
            tags.put(tag, tags.containsKey(tag) ? tags.get(tag) + 1 : 1);
            if (hotTag == null || hotTag.isEmpty() || hotTag.equals(tag)) {
                ofGoods.add(r);
            }
        }
        List<Object> hotTags = new ArrayList<>();
        for (Map.Entry<String, Integer> t : tags.entrySet()) {
            Map<String, Object> tag = new LinkedHashMap<>();
            tag.put("tag", t.getKey());
            tag.put("num", t.getValue());
            hotTags.add(tag);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", ofGoods.size());
        data.put("reviews", publicView(CategoryApi.page(ofGoods, CategoryApi.intParam(call, "offset", 0), CategoryApi.intParam(call, "count", 20))));
        data.put("hot_tags", hotTags);
        return data;
    }

    private Object myReviews(Call call) throws ApiError {
        String userId = call.requireUser();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = call.state.area(CommentState.class).reviews;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("user_id").equals(userId)) {
                mine.add(all.get(i));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", mine.size());
        data.put("reviews", publicView(CategoryApi.page(mine, CategoryApi.intParam(call, "offset", 0), CategoryApi.intParam(call, "count", 20))));
        return data;
    }

    static String tagOf(int score) {
        return score >= 4 ? "Good" : score >= 2 ? "Fair" : "Poor";
    }

    private static List<Object> publicView(List<Map<String, Object>> reviews) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : reviews) {
            Map<String, Object> copy = new LinkedHashMap<>(r);
            copy.remove("user_id");
            out.add(copy);
        }
        return out;
    }

    // ---- identification: answers and notifications over the article comments of GlobalBuyApi

    /**
     * The user's own comments under articles, newest first, as answers naming the article's goods.
     */
    private Object myAnswers(Call call) throws ApiError {
        String userId = call.requireUser();
        GlobalBuyApi.GlobalBuyState articles = call.state.area(GlobalBuyApi.GlobalBuyState.class);
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = articles.comments.size() - 1; i >= 0; i--) {
            if (userId.equals(articles.comments.get(i).get("user_id"))) {
                mine.add(articles.comments.get(i));
            }
        }
        long now = System.currentTimeMillis();
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> c : CategoryApi.page(mine, CategoryApi.intParam(call, "page_index", 0), CategoryApi.intParam(call, "page_size", 10))) {
            Map<String, Object> article = articles.article(String.valueOf(c.get("article_id")));
            List<Object> items = new ArrayList<>();
            String image = "";
            for (String uid : GlobalBuyApi.strList(article.get("items"))) {
                JsonObject g = call.seed.find("goods", "item_uid", uid);
                if (g != null) {
                    Map<String, Object> item = commodity(call, g);
                    item.put("item_pic_url", g.get("image_url").getAsString());
                    item.put("min_price", g.get("min_price").getAsLong());
                    item.put("max_price", g.get("min_price").getAsLong());
                    item.put("status", ProductApi.STATUS_ON_SHELF);
                    items.add(item);
                    image = g.get("image_url").getAsString();
                }
            }
            int replies = 0;
            for (Map<String, Object> other : articles.comments) {
                if (userId.equals(other.get("reply_user_id"))) {
                    replies++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", String.valueOf(c.get("comment_id")));
            answer.put("content", c.get("content"));
            answer.put("publish_time", c.get("comment_time"));
            answer.put("server_time", now);
            answer.put("like_count", 0);
            answer.put("comment_count", replies);
            answer.put("article_status", 1);
            answer.put("essence", 0);
            answer.put("photos", new ArrayList<String>());
            answer.put("item_image", image);
            answer.put("item", items);
            answers.add(answer);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("comments", answers);
        return data;
    }

    /**
     * The replies to the user's comments, newest first, after the one whose id is begin_id (from the
     * newest when begin_id is missing, 0 or less).
     */
    private Object notifications(Call call) throws ApiError {
        String userId = call.requireUser();
        String beginId = call.param("begin_id");
        int pageSize = CategoryApi.intParam(call, "page_size", 20);
        GlobalBuyApi.GlobalBuyState articles = call.state.area(GlobalBuyApi.GlobalBuyState.class);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        // the first page: no begin_id, or one of 0 or less (the app sends -1)
        boolean started = Call.number(beginId, 0) <= 0;
        for (int i = articles.comments.size() - 1; i >= 0 && list.size() < pageSize; i--) {
            Map<String, Object> c = articles.comments.get(i);
            if (!userId.equals(c.get("reply_user_id"))) {
                continue;
            }
            if (!started) {
                started = String.valueOf(c.get("comment_id")).equals(beginId);
                continue;
            }
            Map<String, Object> article = articles.article(String.valueOf(c.get("article_id")));
            List<String> photos = GlobalBuyApi.strList(article.get("photos"));
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", String.valueOf(c.get("comment_id")));
            n.put("type", 1);
            n.put("comment_id", String.valueOf(c.get("comment_id")));
            n.put("delete_mark", 0);
            n.put("comment_content", c.get("content"));
            n.put("article_id", String.valueOf(c.get("article_id")));
            n.put("article_content", article.get("content"));
            n.put("image_url", photos.isEmpty() ? "" : photos.get(0));
            n.put("read_status", "0");
            n.put("gmt_created", c.get("comment_time"));
            n.put("gmt_now", now);
            n.put("avatar", c.get("header"));
            n.put("nick_name", c.get("nick_name"));
            list.add(n);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_list", list);
        return data;
    }

    // ---- helpers

    static Map<String, Object> commodity(Call call, JsonObject g) {
        int count = 0;
        int sum = 0;
        for (Map<String, Object> r : call.state.area(CommentState.class).reviews) {
            if (r.get("item_uid").equals(g.get("item_uid").getAsString())) {
                count++;
                sum += (Integer) r.get("score");
            }
        }
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_uid", g.get("item_uid").getAsString());
        item.put("item_short_name", g.get("item_name").getAsString());
        item.put("img_url", g.get("image_url").getAsString());
        item.put("score", count == 0 ? "0" : String.valueOf(Math.round(sum * 10.0 / count) / 10.0));
        item.put("item_score", count == 0 ? 0 : sum / (float) count);
        item.put("item_score_num", count);
        item.put("item_focus_num", 0);
        return item;
    }

    private static JsonObject goods(Call call, String id) throws ApiError {
        for (JsonElement e : call.seed.array("goods")) {
            String uid = e.getAsJsonObject().get("item_uid").getAsString();
            if (uid.equals(id) || String.valueOf(CategoryApi.digits(uid)).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("60006", "goods not found");
    }

    private static String nickName(Call call, String userId) {
        Map<String, String> fields = call.state.users.get(userId);
        if (fields == null) {
            return userId;
        }
        if (fields.get("nick_name") != null && !fields.get("nick_name").isEmpty()) {
            return fields.get("nick_name");
        }
        String mobile = fields.get("mobile");
        return mobile != null && mobile.length() >= 7 ? mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4) : userId;
    }
}
