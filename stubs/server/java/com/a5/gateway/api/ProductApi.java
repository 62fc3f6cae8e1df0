package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import static com.a5.gateway.api.CategoryApi.digits;

/**
 * The product detail for the gateway stand-in (not the shop's item service): an item's detail
 * built from the seed catalogue (prices, stock, one spec whose values are the seed skus, images,
 * brand, labels), its coupons, coupon claims, price alerts and arrival notices, the bubble texts
 * and the goods recommended beside an item.
 * <p>
 * Rules of this stand-in: an item's numeric item_id is the digits of its item_uid (g1001 -> 1001)
 * and a sku's numeric id the digits of its sku_id; every item has the coupon of its brand
 * ({@link #BRAND_COUPON} off from {@link #BRAND_COUPON_FROM} cents) and the app-only coupon for new
 * users (user_limit 3), each claimed once per user; a price alert must be above 0 and below the
 * sku's price; a price alert or an arrival notice makes the user follow the item (the account
 * area's follows, listed by /get/focus/item/list).
 */
public class ProductApi implements GatewayArea {

    static final int STATUS_ON_SHELF = 4;
    static final long BRAND_COUPON = 1000;
    static final long BRAND_COUPON_FROM = 10000;
    static final long APP_COUPON = 500;
    static final String APP_COUPON_CODE = "cp_app";

    /** The product area's part of the gateway state. */
    public static class ProductState {
        /** user id -> coupon codes claimed */
        public final Map<String, Set<String>> claimed = new HashMap<>();
        /** user id -> price alerts: item_id, sku_id, radix, price (cents), sms */
        public final Map<String, List<Map<String, String>>> priceAlerts = new HashMap<>();
        /** user id -> "item_uid/sku_id" of the arrival notices asked for */
        public final Map<String, Set<String>> arrivalNotices = new HashMap<>();

        Set<String> claimedBy(String userId) {
            Set<String> codes = claimed.get(userId);
            if (codes == null) {
                codes = new HashSet<>();
                claimed.put(userId, codes);
            }
            return codes;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/item/ws/get", this::detail);
        gateway.add("/item/coupons", this::coupons);
        gateway.add("/marketing/coupon/activatedByCode", this::claim);
        gateway.add("/sauron/price/follow", this::priceAlert);
        gateway.add("/user/item_subscribe/add", this::arrivalNotice);
        gateway.add("/bubble/item/detail/v1", this::bubbles);
        gateway.add("/aladdin/recommend", this::recommend);
        gateway.add("/discovery/article/list_by_item_id", call -> {
            // the seed holds no articles, so no item has any
            return Collections.singletonMap("data", new ArrayList<>());
        });
        gateway.add("/user/judge_is_member/get", call -> {
            Map<String, Object> member = new LinkedHashMap<>();
            member.put("user_id", call.requireUser());
            member.put("is_member", false);
            return member;
        });
    }

    // ---- the uris

