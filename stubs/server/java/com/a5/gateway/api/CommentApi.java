package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Goods comments and identification articles for the gateway stand-in (not the shop's review and
 * content services). Comments that users publish for their order items are kept per goods and per
 * user and listed newest first with hot tags; identification articles come from the area's seed
 * file (catcom.json), their comments, replies and likes from what users do.
 * <p>
 * Rules of this stand-in: a comment needs text and a score of 1 to 5, and an order item is
 * commented once; a goods' hot tags count its comments by score (4-5 "Good", 2-3 "Fair", 1
 * "Poor"); an anonymous comment (review_type 1) shows no user name; an article's like count is its
 * seed count plus the users who like it; only its writer deletes a comment; a reply to one of the
 * user's comments is a notification for that user.
 */
public class CommentApi implements GatewayArea {

    static final String ANONYMOUS = "Anonymous";

    /** The comment area's part of the gateway state. */
    public static class CommentState {
        /** every goods comment, in publishing order */
        public final List<Map<String, Object>> reviews = new ArrayList<>();
        /** comments under identification articles, in publishing order */
        public final List<Map<String, Object>> articleComments = new ArrayList<>();
        /** article id -> user ids that like it */
        public final Map<Long, Set<String>> likes = new HashMap<>();
        int nextCommentId = 1;
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/item/reviews/add", this::addReview);
        gateway.add("/item/reviews/list", this::reviews);
        gateway.add("/item/my/reviews/list", this::myReviews);
        gateway.add("/ask/article/get", this::article);
        gateway.add("/beautylife/global/comment/list", this::articleComments);
        gateway.add("/beautylife/global/comment", this::addArticleComment);
        gateway.add("/beautylife/global/comment/delete", this::deleteArticleComment);
        gateway.add("/global_shopping/article/like", call -> like(call, true));
        gateway.add("/global_shopping/article/unlike", call -> like(call, false));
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

    // ---- identification articles

