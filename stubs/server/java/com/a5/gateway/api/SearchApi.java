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
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The goods search of the gateway stand-in (not the shop's search engine): keyword search over the
 * seed catalogue, category/brand/price/promotion filters, price sorting and paging, suggestions
 * while typing and the filter choices of a result.
 * <p>
 * Rules of this stand-in: a keyword matches a goods when every word of it is found, ignoring case,
 * in the goods' name, brand name or category name; categorys and brands are comma lists (a top
 * category takes in its sub-categories, a brand is its brand_id or the digits of it), and so is
 * activity_id, a coupon's goods as its list's button asks for them (its brands); min_price and
 * max_price are in fen (the filter menu sends the typed yuan times 100, an empty one as 0), and a
 * bound of 0 or less is no bound; promotions=1 keeps the goods that carry a promotion; price_sort
 * 1 sorts by price high to low, 2 low to high, else seed order. An empty result recommends the hot
 * words.
 */
public class SearchApi implements GatewayArea {

    @Override
    public void register(Gateway gateway) {
        gateway.add("/wosun/search/item/plus", this::search);
        gateway.add("/wosun/search/suggest", this::suggest);
        gateway.add("/wosun/filter/item", this::filter);
    }

    private Object search(Call call) throws ApiError {
        String keyword = call.param("keyword");
        List<JsonObject> found = matching(call, keyword, call.param("categorys"), call.param("brands"));
        found.retainAll(matching(call, null, null, call.param("activity_id")));
        Long min = fenParam(call, "min_price");
        Long max = fenParam(call, "max_price");
        boolean promotions = "1".equals(call.param("promotions"));
        List<JsonObject> kept = new ArrayList<>();
        for (JsonObject g : found) {
            long price = g.get("min_price").getAsLong();
            if ((min == null || price >= min) && (max == null || price <= max)
                    && (!promotions || !CategoryApi.promotions(g).isEmpty())) {
                kept.add(g);
            }
        }
        final String sort = call.param("price_sort");
        if ("1".equals(sort) || "2".equals(sort)) {
            Collections.sort(kept, (a, b) -> {
                int c = Long.compare(a.get("min_price").getAsLong(), b.get("min_price").getAsLong());
                return "1".equals(sort) ? -c : c;
            });
        }
        List<Object> items = new ArrayList<>();
        for (JsonObject g : CategoryApi.page(kept, CategoryApi.intParam(call, "offset", 0), CategoryApi.intParam(call, "count", 20))) {
            items.add(CategoryApi.goodsItem(call, g));
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("category_name", categoryName(call, call.param("categorys")));
        data.put("total", kept.size());
        data.put("item_list", items);
        data.put("recommend_list", kept.isEmpty() ? hotWordList(call.seed) : new ArrayList<String>());
        data.put("original_word", keyword == null ? "" : keyword);
        data.put("use_word", keyword == null ? "" : keyword);
        return data;
    }

    private Object suggest(Call call) {
        String word = call.param("word");
        List<String> words = new ArrayList<>();
        List<Object> expands = new ArrayList<>();
        if (word != null && !word.trim().isEmpty()) {
            for (JsonObject g : matching(call, word, null, null)) {
                String name = g.get("item_name").getAsString();
                words.add(name);
                Map<String, Object> expand = new LinkedHashMap<>();
                expand.put("word", name);
                expand.put("expand_word_list", Collections.singletonList(nameOf(call, "brands", "brand_id", g.get("brand_id").getAsString(), "brand_name")));
                expands.add(expand);
            }
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("word_list", words);
        data.put("new_word_list", expands);
        return data;
    }

    private Object filter(Call call) {
        Set<String> categories = new LinkedHashSet<>();
        Set<String> brands = new LinkedHashSet<>();
        for (JsonObject g : matching(call, call.param("keyword"), call.param("category_id"), call.param("activity_id"))) {
            categories.add(g.get("category_id").getAsString());
            brands.add(g.get("brand_id").getAsString());
        }
        List<Object> categoryList = new ArrayList<>();
        for (String id : categories) {
            Map<String, Object> c = new LinkedHashMap<>();
            c.put("category_id", id);
            c.put("category_name", nameOf(call, "categories", "category_id", id, "category_name"));
            categoryList.add(c);
        }
        List<Object> brandList = new ArrayList<>();
        for (String id : brands) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("brand_id", id);
            b.put("brand_name", nameOf(call, "brands", "brand_id", id, "brand_name"));
            brandList.add(b);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("category_list", categoryList);
        data.put("brand_list", brandList);
        return data;
    }

    /**
     * The hot words: the names of the goods in stock, in seed order (what HomeApi's
     * /hot/search/word can answer as word_new_list).
     */
    public static List<String> hotWordList(Seed seed) {
        List<String> words = new ArrayList<>();
        for (JsonElement e : seed.array("goods")) {
            if (e.getAsJsonObject().get("stock_num").getAsInt() > 0) {
                words.add(e.getAsJsonObject().get("item_name").getAsString());
            }
        }
        return words;
    }

    /**
     * The hot words as the search page reads them (word_new_list of /hot/search/word): one
     * {word, skip_url} per hot word, none of them a link.
     */
    public static JsonArray hotWordArray(Seed seed) {
        JsonArray words = new JsonArray();
        for (String w : hotWordList(seed)) {
            JsonObject word = new JsonObject();
            word.addProperty("word", w);
            word.addProperty("skip_url", "");
            words.add(word);
        }
        return words;
    }

    /**
     * The goods of the seed that match the keyword and lie in one of the categories and brands
     * (comma lists; empty means any).
     */
    static List<JsonObject> matching(Call call, String keyword, String categoryIds, String brandIds) {
        List<String> words = new ArrayList<>();
        if (keyword != null) {
            for (String w : keyword.trim().toLowerCase(Locale.ROOT).split("\\s+")) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
        }
        List<String> cats = list(categoryIds);
        List<String> brands = list(brandIds);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            String categoryId = g.get("category_id").getAsString();
            String brandId = g.get("brand_id").getAsString();
            if (!cats.isEmpty() && !inCategories(call, categoryId, cats)) {
                continue;
            }
            if (!brands.isEmpty() && !brands.contains(brandId) && !brands.contains(String.valueOf(CategoryApi.digits(brandId)))) {
                continue;
            }
            String text = (g.get("item_name").getAsString() + " " + nameOf(call, "brands", "brand_id", brandId, "brand_name")
                    + " " + nameOf(call, "categories", "category_id", categoryId, "category_name")).toLowerCase(Locale.ROOT);
            boolean all = true;
            for (String w : words) {
                all &= text.contains(w);
            }
            if (all) {
                found.add(g);
            }
        }
        return found;
    }

    private static boolean inCategories(Call call, String categoryId, List<String> cats) {
        if (cats.contains(categoryId)) {
            return true;
        }
        JsonObject c = call.seed.find("categories", "category_id", categoryId);
        return c != null && cats.contains(CategoryApi.parentOf(c));
    }

    private static List<String> list(String commaList) {
        List<String> out = new ArrayList<>();
        if (commaList != null) {
            for (String s : Arrays.asList(commaList.split(","))) {
                if (!s.trim().isEmpty()) {
                    out.add(s.trim());
                }
            }
        }
        return out;
    }

    private static Long fenParam(Call call, String name) throws ApiError {
        String v = call.param(name);
        if (v == null || v.trim().isEmpty()) {
            return null;
        }
        try {
            long fen = Math.round(Double.parseDouble(v.trim()));
            // the filter menu sends an empty bound as 0: a bound of 0 or less is no bound
            return fen > 0 ? fen : null;
        } catch (NumberFormatException e) {
            throw new ApiError("40001", "bad parameter " + name);
        }
    }

    private static String categoryName(Call call, String categoryIds) {
        List<String> cats = list(categoryIds);
        return cats.size() == 1 ? nameOf(call, "categories", "category_id", cats.get(0), "category_name") : "";
    }

    private static String nameOf(Call call, String array, String key, String id, String field) {
        JsonObject o = call.seed.find(array, key, id);
        return o == null ? "" : o.get(field).getAsString();
    }
}
