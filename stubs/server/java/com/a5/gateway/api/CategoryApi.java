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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The category and brand part of the gateway stand-in (not the shop's item service): the category
 * tree, the brands grouped by initial, a brand's page and its goods, all computed from the seed
 * catalogue (stubs/server/data/catalogue.json) and this area's own seed file catcom.json (brand
 * descriptions and colours).
 * <p>
 * Rules of this stand-in: a brand's numeric id is the digits of its brand_id (b1 -> 1), and
 * either form is accepted; a goods list answers the goods of the seed in seed order, offset/count
 * paged; a goods carries a promotion text when its VIP price is below its price.
 */
public class CategoryApi implements GatewayArea {

    private static JsonObject areaSeed;

    @Override
    public void register(Gateway gateway) {
        gateway.add("/wosun/item/category/list", this::categories);
        gateway.add("/wosun/item/brand/list", this::brands);
        gateway.add("/item/brand/get", this::brand);
        gateway.add("/item/brand/ws/list", this::brandGoods);
    }

    private Object categories(Call call) {
        List<Object> tops = new ArrayList<>();
        for (JsonElement e : call.seed.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!parentOf(c).isEmpty()) {
                continue;
            }
            List<Object> subs = new ArrayList<>();
            for (JsonElement s : call.seed.array("categories")) {
                JsonObject sub = s.getAsJsonObject();
                if (parentOf(sub).equals(c.get("category_id").getAsString())) {
                    Map<String, Object> cell = new LinkedHashMap<>();
                    cell.put("id", sub.get("category_id").getAsString());
                    cell.put("cate_name", sub.get("category_name").getAsString());
                    cell.put("image_url", firstImageOf(call, sub.get("category_id").getAsString()));
                    subs.add(cell);
                }
            }
            Map<String, Object> top = new LinkedHashMap<>();
            top.put("id", c.get("category_id").getAsString());
            top.put("cate_name", c.get("category_name").getAsString());
            top.put("sub_categorys", subs);
            tops.add(top);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("categorys", tops);
        return data;
    }