    private Object article(Call call) throws ApiError {
        JsonObject a = article(call, call.require("id"));
        long id = a.get("id").getAsLong();
        String userId = call.state.userOf(call.param("access_token"));
        Set<String> likers = likers(call, id);
        JsonObject user = a.getAsJsonObject("user");
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("avatar_url", user.get("avatar_url").getAsString());
        author.put("nick_name", user.get("nick_name").getAsString());
        List<String> skills = new ArrayList<>();
        for (JsonElement s : user.getAsJsonArray("skill_list")) {
            skills.add(s.getAsString());
        }
        author.put("skill_list", skills);
        List<String> photos = new ArrayList<>();
        for (JsonElement p : a.getAsJsonArray("photos")) {
            photos.add(p.getAsString());
        }
        List<Object> items = new ArrayList<>();
        for (JsonElement uid : a.getAsJsonArray("items")) {
            JsonObject g = call.seed.find("goods", "item_uid", uid.getAsString());
            if (g != null) {
                items.add(commodity(call, g));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("id", id);
        data.put("title", a.get("title").getAsString());
        data.put("content", a.get("content").getAsString());
        data.put("photos", photos);
        data.put("essence", a.get("essence").getAsInt());
        data.put("author_type", a.get("author_type").getAsInt());
        data.put("like_count", a.get("like_count").getAsInt() + likers.size());
        data.put("like_status", userId != null && likers.contains(userId) ? 1 : 0);
        data.put("user", author);
        data.put("items", items);
        return data;
    }

    private Object articleComments(Call call) throws ApiError {
        long articleId = article(call, call.require("article_id")).get("id").getAsLong();
        int beginId = CategoryApi.intParam(call, "begin_id", 0);
        int pageSize = CategoryApi.intParam(call, "page_size", 20);
        List<Map<String, Object>> of = new ArrayList<>();
        List<Map<String, Object>> all = call.state.area(CommentState.class).articleComments;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("article_id").equals(articleId)) {
                of.add(all.get(i));
            }
        }
        List<Object> page = new ArrayList<>();
        for (Map<String, Object> c : of) {
            if ((beginId <= 0 || (Integer) c.get("id") < beginId) && page.size() < pageSize) {
                page.add(commentView(c));
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("total", of.size());
        data.put("comment_list", page);
        return data;
    }

    private Object addArticleComment(Call call) throws ApiError {
        String userId = call.requireUser();
        long articleId = article(call, call.require("article_id")).get("id").getAsLong();
        String content = call.param("comment_content");
        if (content == null || content.trim().isEmpty()) {
            throw new ApiError("40001", "comment is empty");
        }
        CommentState state = call.state.area(CommentState.class);
        Map<String, Object> to = null;
        String toId = call.param("to_comment_id");
        if (toId != null && !toId.isEmpty()) {
            to = articleComment(state, toId);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", state.nextCommentId++);
        c.put("article_id", articleId);
        c.put("user_id", userId);
        c.put("user_name", nickName(call, userId));
        c.put("content", content);
        c.put("comment_time", System.currentTimeMillis());
        c.put("to_user_id", to == null ? null : to.get("user_id"));
        c.put("to_comment_content", to == null ? null : to.get("content"));
        c.put("reply_name", to == null ? "" : to.get("user_name"));
        c.put("reply_name_type", to == null ? 0 : 1);
        state.articleComments.add(c);
        return null;
    }

    private Object deleteArticleComment(Call call) throws ApiError {
        String userId = call.requireUser();
        CommentState state = call.state.area(CommentState.class);
        Map<String, Object> c = articleComment(state, call.require("comment_id"));
        if (!c.get("user_id").equals(userId)) {
            throw new ApiError("40003", "only the writer deletes a comment");
        }
        state.articleComments.remove(c);
        return null;
    }

    private Object like(Call call, boolean like) throws ApiError {
        String userId = call.requireUser();
        long id = article(call, call.require("id")).get("id").getAsLong();
        Set<String> likers = likers(call, id);
        boolean changed = like ? likers.add(userId) : likers.remove(userId);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", changed ? 1 : 0);
        data.put("like_status", likers.contains(userId) ? 1 : 0);
        return data;
    }

    /**
     * The user's own comments under identification articles, as answers naming the article's goods.
     */
    private Object myAnswers(Call call) throws ApiError {
        String userId = call.requireUser();
        List<Map<String, Object>> mine = new ArrayList<>();
        List<Map<String, Object>> all = call.state.area(CommentState.class).articleComments;
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).get("user_id").equals(userId)) {
                mine.add(all.get(i));
            }
        }
        long now = System.currentTimeMillis();
        List<Object> answers = new ArrayList<>();
        for (Map<String, Object> c : CategoryApi.page(mine, CategoryApi.intParam(call, "page_index", 0), CategoryApi.intParam(call, "page_size", 10))) {
            JsonObject a = article(call, String.valueOf(c.get("article_id")));
            List<Object> items = new ArrayList<>();
            String image = "";
            for (JsonElement uid : a.getAsJsonArray("items")) {
                JsonObject g = call.seed.find("goods", "item_uid", uid.getAsString());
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
            for (Map<String, Object> other : all) {
                if (c.get("user_id").equals(other.get("to_user_id")) && c.get("content").equals(other.get("to_comment_content"))) {
                    replies++;
                }
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("id", String.valueOf(c.get("id")));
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
     * The replies to the user's comments, newest first, paged by id below begin_id.
     */
    private Object notifications(Call call) throws ApiError {
        String userId = call.requireUser();
        int beginId = CategoryApi.intParam(call, "begin_id", 0);
        int pageSize = CategoryApi.intParam(call, "page_size", 20);
        long now = System.currentTimeMillis();
        List<Object> list = new ArrayList<>();
        List<Map<String, Object>> all = call.state.area(CommentState.class).articleComments;
        for (int i = all.size() - 1; i >= 0 && list.size() < pageSize; i--) {
            Map<String, Object> c = all.get(i);
            if (!userId.equals(c.get("to_user_id")) || (beginId > 0 && (Integer) c.get("id") >= beginId)) {
                continue;
            }
            JsonObject a = article(call, String.valueOf(c.get("article_id")));
            Map<String, Object> n = new LinkedHashMap<>();
            n.put("id", String.valueOf(c.get("id")));
            n.put("type", 1);
            n.put("comment_id", String.valueOf(c.get("id")));
            n.put("delete_mark", 0);
            n.put("comment_content", c.get("content"));
            n.put("article_id", String.valueOf(c.get("article_id")));
            n.put("article_content", a.get("content").getAsString());
            n.put("image_url", a.getAsJsonArray("photos").size() > 0 ? a.getAsJsonArray("photos").get(0).getAsString() : "");
            n.put("read_status", "0");
            n.put("gmt_created", c.get("comment_time"));
            n.put("gmt_now", now);
            n.put("avatar", "");
            n.put("nick_name", c.get("user_name"));
            list.add(n);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("msg_list", list);
        return data;
    }

    // ---- helpers

    private static Map<String, Object> commodity(Call call, JsonObject g) {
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

    private static Map<String, Object> commentView(Map<String, Object> c) {
        Map<String, Object> view = new LinkedHashMap<>();
        view.put("id", c.get("id"));
        view.put("user_id", Long.valueOf(digitsOr0((String) c.get("user_id"))));
        view.put("user_name", c.get("user_name"));
        view.put("portrait_url", "");
        view.put("content", c.get("content"));
        view.put("comment_time", c.get("comment_time"));
        view.put("reply_name", c.get("reply_name"));
        view.put("reply_name_type", c.get("reply_name_type"));
        return view;
    }

    private static String digitsOr0(String id) {
        return String.valueOf(CategoryApi.digits(id == null ? "" : id));
    }

    private static Map<String, Object> articleComment(CommentState state, String id) throws ApiError {
        for (Map<String, Object> c : state.articleComments) {
            if (String.valueOf(c.get("id")).equals(id)) {
                return c;
            }
        }
        throw new ApiError("40004", "comment not found");
    }

    private static Set<String> likers(Call call, long articleId) {
        Map<Long, Set<String>> likes = call.state.area(CommentState.class).likes;
        Set<String> set = likes.get(articleId);
        if (set == null) {
            set = new HashSet<>();
            likes.put(articleId, set);
        }
        return set;
    }

    private static JsonObject article(Call call, String id) throws ApiError {
        for (JsonElement e : CategoryApi.areaArray("identification_articles")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40004", "article not found");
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
