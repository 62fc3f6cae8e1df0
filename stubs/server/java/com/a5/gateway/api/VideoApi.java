package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Short videos for the gateway stand-in (not the shop's video service): the videos and their
 * authors of stubs/server/data/globalbuy.json, with the likes, follows and comments that the
 * app's calls keep. Liking, following and commenting need a login; opt 1 does and opt 0 undoes.
 */
public class VideoApi implements GatewayArea {

    /** The video part of the gateway state. */
    public static class VideoState {
        /** user id -> liked video ids */
        public final Map<String, Set<String>> likes = new HashMap<>();
        /** user id -> followed author ids */
        public final Map<String, Set<String>> follows = new HashMap<>();
        /** video id -> comments, newest first */
        public final Map<String, List<Map<String, Object>>> reviews = new HashMap<>();

        Set<String> of(Map<String, Set<String>> map, String userId) {
            Set<String> set = map.get(userId);
            if (set == null) {
                set = new HashSet<>();
                map.put(userId, set);
            }
            return set;
        }

        List<Map<String, Object>> reviewsOf(String videoId) {
            List<Map<String, Object>> list = reviews.get(videoId);
            if (list == null) {
                list = new ArrayList<>();
                reviews.put(videoId, list);
            }
            return list;
        }

        int count(Map<String, Set<String>> map, String id) {
            int n = 0;
            for (Set<String> set : map.values()) {
                n += set.contains(id) ? 1 : 0;
            }
            return n;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/video/search", call -> {
            String keyword = call.param("keyword");
            String ids = call.param("ids");
            List<String> wanted = ids == null || ids.isEmpty() ? null : Arrays.asList(ids.split(","));
            List<Object> found = new ArrayList<>();
            for (JsonElement e : GlobalBuyApi.SEED.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                boolean match = (wanted == null || wanted.contains(v.get("id").getAsString()))
                        && (keyword == null || keyword.isEmpty()
                        || v.get("title").getAsString().toLowerCase().contains(keyword.toLowerCase()));
                if (match) {
                    found.add(video(call, v));
                }
            }
            int offset = Call.number(call.param("offset"), 0);
            int count = Call.number(call.param("count"), 20);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", found.size());
            data.put("videos", new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(offset + count, found.size()))));
            return data;
        });
        gateway.add("/video/author/get", call -> {
            JsonObject a = author(call.require("author_id"));
            String id = a.get("id").getAsString();
            VideoState state = state(call);
            List<Object> videos = new ArrayList<>();
            int liked = 0;
            for (JsonElement e : GlobalBuyApi.SEED.getAsJsonArray("videos")) {
                JsonObject v = e.getAsJsonObject();
                if (v.get("author").getAsString().equals(id)) {
                    Map<String, Object> video = video(call, v);
                    liked += (Integer) video.get("like_num");
                    videos.add(video);
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", id);
            data.put("name", a.get("name").getAsString());
            data.put("image", a.get("image").getAsString());
            data.put("total_video_liked", liked);
            data.put("like_num", a.get("fans").getAsInt() + state.count(state.follows, id));
            data.put("author_liked", followed(call, id) ? 1 : 0);
            data.put("videos", videos);
            return data;
        });
        gateway.add("/video/author/like", call -> {
            String userId = call.requireUser();
            String id = author(call.require("author_id")).get("id").getAsString();
            Set<String> follows = state(call).of(state(call).follows, userId);
            if ("1".equals(call.param("opt"))) {
                follows.add(id);
            } else {
                follows.remove(id);
            }
            return null;
        });
        gateway.add("/video/like", call -> {
            String userId = call.requireUser();
            String id = seedVideo(call.require("video_id")).get("id").getAsString();
            Set<String> likes = state(call).of(state(call).likes, userId);
            if ("1".equals(call.param("opt"))) {
                likes.add(id);
            } else {
                likes.remove(id);
            }
            return null;
        });
        gateway.add("/video/review/list", call -> {
            List<Map<String, Object>> list = state(call).reviewsOf(seedVideo(call.require("video_id")).get("id").getAsString());
            int offset = Call.number(call.param("offset"), 0);
            int count = Call.number(call.param("count"), 10);
            return new ArrayList<>(list.subList(Math.min(offset, list.size()), Math.min(offset + count, list.size())));
        });
        gateway.add("/video/review/add", call -> {
            String userId = call.requireUser();
            String id = seedVideo(call.require("video_id")).get("id").getAsString();
            String content = call.require("content").trim();
            if (content.isEmpty()) {
                throw new ApiError("40001", "empty comment");
            }
            Map<String, String> user = call.state.users.get(userId);
            List<Map<String, Object>> list = state(call).reviewsOf(id);
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("id", id + "r" + (list.size() + 1));
            review.put("user_name", user == null ? userId : user.get("name"));
            review.put("user_image", user == null ? null : user.get("head_url"));
            review.put("content", content);
            review.put("gmt_created", String.valueOf(System.currentTimeMillis()));
            list.add(0, review);
            return null;
        });
    }

    private static VideoState state(Call call) {
        return call.state.area(VideoState.class);
    }

    private static boolean followed(Call call, String authorId) {
        String userId = call.state.userOf(call.param("access_token"));
        return userId != null && state(call).of(state(call).follows, userId).contains(authorId);
    }

    private static Map<String, Object> video(Call call, JsonObject v) throws ApiError {
        VideoState state = state(call);
        String id = v.get("id").getAsString();
        JsonObject a = author(v.get("author").getAsString());
        String userId = call.state.userOf(call.param("access_token"));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", id);
        out.put("title", v.get("title").getAsString());
        out.put("video_url", v.get("video_url").getAsString());
        out.put("cover_img", v.get("cover_img").getAsString());
        out.put("author_id", a.get("id").getAsString());
        out.put("author_name", a.get("name").getAsString());
        out.put("author_image", a.get("image").getAsString());
        out.put("author_liked", followed(call, a.get("id").getAsString()) ? 1 : 0);
        out.put("liked", userId != null && state.of(state.likes, userId).contains(id) ? 1 : 0);
        out.put("like_num", v.get("likes").getAsInt() + state.count(state.likes, id));
        out.put("review_num", state.reviewsOf(id).size());
        out.put("share_num", v.get("shares").getAsInt());
        JsonObject g = call.seed.find("goods", "item_uid", v.get("item").getAsString());
        if (g != null) {
            out.put("item_id", "1");
            out.put("item_uid", g.get("item_uid").getAsString());
            out.put("item_name", g.get("item_name").getAsString());
            out.put("item_image", g.get("image_url").getAsString());
            out.put("item_min_price", g.get("min_price").getAsLong());
        }
        return out;
    }

    private static JsonObject author(String id) throws ApiError {
        for (JsonElement e : GlobalBuyApi.SEED.getAsJsonArray("authors")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40005", "no such author");
    }

    private static JsonObject seedVideo(String id) throws ApiError {
        for (JsonElement e : GlobalBuyApi.SEED.getAsJsonArray("videos")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40005", "no such video");
    }
}
