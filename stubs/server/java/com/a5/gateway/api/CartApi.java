/*
 * Keeps each user's cart lines in memory and answers the cart uris from them, reading goods,
 * prices and stock from the seed catalogue on every call. Some handlers change the lines (add,
 * number, select, remove, exchange pick) or the picked gifts. The listing handlers rebuild every
 * total through totals, which skips sold-out lines and, when a brand is given, exchange lines.
 * trade sorts the valid lines into gift-brand, plain and exchange groups, which group and item
 * build. Line uids come from one counter in CartState that all users share.
 */
package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The cart for the gateway stand-in (not the shop's trade service): each user's cart lines kept in
 * memory, with goods, prices and stock from the seed catalogue. Add, count (within stock), select,
 * remove, the gifts and exchange goods of the cart's two activities, the cart's coupons and the
 * goods to top an order up to free freight. Every total and count is computed from the lines.
 * <p>
 * Rules of this stand-in: all seed goods are of trade type 1; an order of {@link #FREE_FREIGHT}
 * (cents) or more of selected goods ships free; goods of brand {@link #GIFT_BRAND} form the gift
 * activity {@link #GIFT_ACTIVITY}: {@link #GIFT_CONDITION} of them selected earns one gift, chosen
 * among the other in-stock goods; {@link #EXCHANGE_CONDITION} selected in all earns one exchange
 * good at half its price (activity {@link #EXCHANGE_ACTIVITY}). A sold-out sku is an invalid line.
 */
public class CartApi implements GatewayArea {

    static final int TRADE_NORMAL = 1;
    static final long FREE_FREIGHT = 19900;
    static final String GIFT_ACTIVITY = "301";
    static final String GIFT_BRAND = "b1";
    static final long GIFT_CONDITION = 20000;
    static final String EXCHANGE_ACTIVITY = "302";
    static final long EXCHANGE_CONDITION = 10000;
    static final String COUPON_PACKAGE = "cart_coupon";
    /** a brand coupon's activity (去凑单) is this plus the digits of the brand's id: b1 -> 311 */
    static final int COUPON_ACTIVITY = 310;

    /** One cart line. */
    public static class Line {
        public String uid;
        public String itemUid;
        public String skuId;
        public int number;
        public boolean selected = true;
        /** the exchange activity's id for a line bought by exchange, else null */
        public String exchange;
    }

    /** The cart area's part of the gateway state. */
    public static class CartState {
        /** user id -> cart lines in the order added */
        public final Map<String, List<Line>> carts = new HashMap<>();
        /** user id -> gift sku ids picked for the gift activity */
        public final Map<String, List<String>> gifts = new HashMap<>();
        private int nextLine = 1;

        List<Line> of(String userId) {
            List<Line> lines = carts.get(userId);
            if (lines == null) {
                lines = new ArrayList<>();
                carts.put(userId, lines);
            }
            return lines;
        }

        List<String> giftsOf(String userId) {
            List<String> picked = gifts.get(userId);
            if (picked == null) {
                picked = new ArrayList<>();
                gifts.put(userId, picked);
            }
            return picked;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/trade/cart/item/ws/add", this::add);
        gateway.add("/trade/cart/item/ws/number/update", this::updateNumber);
        gateway.add("/trade/cart/item/ws/selected", call -> {
            List<Line> lines = lines(call);
            for (JsonElement e : Call.json(call.require("cart_item_list")).getAsJsonArray()) {
                JsonObject o = e.getAsJsonObject();
                Line line = find(lines, o.get("cart_item_uid").getAsString());
                if (line != null) {
                    line.selected = o.has("is_selected") && "1".equals(o.get("is_selected").getAsString());
                }
            }
            return null;
        });
        gateway.add("/trade/cart/item/remove", call -> {
            List<Line> lines = lines(call);
            for (JsonElement e : Call.json(call.require("cart_item_uid_list")).getAsJsonArray()) {
                lines.remove(find(lines, e.getAsString()));
            }
            return null;
        });
        gateway.add("/trade/cart/item/count/2.0.0", call -> {
            int count = 0;
            for (Line line : lines(call)) {
                count += stockOf(call, line) > 0 ? line.number : 0;
            }
            return Collections.singletonMap("total_count", count);
        });
        gateway.add("/trade/cart/item/list/2.0.0", this::cart);
        gateway.add("/cart/item/list/simple", this::price);
        gateway.add("/trade/cart/item/gift/list", this::giftList);
        gateway.add("/trade/cart/item/gift/add", this::giftAdd);
        gateway.add("/trade/cart/item/exchange/list", this::exchangeList);
        gateway.add("/trade/cart/item/exchange/add", this::exchangeAdd);
        gateway.add("/coupon/miniPro/userShopCard/list", this::coupons);
        gateway.add("/free/mail/search/item", this::freightGoods);
        gateway.add("/marketing/full_discount/item_addon", this::addonGoods);
    }

    // ---- the uris

    private Object add(Call call) throws ApiError {
        List<Line> lines = lines(call);
        JsonObject sku = skuOf(call, call.require("item_sku_radix"));
        JsonObject goods = goodsOfSku(call, sku.get("sku_id").getAsString());
        int number = Math.max(1, Call.number(call.param("number"), 0));
        Line line = null;
        for (Line l : lines) {
            if (l.exchange == null && l.skuId.equals(sku.get("sku_id").getAsString())) {
                line = l;
            }
        }
        int have = line == null ? 0 : line.number;
        if (have + number > sku.get("stock_num").getAsInt()) {
            throw new ApiError("60001", "库存不足");
        }
        if (line == null) {
            line = new Line();
            line.uid = "ci" + call.state.area(CartState.class).nextLine++;
            line.itemUid = goods.get("item_uid").getAsString();
            line.skuId = sku.get("sku_id").getAsString();
            lines.add(line);
        }
        line.number = have + number;
        line.selected = true;
        return null;
    }

    private Object updateNumber(Call call) throws ApiError {
        Line line = find(lines(call), call.require("cart_item_uid"));
        if (line == null) {
            throw new ApiError("60002", "商品已不在购物车中");
        }
        int number = Call.number(call.require("number"), 0);
        if (number < 1) {
            throw new ApiError("40001", "数量至少为1");
        }
        if (number > stockOf(call, line)) {
            throw new ApiError("60001", "库存不足");
        }
        line.number = number;
        return null;
    }

    private Object cart(Call call) throws ApiError {
        String userId = call.requireUser();
        List<Line> lines = call.state.area(CartState.class).of(userId);
        int tradeType = Call.number(call.param("trade_type"), 0);
        Map<String, Object> info = new LinkedHashMap<>();
        List<Object> trades = new ArrayList<>();
        List<Object> invalid = new ArrayList<>();
        int allCount = 0;
        long totalPrice = 0;
        int totalCount = 0;
        if (tradeType == TRADE_NORMAL) {
            for (Line line : lines) {
                if (stockOf(call, line) <= 0) {
                    Map<String, Object> item = item(call, line);
                    item.put("status", 2);
                    invalid.add(item);
                } else {
                    allCount += line.number;
                }
            }
            Totals all = totals(call, lines, null);
            if (all.lines > 0) {
                trades.add(trade(call, userId, lines, all));
                totalPrice = all.price;
                totalCount = all.count;
            }
        }
        info.put("trade_type_list", trades);
        info.put("invalid_item_list", invalid);
        info.put("all_count", allCount);
        info.put("total_count", String.valueOf(totalCount));
        info.put("total_price", String.valueOf(totalPrice));
        info.put("is_empty", trades.isEmpty() && invalid.isEmpty() ? 1 : 0);
        info.put("is_has_invalid_item", invalid.isEmpty() ? 0 : 1);
        info.put("trade_type_choose_title", "请选择结算的商品");
        return Collections.singletonMap("cart_info", info);
    }

    private Object price(Call call) throws ApiError {
        List<Line> lines = lines(call);
        String activity = call.param("activity_id");
        Totals all = totals(call, lines, null);
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("trade_type", Call.number(call.param("trade_type"), 0));
        trade.put("free_delivery_fee", all.price >= FREE_FREIGHT ? 1 : 0);
        trade.put("free_price", Math.max(0, FREE_FREIGHT - all.price));
        trade.put("all_count", all.lines);
        trade.put("total_count", all.count);
        trade.put("unselect_count", all.lines - all.selectedLines);
        trade.put("total_price", all.price);
        trade.put("total_tax_money", 0);
        List<String> chosen = new ArrayList<>();
        for (Line line : lines) {
            if (line.selected && stockOf(call, line) > 0) {
                chosen.add(line.uid);
            }
        }
        trade.put("choosed_cart_ids", chosen);
        if (GIFT_ACTIVITY.equals(activity)) {
            long reached = totals(call, lines, GIFT_BRAND).price;
            trade.put("activity_type", 2);
            trade.put("activity_prompt", reached >= GIFT_CONDITION ? "已满足赠品条件" : "再买" + yuan(GIFT_CONDITION - reached) + "元可领赠品");
            trade.put("activity_button_text", reached >= GIFT_CONDITION ? "领赠品" : "");
        }
        return Collections.singletonMap("cart_trade_info", trade);
    }

    private Object giftList(Call call) throws ApiError {
        String userId = call.requireUser();
        List<Line> lines = call.state.area(CartState.class).of(userId);
        List<String> picked = call.state.area(CartState.class).giftsOf(userId);
        boolean hit = totals(call, lines, GIFT_BRAND).price >= GIFT_CONDITION;
        List<Object> items = new ArrayList<>();
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            JsonObject sku = goods.getAsJsonArray("skus").get(0).getAsJsonObject();
            if (GIFT_BRAND.equals(goods.get("brand_id").getAsString()) || sku.get("stock_num").getAsInt() <= 0) {
                continue;
            }
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("gift_id", "gift_" + sku.get("sku_id").getAsString());
            item.put("item_uid", goods.get("item_uid").getAsString());
            item.put("item_id", goods.get("item_uid").getAsString());
            item.put("sku_id", sku.get("sku_id").getAsString());
            item.put("sku_uid", sku.get("sku_id").getAsString());
            item.put("sku_radix", "0");
            item.put("item_name", goods.get("item_name").getAsString());
            item.put("icon_url", goods.get("image_url").getAsString());
            item.put("market_price", String.valueOf(sku.get("price").getAsLong()));
            item.put("number", 1);
            item.put("sale_min_num", 1);
            item.put("sale_max_num", 1);
            item.put("status", 1);
            item.put("trade_type", String.valueOf(TRADE_NORMAL));
            item.put("activity_level", "1");
            item.put("is_selected", picked.contains(sku.get("sku_id").getAsString()) ? "1" : "0");
            item.put("sku_spec_list", Collections.singletonList(spec(sku)));
            items.add(item);
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("activity_id", GIFT_ACTIVITY);
        group.put("condition_text", "满" + yuan(GIFT_CONDITION) + "元赠1件");
        group.put("is_hit", hit ? 1 : 0);
        group.put("toast_text", hit ? "" : "未满足赠品条件");
        group.put("item_list", items);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("activity_id", GIFT_ACTIVITY);
        answer.put("gift_tip", "满" + yuan(GIFT_CONDITION) + "元可选1件赠品");
        answer.put("max_number", 1);
        answer.put("is_brought_out", 0);
        answer.put("is_hit", hit ? 1 : 0);
        answer.put("gift_goods", Collections.singletonList(group));
        return answer;
    }

    private Object giftAdd(Call call) throws ApiError {
        String userId = call.requireUser();
        if (!GIFT_ACTIVITY.equals(call.require("activity_id"))) {
            throw new ApiError("60003", "活动不存在");
        }
        List<Line> lines = call.state.area(CartState.class).of(userId);
        if (totals(call, lines, GIFT_BRAND).price < GIFT_CONDITION) {
            throw new ApiError("60004", "未满足赠品条件");
        }
        List<String> skus = new ArrayList<>();
        for (JsonElement bean : Call.json(call.require("gift_goods")).getAsJsonArray()) {
            JsonArray list = bean.getAsJsonObject().getAsJsonArray("item_list");
            for (int i = 0; list != null && i < list.size(); i++) {
                skus.add(skuOf(call, list.get(i).getAsJsonObject().get("sku_id").getAsString()).get("sku_id").getAsString());
            }
        }
        if (skus.size() > 1) {
            throw new ApiError("60005", "最多可选1件赠品");
        }
        List<String> picked = call.state.area(CartState.class).giftsOf(userId);
        picked.clear();
        picked.addAll(skus);
        return null;
    }

    private Object exchangeList(Call call) throws ApiError {
        List<Line> lines = lines(call);
        boolean hit = totals(call, lines, null).price >= EXCHANGE_CONDITION;
        List<Object> items = new ArrayList<>();
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            JsonObject sku = goods.getAsJsonArray("skus").get(0).getAsJsonObject();
            if (sku.get("stock_num").getAsInt() <= 0) {
                continue;
            }
            Line candidate = new Line();
            candidate.itemUid = goods.get("item_uid").getAsString();
            candidate.skuId = sku.get("sku_id").getAsString();
            candidate.number = 1;
            candidate.exchange = EXCHANGE_ACTIVITY;
            candidate.selected = false;
            for (Line line : lines) {
                if (EXCHANGE_ACTIVITY.equals(line.exchange) && line.skuId.equals(candidate.skuId)) {
                    candidate.selected = true;
                }
            }
            items.add(item(call, candidate));
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("activity_id", EXCHANGE_ACTIVITY);
        answer.put("tips", "满" + yuan(EXCHANGE_CONDITION) + "元可半价换购1件");
        answer.put("toast_text", hit ? "" : "未满足换购条件");
        answer.put("max_number", 1);
        answer.put("is_hit", hit ? 1 : 0);
        answer.put("item_list", items);
        return answer;
    }

    private Object exchangeAdd(Call call) throws ApiError {
        List<Line> lines = lines(call);
        if (!EXCHANGE_ACTIVITY.equals(call.require("activity_id"))) {
            throw new ApiError("60003", "活动不存在");
        }
        if (totals(call, lines, null).price < EXCHANGE_CONDITION) {
            throw new ApiError("60004", "未满足换购条件");
        }
        JsonArray picks = Call.json(call.require("item_list")).getAsJsonArray();
        if (picks.size() > 1) {
            throw new ApiError("60005", "最多可换购1件");
        }
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (EXCHANGE_ACTIVITY.equals(lines.get(i).exchange)) {
                lines.remove(i);
            }
        }
        for (JsonElement e : picks) {
            JsonObject sku = skuOf(call, e.getAsJsonObject().get("item_sku_radix").getAsString());
            Line line = new Line();
            line.uid = "ci" + call.state.area(CartState.class).nextLine++;
            line.itemUid = goodsOfSku(call, sku.get("sku_id").getAsString()).get("item_uid").getAsString();
            line.skuId = sku.get("sku_id").getAsString();
            line.number = 1;
            line.exchange = EXCHANGE_ACTIVITY;
            lines.add(line);
        }
        return null;
    }

    /**
     * One coupon per brand of the listed cart items: that brand's coupon of {@link CouponApi}'s
     * catalogue (10 yuan off from 100 yuan of the brand), claimed by its code (cp_ + the brand's id),
     * with its activity of the brand's goods ({@link #couponActivity}); those the user holds are
     * answered as granted.
     */
    private Object coupons(Call call) throws ApiError {
        List<Line> lines = lines(call);
        List<Object> coupons = new ArrayList<>();
        List<Object> granted = new ArrayList<>();
        Set<String> held = call.state.area(ProductApi.ProductState.class).claimedBy(call.requireUser());
        String ids = call.param("item_ids");
        List<String> brands = new ArrayList<>();
        for (Line line : lines) {
            if (ids != null && ("," + ids + ",").contains("," + line.uid + ",")) {
                String brand = goodsOfSku(call, line.skuId).get("brand_id").getAsString();
                if (!brands.contains(brand)) {
                    brands.add(brand);
                }
            }
        }
        for (String brand : brands) {
            String code = "cp_" + brand;
            Map<String, Object> coupon = new LinkedHashMap<>(CouponApi.catalogue(call).get(code));
            coupon.put("activity_uid", COUPON_PACKAGE + "_" + brand);
            coupon.put("code", code);
            coupon.put("activity_id", couponActivity(brand));
            (held.contains(code) ? granted : coupons).add(coupon);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coupons", coupons);
        answer.put("granted_coupons", granted);
        return answer;
    }

    /**
     * In-stock goods to top an order up to free freight, in price groups: under 100 yuan, 100
     * yuan and over; price_group_id picks one.
     */
    private Object freightGoods(Call call) {
        int groupId = call.param("price_group_id") == null ? -1 : Call.number(call.param("price_group_id"), 0);
        int offset = Call.number(call.param("offset"), 0);
        int count = Math.max(1, Call.number(call.param("count"), 0));
        List<Object> groups = new ArrayList<>();
        groups.add(priceGroup(1, "100元以下", groupId));
        groups.add(priceGroup(2, "100元以上", groupId));
        List<Object> items = new ArrayList<>();
        int seen = 0;
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            long price = goods.get("min_price").getAsLong();
            boolean inGroup = groupId == -1 || (groupId == 1 ? price < 10000 : price >= 10000);
            if (goods.get("stock_num").getAsInt() <= 0 || !inGroup) {
                continue;
            }
            if (seen++ >= offset && items.size() < count) {
                items.add(product(goods));
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("price_group_list", groups);
        answer.put("item_list", items);
        return answer;
    }

    /**
     * An activity's goods to top the order up: the gift activity's (brand {@link #GIFT_BRAND}), or a
     * brand coupon's (that brand's, named by the coupon's rule).
     */
    private Object addonGoods(Call call) throws ApiError {
        String id = call.require("activity_id");
        String brand = GIFT_ACTIVITY.equals(id) ? GIFT_BRAND : null;
        for (JsonElement e : call.seed.array("brands")) {
            String b = e.getAsJsonObject().get("brand_id").getAsString();
            brand = id.equals(String.valueOf(couponActivity(b))) ? b : brand;
        }
        if (brand == null) {
            throw new ApiError("60003", "活动不存在");
        }
        String rule = GIFT_ACTIVITY.equals(id) ? "满" + yuan(GIFT_CONDITION) + "元赠1件"
                : (String) CouponApi.catalogue(call).get("cp_" + brand).get("content");
        int offset = Call.number(call.param("offset"), 0);
        int count = Math.max(1, Call.number(call.param("count"), 0));
        List<Object> items = new ArrayList<>();
        int seen = 0;
        for (JsonElement e : call.seed.array("goods")) {
            JsonObject goods = e.getAsJsonObject();
            if (brand.equals(goods.get("brand_id").getAsString()) && seen++ >= offset && items.size() < count) {
                Map<String, Object> item = product(goods);
                item.put("item_status", ProductApi.STATUS_ON_SHELF);
                item.put("stock_code", call.param("stock_code"));
                items.add(item);
            }
        }
        Map<String, Object> activity = new LinkedHashMap<>();
        activity.put("activity_id", Integer.parseInt(id));
        activity.put("activity_name", GIFT_ACTIVITY.equals(id) ? "满赠" : rule);
        activity.put("activity_brief", rule);
        activity.put("group_item_list", items);
        return Collections.singletonMap("marketActivity", activity);
    }

    /** The activity id of a brand's coupon. */
    private static int couponActivity(String brand) {
        return COUPON_ACTIVITY + Integer.parseInt(brand.replaceAll("\\D", ""));
    }

    // ---- building the cart

    /** Totals of the valid lines, of one brand or of all (brand null). */
    static class Totals {
        int lines;
        int selectedLines;
        int count;
        long price;
    }

    private Totals totals(Call call, List<Line> lines, String brand) {
        Totals t = new Totals();
        for (Line line : lines) {
            if (stockOf(call, line) <= 0 || (brand != null && (line.exchange != null
                    || !brand.equals(goodsOfSku(call, line.skuId).get("brand_id").getAsString())))) {
                continue;
            }
            t.lines++;
            if (line.selected) {
                t.selectedLines++;
                t.count += line.number;
                t.price += priceOf(call, line) * line.number;
            }
        }
        return t;
    }

    private Map<String, Object> trade(Call call, String userId, List<Line> lines, Totals all) {
        List<Line> giftLines = new ArrayList<>();
        List<Line> plainLines = new ArrayList<>();
        List<Line> exchangeLines = new ArrayList<>();
        for (Line line : lines) {
            if (stockOf(call, line) <= 0) {
                continue;
            }
            if (line.exchange != null) {
                exchangeLines.add(line);
            } else if (GIFT_BRAND.equals(goodsOfSku(call, line.skuId).get("brand_id").getAsString())) {
                giftLines.add(line);
            } else {
                plainLines.add(line);
            }
        }
        List<Object> groups = new ArrayList<>();
        if (!giftLines.isEmpty()) {
            long reached = totals(call, lines, GIFT_BRAND).price;
            boolean hit = reached >= GIFT_CONDITION;
            Map<String, Object> group = group(call, giftLines, 2);
            group.put("activity_type", 2);
            group.put("activity_id", Integer.parseInt(GIFT_ACTIVITY));
            group.put("activity_label", "满赠");
            group.put("activity_tip", hit ? "已满" + yuan(GIFT_CONDITION) + "元，可领1件赠品"
                    : "满" + yuan(GIFT_CONDITION) + "元赠1件，还差" + yuan(GIFT_CONDITION - reached) + "元");
            group.put("is_reach_condition", hit ? 1 : 0);
            group.put("is_show_button", 1);
            group.put("button_event", hit ? 2 : 1);
            group.put("button_text", hit ? "领赠品" : "去凑单");
            List<String> picked = call.state.area(CartState.class).giftsOf(userId);
            if (hit && !picked.isEmpty()) {
                List<Object> exts = new ArrayList<>();
                for (String skuId : picked) {
                    Map<String, Object> ext = new LinkedHashMap<>();
                    ext.put("title", goodsOfSku(call, skuId).get("item_name").getAsString());
                    ext.put("num", "x1");
                    ext.put("tip", "赠品");
                    exts.add(ext);
                }
                Map<String, Object> gift = new LinkedHashMap<>();
                gift.put("tag", "赠品");
                gift.put("ext_list", exts);
                @SuppressWarnings("unchecked")
                Map<String, Object> first = (Map<String, Object>) ((List<Object>) group.get("cart_item_list")).get(0);
                first.put("item_exts", Collections.singletonList(gift));
            }
            groups.add(group);
        }
        if (!plainLines.isEmpty()) {
            groups.add(group(call, plainLines, 1));
        }
        if (!exchangeLines.isEmpty()) {
            Map<String, Object> group = group(call, exchangeLines, 6);
            group.put("activity_id", Integer.parseInt(EXCHANGE_ACTIVITY));
            group.put("activity_label", "换购");
            group.put("activity_tip", "已换购");
            group.put("is_reach_condition", 1);
            groups.add(group);
        }
        boolean free = all.price >= FREE_FREIGHT;
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("trade_type", TRADE_NORMAL);
        trade.put("name", "普通商品");
        trade.put("select", all.selectedLines == all.lines ? "1" : "0");
        trade.put("status", all.selectedLines > 0);
        trade.put("goods_count", String.valueOf(all.count));
        trade.put("free_delivery_fee", free ? "1" : "0");
        trade.put("free_price", String.valueOf(Math.max(0, FREE_FREIGHT - all.price)));
        trade.put("freight_prompt", free ? "已包邮" : "满" + yuan(FREE_FREIGHT) + "元包邮");
        trade.put("freight_prompt_fat", free ? "已包邮" : "再买" + yuan(FREE_FREIGHT - all.price) + "元包邮");
        trade.put("group_list", groups);
        if (all.price >= EXCHANGE_CONDITION && exchangeLines.isEmpty()) {
            Map<String, Object> exchange = new LinkedHashMap<>();
            exchange.put("activity_id", EXCHANGE_ACTIVITY);
            exchange.put("label", "换购");
            exchange.put("title", "满" + yuan(EXCHANGE_CONDITION) + "元可半价换购1件");
            exchange.put("button_text", "去换购");
            exchange.put("button_event", 3);
            exchange.put("is_show_button", 1);
            exchange.put("is_reach_condition", 1);
            trade.put("exchange_item", exchange);
            trade.put("is_show_exchange_item", 1);
        }
        return trade;
    }

    private Map<String, Object> group(Call call, List<Line> lines, int type) {
        List<Object> items = new ArrayList<>();
        long price = 0;
        long original = 0;
        int count = 0;
        for (Line line : lines) {
            items.add(item(call, line));
            if (line.selected) {
                price += priceOf(call, line) * line.number;
                original += sku(call, line.skuId).get("price").getAsLong() * line.number;
                count += line.number;
            }
        }
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("group_type", type);
        group.put("cart_item_list", items);
        group.put("group_total_price", price);
        group.put("group_original_total_price", original);
        group.put("group_total_count", count);
        return group;
    }

    private Map<String, Object> item(Call call, Line line) {
        JsonObject goods = goodsOfSku(call, line.skuId);
        JsonObject sku = sku(call, line.skuId);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("cart_item_uid", line.uid);
        item.put("item_uid", line.itemUid);
        item.put("item_id", line.itemUid);
        item.put("sku_uid", line.skuId);
        item.put("sku_id", line.skuId);
        item.put("sku_radix", "0");
        item.put("item_sku_radix", line.itemUid + "_" + line.skuId + "_0");
        item.put("item_name", goods.get("item_name").getAsString());
        item.put("icon_url", goods.get("image_url").getAsString());
        item.put("market_price", String.valueOf(priceOf(call, line)));
        if (line.exchange != null) {
            item.put("origin_price", String.valueOf(sku.get("price").getAsLong()));
            item.put("activity_id", line.exchange);
        }
        item.put("number", line.number);
        item.put("status", 1);
        item.put("is_selected", line.selected ? "1" : "0");
        item.put("trade_type", String.valueOf(TRADE_NORMAL));
        item.put("item_type", "1");
        item.put("sale_min_num", 1);
        item.put("sale_max_num", Math.max(1, sku.get("stock_num").getAsInt()));
        item.put("sku_spec_list", Collections.singletonList(spec(sku)));
        if (sku.get("stock_num").getAsInt() <= 0) {
            item.put("stock_out_tip", "已售罄");
        }
        return item;
    }

    private static Map<String, Object> spec(JsonObject sku) {
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("name", "规格");
        spec.put("values", sku.get("spec").getAsString());
        return spec;
    }

    private static Map<String, Object> priceGroup(int id, String content, int selected) {
        Map<String, Object> group = new LinkedHashMap<>();
        group.put("id", id);
        group.put("content", content);
        group.put("select_tag", id == selected ? 1 : 0);
        return group;
    }

    private static Map<String, Object> product(JsonObject goods) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_uid", goods.get("item_uid").getAsString());
        item.put("item_name", goods.get("item_name").getAsString());
        item.put("item_short_name", goods.get("item_name").getAsString());
        item.put("over_image_url", goods.get("image_url").getAsString());
        item.put("min_price", goods.get("min_price").getAsLong());
        item.put("max_price", goods.get("min_price").getAsLong());
        item.put("min_vip_price", goods.get("min_vip_price").getAsLong());
        item.put("stock_num", goods.get("stock_num").getAsInt());
        item.put("status", ProductApi.STATUS_ON_SHELF);
        item.put("trade_type", TRADE_NORMAL);
        return item;
    }

    // ---- the seed and the state

    private static List<Line> lines(Call call) throws ApiError {
        return call.state.area(CartState.class).of(call.requireUser());
    }

    private static Line find(List<Line> lines, String uid) {
        for (Line line : lines) {
            if (line.uid.equals(uid)) {
                return line;
            }
        }
        return null;
    }

    /**
     * The sku a key names: a sku id, or "itemId_skuId_radix" as the app sends it (an item id alone
     * names the item's first sku).
     */
    private static JsonObject skuOf(Call call, String key) throws ApiError {
        String[] parts = key.split("_");
        for (JsonElement e : call.seed.array("goods")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skus")) {
                String skuId = s.getAsJsonObject().get("sku_id").getAsString();
                if (skuId.equals(key) || (parts.length > 1 && (skuId.equals(parts[1]) || skuId.replaceAll("\\D", "").equals(parts[1])))) {
                    return s.getAsJsonObject();
                }
            }
        }
        for (JsonElement e : call.seed.array("goods")) {
            if (e.getAsJsonObject().get("item_uid").getAsString().equals(parts[0])) {
                return e.getAsJsonObject().getAsJsonArray("skus").get(0).getAsJsonObject();
            }
        }
        throw new ApiError("60006", "商品不存在");
    }

    /** The sku of a cart line (it comes from the seed, so it is there). */
    private static JsonObject sku(Call call, String skuId) {
        return goodsOfSku(call, skuId).getAsJsonArray("skus").get(indexOf(goodsOfSku(call, skuId), skuId)).getAsJsonObject();
    }

    private static int indexOf(JsonObject goods, String skuId) {
        JsonArray skus = goods.getAsJsonArray("skus");
        for (int i = 0; i < skus.size(); i++) {
            if (skus.get(i).getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                return i;
            }
        }
        return 0;
    }

    private static JsonObject goodsOfSku(Call call, String skuId) {
        for (JsonElement e : call.seed.array("goods")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                    return e.getAsJsonObject();
                }
            }
        }
        throw new IllegalStateException("no goods of sku " + skuId);
    }

    private static int stockOf(Call call, Line line) {
        return sku(call, line.skuId).get("stock_num").getAsInt();
    }

    /** The line's unit price in cents: the sku's price, half of it for an exchange good. */
    static long priceOf(Call call, Line line) {
        long price = sku(call, line.skuId).get("price").getAsLong();
        return line.exchange != null ? price / 2 : price;
    }

    private static String yuan(long cents) {
        return cents % 100 == 0 ? String.valueOf(cents / 100) : String.format("%.2f", cents / 100.0);
    }
}
