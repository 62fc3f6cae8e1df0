package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.a5.gateway.Seed;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Home uris (gateway stand-in): the TMS pages of the home page and of the TMS route, built from
 * the seed's categories and goods (an image, text, space and web grid on the first page, then the
 * goods, GOODS_PER_PAGE a page, with next_param while more remain), and the default search word.
 * <p>
 * tms_target "home_page" pages all goods; a category id pages the goods of that category and its
 * sub-categories; any other target is an error (40004).
 */
public class HomeApi implements GatewayArea {
    static final int GOODS_PER_PAGE = 2;
    static final String HOME_TARGET = "home_page";

    @Override
    public void register(Gateway gateway) {
        gateway.add("/tms/resource/get", new com.a5.gateway.Api() {
            @Override
            public Object handle(Call call) throws ApiError {
                return page(call);
            }
        });
        gateway.add("/hot/search/word", new com.a5.gateway.Api() {
            @Override
            public Object handle(Call call) {
                return hotWords(call.seed);
            }
        });
    }

    static JsonObject page(Call call) throws ApiError {
        String target = call.param("tms_target");
        if (target == null || target.isEmpty()) {
            target = HOME_TARGET;
        }
        int page = 1;
        try {
            page = Math.max(1, Integer.parseInt(call.param("page")));
        } catch (NumberFormatException e) {
            // first page
        }

        JsonObject category = null;
        if (!HOME_TARGET.equals(target)) {
            category = call.seed.find("categories", "category_id", target);
            if (category == null) {
                throw new ApiError("40004", "no page " + target);
            }
        }
        List<JsonObject> goods = goodsOf(call.seed, category);

        JsonObject info = new JsonObject();
        info.addProperty("page_title", category == null ? "Home" : category.get("category_name").getAsString());
        info.addProperty("page_id", category == null ? 1 : 100 + indexOf(call.seed.array("categories"), category));
        JsonArray layouts = new JsonArray();
        if (page == 1) {
            JsonObject top = category != null ? category : firstTopCategory(call.seed);
            if (top != null) {
                String id = top.get("category_id").getAsString();
                String name = top.get("category_name").getAsString();
                JsonObject image = new JsonObject();
                image.addProperty("image_url", "http://127.0.0.1:18080/img/" + id + ".png");
                image.addProperty("title", name);
                image.addProperty("target_url", "a5app-protocol://category?uid=" + id);
                image.addProperty("content_data_id", id);
                image.addProperty("trace_id", "tms.image." + id);
                layouts.add(layout("image_" + id, "image", 40, image));

                JsonObject text = new JsonObject();
                text.addProperty("text", name);
                text.addProperty("align", "left");
                text.addProperty("target_url", "a5app-protocol://category?uid=" + id);
                text.addProperty("content_data_id", id);
                layouts.add(layout("text_" + id, "text", 10, text));
            }
            JsonObject space = new JsonObject();
            space.addProperty("color", "#F2F2F2");
            space.addProperty("height", 2);
            layouts.add(layout("space", "space", 2, space));

            JsonObject web = new JsonObject();
            web.addProperty("web_url", "http://127.0.0.1:18080/h5/notice.html");
            web.addProperty("content_data_id", "notice");
            layouts.add(layout("web_notice", "webview", 20, web));
        }
        int from = (page - 1) * GOODS_PER_PAGE;
        for (int i = from; i < goods.size() && i < from + GOODS_PER_PAGE; i++) {
            layouts.add(layout("sku_" + goods.get(i).get("item_uid").getAsString(), "sku_large", 100,
                    goodsData(goods.get(i))));
        }
        info.add("layout_main", layouts);
        if (from + GOODS_PER_PAGE < goods.size()) {
            JsonObject next = new JsonObject();
            next.addProperty("tms_target", target);
            next.addProperty("page", String.valueOf(page + 1));
            info.add("next_param", next);
        }
        return info;
    }

    /**
     * One layout of one grid that fills the width; heights are in percent of the width.
     */
    private static JsonObject layout(String id, String type, double height, JsonObject data) {
        JsonObject grid = new JsonObject();
        grid.addProperty("grid_id", id);
        grid.addProperty("sort", 0);
        grid.add("rect", rect(height));
        JsonObject component = new JsonObject();
        component.addProperty("type", type);
        grid.add("component", component);
        JsonObject content = new JsonObject();
        content.addProperty("content_id", id);
        content.add("data", data);
        grid.add("content", content);

        JsonObject layout = new JsonObject();
        layout.addProperty("module_id", id);
        layout.addProperty("type", type);
        layout.add("rect", rect(height));
        JsonArray grids = new JsonArray();
        grids.add(grid);
        layout.add("grids", grids);
        return layout;
    }

    private static JsonObject rect(double height) {
        JsonObject rect = new JsonObject();
        rect.addProperty("x", 0);
        rect.addProperty("y", 0);
        rect.addProperty("w", 100);
        rect.addProperty("h", height);
        return rect;
    }

    private static JsonObject goodsData(JsonObject item) {
        JsonObject data = new JsonObject();
        String uid = item.get("item_uid").getAsString();
        data.addProperty("item_uid", uid);
        data.addProperty("item_name", item.get("item_name").getAsString());
        data.addProperty("item_short_name", item.get("item_name").getAsString());
        data.addProperty("image_url", item.get("image_url").getAsString());
        data.addProperty("min_price", item.get("min_price").getAsLong());
        data.addProperty("max_price", item.get("min_price").getAsLong());
        if (item.has("min_vip_price")) {
            data.addProperty("min_vip_price", item.get("min_vip_price").getAsLong());
        }
        int stock = item.has("stock_num") ? item.get("stock_num").getAsInt() : 0;
        data.addProperty("stock_num", stock);
        data.addProperty("status", ProductApi.STATUS_ON_SHELF);
        data.addProperty("is_group", "0");
        data.addProperty("target_url", "a5app-protocol://item?uid=" + uid);
        data.addProperty("content_data_id", uid);
        return data;
    }

    /**
     * The goods of the category and its sub-categories, or all goods for no category.
     */
    private static List<JsonObject> goodsOf(Seed seed, JsonObject category) {
        List<String> ids = new ArrayList<>();
        if (category != null) {
            String id = category.get("category_id").getAsString();
            ids.add(id);
            for (JsonElement e : seed.array("categories")) {
                JsonObject c = e.getAsJsonObject();
                if (c.has("parent_id") && id.equals(c.get("parent_id").getAsString())) {
                    ids.add(c.get("category_id").getAsString());
                }
            }
        }
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : seed.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (category == null || (g.has("category_id") && ids.contains(g.get("category_id").getAsString()))) {
                goods.add(g);
            }
        }
        return goods;
    }

    private static JsonObject firstTopCategory(Seed seed) {
        for (JsonElement e : seed.array("categories")) {
            JsonObject c = e.getAsJsonObject();
            if (!c.has("parent_id") || c.get("parent_id").getAsString().isEmpty()) {
                return c;
            }
        }
        return null;
    }

    private static int indexOf(JsonArray array, JsonObject element) {
        for (int i = 0; i < array.size(); i++) {
            if (array.get(i).equals(element)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The default word of the search box: the first goods' name.
     */
    static JsonObject hotWords(Seed seed) {
        JsonObject data = new JsonObject();
        JsonArray goods = seed.array("goods");
        if (goods.size() > 0) {
            JsonObject word = new JsonObject();
            word.addProperty("word", goods.get(0).getAsJsonObject().get("item_name").getAsString());
            data.add("default_word", word);
        }
        data.add("word_new_list", SearchApi.hotWordArray(seed));
        return data;
    }
}