    private Object detail(Call call) throws ApiError {
        JsonObject goods = goods(call, call.require("item_uid"));
        JsonArray skus = goods.getAsJsonArray("skus");
        long minPrice = Long.MAX_VALUE;
        long maxPrice = 0;
        int stock = 0;
        List<Object> values = new ArrayList<>();
        Map<String, Object> skuMap = new LinkedHashMap<>();
        List<Object> images = new ArrayList<>();
        for (int i = 0; i < skus.size(); i++) {
            JsonObject sku = skus.get(i).getAsJsonObject();
            long price = sku.get("price").getAsLong();
            minPrice = Math.min(minPrice, price);
            maxPrice = Math.max(maxPrice, price);
            stock += sku.get("stock_num").getAsInt();
            Map<String, Object> value = new LinkedHashMap<>();
            value.put("id", i + 1);
            value.put("name", sku.get("spec").getAsString());
            values.add(value);
            Map<String, Object> skuPrice = new LinkedHashMap<>();
            skuPrice.put("sku_id", digits(sku.get("sku_id").getAsString()));
            skuPrice.put("radix", 0);
            skuPrice.put("radix_content", "1");
            skuPrice.put("sale_min_num", 1);
            skuPrice.put("sale_max_num", Math.max(1, sku.get("stock_num").getAsInt()));
            skuPrice.put("stock_num", sku.get("stock_num").getAsInt());
            skuPrice.put("market_price", price);
            skuPrice.put("promotion_price", price);
            skuPrice.put("vip_price", vipPrice(goods, price));
            skuPrice.put("trade_type", CartApi.TRADE_NORMAL);
            Map<String, Object> stockOf = new LinkedHashMap<>();
            stockOf.put("id", String.valueOf(digits(sku.get("sku_id").getAsString())));
            stockOf.put("sku_uid", sku.get("sku_id").getAsString());
            stockOf.put("sku_name", sku.get("spec").getAsString());
            stockOf.put("stock_num", sku.get("stock_num").getAsInt());
            stockOf.put("sku_price_list", Collections.singletonList(skuPrice));
            skuMap.put("1:" + (i + 1) + ";", stockOf);
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("id", i + 1);
            image.put("sku_id", String.valueOf(digits(sku.get("sku_id").getAsString())));
            image.put("image_url", goods.get("image_url").getAsString());
            image.put("image_type", i == 0 ? 1 : 2);
            images.add(image);
        }
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("id", 1);
        spec.put("name", "Spec");
        spec.put("values", values);
        Map<String, Object> itemSku = new LinkedHashMap<>();
        itemSku.put("sku_spec_list", Collections.singletonList(spec));
        itemSku.put("sku_map", skuMap);

        JsonObject brand = call.seed.find("brands", "brand_id", goods.get("brand_id").getAsString());
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_id", String.valueOf(digits(goods.get("item_uid").getAsString())));
        item.put("item_uid", goods.get("item_uid").getAsString());
        item.put("item_long_name", goods.get("item_name").getAsString());
        item.put("item_short_name", goods.get("item_name").getAsString());
        item.put("sale_point", brand == null ? "" : brand.get("brand_name").getAsString());
        item.put("category_id", 0);
        item.put("status", STATUS_ON_SHELF);
        item.put("trade_type", CartApi.TRADE_NORMAL);
        item.put("item_type", 1);
        item.put("show_type", 1);
        item.put("min_price", minPrice);
        item.put("max_price", maxPrice);
        item.put("min_market_price", minPrice);
        item.put("max_market_price", maxPrice);
        item.put("min_vip_price", vipPrice(goods, minPrice));
        item.put("max_vip_price", vipPrice(goods, maxPrice));
        item.put("sale_min_num", 1);
        item.put("sale_max_num", Math.max(1, stock));
        item.put("b_copy", stock > 0 ? "" : "Sold out");
        item.put("item_sku", itemSku);
        item.put("item_sku_image_list", images);
        if (goods.has("videos")) {
            item.put("item_video_list", goods.get("videos"));
            item.put("item_video_url", goods.getAsJsonArray("videos").get(0).getAsJsonObject().get("video_url").getAsString());
        }
        item.put("item_label_list", labels(brand, stock));
        if (brand != null) {
            Map<String, Object> itemBrand = new LinkedHashMap<>();
            itemBrand.put("id", digits(brand.get("brand_id").getAsString()));
            itemBrand.put("brand_name", brand.get("brand_name").getAsString());
            itemBrand.put("brand_desc", "Goods of " + brand.get("brand_name").getAsString());
            itemBrand.put("logo", brand.get("logo_url").getAsString());
            item.put("item_brand", itemBrand);
        }
        item.put("share_url", "http://127.0.0.1:" + Gateway.DEFAULT_PORT + "/item/" + goods.get("item_uid").getAsString());
        return Collections.singletonMap("item", item);
    }

    private Object coupons(Call call) throws ApiError {
        JsonObject goods = goodsById(call, call.require("item_id"));
        String userId = call.state.userOf(call.param("access_token"));
        Set<String> claimed = userId == null ? Collections.<String>emptySet()
                : call.state.area(ProductState.class).claimedBy(userId);
        JsonObject brand = call.seed.find("brands", "brand_id", goods.get("brand_id").getAsString());
        String brandName = brand == null ? goods.get("brand_id").getAsString() : brand.get("brand_name").getAsString();
        List<Object> coupons = new ArrayList<>();
        coupons.add(coupon(brandCode(goods), brandName + " " + yuan(BRAND_COUPON) + " off from " + yuan(BRAND_COUPON_FROM),
                BRAND_COUPON, 1, claimed));
        coupons.add(coupon(APP_COUPON_CODE, "App only " + yuan(APP_COUPON) + " off", APP_COUPON, 3, claimed));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("text", yuan(BRAND_COUPON) + " off from " + yuan(BRAND_COUPON_FROM));
        answer.put("coupons", coupons);
        return answer;
    }

