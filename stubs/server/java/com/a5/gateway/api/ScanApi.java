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
 * The scanner's part of the gateway stand-in (not the shop's bar-code service): the goods named by
 * a scanned code and the stores' promotions for them, computed from the seed catalogue.
 * <p>
 * Rules of this stand-in: the bar code of a seed goods is the EAN-13 code {@link #barCodeOf}
 * ("69", the digits of its item_uid padded to ten, the check digit); a code that names no goods is
 * answered with the error envelope {@link #NO_GOODS}. Every seed store has the goods while it has
 * stock and gives "buy two, {@link #SECOND_OFF}% off the second"; the store nearest to the
 * caller's point (the current store) also takes {@link #NEAREST_OFF} cents off a piece. Stores
 * are ordered by distance from the caller's point (answered in whole metres by /bar_code/get, which the
 * app formats, and as shown, "876m" or "1054.9km", by /bar_code/store_discount/get). The goods'
 * store_promotion_status is {@link #OTHER_STORES} when stores other than the nearest have its
 * promotions, else {@link #NO_OTHER_STORE}.
 */
public class ScanApi implements GatewayArea {

    static final String NO_GOODS = "30001";
    static final int SECOND_OFF = 50;
    static final long NEAREST_OFF = 1000;
    static final int OTHER_STORES = 2;
    static final int NO_OTHER_STORE = 3;

    @Override
    public void register(Gateway gateway) {
        gateway.add("/bar_code/get", call -> {
            JsonObject goods = goodsOfCode(call, call.require("bar_code"));
            List<JsonObject> stores = storesByDistance(call);
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("item_uid", goods.get("item_uid").getAsString());
            product.put("item_id", goods.get("item_uid").getAsString());
            product.put("item_long_name", goods.get("item_name").getAsString());
            product.put("item_brief", goods.get("item_name").getAsString());
            product.put("sale_point", goods.get("item_name").getAsString());
            product.put("image_url", goods.get("image_url").getAsString());
            product.put("min_price", goods.get("min_price").getAsLong());
            product.put("info_url", "");
            JsonObject brand = call.seed.find("brands", "brand_id", goods.get("brand_id").getAsString());
            if (brand != null) {
                Map<String, Object> b = new LinkedHashMap<>();
                b.put("id", CategoryApi.digits(brand.get("brand_id").getAsString()));
                b.put("brand_name", brand.get("brand_name").getAsString());
                b.put("logo", brand.get("logo_url").getAsString());
                b.put("brand_desc", brand.get("brand_name").getAsString());
                product.put("item_brand", b);
            }
            Map<String, Object> nearest = stores.isEmpty() ? null : promotion(call, goods, stores.get(0), true);
            // 2: other stores have promotions for the goods (其他门店 lists them), 3: none has
            boolean others = false;
            for (int i = 1; i < stores.size(); i++) {
                others |= promotion(call, goods, stores.get(i), false) != null;
            }
            product.put("store_promotion_status", others ? OTHER_STORES : NO_OTHER_STORE);
            product.put("store_promotion", nearest);
            product.put("user_favor", new ArrayList<>());
            return product;
        });
        gateway.add("/bar_code/store_discount/get", call -> {
            JsonObject goods = goodsOfUid(call, call.require("item_id"));
            List<JsonObject> stores = storesByDistance(call);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("item_long_name", goods.get("item_name").getAsString());
            result.put("item_short_name", goods.get("item_name").getAsString());
            result.put("image_url", goods.get("image_url").getAsString());
            result.put("sale_point", goods.get("item_name").getAsString());
            List<Object> others = new ArrayList<>();
            for (int i = 0; i < stores.size(); i++) {
                Map<String, Object> p = promotion(call, goods, stores.get(i), i == 0);
                if (p != null) {
                    p.put("distance", StoreApi.distanceText(Long.parseLong((String) p.get("distance"))));
                }
                if (i == 0) {
                    result.put("current_store_promotion", p);
                } else if (p != null) {
                    others.add(p);
                }
            }
            result.put("store_promotion_list", others);
            return result;
        });
    }

    /**
     * The EAN-13 code of a seed goods: "69", the digits of its item_uid padded to ten, check digit.
     */
    public static String barCodeOf(String itemUid) {
        String digits = itemUid.replaceAll("\\D", "");
        StringBuilder code = new StringBuilder("69");
        for (int i = digits.length(); i < 10; i++) {
            code.append('0');
        }
        code.append(digits);
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            int d = code.charAt(i) - '0';
            sum += i % 2 == 0 ? d : 3 * d;
        }
        return code.append((10 - sum % 10) % 10).toString();
    }

    private static JsonObject goodsOfCode(Call call, String code) throws ApiError {
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject g = e.getAsJsonObject();
            if (barCodeOf(g.get("item_uid").getAsString()).equals(code.trim())) {
                return g;
            }
        }
        throw new ApiError(NO_GOODS, "no goods for code " + code);
    }

    private static JsonObject goodsOfUid(Call call, String itemUid) throws ApiError {
        JsonObject g = call.seed.find("goods", "item_uid", itemUid);
        if (g == null) {
            throw new ApiError(NO_GOODS, "no goods " + itemUid);
        }
        return g;
    }

    private static List<JsonObject> storesByDistance(Call call) {
        final double lng = parse(call.param("longitude"));
        final double lat = parse(call.param("latitude"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : call.seed.array("stores")) {
            stores.add(e.getAsJsonObject());
        }
        stores.sort((a, b) -> Double.compare(StoreApi.distance(lng, lat, a), StoreApi.distance(lng, lat, b)));
        return stores;
    }

    /**
     * The store's promotions for the goods, or null when the goods is sold out.
     */
    private static Map<String, Object> promotion(Call call, JsonObject goods, JsonObject store, boolean nearest) {
        if (goods.get("stock_num").getAsInt() <= 0) {
            return null;
        }
        double lng = parse(call.param("longitude"));
        double lat = parse(call.param("latitude"));
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("store_id", Integer.parseInt(store.get("store_id").getAsString().replaceAll("\\D", "")));
        p.put("store_name", store.get("store_name").getAsString());
        p.put("address", store.get("address").getAsString());
        // whole metres, as the app formats them
        p.put("distance", String.valueOf(Math.round(StoreApi.distance(lng, lat, store))));
        List<Object> lines = new ArrayList<>();
        lines.add(line("second", "buy two, " + SECOND_OFF + "% off the second: "
                + yuan(goods.get("min_price").getAsLong() * (200 - SECOND_OFF) / 100) + " for two"));
        if (nearest) {
            lines.add(line("discount", "in store " + yuan(goods.get("min_price").getAsLong() - NEAREST_OFF)));
        }
        p.put("promotion_str_list", lines);
        return p;
    }

    private static Map<String, Object> line(String tag, String str) {
        Map<String, Object> l = new LinkedHashMap<>();
        l.put("tag", tag);
        l.put("str", str);
        return l;
    }

    private static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    private static double parse(String value) {
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