    private Object brands(Call call) {
        TreeMap<String, List<Object>> byInitial = new TreeMap<>();
        for (JsonElement e : call.seed.array("brands")) {
            JsonObject b = e.getAsJsonObject();
            String name = b.get("brand_name").getAsString();
            String initial = name.isEmpty() ? "#" : name.substring(0, 1).toUpperCase();
            List<Object> group = byInitial.get(initial);
            if (group == null) {
                group = new ArrayList<>();
                byInitial.put(initial, group);
            }
            JsonObject detail = brandDetail(b.get("brand_id").getAsString());
            Map<String, Object> child = new LinkedHashMap<>();
            child.put("id", digits(b.get("brand_id").getAsString()));
            child.put("brand_name", name);
            child.put("brand_en_name", name);
            child.put("logo", b.get("logo_url").getAsString());
            child.put("brand_desc", text(detail, "brand_desc"));
            child.put("brand_cover", text(detail, "brand_cover"));
            group.add(child);
        }
        List<Object> groups = new ArrayList<>();
        for (Map.Entry<String, List<Object>> g : byInitial.entrySet()) {
            Map<String, Object> group = new LinkedHashMap<>();
            group.put("category_class", g.getKey());
            group.put("child", g.getValue());
            groups.add(group);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("brands", groups);
        return data;
    }

    private Object brand(Call call) throws ApiError {
        JsonObject b = brandOf(call, call.require("brand_id"));
        JsonObject detail = brandDetail(b.get("brand_id").getAsString());
        Map<String, Object> brand = new LinkedHashMap<>();
        brand.put("brand_id", String.valueOf(digits(b.get("brand_id").getAsString())));
        brand.put("name", b.get("brand_name").getAsString());
        brand.put("logo_url", b.get("logo_url").getAsString());
        brand.put("brand_cover", text(detail, "brand_cover"));
        brand.put("brand_desc", text(detail, "brand_desc"));
        brand.put("brand_color", text(detail, "brand_color"));
        brand.put("brand_url", "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("brand", brand);
        return data;
    }

    private Object brandGoods(Call call) throws ApiError {
        String brandId = brandOf(call, call.require("brand_id")).get("brand_id").getAsString();
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : call.seed.array("goods")) {
            if (e.getAsJsonObject().get("brand_id").getAsString().equals(brandId)) {
                goods.add(e.getAsJsonObject());
            }
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject g : page(goods, intParam(call, "offset", 0), intParam(call, "count", 20))) {
            items.add(goodsItem(call, g));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("item_list", items);
        return data;
    }

    // ---- shared with the search and comment areas

    /**
     * A goods as the lists parse it (ClassifyProductItem, BrandGoodsBean).
     */
    static Map<String, Object> goodsItem(Call call, JsonObject g) {
        long price = g.get("min_price").getAsLong();
        long vip = g.get("min_vip_price").getAsLong();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_id", digits(g.get("item_uid").getAsString()));
        item.put("item_uid", g.get("item_uid").getAsString());
        item.put("item_short_name", g.get("item_name").getAsString());
        item.put("item_long_name", g.get("item_name").getAsString());
        item.put("item_name", g.get("item_name").getAsString());
        item.put("category_id", digits(g.get("category_id").getAsString()));
        item.put("over_image_url", g.get("image_url").getAsString());
        item.put("stock_num", g.get("stock_num").getAsInt());
        item.put("status", ProductApi.STATUS_ON_SHELF);
        item.put("trade_type", CartApi.TRADE_NORMAL);
        item.put("sale_min_num", 1);
        item.put("min_price", price);
        item.put("max_price", price);
        item.put("min_market_price", price);
        item.put("max_market_price", price);
        item.put("min_vip_price", vip);
        item.put("max_vip_price", vip);
        item.put("promotions", promotions(g));
        JsonObject brand = call.seed.find("brands", "brand_id", g.get("brand_id").getAsString());
        item.put("sale_point", brand == null ? "" : brand.get("brand_name").getAsString());
        item.put("item_brief", brand == null ? "" : brand.get("brand_name").getAsString());
        int count = 0;
        int sum = 0;
        for (Map<String, Object> r : call.state.area(CommentApi.CommentState.class).reviews) {
            if (r.get("item_uid").equals(g.get("item_uid").getAsString())) {
                count++;
                sum += (Integer) r.get("score");
            }
        }
        item.put("item_score", count == 0 ? 0 : sum / (float) count);
        item.put("item_score_num", count);
        item.put("item_focus_num", 0);
        return item;
    }

    static List<String> promotions(JsonObject g) {
        List<String> list = new ArrayList<>();
        long off = g.get("min_price").getAsLong() - g.get("min_vip_price").getAsLong();
        if (off > 0) {
            list.add("VIP " + (off / 100) + " off");
        }
        return list;
    }

    static <T> List<T> page(List<T> all, int offset, int count) {
        if (offset < 0 || offset >= all.size() || count <= 0) {
            return new ArrayList<>();
        }
        return new ArrayList<>(all.subList(offset, Math.min(all.size(), offset + count)));
    }

    static int intParam(Call call, String name, int def) throws ApiError {
        String v = call.param(name);
        if (v == null || v.isEmpty()) {
            return def;
        }
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiError("40001", "bad parameter " + name);
        }
    }

    static long digits(String id) {
        String d = id.replaceAll("\\D", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    static String parentOf(JsonObject category) {
        return category.has("parent_id") ? category.get("parent_id").getAsString() : "";
    }

    /**
     * The brand whose brand_id, or its digits, is the given id; 40004 when there is none.
     */
    static JsonObject brandOf(Call call, String id) throws ApiError {
        for (JsonElement e : call.seed.array("brands")) {
            String bid = e.getAsJsonObject().get("brand_id").getAsString();
            if (bid.equals(id) || String.valueOf(digits(bid)).equals(id)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("40004", "brand not found");
    }

    /**
     * This area's own seed file (catcom.json beside the catalogue).
     */
    static synchronized JsonObject areaSeed() {
        if (areaSeed == null) {
            File file = new File(System.getProperty("gateway.data", "stubs/server/data"), "catcom.json");
            try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName("UTF-8"))) {
                areaSeed = new JsonParser().parse(reader).getAsJsonObject();
            } catch (Exception e) {
                throw new IllegalStateException("can not read seed " + file, e);
            }
        }
        return areaSeed;
    }

    static JsonArray areaArray(String name) {
        JsonElement e = areaSeed().get(name);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }

    private static JsonObject brandDetail(String brandId) {
        for (JsonElement e : areaArray("brand_details")) {
            if (e.getAsJsonObject().get("brand_id").getAsString().equals(brandId)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static String firstImageOf(Call call, String categoryId) {
        for (JsonElement e : call.seed.array("goods")) {
            if (e.getAsJsonObject().get("category_id").getAsString().equals(categoryId)) {
                return e.getAsJsonObject().get("image_url").getAsString();
            }
        }
        return "";
    }
}