    private Object claim(Call call) throws ApiError {
        String userId = call.requireUser();
        String code = call.require("coupon_code");
        if (!CouponApi.catalogue(call).containsKey(code)) { // the product page's codes, and the coupon page's
            throw new ApiError("60101", "优惠券不存在");
        }
        if (!call.state.area(ProductState.class).claimedBy(userId).add(code)) {
            throw new ApiError("60102", "您已领取过该优惠券");
        }
        return null;
    }

    private Object priceAlert(Call call) throws ApiError {
        String userId = call.requireUser();
        JsonObject goods = goodsById(call, call.require("item_id"));
        JsonObject sku = null;
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            if (String.valueOf(digits(e.getAsJsonObject().get("sku_id").getAsString())).equals(call.require("sku_id"))) {
                sku = e.getAsJsonObject();
            }
        }
        if (sku == null) {
            throw new ApiError("60006", "商品不存在");
        }
        long price;
        try {
            price = Long.parseLong(call.require("price"));
        } catch (NumberFormatException e) {
            throw new ApiError("40001", "bad parameter price");
        }
        if (price <= 0 || price >= sku.get("price").getAsLong()) {
            throw new ApiError("60103", "期望价格需低于当前价");
        }
        Map<String, String> alert = new LinkedHashMap<>();
        alert.put("item_id", call.param("item_id"));
        alert.put("sku_id", call.param("sku_id"));
        alert.put("radix", call.param("radix"));
        alert.put("price", String.valueOf(price));
        alert.put("sms", call.param("sms"));
        ProductState state = call.state.area(ProductState.class);
        if (!state.priceAlerts.containsKey(userId)) {
            state.priceAlerts.put(userId, new ArrayList<Map<String, String>>());
        }
        state.priceAlerts.get(userId).add(alert);
        follow(call, userId, goods);
        return null;
    }

    private Object arrivalNotice(Call call) throws ApiError {
        String userId = call.requireUser();
        JsonObject goods = goods(call, call.require("item_uid"));
        ProductState state = call.state.area(ProductState.class);
        if (!state.arrivalNotices.containsKey(userId)) {
            state.arrivalNotices.put(userId, new LinkedHashSet<String>());
        }
        state.arrivalNotices.get(userId).add(goods.get("item_uid").getAsString() + "/" + call.param("sku_id"));
        follow(call, userId, goods);
        return null;
    }

    /** One bubble per cart line of any user: who has what in the cart. */
    private Object bubbles(Call call) {
        List<Object> value = new ArrayList<>();
        for (Map.Entry<String, List<CartApi.Line>> cart : call.state.area(CartApi.CartState.class).carts.entrySet()) {
            Map<String, String> user = call.state.users.get(cart.getKey());
            String name = user == null || user.get("nick_name") == null ? "A buyer" : user.get("nick_name");
            for (CartApi.Line line : cart.getValue()) {
                JsonObject goods = call.seed.find("goods", "item_uid", line.itemUid);
                Map<String, Object> bubble = new LinkedHashMap<>();
                bubble.put("content", name + " added " + goods.get("item_name").getAsString() + " to the cart");
                bubble.put("img_url", "");
                value.add(bubble);
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("total", value.size());
        answer.put("time_interval", 5);
        answer.put("value", value);
        return answer;
    }

    /**
     * In-stock goods of the item's category first, then the others; the item itself and the goods
     * named in items (the item ids of the goods shown, comma-joined: "1003,1004") left out.
     */
    private Object recommend(Call call) {
        String itemId = call.param("item_id");
        Set<String> shown = new HashSet<>(Arrays.asList(String.valueOf(call.param("items")).split(",")));
        JsonObject self = null;
        for (JsonElement e : call.seed.array("goods")) {
            if (String.valueOf(digits(e.getAsJsonObject().get("item_uid").getAsString())).equals(itemId)) {
                self = e.getAsJsonObject();
            }
        }
        List<JsonObject> same = new ArrayList<>();
        List<JsonObject> other = new ArrayList<>();
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (goods == self || goods.get("stock_num").getAsInt() <= 0
                    || shown.contains(String.valueOf(digits(goods.get("item_uid").getAsString())))) {
                continue;
            }
            boolean near = self != null && self.get("category_id").getAsString().equals(goods.get("category_id").getAsString());
            (near ? same : other).add(goods);
        }
        same.addAll(other);
        int offset = Math.max(0, Call.number(call.param("offset"), 0));
        int count = call.param("count") == null ? same.size() : Math.max(0, Call.number(call.param("count"), 0));
        List<Object> items = new ArrayList<>();
        for (JsonObject goods : same.subList(Math.min(offset, same.size()), Math.min(offset + count, same.size()))) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_id", String.valueOf(digits(goods.get("item_uid").getAsString())));
            item.put("item_uid", goods.get("item_uid").getAsString());
            item.put("item_name", goods.get("item_name").getAsString());
            item.put("item_short_name", goods.get("item_name").getAsString());
            item.put("item_long_name", goods.get("item_name").getAsString());
            item.put("over_image_url", goods.get("image_url").getAsString());
            item.put("min_price", goods.get("min_price").getAsLong());
            item.put("max_price", goods.get("min_price").getAsLong());
            item.put("min_vip_price", goods.get("min_vip_price").getAsLong());
            item.put("stock_num", goods.get("stock_num").getAsInt());
            item.put("status", STATUS_ON_SHELF);
            item.put("trade_type", CartApi.TRADE_NORMAL);
            items.add(item);
        }
        return Collections.singletonMap("item_list", items);
    }

