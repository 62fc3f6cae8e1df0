package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

/**
 * The user's coupons for the gateway stand-in (not the shop's marketing service): claim one by its
 * code (the personal center's exchange box, or a store's coupon), list them by state and type, and
 * mark a store coupon used at the till.
 * <p>
 * Rules of this stand-in: the coupons are those of {@link ProductApi} (each brand's coupon and the
 * app coupon, "online" coupons, type 1) and one coupon per seed store, code cp_store_ + the store's
 * number ({@link #STORE_COUPON} off from {@link #STORE_COUPON_FROM} cents, type 2), and the coupon
 * page's {@link #PAGE_COUPON_CODE}, a store coupon of every store; a user claims a code once,
 * whether here, on the product page or on the coupon page; a claimed coupon is unused (status 30) until it
 * is marked used (50) at the till or held by an order that is not cancelled; none expires (60).
 */
public class CouponApi implements GatewayArea {

    /** The code that the coupon page (领取优惠券) activates. */
    static final String PAGE_COUPON_CODE = "B3E5660909";
    static final long STORE_COUPON = 2000;
    static final long STORE_COUPON_FROM = 10000;
    static final int TYPE_ONLINE = 1;
    static final int TYPE_STORE = 2;
    static final int STATUS_UNUSED = 30;
    static final int STATUS_USED = 50;
    /** Validity of every coupon, in milliseconds as CouponBean reads it: 2020-01-01 to 2099-12-31 (UTC). */
    static final long VALID_FROM = 1577836800000L;
    static final long VALID_TO = 4102358400000L;

    /** The coupon area's part of the gateway state: user id -> codes marked used. */
    public static class CouponState {
        public final Map<String, Set<String>> used = new HashMap<>();

