package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.a5.gateway.GatewayState;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Orders and returns for the gateway stand-in (not the shop's trade service): the orders that
 * settlement ({@link SettlementApi}) creates, kept per user in memory, listed by state, with their
 * detail, track and the actions that change their state, and the returns applied for.
 * <p>
 * States: {@link #UNPAID} after submit, {@link #CANCELLED} when the user cancels an unpaid order,
 * {@link #PAID} when paid, {@link #SHIPPED} when the shop ships, {@link #RECEIVED} when the user
 * confirms receipt. The stand-in never pays or ships by itself: WeChat and Alipay are outside
 * services, so an order is paid only by a test's own call to {@link #markPaid}, and shipped only by
 * {@link #ship}. A shipped or received order's items can be returned, each up to its number, with
 * a reason of {@link #REASONS}; a return waits for the user's parcel (its logistics), then is
 * received by the shop. A received order's items can be commented ({@link #TO_COMMENT}) until
 * their comment is published ({@link #COMMENTED}).
 */
public class OrderApi implements GatewayArea {

    public static final int UNPAID = 10;
    public static final int CANCELLED = 20;
    public static final int PAID = 30;
    public static final int SHIPPED = 40;
    public static final int RECEIVED = 50;
    /** comment_status of a received order's item: can be commented, or commented */
    static final int TO_COMMENT = 50;
    static final int COMMENTED = 60;
    /** order_status of the list of orders whose items can be returned */
    static final int RETURNABLE = 2;
    /** seconds an unpaid order waits for payment */
    static final long PAY_WINDOW = 900;
    static final String[][] REASONS = {{"R1", "商品质量问题"}, {"R2", "商品与描述不符"}, {"R3", "不想要了"}};
    static final String[][] EXPRESS = {{"SF", "顺丰速运"}, {"YTO", "圆通速递"}, {"ZTO", "中通快递"}};
    static final String[] RETURN_STEPS = {"提交申请", "寄回商品", "商家收货", "退款完成"};
    /** refund_status of each step, as the returns progress list reads it (15/20 goods go back, 50 refunded) */
    static final int[] RETURN_STATUS = {15, 20, 20, 50};

    /** One order line. */
    public static class Line {
        long orderItemId;
        String itemUid;
        String skuId;
        String name;
        String image;
        String spec;
        long price;
        int number;
        int refunded;
        /** the exchange activity of goods bought as the user's cart exchange line, else null */
        String exchange;
    }

    /** One order. */
    public static class Order {
        int id;
        String uid;
        String sn;
        String userId;
        int status;
        long created;
        long goods;
        long freight;
        long discount;
        String couponUid;
        int paymentId;
        boolean reminded;
        String expressCode;
        String expressNo;
        public Map<String, Object> consignee;
        public Map<String, Object> invoice;
        String memo;
        /** the group that a group item's order opened or joined */
        String groupKey;
        /** 1, or 12 an order of the group settlement */
        int type = 1;
        /** the card and the points that settlement showed ({@link SettlementApi#memberCard}); null without a card */
        Map<String, Object> memberCard;
        /** a flash order's delivery (null for express and pickup), and the delivery time its submit answered */
        String delivery;
        String deliveryDesc;
        final List<Line> lines = new ArrayList<>();
        /** what happened to the order: {time, text}, oldest first */
        final List<String[]> log = new ArrayList<>();

        long total() {
            return Math.max(0, goods + freight - discount);
        }
    }

    /** One return of one order line. */
    public static class Refund {
        String activistNo;
        String orderUid;
        long orderItemId;
        String reason;
        String desc;
        int number;
        long applied;
        /** index in {@link #RETURN_STEPS} of the step reached */
        int step;
        String expressCompany;
        String expressNo;
    }

    /** The orders area's part of the gateway state. */
    public static class OrderState {
        /** every order, oldest first */
        public final List<Order> orders = new ArrayList<>();
        /** every return, oldest first */
        public final List<Refund> refunds = new ArrayList<>();
        int nextOrder = 1;
        int nextItem = 1;
        int nextRefund = 1;
        /** added to the clock of the flash delivery periods ({@link SettlementApi}), so that a test can settle at a set hour */
        public long clockOffset;

        long now() {
            return System.currentTimeMillis() + clockOffset;
        }

        Order byUid(String userId, String uid) throws ApiError {
            Order o = find(userId, uid);
            if (o == null) {
                throw new ApiError("61000", "订单不存在");
            }
            return o;
        }

        Order find(String userId, String uid) {
            for (Order o : orders) {
                if (o.userId.equals(userId) && (o.uid.equals(uid) || o.sn.equals(uid) || String.valueOf(o.id).equals(uid))) {
                    return o;
                }
            }
            return null;
        }

        /** The coupon codes that the user's orders hold: those of every order not cancelled. */
        Set<String> couponsHeld(String userId) {
            Set<String> codes = new HashSet<>();
            for (Order o : orders) {
                if (o.userId.equals(userId) && o.status != CANCELLED && o.couponUid != null) {
                    codes.add(o.couponUid);
                }
            }
            return codes;
        }

        Order newOrder(String userId) {
            Order o = new Order();
            o.id = nextOrder++;
            o.uid = "ou" + o.id;
            o.sn = String.format("A5%08d", o.id);
            o.userId = userId;
            o.status = UNPAID;
            o.created = System.currentTimeMillis();
            orders.add(o);
            return o;
        }
    }

    /**
     * The test's own call that pays an unpaid order (the payment services are not rebuilt here).
     */
    public static void markPaid(GatewayState state, String orderSn) {
        for (Order o : state.area(OrderState.class).orders) {
            if (o.sn.equals(orderSn) && o.status == UNPAID) {
                o.status = PAID;
                o.log.add(new String[]{now(), "订单已支付"});
            }
        }
        state.area(GroupApi.GroupState.class).pay(orderSn);
    }

    /**
     * The shop ships a paid order (no screen of the app does it): it gets an express number.
     */
    public static void ship(GatewayState state, String orderSn) {
        for (Order o : state.area(OrderState.class).orders) {
            if (o.sn.equals(orderSn) && o.status == PAID) {
                o.status = SHIPPED;
                o.expressCode = EXPRESS[0][1];
                o.expressNo = "SF" + (1000000 + o.id);
                o.log.add(new String[]{now(), "商品已出库，" + o.expressCode + " " + o.expressNo});
                o.log.add(new String[]{now(), "快件已揽收，正在发往收货地址"});
            }
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/trade/order/list", this::list);
        gateway.add("/trade/order/get", call -> Collections.singletonMap("order", order(call, mine(call, call.require("order_uid")))));
        gateway.add("/trade/order/simple/get", call -> Collections.singletonMap("order", order(call, mine(call, call.require("order_sn")))));
        gateway.add("/trade/order/cancel", call -> {
            Order o = mine(call, call.require("order_uid"));
            if (o.status != UNPAID) {
                throw new ApiError("61001", "订单当前状态不能取消");
            }
            o.status = CANCELLED;
            o.log.add(new String[]{now(), "订单已取消"});
            return null;
        });
        gateway.add("/trade/order/receipt", call -> {
            Order o = mine(call, call.require("order_uid"));
            if (o.status != SHIPPED) {
                throw new ApiError("61002", "订单当前状态不能确认收货");
            }
            o.status = RECEIVED;
            o.log.add(new String[]{now(), "已确认收货"});
            return null;
        });
        gateway.add("/alabbing/order/urge", call -> {
            Order o = mine(call, call.require("order_sn"));
            if (o.status != PAID) {
                throw new ApiError("61003", "订单当前状态不能催单");
            }
            o.reminded = true;
            return null;
        });
        gateway.add("/trade/cart/rebuy", this::rebuy);
        gateway.add("/delivery/get_delivery_detail", this::track);
        gateway.add("/trade/order/payment/result/v1", call -> {
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("status", mine(call, call.require("order_sn")).status);
            return answer;
        });
        gateway.add("/trade/refund/reason/list", call -> {
            List<Object> reasons = new ArrayList<>();
            for (int i = 0; i < REASONS.length; i++) {
                Map<String, Object> r = new LinkedHashMap<>();
                r.put("refund_reason_id", i + 1);
                r.put("refund_reason_code", REASONS[i][0]);
                r.put("refund_reason", REASONS[i][1]);
                reasons.add(r);
            }
            return Collections.singletonMap("refund_reason_list", reasons);
        });
        gateway.add("/trade/refund/apply", this::applyRefund);
        gateway.add("/trade/refund/activist/list", this::refunds);
        gateway.add("/trade/refund/step/list", call -> {
            Refund r = refund(call, call.require("activist_no"));
            List<Object> steps = new ArrayList<>();
            for (int i = r.step; i >= 0; i--) {
                Map<String, Object> s = new LinkedHashMap<>();
                s.put("step_context", RETURN_STEPS[i]);
                s.put("step_time", time(r.applied));
                steps.add(s);
            }
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("activist_no", r.activistNo);
            answer.put("apply_time", time(r.applied));
            answer.put("refund_step_list", steps);
            return answer;
        });
        gateway.add("/trade/refund/change/logistics/wl_company/get", call -> {
            List<Object> companies = new ArrayList<>();
            for (String[] e : EXPRESS) {
                Map<String, Object> c = new LinkedHashMap<>();
                c.put("wl_company_code", e[0]);
                c.put("wl_company_name", e[1]);
                companies.add(c);
            }
            return companies;
        });
        gateway.add("/trade/refund/change/logistics/information", call -> {
            Refund r = refund(call, call.require("activist_no"));
            String code = call.require("wl_company_code");
            String company = null;
            for (String[] e : EXPRESS) {
                company = e[0].equals(code) ? e[1] : company;
            }
            if (company == null) {
                throw new ApiError("40001", "快递公司不存在");
            }
            if (r.step > 1) {
                throw new ApiError("61104", "商家已收货，不能修改物流");
            }
            r.expressCompany = company;
            r.expressNo = call.require("wl_no");
            r.step = 1;
            return null;
        });
    }

    // ---- orders

    private Object list(Call call) throws ApiError {
        String userId = call.requireUser();
        int status = Call.number(call.param("order_status"), 0);
        int offset = Call.number(call.param("offset"), 0);
        int count = Math.max(1, Call.number(call.param("count"), 0));
        List<Order> matching = new ArrayList<>();
        for (Order o : call.state.area(OrderState.class).orders) {
            // a paid group order whose refund is under way (form_group_status 17004) awaits no shipment
            if (o.userId.equals(userId) && (status == 0 || (o.status == status && !(status == PAID && refunding(call, o)))
                    || (status == RETURNABLE && returnable(o)))) {
                matching.add(0, o);
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < matching.size() && page.size() < count; i++) {
            Map<String, Object> order = order(call, matching.get(i));
            // in the list, the cancel_flag button of a received order opens the returns (the
            // detail's cancels an unpaid order only)
            if (matching.get(i).status == RECEIVED && returnable(matching.get(i))) {
                order.put("cancel_flag", 1);
            }
            page.add(order);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_list", page);
        answer.put("total_count", matching.size());
        return answer;
    }

    /** Whether the group order's refund is under way, as {@link GroupApi#putFormGroupState} answers it. */
    private static boolean refunding(Call call, Order o) {
        Map<String, Object> group = new LinkedHashMap<>();
        GroupApi.putFormGroupState(call.state.area(GroupApi.GroupState.class), o.sn, group);
        return Integer.valueOf(17004).equals(group.get("form_group_status"));
    }

    private static boolean returnable(Order o) {
        if (o.status != SHIPPED && o.status != RECEIVED) {
            return false;
        }
        for (Line line : o.lines) {
            if (line.refunded < line.number) {
                return true;
            }
        }
        return false;
    }

    /**
     * Puts the order's goods in the cart again. A sold-out good can't be: it is listed in
     * invalid_item_list, and then nothing is added unless confirm_add is "Y" (add the others), as
     * the order detail's sold-out dialog sends it.
     */
    private Object rebuy(Call call) throws ApiError {
        Order o = mine(call, call.require("order_id"));
        List<Object> invalid = new ArrayList<>();
        List<Line> valid = new ArrayList<>();
        for (Line line : o.lines) {
            if (SettlementApi.stock(call, line.skuId) < line.number) {
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("item_uid", line.itemUid);
                item.put("item_name", line.name);
                item.put("icon_url", line.image);
                invalid.add(item);
            } else {
                valid.add(line);
            }
        }
        boolean confirmed = "Y".equals(call.param("confirm_add"));
        if (invalid.isEmpty() || confirmed) {
            List<CartApi.Line> cart = call.state.area(CartApi.CartState.class).carts.get(o.userId);
            if (cart == null) {
                cart = new ArrayList<>();
                call.state.area(CartApi.CartState.class).carts.put(o.userId, cart);
            }
            for (Line line : valid) {
                CartApi.Line in = null;
                for (CartApi.Line l : cart) {
                    if (l.exchange == null && l.skuId.equals(line.skuId)) {
                        in = l;
                    }
                }
                if (in == null) {
                    in = new CartApi.Line();
                    in.uid = "rb" + o.id + "_" + line.orderItemId;
                    in.itemUid = line.itemUid;
                    in.skuId = line.skuId;
                    cart.add(in);
                }
                in.number = Math.min(in.number + line.number, SettlementApi.stock(call, line.skuId));
                in.selected = true;
            }
        }
        return Collections.singletonMap("invalid_item_list", confirmed ? new ArrayList<>() : invalid);
    }

    private Object track(Call call) throws ApiError {
        Order o = mine(call, call.require("order_uid"));
        List<Object> infos = new ArrayList<>();
        for (int i = o.log.size() - 1; i >= 0; i--) {
            Map<String, Object> info = new LinkedHashMap<>();
            info.put("op_time", o.log.get(i)[0]);
            info.put("content", o.log.get(i)[1]);
            infos.add(info);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("express_com", o.expressCode);
        answer.put("express_no", o.expressNo);
        answer.put("infos", infos);
        return answer;
    }

    // ---- returns

    private Object applyRefund(Call call) throws ApiError {
        Order o = mine(call, call.require("order_uid"));
        if (o.status != SHIPPED && o.status != RECEIVED) {
            throw new ApiError("61101", "订单当前状态不能申请退货");
        }
        JsonArray list = Call.json(call.require("refund_list")).getAsJsonArray();
        List<Refund> made = new ArrayList<>();
        for (JsonElement e : list) {
            JsonObject r = e.getAsJsonObject();
            Line line = null;
            for (Line l : o.lines) {
                if (r.has("order_item_id") && l.orderItemId == r.get("order_item_id").getAsLong()) {
                    line = l;
                }
            }
            if (line == null) {
                throw new ApiError("61102", "退货商品不在订单中");
            }
            String reason = text(r, "refund_reason_code");
            boolean known = false;
            for (String[] k : REASONS) {
                known |= k[0].equals(reason);
            }
            if (!known) {
                throw new ApiError("40001", "请选择退货原因");
            }
            int number = r.has("refund_number") ? r.get("refund_number").getAsInt() : 0;
            if (number < 1 || line.refunded + number > line.number) {
                throw new ApiError("61103", "退货数量超出可退数量");
            }
            Refund refund = new Refund();
            refund.orderUid = o.uid;
            refund.orderItemId = line.orderItemId;
            refund.reason = reason;
            refund.desc = text(r, "refund_desc");
            refund.number = number;
            refund.applied = System.currentTimeMillis();
            made.add(refund);
        }
        OrderState state = call.state.area(OrderState.class);
        for (Refund refund : made) {
            refund.activistNo = String.format("RT%08d", state.nextRefund++);
            state.refunds.add(refund);
            for (Line l : o.lines) {
                if (l.orderItemId == refund.orderItemId) {
                    l.refunded += refund.number;
                }
            }
        }
        return null;
    }

    private Object refunds(Call call) throws ApiError {
        String userId = call.requireUser();
        OrderState state = call.state.area(OrderState.class);
        int offset = Call.number(call.param("offset"), 0);
        int count = Math.max(1, Call.number(call.param("count"), 0));
        List<Refund> mine = new ArrayList<>();
        for (Refund r : state.refunds) {
            if (state.find(userId, r.orderUid) != null) {
                mine.add(0, r);
            }
        }
        List<Object> page = new ArrayList<>();
        for (int i = offset; i < mine.size() && page.size() < count; i++) {
            Refund r = mine.get(i);
            Order o = state.byUid(userId, r.orderUid);
            Map<String, Object> bean = new LinkedHashMap<>();
            bean.put("activist_no", r.activistNo);
            bean.put("apply_time", r.applied);
            bean.put("refund_status", RETURN_STATUS[r.step]);
            bean.put("status_text", RETURN_STEPS[r.step]);
            for (Line l : o.lines) {
                if (l.orderItemId == r.orderItemId) {
                    Map<String, Object> item = item(l);
                    item.put("number", r.number);
                    bean.put("order_item_list", Collections.singletonList(item));
                }
            }
            bean.put("refund_address", "1 Market Street, A5 Central");
            bean.put("refund_contacts", "A5 售后");
            bean.put("refund_mobile", "4000000000");
            bean.put("refund_tip", r.step == 0 ? "请寄回商品并填写物流单号" : "");
            bean.put("show_change_button", r.step <= 1 && r.expressNo == null ? 1 : 0);
            bean.put("wl_company", r.expressCompany);
            bean.put("wl_no", r.expressNo);
            bean.put("refund_step_index", r.step);
            bean.put("refund_step_list", RETURN_STEPS);
            page.add(bean);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("current_time", System.currentTimeMillis());
        answer.put("total_count", mine.size());
        answer.put("refund_list", page);
        return answer;
    }

    private static Refund refund(Call call, String activistNo) throws ApiError {
        String userId = call.requireUser();
        OrderState state = call.state.area(OrderState.class);
        for (Refund r : state.refunds) {
            if (r.activistNo.equals(activistNo) && state.find(userId, r.orderUid) != null) {
                return r;
            }
        }
        throw new ApiError("61100", "退货单不存在");
    }

    // ---- building the answers

    private static Order mine(Call call, String uid) throws ApiError {
        return call.state.area(OrderState.class).byUid(call.requireUser(), uid);
    }

    static Map<String, Object> order(Call call, Order o) {
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("order_id", o.id);
        order.put("order_uid", o.uid);
        order.put("order_sn", o.sn);
        order.put("order_status", o.status);
        order.put("type", o.type);
        order.put("order_type", o.type);
        order.put("trade_type", 1);
        order.put("order_time", time(o.created));
        order.put("order_time_long", o.created);
        order.put("total_price", o.goods);
        order.put("delivery_fee", o.freight);
        order.put("discount_amount", o.discount);
        order.put("total_amount", o.total());
        long left = o.status == UNPAID ? PAY_WINDOW - (System.currentTimeMillis() - o.created) / 1000 : 0;
        order.put("countdown", Math.max(0, left));
        order.put("re_buy_flag", o.status == UNPAID ? 0 : 1);
        order.put("cancel_flag", o.status == UNPAID ? 1 : 0);
        order.put("consignee", o.consignee);
        order.put("consignee_uid", o.consignee == null ? null : o.consignee.get("consignee_uid"));
        order.put("is_invoice", o.invoice != null);
        order.put("invoice", o.invoice);
        order.put("user_memo", o.memo);
        order.put("form_group_uid", o.groupKey);
        order.put("delivery_time_desc", o.deliveryDesc);
        GroupApi.putFormGroupState(call.state.area(GroupApi.GroupState.class), o.sn, order);
        if (o.memberCard != null) {
            order.put("member_card", o.memberCard.get("member_card"));
            order.put("point_value", o.memberCard.get("point_value"));
        }
        order.put("payment_id", o.paymentId);
        if (o.status >= PAID && o.status != CANCELLED && o.paymentId > 0) {
            order.put("order_payment", Collections.singletonMap("payment_id", o.paymentId));
        }
        if (o.status == PAID) {
            Map<String, Object> remind = new LinkedHashMap<>();
            remind.put("status", o.reminded ? 2 : 1);
            remind.put("text", o.reminded ? "已提醒发货" : "提醒发货");
            order.put("remind_button", remind);
        }
        List<Object> items = new ArrayList<>();
        int number = 0;
        for (Line l : o.lines) {
            Map<String, Object> item = item(l);
            item.put("comment_status", o.status != RECEIVED ? 0 : commented(call, o, l) ? COMMENTED : TO_COMMENT);
            items.add(item);
            number += l.number;
        }
        order.put("order_item_list", items);
        order.put("order_item_total_number", number);
        List<Object> prices = new ArrayList<>();
        prices.add(priceRow("商品金额", o.goods, ""));
        prices.add(priceRow("运费", o.freight, "+"));
        if (o.discount > 0) {
            prices.add(priceRow("优惠券", o.discount, "-"));
        }
        order.put("price_detail_list", prices);
        if (o.status == SHIPPED || o.status == RECEIVED) {
            order.put("derliver_name", o.expressCode);
            order.put("derliver_code", o.expressNo);
        }
        if (o.delivery != null) {
            order.put("derliver_name", o.delivery);
            order.put("delivery_desc", o.deliveryDesc);
        }
        return order;
    }

    /** Whether the order's user has published the comment of the line (CommentApi keeps them). */
    private static boolean commented(Call call, Order o, Line l) {
        for (Map<String, Object> r : call.state.area(CommentApi.CommentState.class).reviews) {
            if (o.userId.equals(r.get("user_id")) && String.valueOf(l.orderItemId).equals(r.get("order_item_id"))) {
                return true;
            }
        }
        return false;
    }

    private static Map<String, Object> item(Line l) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("order_item_id", l.orderItemId);
        item.put("order_item_uid", "oi" + l.orderItemId);
        item.put("item_uid", l.itemUid);
        item.put("item_id", SettlementApi.digits(l.itemUid));
        item.put("sku_uid", l.skuId);
        item.put("sku_id", SettlementApi.digits(l.skuId));
        item.put("item_name", l.name);
        item.put("icon_url", l.image);
        item.put("item_image_url", l.image);
        item.put("item_sku_desc", l.spec);
        item.put("sku_spec_list", Collections.singletonList(spec(l.spec)));
        item.put("price", l.price);
        item.put("unit_price", l.price);
        item.put("number", l.number);
        item.put("payment_amount", l.price * l.number);
        item.put("can_refund_number", l.number - l.refunded);
        item.put("refund_num", l.refunded);
        item.put("refund_button_text", l.refunded < l.number ? "申请退货" : "已申请");
        item.put("refund_goods_status", l.refunded < l.number ? 10 : 20);
        return item;
    }

    private static Map<String, Object> spec(String value) {
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("name", "规格");
        spec.put("values", value);
        return spec;
    }

    private static Map<String, Object> priceRow(String title, long cents, String sign) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("content", sign + "¥" + SettlementApi.yuan(cents));
        row.put("tag", "");
        return row;
    }

    static String now() {
        return time(System.currentTimeMillis());
    }

    static String time(long millis) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(millis));
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }
}