    // ---- helpers

    /** The user now follows the item (kept with the account area's follows). */
    private static void follow(Call call, String userId, JsonObject goods) {
        AccountApi.AccountState account = call.state.area(AccountApi.AccountState.class);
        if (!account.follows.containsKey(userId)) {
            account.follows.put(userId, new LinkedHashSet<String>());
        }
        account.follows.get(userId).add(goods.get("item_uid").getAsString());
    }

    private static Map<String, Object> coupon(String code, String name, long amount, int userLimit, Set<String> claimed) {
        boolean got = claimed.contains(code);
        Map<String, Object> coupon = new LinkedHashMap<>();
        coupon.put("coupon_id", code);
        coupon.put("coupon_code", code);
        coupon.put("coupon_name", name);
        coupon.put("content", name);
        coupon.put("discount_amount", amount);
        coupon.put("discount_amount_text", yuan(amount));
        coupon.put("coupon_type", 1);
        coupon.put("user_limit", userLimit);
        coupon.put("is_app_exclusive", userLimit == 3 ? 1 : 0);
        coupon.put("status", got ? 1 : 0);
        coupon.put("granted_button_text", got ? "Claimed" : "Claim");
        coupon.put("coupon_date_desc", "Valid for 30 days");
        return coupon;
    }

    private static List<Object> labels(JsonObject brand, int stock) {
        List<Object> labels = new ArrayList<>();
        if (brand != null) {
            labels.add(Collections.singletonMap("label_name", brand.get("brand_name").getAsString() + " genuine"));
        }
        labels.add(Collections.singletonMap("label_name", stock > 0 ? "In stock" : "Sold out"));
        labels.add(Collections.singletonMap("label_name", "Free freight from " + yuan(CartApi.FREE_FREIGHT)));
        return labels;
    }

    /** The vip price of a sku: the goods' vip discount applied to the sku's price. */
    private static long vipPrice(JsonObject goods, long price) {
        return price - (goods.get("min_price").getAsLong() - goods.get("min_vip_price").getAsLong());
    }

    private static String brandCode(JsonObject goods) {
        return "cp_" + goods.get("brand_id").getAsString();
    }

    private static JsonObject goods(Call call, String itemUid) throws ApiError {
        JsonObject goods = call.seed.find("goods", "item_uid", itemUid);
        if (goods == null) {
            throw new ApiError("60006", "商品不存在");
        }
        return goods;
    }

    private static JsonObject goodsById(Call call, String itemId) throws ApiError {
        for (JsonElement e : call.seed.array("goods")) {
            String uid = e.getAsJsonObject().get("item_uid").getAsString();
            if (uid.equals(itemId) || String.valueOf(digits(uid)).equals(itemId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("60006", "商品不存在");
    }

    private static String yuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : String.format("%.2f", cents / 100.0);
    }
}
