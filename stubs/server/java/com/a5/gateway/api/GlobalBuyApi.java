package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The global buy community for the gateway stand-in (not the shop's content service): buyers,
 * topics, articles, comments, likes, follows and the comment messages, from the seed
 * stubs/server/data/globalbuy.json and the state that the app's calls change. Articles are
 * published with photos (the ids the upload gave) under a topic; a comment needs a login and a
 * text; the inbox of a user is computed from the comments on the user's articles and the replies
 * to the user's comments. It also gives the upload credentials (/sts/auth) that every photo
 * upload of the app asks for first.
 */
public class GlobalBuyApi implements GatewayArea {

    static final JsonObject SEED = load("globalbuy.json");

    /** The global buy part of the gateway state. */
    public static class GlobalBuyState {
        /** every article, newest first: the seed's, then those published */
        public final List<Map<String, Object>> articles = new ArrayList<>();
        /** every comment, oldest first */
        public final List<Map<String, Object>> comments = new ArrayList<>();
        /** user id -> ids of the buyers the user follows */
        public final Map<String, Set<String>> follows = new HashMap<>();
        /** user id -> ids of the articles the user likes */
        public final Map<String, Set<String>> likes = new HashMap<>();
        int nextArticle = 1;
        int nextComment = 1;

        public GlobalBuyState() {
            for (JsonElement e : SEED.getAsJsonArray("articles")) {
                JsonObject a = e.getAsJsonObject();
                Map<String, Object> article = new LinkedHashMap<>();
                article.put("id", a.get("id").getAsString());
                article.put("ba", a.get("ba").getAsString());
                article.put("title", a.get("title").getAsString());
                article.put("article_type", a.get("article_type").getAsInt());
                article.put("content", a.get("content").getAsString());
                article.put("photos", strings(a.getAsJsonArray("photos")));
                article.put("topics", strings(a.getAsJsonArray("topics")));
                article.put("items", strings(a.getAsJsonArray("items")));
                article.put("likes", a.get("likes").getAsInt());
                articles.add(article);
            }
            for (JsonElement e : SEED.getAsJsonArray("comments")) {
                JsonObject c = e.getAsJsonObject();
                Map<String, Object> comment = new LinkedHashMap<>();
                comment.put("comment_id", c.get("id").getAsString());
                comment.put("article_id", c.get("article").getAsString());
                comment.put("user_id", c.get("user").getAsString());
                comment.put("user_type", 1);
                comment.put("nick_name", c.get("nick_name").getAsString());
                comment.put("content", c.get("content").getAsString());
                comment.put("comment_time", 0L);
                comments.add(comment);
            }
        }

        Map<String, Object> article(String id) throws ApiError {
            for (Map<String, Object> a : articles) {
                if (a.get("id").equals(id)) {
                    return a;
                }
            }
            throw new ApiError("40005", "no such article");
        }

        Set<String> of(Map<String, Set<String>> map, String userId) {
            Set<String> set = map.get(userId);
            if (set == null) {
                set = new HashSet<>();
                map.put(userId, set);
            }
            return set;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/beautylife/article/homepage", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("topic_list", topics(call, 0, 3));
            List<Object> bas = new ArrayList<>();
            for (JsonElement e : SEED.getAsJsonArray("buyers")) {
                bas.add(buyer(call, e.getAsJsonObject().get("id").getAsString()));
            }
            data.put("ba_list", bas);
            data.put("article_list", articles(call, null, null, null, 10, false));
            return data;
        });
        gateway.add("/beautylife/article/topic/list", call -> {
            int index = Call.number(call.param("page_index"), 0);
            int size = Call.number(call.param("page_size"), 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("topic_list", topics(call, index, size));
            return data;
        });
        gateway.add("/beautylife/article/topic/get", call -> {
            JsonObject t = topicSeed(call.require("id"));
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("id", t.get("topic_id").getAsString());
            head.put("title", t.get("topic_title").getAsString());
            head.put("intro", t.get("intro").getAsString());
            head.put("icon_url", t.get("topic_icon").getAsString());
            return head;
        });
        gateway.add("/ask/article/list", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("data", articles(call, call.param("last_index_id"), call.param("ba_user_id"),
                    call.param("topic_id"), Call.number(call.param("page_size"), 10), "1".equals(call.param("follow"))));
            return data;
        });
        gateway.add("/ask/article/get", call -> article(call, state(call).article(call.require("id"))));
        gateway.add("/ask/article/notice/get", call -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", 1);
            data.put("is_update", state(call).nextArticle > 1 ? 1 : 0);
            return data;
        });
        gateway.add("/beautylife/ba_info/get", call -> buyer(call, call.require("ba_user_id")));
        gateway.add("/article/resource/list", call -> {
            String baId = call.require("ba_user_id");
            List<Object> photos = new ArrayList<>();
            for (Map<String, Object> a : state(call).articles) {
                if (a.get("ba").equals(baId)) {
                    for (String url : strList(a.get("photos"))) {
                        Map<String, Object> photo = new LinkedHashMap<>();
                        photo.put("id", a.get("id") + ":" + photos.size());
                        photo.put("article_id", a.get("id"));
                        photo.put("article_type", a.get("article_type"));
                        photo.put("photo_url", url);
                        photo.put("type", 0);
                        photos.add(photo);
                    }
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("article_resource", photos);
            data.put("total_count", photos.size());
            data.put("count", photos.size());
            data.put("offset", 0);
            return data;
        });
        gateway.add("/beautylife/global/follow", call -> {
            // One uri for both ways: a follow of a followed buyer cancels it.
            String userId = call.requireUser();
            String baId = call.require("author_id");
            checkBuyer(baId);
            Set<String> follows = state(call).of(state(call).follows, userId);
            boolean followed = !follows.remove(baId) && follows.add(baId);
            return result(followed ? 1 : 0);
        });
        gateway.add("/global_shopping/article/like", call -> like(call, true));
        gateway.add("/global_shopping/article/unlike", call -> like(call, false));
        gateway.add("/beautylife/global/comment", call -> {
            String userId = call.requireUser();
            GlobalBuyState state = state(call);
            Map<String, Object> article = state.article(call.require("article_id"));
            String content = call.require("comment_content").trim();
            if (content.isEmpty()) {
                throw new ApiError("40001", "empty comment");
            }
            Map<String, String> user = call.state.users.get(userId);
            Map<String, Object> comment = new LinkedHashMap<>();
            comment.put("comment_id", String.valueOf(SEED.getAsJsonArray("comments").size() + state.nextComment++));
            comment.put("article_id", article.get("id"));
            comment.put("user_id", userId);
            comment.put("user_type", 0);
            comment.put("nick_name", user == null ? userId : user.get("name"));
            comment.put("header", user == null ? null : user.get("head_url"));
            comment.put("content", content);
            comment.put("comment_time", System.currentTimeMillis());
            String to = call.param("to_comment_id");
            if (to != null && !to.isEmpty()) {
                Map<String, Object> target = comment(state, to);
                comment.put("reply_user_id", target.get("user_id"));
                comment.put("reply_user_type", target.get("user_type"));
                comment.put("reply_nick_name", target.get("nick_name"));
            }
            state.comments.add(comment);
            return result(1);
        });
        gateway.add("/beautylife/global/comment/delete", call -> {
            String userId = call.requireUser();
            GlobalBuyState state = state(call);
            Map<String, Object> comment = comment(state, call.require("comment_id"));
            if (!userId.equals(comment.get("user_id"))) {
                throw new ApiError("40003", "not your comment");
            }
            state.comments.remove(comment);
            return result(1);
        });
        gateway.add("/beautylife/global/comment/list", call -> {
            String articleId = call.require("article_id");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : state(call).comments) {
                if (c.get("article_id").equals(articleId)) {
                    list.add(0, withArticle(state(call), c));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("comment_list", page(list, call.param("begin_id"), Call.number(call.param("page_size"), 20)));
            return data;
        });
        gateway.add("/beautylife/global/comment/user/msg", call -> {
            // The inbox: comments on the user's articles and replies to the user, newest first.
            String userId = call.requireUser();
            GlobalBuyState state = state(call);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> c : state.comments) {
                Map<String, Object> article = state.article((String) c.get("article_id"));
                boolean onMine = userId.equals(article.get("ba")) && !userId.equals(c.get("user_id"));
                if (onMine || userId.equals(c.get("reply_user_id"))) {
                    list.add(0, withArticle(state, c));
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", list.size());
            data.put("msg_list", page(list, call.param("begin_id"), Call.number(call.param("page_size"), 20)));
            return data;
        });
        gateway.add("/sts/auth", call -> {
            // Upload credentials for the app's OSS client (upload types 1 to 5, each under its
            // folder): the client puts the file to this gateway, whose core keeps it under its
            // path and serves it back, and the app then names the photo img/<type>/<file>.
            Map<String, Object> sts = new LinkedHashMap<>();
            sts.put("expiration", System.currentTimeMillis() + 3600000L);
            sts.put("access_key_id", "stand-in");
            sts.put("access_key_secret", "stand-in");
            sts.put("security_token", "stand-in");
            sts.put("bucket", "img");
            Map<String, String> files = new LinkedHashMap<>();
            for (int type = 1; type <= 5; type++) {
                files.put(String.valueOf(type), String.valueOf(type));
            }
            sts.put("files", files);
            sts.put("endpoint", gateway.baseUrl());
            sts.put("img_url", gateway.baseUrl() + "/img");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("stsInfo", sts);
            return data;
        });
        gateway.add("/beautylife/article/save", call -> {
            String userId = call.requireUser();
            GlobalBuyState state = state(call);
            String content = call.param("content");
            String photos = call.param("photos");
            if ((content == null || content.trim().isEmpty()) && (photos == null || photos.isEmpty())) {
                throw new ApiError("40001", "empty article");
            }
            String topicId = call.param("topic_id");
            List<String> topics = new ArrayList<>();
            if (topicId != null && !topicId.isEmpty()) {
                topicSeed(topicId);
                topics.add(topicId);
            }
            List<String> urls = new ArrayList<>();
            if (photos != null && !photos.isEmpty()) {
                for (String id : photos.split(",")) {
                    urls.add(id.startsWith("http") ? id : "http://127.0.0.1:" + Gateway.DEFAULT_PORT + "/img/" + id);
                }
            }
            Map<String, Object> article = new LinkedHashMap<>();
            article.put("id", String.valueOf(SEED.getAsJsonArray("articles").size() + state.nextArticle++));
            article.put("ba", userId);
            article.put("title", "");
            article.put("article_type", 4);
            article.put("content", content == null ? "" : content.trim());
            article.put("photos", urls);
            article.put("topics", topics);
            article.put("items", new ArrayList<String>());
            article.put("likes", 0);
            state.articles.add(0, article);
            return result(1);
        });
    }

    static GlobalBuyState state(Call call) {
        return call.state.area(GlobalBuyState.class);
    }

    private static Object like(Call call, boolean like) throws ApiError {
        String userId = call.requireUser();
        GlobalBuyState state = state(call);
        Map<String, Object> article = state.article(call.require("id"));
        Set<String> likes = state.of(state.likes, userId);
        boolean changed = like ? likes.add((String) article.get("id")) : likes.remove(article.get("id"));
        if (changed) {
            article.put("likes", (Integer) article.get("likes") + (like ? 1 : -1));
        }
        Map<String, Object> data = result(1);
        data.put("like_status", like ? 1 : 0);
        return data;
    }

    private static Map<String, Object> result(int result) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        return data;
    }

    private static List<Object> topics(Call call, int index, int size) throws ApiError {
        List<Object> list = new ArrayList<>();
        JsonArray all = SEED.getAsJsonArray("topics");
        for (int i = index * size; i < all.size() && list.size() < size; i++) {
            list.add(topic(call, all.get(i).getAsJsonObject().get("topic_id").getAsString()));
        }
        return list;
    }

    /** A topic with the count of articles under it and the first three of their pictures. */
    private static Map<String, Object> topic(Call call, String topicId) throws ApiError {
        JsonObject t = topicSeed(topicId);
        int joined = 0;
        List<String> images = new ArrayList<>();
        for (Map<String, Object> a : state(call).articles) {
            if (strList(a.get("topics")).contains(topicId)) {
                joined++;
                for (String p : strList(a.get("photos"))) {
                    if (images.size() < 3) {
                        images.add(p);
                    }
                }
            }
        }
        Map<String, Object> topic = new LinkedHashMap<>();
        topic.put("topic_id", topicId);
        topic.put("topic_title", t.get("topic_title").getAsString());
        topic.put("topic_icon", t.get("topic_icon").getAsString());
        topic.put("join_count", joined);
        topic.put("content_image_list", images);
        return topic;
    }

    /** Articles newest first, after last_index_id, by one buyer, under one topic or by followed buyers. */
    private static List<Object> articles(Call call, String lastId, String baId, String topicId, int size, boolean followed) throws ApiError {
        GlobalBuyState state = state(call);
        String userId = call.state.userOf(call.param("access_token"));
        Set<String> follows = userId == null ? new HashSet<String>() : state.of(state.follows, userId);
        List<Object> list = new ArrayList<>();
        boolean started = lastId == null || lastId.isEmpty() || "0".equals(lastId) || "-1".equals(lastId);
        for (Map<String, Object> a : state.articles) {
            if (!started) {
                started = a.get("id").equals(lastId);
                continue;
            }
            if ((baId != null && !baId.isEmpty() && !baId.equals(a.get("ba")))
                    || (topicId != null && !topicId.isEmpty() && !strList(a.get("topics")).contains(topicId))
                    || (followed && !follows.contains(a.get("ba")))) {
                continue;
            }
            if (list.size() < size) {
                list.add(article(call, a));
            }
        }
        return list;
    }

    private static Map<String, Object> article(Call call, Map<String, Object> a) throws ApiError {
        GlobalBuyState state = state(call);
        String userId = call.state.userOf(call.param("access_token"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", a.get("id"));
        out.put("title", a.get("title"));
        out.put("article_type", a.get("article_type"));
        out.put("publisher_type", buyerIds().contains(a.get("ba")) ? 1 : 0);
        out.put("content", a.get("content"));
        out.put("photos", a.get("photos"));
        out.put("like_count", a.get("likes"));
        out.put("like_status", userId != null && state.of(state.likes, userId).contains(a.get("id")) ? 1 : 0);
        List<Object> comments = new ArrayList<>();
        for (Map<String, Object> c : state.comments) {
            if (c.get("article_id").equals(a.get("id"))) {
                comments.add(0, named(c));
            }
        }
        out.put("comment_count", comments.size());
        out.put("comment_list", comments.subList(0, Math.min(2, comments.size())));
        List<Object> topics = new ArrayList<>();
        for (String t : strList(a.get("topics"))) {
            topics.add(topic(call, t));
        }
        out.put("ba_article_topics", topics);
        List<Object> items = new ArrayList<>();
        for (String uid : strList(a.get("items"))) {
            JsonObject g = call.seed.find("goods", "item_uid", uid);
            if (g != null) {
                Map<String, Object> item = CommentApi.commodity(call, g);
                item.put("min_price", g.get("min_price").getAsLong());
                item.put("max_price", g.get("min_price").getAsLong());
                item.put("min_vip_price", g.get("min_vip_price").getAsLong());
                item.put("max_vip_price", g.get("min_vip_price").getAsLong());
                item.put("item_pic_url", g.get("image_url").getAsString());
                item.put("stock_num", g.get("stock_num").getAsInt());
                items.add(item);
            }
        }
        out.put("item", items);
        out.put("ba_user_dto", buyer(call, (String) a.get("ba")));
        return out;
    }

    /** A seed buyer with the user's follow status, or a user who published. */
    private static Map<String, Object> buyer(Call call, String id) throws ApiError {
        GlobalBuyState state = state(call);
        Map<String, Object> out = new LinkedHashMap<>();
        int followers = 0;
        for (Set<String> set : state.follows.values()) {
            followers += set.contains(id) ? 1 : 0;
        }
        JsonObject b = null;
        for (JsonElement e : SEED.getAsJsonArray("buyers")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                b = e.getAsJsonObject();
            }
        }
        Map<String, String> user = call.state.users.get(id);
        boolean published = false;
        for (Map<String, Object> a : state.articles) {
            published |= a.get("ba").equals(id);
        }
        if (b == null && user == null && !published) {
            throw new ApiError("40005", "no such buyer");
        }
        out.put("id", id);
        if (b != null) {
            for (String key : new String[]{"nick_name", "avatar", "cover_img_url", "aptitude", "html_intro"}) {
                out.put(key, b.get(key).getAsString());
            }
            out.put("skill_list", strings(b.getAsJsonArray("skill_list")));
            followers += b.get("follow_count").getAsInt();
        } else {
            out.put("nick_name", user == null ? id : user.get("name"));
            out.put("avatar", user == null ? null : user.get("head_url"));
        }
        out.put("follow_count", followers);
        String userId = call.state.userOf(call.param("access_token"));
        out.put("follow_status", userId != null && state.of(state.follows, userId).contains(id) ? 1 : 0);
        return out;
    }

    private static Set<String> buyerIds() {
        Set<String> ids = new HashSet<>();
        for (JsonElement e : SEED.getAsJsonArray("buyers")) {
            ids.add(e.getAsJsonObject().get("id").getAsString());
        }
        return ids;
    }

    private static void checkBuyer(String id) throws ApiError {
        if (!buyerIds().contains(id)) {
            throw new ApiError("40005", "no such buyer");
        }
    }

    private static JsonObject topicSeed(String id) throws ApiError {
        for (JsonElement e : SEED.getAsJsonArray("topics")) {
            if (e.getAsJsonObject().get("topic_id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40005", "no such topic");
    }

    private static Map<String, Object> comment(GlobalBuyState state, String id) throws ApiError {
        for (Map<String, Object> c : state.comments) {
            if (c.get("comment_id").equals(id)) {
                return c;
            }
        }
        throw new ApiError("40005", "no such comment");
    }

    /** The comment with its article's id and first picture, as the inbox shows it. */
    private static Map<String, Object> withArticle(GlobalBuyState state, Map<String, Object> c) throws ApiError {
        Map<String, Object> out = named(c);
        List<String> photos = strList(state.article((String) c.get("article_id")).get("photos"));
        out.put("image_url", photos.isEmpty() ? null : photos.get(0));
        return out;
    }

    /** A copy of the comment that names accounts in the numeric form the account answers (u1 -> 1). */
    private static Map<String, Object> named(Map<String, Object> c) {
        Map<String, Object> out = new LinkedHashMap<>(c);
        for (String key : new String[]{"user_id", "reply_user_id"}) {
            if (c.get(key) instanceof String && ((String) c.get(key)).matches("u\\d+")) {
                out.put(key, ((String) c.get(key)).substring(1));
            }
        }
        return out;
    }

    /** The items after the one whose comment_id is beginId (all when it is empty or unknown). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> list, String beginId, int size) {
        int from = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).get("comment_id").equals(beginId)) {
                from = i + 1;
            }
        }
        return new ArrayList<>(list.subList(Math.min(from, list.size()), Math.min(from + size, list.size())));
    }

    @SuppressWarnings("unchecked")
    static List<String> strList(Object value) {
        return (List<String>) value;
    }

    static List<String> strings(JsonArray array) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsString());
        }
        return list;
    }

    static JsonObject load(String name) {
        File file = new File(System.getProperty("gateway.data", "stubs/server/data"), name);
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName("UTF-8"))) {
            return new JsonParser().parse(reader).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("can not read seed " + file, e);
        }
    }
}
