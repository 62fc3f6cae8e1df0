package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.a5.mobile.lib.network.utils.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Group buy, flash group and lottery group for the gateway stand-in (not the shop's group
 * service): group goods made from the seed goods, the groups that the users' group orders open and
 * join, their members and end times, the users' group orders and the lottery results, all kept in
 * memory.
 * <p>
 * Rules of this stand-in: every seed goods is a group goods at {@link #GROUP_PERCENT}% of its
 * price. It has three group activities, by key prefix: "ng_" a normal group of
 * {@link #NORMAL_SIZE}, "fg_" a flash group (group_type 1) of {@link #FLASH_SIZE}, "lg_" a
 * lottery group (group_type 2) of {@link #LOTTERY_SIZE}, e.g. "lg_g1001". A group order without
 * a group key opens a group (its user is the captain), one with a key joins that group; a group
 * lives {@link #LIFECYCLE_HOURS} hours. A full group has succeeded (status 2), a group past its
 * end that is not full has failed (status 3), else it is open (status 1); joining a full or ended
 * group, or one the user is in, is refused ({@link #GROUP_FULL}, {@link #GROUP_ENDED},
 * {@link #GROUP_JOINED}). A full lottery group draws one winner: the member at index (sum of the
 * group key's characters) mod size. Group orders stay unpaid unless a test pays them through
 * {@link OrderApi#markPaid} (or {@link GroupState#pay}); a test may move this area's clock with
 * {@link GroupState#clockOffset}. An activity's store is the first seed store unless the link names
 * one; a flash group is picked up there, the others are delivered as settlement delivers goods. A
 * flash group's settlement is refused ({@link #NO_CARD}) to a user without a membership card bound
 * ({@link CardApi}). A group item settled through {@link SettlementApi}, and the group settlement's
 * order (an order of {@link OrderApi} of type 12), open or join their group with that order; an open
 * group's invite carries a {@link #code} that /daisy/get turns into a groupJoin of that group.
 */
public class GroupApi implements GatewayArea {

    static final int GROUP_PERCENT = 80;
    static final int NORMAL_SIZE = 3;
    static final int FLASH_SIZE = 2;
    static final int LOTTERY_SIZE = 3;
    static final int LIFECYCLE_HOURS = 24;
    static final String NO_GOODS = "30001";
    static final String GROUP_FULL = "60001";
    static final String GROUP_ENDED = "60002";
    static final String GROUP_JOINED = "60003";
    static final String NO_GROUP = "60004";
    static final String NO_CARD = "30013";

    /** One member of a group. */
    public static class Member {
        public String userId;
        public String orderSn;
        public long joinTime;
    }

    /** One group: its activity, its members in join order, its start and end (ms). */
    public static class Group {
        public String key;
        public String activityKey;
        public String itemUid;
        public int type;
        public int size;
        public long start;
        public long end;
        public final List<Member> members = new ArrayList<>();

        boolean has(String userId) {
            for (Member m : members) {
                if (m.userId.equals(userId)) {
                    return true;
                }
            }
            return false;
        }
    }

    /** One group order of a user. */
    public static class Order {
        public String sn;
        public String uid;
        public String userId;
        public String groupKey;
        public boolean paid;
    }

    /** The group area's part of the gateway state. */
    public static class GroupState {
        public final Map<String, Group> groups = new LinkedHashMap<>();
        public final Map<String, Order> orders = new LinkedHashMap<>();
        /** added to the clock, so that a test can let groups run out */
        public long clockOffset;
        private int next = 1;

        public long now() {
            return System.currentTimeMillis() + clockOffset;
        }

        /** Marks a group order paid; only a test's own call does this. */
        public void pay(String orderSn) {
            Order order = orders.get(orderSn);
            if (order != null) {
                order.paid = true;
            }
        }

        /**
         * Opens a group of the activity (groupKey null) or joins the group, for the user's new
         * order of the settlement: the group order takes that order's sn and uid; returns it.
         */
        public Order placeOrder(String userId, String activityKey, String groupKey, Call call, String sn, String uid) throws ApiError {
            JsonObject goods = goodsOfActivity(call, activityKey);
            Group group;
            if (groupKey == null || groupKey.isEmpty()) {
                group = new Group();
                group.key = "grp" + (next++);
                group.activityKey = activityKey;
                group.itemUid = goods.get("item_uid").getAsString();
                group.type = typeOf(activityKey);
                group.size = sizeOf(group.type);
                group.start = now();
                group.end = group.start + LIFECYCLE_HOURS * 3600L * 1000L;
                groups.put(group.key, group);
            } else {
                group = joinable(userId, groupKey);
            }
            Order order = new Order();
            order.sn = sn;
            order.uid = uid;
            order.userId = userId;
            order.groupKey = group.key;
            orders.put(order.sn, order);
            Member member = new Member();
            member.userId = userId;
            member.orderSn = order.sn;
            member.joinTime = now();
            group.members.add(member);
            return order;
        }

        /** The group that the user may join, else the refusal. */
        Group joinable(String userId, String groupKey) throws ApiError {
            Group group = groups.get(groupKey);
            if (group == null) {
                throw new ApiError(NO_GROUP, "no group " + groupKey);
            }
            if (group.has(userId)) {
                throw new ApiError(GROUP_JOINED, "you are in this group already");
            }
            if (group.members.size() >= group.size) {
                throw new ApiError(GROUP_FULL, "the group is full");
            }
            if (now() >= group.end) {
                throw new ApiError(GROUP_ENDED, "the group has ended");
            }
            return group;
        }

        /** 1 open, 2 succeeded (full), 3 failed (ended before full) */
        int status(Group group) {
            if (group.members.size() >= group.size) {
                return 2;
            }
            return now() >= group.end ? 3 : 1;
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/item/get", call -> {
            GroupState state = call.state.area(GroupState.class);
            JsonObject goods = goods(call, call.require("item_uid"));
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("time", state.now());
            result.put("support_store", "");
            result.put("item", groupItem(call, state, goods, call.param("form_group_uid")));
            return result;
        });
        gateway.add("/formgroup/formgroup_uid/get", call -> {
            String orderUid = call.require("order_uid");
            for (Order order : call.state.area(GroupState.class).orders.values()) {
                if (order.uid.equals(orderUid) || order.sn.equals(orderUid)) {
                    Map<String, Object> result = new LinkedHashMap<>();
                    result.put("form_group_uid", order.groupKey);
                    return result;
                }
            }
            throw new ApiError(NO_GROUP, "no group order " + orderUid);
        });
        gateway.add("/ws_key/get", call -> {
            // the signal of a shared group: its ws_key is the group's key
            GroupState state = call.state.area(GroupState.class);
            Group group = state.groups.get(call.require("ws_key"));
            if (group == null) {
                throw new ApiError(NO_GROUP, "no group " + call.param("ws_key"));
            }
            JsonObject goods = goods(call, group.itemUid);
            String userId = call.state.userOf(call.param("access_token"));
            Map<String, Object> content = new LinkedHashMap<>();
            content.put("form_group_property_uid", group.activityKey);
            content.put("form_group_uid", group.key);
            content.put("makeup_num", group.size);
            content.put("status", state.status(group));
            content.put("head_img_url", "");
            content.put("nickname", phoneOf(call, group.members.get(0).userId));
            content.put("item_uid", group.itemUid);
            content.put("item_id", group.itemUid.replaceAll("\\D", ""));
            content.put("name", goods.get("item_name").getAsString());
            content.put("price", groupPrice(goods));
            content.put("item_img_url", goods.get("image_url").getAsString());
            content.put("invite_desc", state.status(group) == 2 ? "the group is complete" : (group.size - group.members.size()) + " more to complete the group");
            content.put("already_join", group.has(userId));
            content.put("sku_uid", goods.getAsJsonArray("skus").get(0).getAsJsonObject().get("sku_id").getAsString());
            content.put("radix", "1");
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("content_type", "groupbuy");
            result.put("content", content);
            return result;
        });
        gateway.add("/daisy/get", call -> {
            // the signal of a code that an open group's share carries: a groupJoin of that group
            String code = call.require("code");
            for (Group group : call.state.area(GroupState.class).groups.values()) {
                if (code(group.key).equalsIgnoreCase(code)) {
                    Map<String, Object> signal = new LinkedHashMap<>();
                    signal.put("id", group.key);
                    signal.put("code", code(group.key));
                    signal.put("name", goods(call, group.itemUid).get("item_name").getAsString());
                    signal.put("target_url", "a5app-protocol://groupJoin?uid=" + group.key);
                    return signal;
                }
            }
            throw new ApiError(NO_GROUP, "no signal " + code);
        });
        gateway.add("/formgroup/list", call -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : call.seed.array("goods")) {
                list.add(formGroupItem(e.getAsJsonObject()));
            }
            return page(list, call, "offset", "count", "form_group_list");
        });
        gateway.add("/group/index/get", call -> {
            List<Object> banners = new ArrayList<>();
            List<Object> commodities = new ArrayList<>();
            GroupState state = call.state.area(GroupState.class);
            for (JsonElement e : call.seed.array("goods")) {
                JsonObject g = e.getAsJsonObject();
                String uid = g.get("item_uid").getAsString();
                Map<String, Object> banner = new LinkedHashMap<>();
                banner.put("image_url", g.get("image_url").getAsString());
                banner.put("target_url", "a5app-protocol://groupDetail?uid=" + uid);
                banners.add(banner);
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("item_uid", uid);
                c.put("group_id", "");
                c.put("name", g.get("item_name").getAsString());
                c.put("image_url", g.get("image_url").getAsString());
                c.put("promotion", yuan(groupPrice(g)));
                c.put("join_nums", String.valueOf(joined(state, uid)));
                c.put("corner_icon_url", "");
                commodities.add(c);
            }
            List<Object> components = new ArrayList<>();
            Map<String, Object> bannerComponent = new LinkedHashMap<>();
            bannerComponent.put("valueType", "image_banner");
            bannerComponent.put("valueList", banners);
            components.add(bannerComponent);
            Map<String, Object> goodsComponent = new LinkedHashMap<>();
            goodsComponent.put("valueType", "item_list");
            goodsComponent.put("itemList", commodities);
            components.add(goodsComponent);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("component", components);
            return result;
        });
        gateway.add("/group/mine/list/v2", call -> {
            String userId = call.requireUser();
            GroupState state = call.state.area(GroupState.class);
            String type = call.param("group_type");
            List<Object> list = new ArrayList<>();
            for (Order order : state.orders.values()) {
                Group group = state.groups.get(order.groupKey);
                if (!order.userId.equals(userId) || (type != null && !type.equals(String.valueOf(group.type)))) {
                    continue;
                }
                JsonObject goods = goods(call, group.itemUid);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("activity_key", group.activityKey);
                item.put("group_key", group.key);
                item.put("order_sn", order.sn);
                item.put("order_uid", order.uid);
                item.put("detail_target", "");
                item.put("item_img", goods.get("image_url").getAsString());
                item.put("item_name", goods.get("item_name").getAsString());
                item.put("item_group_price", String.valueOf(groupPrice(goods)));
                item.put("pay_status", order.paid ? "1" : "0");
                item.put("status", orderStatus(state, order, group));
                item.put("group_makeup_num", String.valueOf(group.size));
                item.put("order_type", String.valueOf(group.type));
                item.put("group_type", group.type);
                list.add(0, item);
            }
            return page(list, call, "offset", "page", "form_group_list");
        });
        gateway.add("/group/item/detail/get", call -> {
            GroupState state = call.state.area(GroupState.class);
            String activityKey = call.require("activity_key");
            JsonObject goods = goodsOfActivity(call, activityKey);
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_uid", goods.get("item_uid").getAsString());
            item.put("item_long_name", goods.get("item_name").getAsString());
            item.put("sale_point", goods.get("item_name").getAsString());
            List<Object> images = new ArrayList<>();
            Map<String, Object> image = new LinkedHashMap<>();
            image.put("image_url", goods.get("image_url").getAsString());
            images.add(image);
            item.put("item_sku_image_list", images);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("item_d_t_o", item);
            Map<String, Object> activity = activity(goods, activityKey);
            // the activity's store unless the link names one: the group's shop, as in its order detail
            String stock = call.param("stock_code");
            activity.put("stock_code", stock != null ? stock : call.seed.array("stores").get(0).getAsJsonObject().get("stock_code").getAsString());
            result.put("activity_v_o", activity);
            String groupKey = call.param("group_key");
            if (groupKey != null && !groupKey.isEmpty()) {
                Group group = state.groups.get(groupKey);
                if (group == null) {
                    throw new ApiError(NO_GROUP, "no group " + groupKey);
                }
                Map<String, Object> g = new LinkedHashMap<>();
                g.put("group_key", group.key);
                g.put("subtractor", Math.max(0, group.size - group.members.size()));
                g.put("count_down", (int) Math.max(0, (group.end - state.now()) / 1000));
                g.put("status", state.status(group));
                result.put("group", g);
            }
            return result;
        });
        gateway.add("/group/order/detail/get/v1", call -> {
            String userId = call.requireUser();
            GroupState state = call.state.area(GroupState.class);
            Order order = state.orders.get(call.param("order_sn"));
            Group group = order == null ? state.groups.get(call.param("group_key")) : state.groups.get(order.groupKey);
            if (group == null) {
                throw new ApiError(NO_GROUP, "no group order");
            }
            return orderDetail(call, state, group, userId);
        });
        gateway.add("/group/settlement/get/v1", call -> {
            // the group order's settlement: refused as the order would be, else its goods and sums
            String userId = call.requireUser();
            GroupState state = call.state.area(GroupState.class);
            JsonObject goods = goodsOfActivity(call, call.require("activity_key"));
            String groupKey = call.param("group_key");
            if (groupKey != null && !groupKey.isEmpty()) {
                state.joinable(userId, groupKey);
            }
            if (typeOf(call.param("activity_key")) == 1 && call.state.area(CardApi.CardState.class).of(userId).isEmpty()) {
                throw new ApiError(NO_CARD, "请先绑定礼遇卡");
            }
            long number = Math.max(1, Call.number(call.param("number"), 1));
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("item_sku_name", goods.get("item_name").getAsString());
            item.put("price", String.valueOf(groupPrice(goods)));
            item.put("origin_price", goods.get("min_price").getAsString());
            item.put("radix", call.param("radix"));
            item.put("item_id", call.param("item_id"));
            item.put("sku_id", call.param("sku_id"));
            item.put("stock_code", call.param("stock_code"));
            item.put("number", number);
            item.put("item_url", goods.get("image_url").getAsString());
            List<Object> items = new ArrayList<>();
            items.add(item);
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("item_list", items);
            result.put("total_price", String.valueOf(groupPrice(goods) * number));
            result.put("total_amount", String.valueOf(groupPrice(goods) * number));
            result.put("delivery_price", "0");
            result.put("delivery_fee", "0");
            result.put("form_group_fav", String.valueOf((goods.get("min_price").getAsLong() - groupPrice(goods)) * number));
            result.put("member_card", SettlementApi.memberCard(call, userId, groupPrice(goods) * number));
            if (typeOf(call.param("activity_key")) == 1) {
                // a flash group is picked up at the store: its one carrier is the store pickup
                Map<String, Object> pickup = new LinkedHashMap<>();
                pickup.put("choose", true);
                pickup.put("company_name", "门店自提");
                pickup.put("deliver_code", "PICKUP");
                result.put("delivery_d_t_o", Collections.singletonMap("deliver_company_list", Collections.singletonList(pickup)));
            } else {
                result.put("sys_delivery", SettlementApi.sysDelivery(items, "拼团商品包邮"));
            }
            return result;
        });
        gateway.add("/trade/form/group/order/add", call -> {
            String userId = call.requireUser();
            JsonObject bean = new JsonParser().parse(call.require("order")).getAsJsonObject();
            String activityKey = bean.has("activity_key") && !bean.get("activity_key").isJsonNull() ? bean.get("activity_key").getAsString() : null;
            if (activityKey == null) {
                throw new ApiError("40001", "missing activity_key");
            }
            String groupKey = bean.has("group_key") && !bean.get("group_key").isJsonNull() ? bean.get("group_key").getAsString() : null;
            // an order as settlement places one: the activity's goods at the group price, the sku and
            // number asked, without freight, for the pickup person or the address chosen
            JsonArray items = bean.has("order_item_list") ? bean.getAsJsonArray("order_item_list") : new JsonArray();
            JsonObject item = items.size() > 0 ? items.get(0).getAsJsonObject() : new JsonObject();
            item.add("sku_uid", item.get("sku_id"));
            item.addProperty("item_uid", goodsOfActivity(call, activityKey).get("item_uid").getAsString());
            item.addProperty("form_group_property_uid", activityKey);
            item.addProperty("form_group_uid", groupKey);
            JsonArray line = new JsonArray();
            line.add(item);
            SettlementApi.Priced p = SettlementApi.price(call, userId, line, null, false);
            p.freight = 0;
            OrderApi.Order order = SettlementApi.place(call, userId, p,
                    SettlementApi.consignee(call, userId, SettlementApi.text(bean, "consignee_id"), true));
            order.type = 12;
            Map<String, Object> result = new LinkedHashMap<>();
            result.put("order_sn", order.sn);
            result.put("order_uid", order.uid);
            result.put("order_amount", yuan(order.total()));
            result.put("order_type", "12");
            result.put("order_status", "10");
            return result;
        });
    }

    private static Map<String, Object> orderDetail(Call call, GroupState state, Group group, String userId) throws ApiError {
        JsonObject goods = goods(call, group.itemUid);
        int status = state.status(group);
        Map<String, Object> result = new LinkedHashMap<>();
        Map<String, Object> activity = activity(goods, group.activityKey);
        if (status == 1) {
            // an open group's invite: its detail with the group's key, and its code in the text
            activity.put("share_url", activity.get("share_url") + "&group_key=" + group.key);
            String invite = goods.get("item_name").getAsString() + " 拼团口令 " + code(group.key) + " 复制后打开A5 Shop即可参团";
            activity.put("share_title", invite);
            activity.put("share_content", invite);
        }
        result.put("activity", activity);
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("group_key", group.key);
        g.put("subtractor", String.valueOf(Math.max(0, group.size - group.members.size())));
        g.put("count_down", Math.max(0, (group.end - state.now()) / 1000));
        // a lottery group that is full has drawn: 5 the user won, 6 the user did not
        Member winner = winner(group, status);
        g.put("status", winner != null ? (winner.userId.equals(userId) ? 5 : 6) : status == 2 ? 3 : status == 3 ? 2 : 1);
        g.put("leader", phoneOf(call, group.members.get(0).userId));
        result.put("group", g);
        JsonObject store = call.seed.array("stores").size() > 0 ? call.seed.array("stores").get(0).getAsJsonObject() : null;
        if (store != null) {
            Map<String, Object> shop = new LinkedHashMap<>();
            shop.put("stock_code", store.get("stock_code").getAsString());
            shop.put("shop_name", store.get("store_name").getAsString());
            shop.put("shop_location", store.get("address").getAsString());
            result.put("shop", shop);
        }
        List<Object> partners = new ArrayList<>();
        for (Member m : group.members) {
            partners.add(member(call, m, m == group.members.get(0) ? "captain" : "member"));
        }
        result.put("partners", partners);
        List<Object> winners = new ArrayList<>();
        if (winner != null) {
            winners.add(member(call, winner, "winner"));
        }
        result.put("winners", winners);
        String first;
        if (winner != null) {
            first = winner.userId.equals(userId) ? "you won" : "not won this time";
        } else if (status == 2) {
            first = "the group is complete";
        } else if (status == 3) {
            first = "the group has failed";
        } else {
            first = (group.size - group.members.size()) + " more to complete the group";
        }
        result.put("first_result_text", first);
        result.put("second_result_text", goods.get("item_name").getAsString());
        return result;
    }

    /**
     * The code of a group in the form that the app's clipboard check accepts: the group's number
     * between the first two and the last two hex digits of that number's MD5.
     */
    static String code(String groupKey) {
        String middle = groupKey.substring(3);
        String md5 = StringUtils.md5(middle);
        return md5.substring(0, 2) + middle + md5.substring(md5.length() - 2);
    }

    private static Member winner(Group group, int status) {
        if (group.type != 2 || status != 2) {
            return null;
        }
        int sum = 0;
        for (char c : group.key.toCharArray()) {
            sum += c;
        }
        return group.members.get(sum % group.members.size());
    }

    private static Map<String, Object> member(Call call, Member m, String content) {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("phone", phoneOf(call, m.userId));
        info.put("image", "");
        info.put("content", content);
        return info;
    }

    /** The user's mobile number masked in the middle, or the user id when it is unknown. */
    private static String phoneOf(Call call, String userId) {
        Map<String, String> user = call.state.users.get(userId);
        String mobile = user == null ? null : user.get("mobile");
        if (mobile == null || mobile.length() < 7) {
            return userId;
        }
        return mobile.substring(0, 3) + "****" + mobile.substring(mobile.length() - 4);
    }

    /** The status code of a group order in "my groups": 10 unpaid, 30 open, 40 done, 50 failed, 70/80 won/lost. */
    private static String orderStatus(GroupState state, Order order, Group group) {
        if (!order.paid) {
            return "10";
        }
        int status = state.status(group);
        if (status == 1) {
            return "30";
        }
        if (status == 3) {
            return "50";
        }
        if (group.type == 2) {
            Member winner = winner(group, status);
            return winner != null && winner.orderSn.equals(order.sn) ? "70" : "80";
        }
        return "40";
    }

    /**
     * A group order's state in the order answers, from its status in "my groups": while its group
     * forms (30), form_group_status 17002 and differ_number, the members still missing; when the
     * group has failed (50) or the user lost its lottery draw (80), 17004, its refund under way.
     * Any other full group's order has none.
     */
    static void putFormGroupState(GroupState state, String orderSn, Map<String, Object> answer) {
        Order order = state.orders.get(orderSn);
        Group group = order == null ? null : state.groups.get(order.groupKey);
        String status = group == null ? null : orderStatus(state, order, group);
        if ("30".equals(status)) {
            answer.put("form_group_status", 17002);
            answer.put("differ_number", group.size - group.members.size());
        } else if ("50".equals(status) || "80".equals(status)) {
            answer.put("form_group_status", 17004);
        }
    }

    private static Map<String, Object> groupItem(Call call, GroupState state, JsonObject goods, String formGroupUid) throws ApiError {
        String uid = goods.get("item_uid").getAsString();
        long price = goods.get("min_price").getAsLong();
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_uid", uid);
        item.put("item_name", goods.get("item_name").getAsString());
        item.put("item_short_name", goods.get("item_name").getAsString());
        item.put("icon_url", goods.get("image_url").getAsString());
        item.put("item_desc", goods.get("item_name").getAsString());
        item.put("item_brief", goods.get("item_name").getAsString());
        item.put("sale_point", goods.get("item_name").getAsString());
        item.put("market_price", price);
        item.put("promotion_price", groupPrice(goods));
        item.put("wireless_price", groupPrice(goods));
        JsonObject brand = call.seed.find("brands", "brand_id", goods.get("brand_id").getAsString());
        if (brand != null) {
            Map<String, Object> b = new LinkedHashMap<>();
            b.put("name", brand.get("brand_name").getAsString());
            b.put("logo_url", brand.get("logo_url").getAsString());
            item.put("item_brand", b);
        }
        List<Object> skus = new ArrayList<>();
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            JsonObject s = e.getAsJsonObject();
            Map<String, Object> sku = new LinkedHashMap<>();
            sku.put("sku_uid", s.get("sku_id").getAsString());
            sku.put("item_uid", uid);
            sku.put("market_price", s.get("price").getAsLong());
            sku.put("promotion_price", s.get("price").getAsLong() * GROUP_PERCENT / 100);
            sku.put("stock_num", s.get("stock_num").getAsInt());
            skus.add(sku);
        }
        item.put("item_sku_list", skus);
        List<Object> images = new ArrayList<>();
        Map<String, Object> image = new LinkedHashMap<>();
        image.put("image_url", goods.get("image_url").getAsString());
        images.add(image);
        item.put("item_image_list", images);

        // a known group's property is its activity's, of its size; else the goods' normal group's
        Group known = null;
        if (formGroupUid != null && !formGroupUid.isEmpty()) {
            known = state.groups.get(formGroupUid);
            if (known == null || !known.itemUid.equals(uid)) {
                throw new ApiError(NO_GROUP, "no group " + formGroupUid);
            }
        }
        String activityKey = known == null ? "ng_" + uid : known.activityKey;
        int size = known == null ? NORMAL_SIZE : known.size;
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("from_group_property_uid", activityKey);
        property.put("form_group_property_uid", activityKey);
        property.put("limit_num", size);
        property.put("lifecycle", LIFECYCLE_HOURS);
        property.put("share_title", goods.get("item_name").getAsString());
        property.put("share_content", goods.get("item_name").getAsString());
        property.put("share_img_url", goods.get("image_url").getAsString());
        property.put("origin_item_uid", uid);
        // buying alone: the goods' own first sku at its price
        JsonObject sku = goods.getAsJsonArray("skus").get(0).getAsJsonObject();
        property.put("origin_sku_uid", sku.get("sku_id").getAsString());
        property.put("origin_sku_price", sku.get("price").getAsLong());
        property.put("origin_sale_min_num", 1);
        Map<String, Object> extra = new LinkedHashMap<>();
        extra.put("item_uid", uid);
        extra.put("sku_uid", sku.get("sku_id").getAsString());
        extra.put("sku_num", "1");
        extra.put("item_name", goods.get("item_name").getAsString());
        extra.put("item_url", goods.get("image_url").getAsString());
        extra.put("market_price", price);
        extra.put("promotion_price", groupPrice(goods));
        extra.put("origin_market_price", price);
        extra.put("form_group_property", property);
        extra.put("form_group_property_uid", activityKey);
        extra.put("limit_num", size);
        extra.put("lifecycle", LIFECYCLE_HOURS);
        if (known != null) {
            extra.put("form_group_uid", known.key);
            extra.put("form_group_sn", known.key);
            extra.put("start_time", known.start);
            extra.put("end_time", known.end);
            extra.put("status", state.status(known));
            extra.put("rest_num", Math.max(0, known.size - known.members.size()));
            extra.put("ws_key", known.key);
            extra.put("form_group_share_url", "a5app-protocol://groupJoin?uid=" + known.key);
            List<Object> members = new ArrayList<>();
            for (Member m : known.members) {
                Map<String, Object> member = new LinkedHashMap<>();
                member.put("user_id", m.userId);
                member.put("join_time", m.joinTime);
                member.put("nickname", phoneOf(call, m.userId));
                member.put("is_captain", m == known.members.get(0) ? 1 : 0);
                member.put("head_img_url", "");
                members.add(member);
            }
            extra.put("form_grouper_list", members);
        }
        item.put("item_extra_info", extra);
        // the open groups of this goods that the user may still join, at most two; without a group
        // asked for, the first is the group that the page's buy (and its join buttons) joins
        String userId = call.state.userOf(call.param("access_token"));
        List<Object> advice = new ArrayList<>();
        for (Group group : state.groups.values()) {
            if (group.itemUid.equals(uid) && group.type == 0 && state.status(group) == 1 && !group.has(userId) && advice.size() < 2) {
                if (advice.isEmpty() && (formGroupUid == null || formGroupUid.isEmpty())) {
                    extra.put("form_group_uid", group.key);
                }
                Map<String, Object> info = new LinkedHashMap<>();
                info.put("form_group_uid", group.key);
                info.put("head_img_url", "");
                info.put("nickname", phoneOf(call, group.members.get(0).userId));
                info.put("rest_num", group.size - group.members.size());
                info.put("end_time", Math.max(0, (group.end - state.now()) / 1000));
                advice.add(info);
            }
        }
        item.put("advice_group_list", advice);
        return item;
    }

    private static Map<String, Object> formGroupItem(JsonObject g) {
        String uid = g.get("item_uid").getAsString();
        Map<String, Object> property = new LinkedHashMap<>();
        property.put("form_group_property_uid", "ng_" + uid);
        property.put("limit_num", NORMAL_SIZE);
        property.put("lifecycle", LIFECYCLE_HOURS);
        property.put("share_title", g.get("item_name").getAsString());
        property.put("origin_item_uid", uid);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_uid", uid);
        item.put("item_name", g.get("item_name").getAsString());
        item.put("item_url", g.get("image_url").getAsString());
        item.put("sale_point", g.get("item_name").getAsString());
        item.put("market_price", g.get("min_price").getAsLong());
        item.put("origin_market_price", g.get("min_price").getAsLong());
        item.put("promotion_price", groupPrice(g));
        item.put("origin_promotion_price", g.get("min_price").getAsLong());
        item.put("rest_num", g.get("stock_num").getAsInt());
        item.put("origin_item_status", g.get("stock_num").getAsInt() > 0 ? 1 : 0);
        item.put("form_group_property", property);
        return item;
    }

    private static Map<String, Object> activity(JsonObject goods, String activityKey) {
        int type = typeOf(activityKey);
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activity_key", activityKey);
        a.put("item_img", goods.get("image_url").getAsString());
        a.put("item_name", goods.get("item_name").getAsString());
        a.put("item_price", groupPrice(goods));
        a.put("item_original_price", goods.get("min_price").getAsLong());
        a.put("member_count", sizeOf(type));
        a.put("item_id", goods.get("item_uid").getAsString());
        a.put("sku_id", goods.getAsJsonArray("skus").get(0).getAsJsonObject().get("sku_id").getAsString().replaceAll("\\D", ""));
        a.put("radix", 1);
        a.put("number", 1);
        a.put("normal_buy", 1);
        a.put("group_type", type);
        a.put("rule_rich_text", "A group of " + sizeOf(type) + " within " + LIFECYCLE_HOURS + " hours"
                + (type == 2 ? "; a full group draws one winner." : "."));
        a.put("share_title", goods.get("item_name").getAsString());
        a.put("share_content", goods.get("item_name").getAsString());
        a.put("share_img_url", goods.get("image_url").getAsString());
        a.put("share_url", "a5app-protocol://getFlashGroupProductDetail?activity_key=" + activityKey);
        return a;
    }

    private static Map<String, Object> page(List<Object> all, Call call, String offsetName, String countName, String listName) {
        int offset = (int) Math.max(0, Call.number(call.param(offsetName), 0));
        int count = (int) Math.max(1, Call.number(call.param(countName), 20));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(listName, new ArrayList<>(all.subList(Math.min(offset, all.size()), Math.min(offset + count, all.size()))));
        result.put("total_count", all.size());
        return result;
    }

    private static int joined(GroupState state, String itemUid) {
        int n = 0;
        for (Group group : state.groups.values()) {
            if (group.itemUid.equals(itemUid)) {
                n += group.members.size();
            }
        }
        return n;
    }

    private static JsonObject goods(Call call, String itemUid) throws ApiError {
        JsonObject g = call.seed.find("goods", "item_uid", itemUid);
        if (g == null) {
            throw new ApiError(NO_GOODS, "no goods " + itemUid);
        }
        return g;
    }

    static JsonObject goodsOfActivity(Call call, String activityKey) throws ApiError {
        if (activityKey == null || activityKey.length() < 4 || typeOf(activityKey) < 0) {
            throw new ApiError(NO_GOODS, "no group activity " + activityKey);
        }
        return goods(call, activityKey.substring(3));
    }

    static int typeOf(String activityKey) {
        return activityKey.startsWith("ng_") ? 0 : activityKey.startsWith("fg_") ? 1 : activityKey.startsWith("lg_") ? 2 : -1;
    }

    static int sizeOf(int type) {
        return type == 1 ? FLASH_SIZE : type == 2 ? LOTTERY_SIZE : NORMAL_SIZE;
    }

    private static long groupPrice(JsonObject goods) {
        return goods.get("min_price").getAsLong() * GROUP_PERCENT / 100;
    }

    private static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }
}