        Set<String> usedBy(String userId) {
            Set<String> codes = used.get(userId);
            if (codes == null) {
                codes = new HashSet<>();
                used.put(userId, codes);
            }
            return codes;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/marketing/activity_coupon/exchange", call -> {
            String userId = call.requireUser();
            String code = call.require("coupon_code").trim();
            if (!catalogue(call).containsKey(code)) {
                throw new ApiError("60101", "优惠券不存在");
            }
            if (!claimed(call, userId).add(code)) {
                throw new ApiError("60102", "您已领取过该优惠券");
            }
            return Collections.singletonMap("coupon_uid", uid(userId, code));
        });
        gateway.add("/marketing/user/coupon/list", this::list);
        gateway.add("/marketing/user/store_coupon/used", call -> {
            String userId = call.requireUser();
            String uid = call.require("coupon_uid");
            for (String code : claimed(call, userId)) {
                if (uid.equals(uid(userId, code))) {
                    if (!call.state.area(CouponState.class).usedBy(userId).add(code)) {
                        throw new ApiError("60103", "优惠券已使用");
                    }
                    return null;
                }
            }
            throw new ApiError("60101", "优惠券不存在");
        });
    }

    private Object list(Call call) throws ApiError {
        String userId = call.requireUser();
        int status = Call.number(call.param("status"), STATUS_UNUSED);
        int type = Call.number(call.param("type"), 3);
        int offset = Call.number(call.param("offset"), 0);
        int count = Call.number(call.param("count"), 20);
        Map<String, Map<String, Object>> all = catalogue(call);
        Set<String> used = new HashSet<>(call.state.area(CouponState.class).usedBy(userId));
        used.addAll(call.state.area(OrderApi.OrderState.class).couponsHeld(userId));
        List<Object> coupons = new ArrayList<>();
        for (String code : new TreeSet<>(claimed(call, userId))) {
            Map<String, Object> coupon = all.get(code);
            int state = used.contains(code) ? STATUS_USED : STATUS_UNUSED;
            if (coupon != null && state == status && (type == 3 || type == (Integer) coupon.get("scope"))) {
                Map<String, Object> bean = new LinkedHashMap<>(coupon);
                bean.put("coupon_uid", uid(userId, code));
                bean.put("status", state);
                coupons.add(bean);
            }
        }
        int from = Math.min(offset, coupons.size());
        int to = Math.min(coupons.size(), from + Math.max(0, count));
        return Collections.singletonMap("coupon_list", new ArrayList<>(coupons.subList(from, to)));
    }

    /** Every coupon of the stand-in by its code. */
    static Map<String, Map<String, Object>> catalogue(Call call) {
        Map<String, Map<String, Object>> all = new LinkedHashMap<>();
        List<String> brandIds = new ArrayList<>();
        for (JsonElement e : call.seed.array("brands")) {
            brandIds.add(e.getAsJsonObject().get("brand_id").getAsString());
        }
        all.put(ProductApi.APP_COUPON_CODE, coupon(ProductApi.APP_COUPON_CODE, "App only coupon", ProductApi.APP_COUPON, 0, TYPE_ONLINE,
                "全场商品可用", String.join(",", brandIds)));
        for (JsonElement e : call.seed.array("brands")) {
            JsonObject brand = e.getAsJsonObject();
            String code = "cp_" + brand.get("brand_id").getAsString();
            all.put(code, coupon(code, brand.get("brand_name").getAsString() + " coupon", ProductApi.BRAND_COUPON,
                    ProductApi.BRAND_COUPON_FROM, TYPE_ONLINE, "限" + brand.get("brand_name").getAsString() + "品牌商品",
                    brand.get("brand_id").getAsString()));
        }
        for (JsonElement e : call.seed.array("stores")) {
            JsonObject store = e.getAsJsonObject();
            String code = "cp_store_" + StoreApi.id(store);
            all.put(code, coupon(code, store.get("store_name").getAsString() + " coupon", STORE_COUPON, STORE_COUPON_FROM, TYPE_STORE,
                    "限" + store.get("store_name").getAsString() + "门店使用", null));
        }
        all.put(PAGE_COUPON_CODE, coupon(PAGE_COUPON_CODE, "A5 coupon", STORE_COUPON, STORE_COUPON_FROM, TYPE_STORE, "全部门店可用", null));
        return all;
    }

    /**
     * A coupon as the coupon list reads it: content its rule, desc where it applies; an online
     * coupon's button (立即使用) opens the goods of its brands (a comma list, as the goods search
     * reads activity_id), a store coupon's (到店使用) is for the till only.
     */
    private static Map<String, Object> coupon(String code, String name, long amount, long consume, int scope, String range, String brands) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("activity_coupon_uid", code);
        c.put("name", name);
        c.put("content", consume > 0 ? "满" + (consume / 100) + "元减" + (amount / 100) + "元" : "无门槛减" + (amount / 100) + "元");
        c.put("desc", range);
        c.put("jump_text", scope == TYPE_ONLINE ? "立即使用" : "到店使用");
        c.put("jump_flag", scope == TYPE_ONLINE ? 1 : 2);
        if (scope == TYPE_ONLINE) {
            c.put("coupon_item_url", "a5app-protocol://CouponItemList?uid=" + brands + "&amount=" + amount);
        }
        c.put("discount_amount", amount);
        c.put("consume", consume);
        c.put("scope", scope);
        c.put("start_date", VALID_FROM);
        c.put("end_date", VALID_TO);
        List<Object> properties = new ArrayList<>();
        properties.add(property("consume", consume));
        properties.add(property("amount", amount));
        c.put("property_list", properties);
        return c;
    }

    private static Map<String, Object> property(String name, long value) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("name", name);
        p.put("value", String.valueOf(value));
        return p;
    }

    private static Set<String> claimed(Call call, String userId) {
        return call.state.area(ProductApi.ProductState.class).claimedBy(userId);
    }

    private static String uid(String userId, String code) {
        return userId + "-" + code;
    }
}
