package com.a5.gateway.api;

import com.a5.gateway.ApiError;
import com.a5.gateway.Call;
import com.a5.gateway.Gateway;
import com.a5.gateway.GatewayArea;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Settlement and payment for the gateway stand-in (not the shop's trade or payment service).
 * <p>
 * Settlement is computed from the goods the app sends (the selected cart lines of
 * {@link CartApi}, or the bought-now item), priced from the seed: the goods' total, the freight
 * ({@link #FREIGHT}, free from {@link CartApi#FREE_FREIGHT} but never to a {@link #REMOTE} province
 * of the chosen consignee), the coupon and the amount to pay.
 * The coupons usable are those the user claimed on the product page ({@link ProductApi}) that no
 * order of the user holds unless cancelled ({@link OrderApi.OrderState#couponsHeld}): a
 * brand's coupon takes {@link ProductApi#BRAND_COUPON} off when that brand's goods reach
 * {@link ProductApi#BRAND_COUPON_FROM}; the app coupon takes {@link ProductApi#APP_COUPON} off.
 * Submitting creates an unpaid order of {@link OrderApi} for the chosen consignee and takes the
 * goods out of the cart. Payment lists Alipay and WeChat and hands out their parameters, but
 * never pays: those are outside services (see {@link OrderApi#markPaid}). A user with a membership
 * card sees the usual card at settlement with the points that the order earns ({@link #memberCard}),
 * and the order keeps them for its detail.
 * <p>
 * The consignees (addresses) of each user are kept in {@link ConsigneeBook}, which the address
 * screens' uris share; pickup stores come from the seed stores of the asked city and area. A store's
 * consignee is the store with the user's consignee kept for its stock code, if any; a settlement to
 * it is store pickup. Flash delivery is offered, with today's periods, when the flash store that the
 * app names delivers to the consignee ({@link #flashDelivery}); the order keeps it and its period.
 */
public class SettlementApi implements GatewayArea {

    static final long FREIGHT = 1000;
    /** Provinces whose consignees pay the freight whatever the goods' total. */
    static final List<String> REMOTE = Arrays.asList("Xinjiang", "Tibet");
    static final String APP_COUPON = ProductApi.APP_COUPON_CODE;

    /** The users' consignees: user id -> consignees (consignee_uid, consignee, mobile, ...). */
    public static class ConsigneeBook {
        public final Map<String, List<Map<String, Object>>> consignees = new HashMap<>();
        private int next = 1;

        public List<Map<String, Object>> of(String userId) {
            List<Map<String, Object>> list = consignees.get(userId);
            if (list == null) {
                list = new ArrayList<>();
                consignees.put(userId, list);
            }
            return list;
        }

        /** Adds a consignee (the first one is the default); gives it its uid. */
        public Map<String, Object> add(String userId, Map<String, Object> fields) {
            Map<String, Object> c = new LinkedHashMap<>(fields);
            c.put("consignee_uid", "cu" + next);
            c.put("id", String.valueOf(next++));
            c.put("is_default", of(userId).isEmpty());
            of(userId).add(c);
            return c;
        }
    }

    /** One priced settlement. */
    static class Priced {
        final List<OrderApi.Line> lines = new ArrayList<>();
        final List<Map<String, Object>> invalid = new ArrayList<>();
        long goods;
        long freight;
        String couponUid;
        long discount;
        final List<Map<String, Object>> coupons = new ArrayList<>();
        final List<Map<String, Object>> unusable = new ArrayList<>();
        /** a group item's activity (form_group_property_uid) and the group it joins (form_group_uid) */
        String groupActivity;
        String groupKey;

        long total() {
            return Math.max(0, goods + freight - discount);
        }
    }

    @Override
    public void register(Gateway gateway) {
        gateway.add("/user/consignee/list", call -> Collections.singletonMap("consignee_list",
                call.state.area(ConsigneeBook.class).of(call.requireUser())));
        gateway.add("/trade/order/settlement/get", this::settle);
        gateway.add("/trade/order/settlement/coupon/list", this::coupons);
        gateway.add("/trade/order/add", this::submit);
        gateway.add("/user/consignee/store_consignee", call -> storeConsignee(call, call.require("stock_code")));
        // the store rows' store_id is their stock code
        gateway.add("/user/consignee/get/storeId", call -> storeConsignee(call, call.require("store_id")));
        gateway.add("/store/pickup/point/list", this::stores);
        gateway.add("/store/pickup/area/list", this::stores);
        gateway.add("/trade/order/payment/get_type/v1", this::payWays);
        gateway.add("/trade/order/pay_type/update", call -> {
            OrderApi.Order o = unpaid(call, call.require("order_uid"));
            int type = Call.number(call.require("payment_id"), 0);
            if (type != 1 && type != 2 && type != 11) {
                throw new ApiError("62001", "不支持的支付方式");
            }
            o.paymentId = type == 11 ? 4 : type;
            return null;
        });
        gateway.add("/trade/order/payment_url/get", this::payParams);
        gateway.add("/marketing/activity/privilege_info/get", call -> {
            OrderApi.Order o = call.state.area(OrderApi.OrderState.class).byUid(call.requireUser(), call.require("order_uid"));
            Map<String, Object> answer = new LinkedHashMap<>();
            answer.put("activity_name", o.discount > 0 ? "优惠券" : "");
            answer.put("activity_brief", o.discount > 0 ? "本单已优惠" + yuan(o.discount) + "元" : "");
            return answer;
        });
    }

    // ---- settlement

    private Object settle(Call call) throws ApiError {
        String userId = call.requireUser();
        Priced p = price(call, userId, Call.json(call.require("order_item_list")).getAsJsonArray(),
                call.param("coupon_uid"), "1".equals(call.param("auto_select_coupon")));
        Map<String, Object> consignee = consignee(call, userId, call.param("consignee_uid"), false);
        shipTo(p, consignee);
        List<Object> items = new ArrayList<>();
        for (OrderApi.Line line : p.lines) {
            items.add(marketItem(line));
        }
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("item_list", items);
        info.put("total_price", String.valueOf(p.goods));
        info.put("delivery_fee", String.valueOf(p.freight));
        info.put("discount_amount", String.valueOf(p.discount));
        info.put("coupon_amount", p.discount);
        info.put("total_amount", String.valueOf(p.total()));
        List<Object> rows = new ArrayList<>();
        rows.add(priceRow("商品金额", "¥" + yuan(p.goods)));
        rows.add(priceRow("运费", "+¥" + yuan(p.freight)));
        rows.add(priceRow("优惠券", "-¥" + yuan(p.discount)));
        info.put("price_detail", rows);
        Map<String, Object> discount = new LinkedHashMap<>();
        discount.put("is_available", p.coupons.isEmpty() ? 0 : 1);
        discount.put("discount_amount", p.discount);
        discount.put("available_coupon_list", p.coupons);
        info.put("discount_info_list", Collections.singletonList(discount));
        info.put("suggestive_coupon_list", Collections.singletonList(Collections.singletonMap("available_coupon_list", p.unusable)));
        info.put("invoice", 1);
        info.put("member_card_switch", 0);
        Map<String, Object> card = memberCard(call, userId, p.total());
        if (card != null) {
            info.putAll(card);
        }
        info.put("id_auth_mode", 0);
        info.put("show_package", 0);
        info.put("sys_delivery", sysDelivery(items, "满" + yuan(CartApi.FREE_FREIGHT) + "元包邮，不满收运费" + yuan(FREIGHT) + "元；"
                + String.join("、", REMOTE) + "的收货地址运费" + yuan(FREIGHT) + "元"));
        info.put("pick_up_delivery", pickUpDelivery(consignee));
        Map<String, Object> flash = flashDelivery(call, consignee);
        if (flash != null) {
            info.put("flash_delivery", flash);
        }
        if (!p.invalid.isEmpty()) {
            Map<String, Object> invalid = new LinkedHashMap<>();
            invalid.put("all_item_invalid", p.lines.isEmpty() ? 1 : 0);
            invalid.put("msg", "部分商品库存不足");
            invalid.put("item_list", p.invalid);
            info.put("invalid_item", invalid);
        }
        if (consignee == null) {
            info.put("warning_text", "请添加收货地址");
        }
        return Collections.singletonMap("settlement_info", info);
    }

    /**
     * The user's usual membership card of {@link CardApi} with the points that the order earns and
     * the card's description, under the settlement's field names; null when the user has no card.
     * The rule: one point per whole yuan paid (the amount to pay, in cents, divided by 100).
     */
    static Map<String, Object> memberCard(Call call, String userId, long paid) {
        Map<String, Object> usual = null;
        for (Map<String, Object> c : call.state.area(CardApi.CardState.class).of(userId)) {
            usual = usual == null || Integer.valueOf(1).equals(c.get("default_card")) ? c : usual;
        }
        if (usual == null) {
            return null;
        }
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("member_card", String.valueOf(usual.get("member_card")));
        card.put("point_value", String.valueOf(paid / 100));
        card.put("member_card_dec_title", "会员卡积分说明");
        card.put("member_card_dec", Arrays.asList("订单实付每满1元积1分", "积分在订单完成后记入本卡"));
        return card;
    }

    /**
     * The delivery of the goods: the one express company, chosen, introduced by its freight rule;
     * the group settlement's too.
     */
    static Map<String, Object> sysDelivery(List<Object> items, String freightRule) {
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("choose", true);
        company.put("company_name", "A5 快递");
        company.put("deliver_code", "EXP");
        Map<String, Object> deliver = new LinkedHashMap<>();
        deliver.put("item_list", items);
        deliver.put("delivery_list", Collections.singletonList(company));
        Map<String, Object> sys = new LinkedHashMap<>();
        sys.put("choose", true);
        sys.put("is_display", true);
        sys.put("delivery_list", Collections.singletonList(deliver));
        sys.put("free_delivery_tips", "满" + yuan(CartApi.FREE_FREIGHT) + "元包邮");
        sys.put("deliver_introductions", "快递配送：" + freightRule + "；预计3日内送达。");
        return sys;
    }

    /** Store pickup: offered, and chosen with its tip when the consignee is a store's. */
    private static Map<String, Object> pickUpDelivery(Map<String, Object> consignee) {
        Object stockCode = consignee == null ? null : consignee.get("stock_code");
        boolean chosen = stockCode != null && !stockCode.toString().isEmpty();
        Map<String, Object> pickup = new LinkedHashMap<>();
        pickup.put("is_display", true);
        pickup.put("choose", chosen);
        pickup.put("stock_code", stockCode);
        pickup.put("delivery_code", "PICKUP");
        pickup.put("pickup_code_tip", chosen ? "支付后凭提货码到" + consignee.get("store_name") + "提货" : "");
        pickup.put("pickup_serve_title", "自提服务说明");
        pickup.put("pickup_serve_content", "选择门店后，商品送达门店即发提货码；请在3日内凭提货码和提货人手机号到店提货。");
        return pickup;
    }

    /**
     * Flash delivery from the flash store that the app names (flash_stock_code: its id or stock
     * code) when it delivers to the consignee, who is no store's: chosen unless the app chose
     * another delivery (service_type), with today's hourly periods within the global config's
     * shop_flash_delivery_time that have not begun, the one the app chose (delivery_start_time,
     * unix seconds) chosen, else the first; null without such a store or period.
     */
    static Map<String, Object> flashDelivery(Call call, Map<String, Object> consignee) {
        JsonObject store = consignee == null || consignee.get("stock_code") != null ? null : StoreApi.delivering(call,
                call.param("flash_stock_code"), AddressApi.number(consignee.get("longitude")), AddressApi.number(consignee.get("latitude")));
        if (store == null) {
            return null;
        }
        String time = call.seed.object("global_config").get("shop_flash_delivery_time").getAsString();
        String[] hours = time.split("\\D+");
        long now = call.state.area(OrderApi.OrderState.class).now();
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(now);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        List<Map<String, Object>> periods = new ArrayList<>();
        boolean chosen = false;
        for (int h = Integer.parseInt(hours[0]); h < Integer.parseInt(hours[2]); h++) {
            day.set(Calendar.HOUR_OF_DAY, h);
            if (day.getTimeInMillis() > now) {
                long start = day.getTimeInMillis() / 1000;
                Map<String, Object> period = new LinkedHashMap<>();
                period.put("start_at", String.valueOf(start));
                period.put("end_at", String.valueOf(start + 3600));
                period.put("description", String.format("%02d:00-%02d:00", h, h + 1));
                boolean asked = String.valueOf(start).equals(call.param("delivery_start_time"));
                period.put("choose", asked);
                chosen |= asked;
                periods.add(period);
            }
        }
        if (periods.isEmpty()) {
            return null;
        }
        if (!chosen) {
            periods.get(0).put("choose", true);
        }
        Map<String, Object> today = new LinkedHashMap<>();
        today.put("day", "今天");
        today.put("time_periods", periods);
        Map<String, Object> flash = new LinkedHashMap<>();
        flash.put("is_display", true);
        flash.put("choose", isEmpty(call.param("service_type")) || "3".equals(call.param("service_type")));
        flash.put("stock_code", store.get("stock_code").getAsString());
        flash.put("delivery_code", "FLASH");
        flash.put("day_periods", Collections.singletonList(today));
        flash.put("deliver_introductions", "闪电购：由" + store.get("store_name").getAsString() + "配送，收货地址距门店" + (int) (StoreApi.DELIVERY_RADIUS / 1000)
                + "公里内可送；每天" + time + "每小时一个时段，可选今天未开始的时段送达。");
        return flash;
    }

    /**
     * The coupons of the settlement: status 1 the usable ones, else the unusable ones.
     */
    private Object coupons(Call call) throws ApiError {
        String userId = call.requireUser();
        Priced p = price(call, userId, Call.json(call.require("order_item_list")).getAsJsonArray(), null, false);
        List<Map<String, Object>> list = "1".equals(call.param("status")) || call.param("status") == null ? p.coupons : p.unusable;
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("coupon_list", list);
        answer.put("total_count", list.size());
        return answer;
    }

    /**
     * Creates the unpaid order: the consignee is required, and the goods must still be in stock.
     */
    private Object submit(Call call) throws ApiError {
        String userId = call.requireUser();
        JsonObject order = Call.json(call.require("order")).getAsJsonObject();
        JsonObject c = order.has("consignee") && order.get("consignee").isJsonObject() ? order.getAsJsonObject("consignee") : null;
        if (c == null || isEmpty(text(c, "consignee_uid"))) {
            throw new ApiError("40001", "请选择收货地址");
        }
        Map<String, Object> consignee = consignee(call, userId, text(c, "consignee_uid"), true);
        if (isEmpty(text(c, "consignee")) || isEmpty(text(c, "mobile"))) {
            throw new ApiError("40001", "请填写收货人姓名和手机号");
        }
        JsonArray items = order.has("order_item_list") ? order.getAsJsonArray("order_item_list") : new JsonArray();
        Priced p = price(call, userId, items, text(order, "coupon_uid"), false);
        shipTo(p, consignee);
        // a flash delivery (service_type 3) in its period, when a flash store delivers to the consignee
        String start = text(order, "delivery_start_time");
        String end = text(order, "delivery_end_time");
        boolean flash = "3".equals(text(order, "service_type")) && !isEmpty(start) && !isEmpty(end) && consignee.get("stock_code") == null
                && StoreApi.nearestFlash(call, AddressApi.number(consignee.get("longitude")), AddressApi.number(consignee.get("latitude"))) != null;
        String period = !flash ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm-").format(new Date(Long.parseLong(start) * 1000))
                + new SimpleDateFormat("HH:mm送达").format(new Date(Long.parseLong(end) * 1000));
        OrderApi.Order o = place(call, userId, p, consignee);
        o.delivery = flash ? "闪电购" : null;
        o.deliveryDesc = flash ? period : "预计3日内送达";
        o.memo = text(order, "user_memo");
        if (order.has("is_invoice") && order.get("is_invoice").getAsBoolean() && order.has("invoice")) {
            JsonObject inv = order.getAsJsonObject("invoice");
            Map<String, Object> invoice = new LinkedHashMap<>();
            invoice.put("invoice_type", inv.has("invoice_type") ? inv.get("invoice_type").getAsInt() : 1);
            invoice.put("invoice_title", text(inv, "invoice_title"));
            invoice.put("tax_payer_id", text(inv, "tax_payer_id"));
            invoice.put("einvoice_phone", text(inv, "einvoice_phone"));
            invoice.put("einvoice_email", text(inv, "einvoice_email"));
            o.invoice = invoice;
        }
        // the ordered goods leave the cart
        List<CartApi.Line> cart = call.state.area(CartApi.CartState.class).carts.get(userId);
        for (int i = cart == null ? -1 : cart.size() - 1; i >= 0; i--) {
            for (OrderApi.Line line : p.lines) {
                if (Objects.equals(cart.get(i).exchange, line.exchange) && cart.get(i).skuId.equals(line.skuId)) {
                    cart.remove(i);
                    break;
                }
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("order_status", String.valueOf(o.status));
        answer.put("order_type", "1");
        answer.put("order_sn", o.sn);
        answer.put("order_uid", o.uid);
        answer.put("order_amount", String.valueOf(o.total()));
        answer.put("delivery_time_desc", o.deliveryDesc); // kept with the order, whose answers carry it too
        return answer;
    }

    /**
     * The unpaid order of the priced goods for the consignee (a group item's order opens or joins
     * its group); the group settlement's orders are placed here too.
     */
    static OrderApi.Order place(Call call, String userId, Priced p, Map<String, Object> consignee) throws ApiError {
        if (!p.invalid.isEmpty()) {
            throw new ApiError("70000", "部分商品库存不足");
        }
        if (p.lines.isEmpty()) {
            throw new ApiError("40001", "请选择要结算的商品");
        }
        OrderApi.OrderState state = call.state.area(OrderApi.OrderState.class);
        OrderApi.Order o = state.newOrder(userId);
        for (OrderApi.Line line : p.lines) {
            line.orderItemId = state.nextItem++;
            o.lines.add(line);
        }
        o.goods = p.goods;
        o.freight = p.freight;
        o.discount = p.discount;
        o.couponUid = p.couponUid;
        o.consignee = new LinkedHashMap<>(consignee);
        o.memberCard = memberCard(call, userId, p.total());
        if (p.groupActivity != null) {
            o.groupKey = call.state.area(GroupApi.GroupState.class)
                    .placeOrder(userId, p.groupActivity, p.groupKey, call, o.sn, o.uid).groupKey;
        }
        o.log.add(new String[]{OrderApi.now(), "订单已提交，等待付款"});
        return o;
    }

    /** The store of the stock, with the user's consignee (name, mobile) kept for that store if any. */
    private static Object storeConsignee(Call call, String stockCode) throws ApiError {
        JsonObject store = call.seed.find("stores", "stock_code", stockCode);
        if (store == null) {
            throw new ApiError("40004", "no store " + stockCode);
        }
        Map<String, Object> c = new LinkedHashMap<>();
        for (Map<String, Object> mine : call.state.area(ConsigneeBook.class).of(call.requireUser())) {
            if (stockCode.equals(mine.get("stock_code"))) {
                c.putAll(mine);
            }
        }
        c.put("stock_code", stockCode);
        c.put("store_name", store.get("store_name").getAsString());
        c.put("address", store.get("address").getAsString());
        // the store's region, as the address book's consignees carry theirs
        JsonObject region = call.seed.find("regions", "cityCode", store.get("city_code").getAsString());
        c.put("province", region.get("province").getAsString());
        c.put("province_code", region.get("provinceCode").getAsString());
        c.put("city", region.get("city").getAsString());
        c.put("city_code", region.get("cityCode").getAsString());
        c.put("area", store.get("district").getAsString());
        c.put("area_code", store.get("area_code").getAsString());
        return Collections.singletonMap("consignee", c);
    }

    /** The pickup stores of the seed in the city and area asked for, if any, nearest first to the given point. */
    private Object stores(Call call) {
        double lng = parseDouble(call.param("longitude"));
        double lat = parseDouble(call.param("latitude"));
        List<JsonObject> stores = new ArrayList<>();
        for (JsonElement e : call.seed.array("stores")) {
            JsonObject s = e.getAsJsonObject();
            if (isIn(s, "city_code", call.param("city_code")) && isIn(s, "area_code", call.param("area_code"))) {
                stores.add(s);
            }
        }
        stores.sort((a, b) -> Double.compare(distance(a, lng, lat), distance(b, lng, lat)));
        List<Object> data = new ArrayList<>();
        for (JsonObject s : stores) {
            Map<String, Object> store = new LinkedHashMap<>();
            store.put("store_id", s.get("stock_code").getAsString());
            store.put("store_name", s.get("store_name").getAsString());
            store.put("address", s.get("address").getAsString());
            store.put("latitude", s.get("latitude").getAsDouble());
            store.put("longitude", s.get("longitude").getAsDouble());
            store.put("distance_str", String.format("%.1fkm", distance(s, lng, lat) * 111));
            store.put("has_stock", 1);
            data.add(store);
        }
        return Collections.singletonMap("data", data);
    }

    // ---- payment

    private Object payWays(Call call) throws ApiError {
        OrderApi.Order o = unpaid(call, call.require("order_sn"));
        List<Object> ways = new ArrayList<>();
        ways.add(payWay(1, "支付宝", "推荐"));
        ways.add(payWay(2, "微信支付", ""));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("pay_types", ways);
        answer.put("pay_amount", o.total());
        answer.put("pay_deadline", Math.max(0, OrderApi.PAY_WINDOW - (System.currentTimeMillis() - o.created) / 1000));
        answer.put("fail_title", "支付未完成");
        answer.put("fail_content", "请在订单关闭前完成支付");
        return answer;
    }

    /**
     * The parameters the payment SDK is called with; the payment itself happens outside.
     */
    private Object payParams(Call call) throws ApiError {
        OrderApi.Order o = unpaid(call, call.require("order_uid"));
        int type = Call.number(call.require("pay_type"), 0);
        Map<String, Object> params = new LinkedHashMap<>();
        if (type == 1 || type == 11) {
            params.put("order_string", "out_trade_no=" + o.sn + "&total_amount=" + yuan(o.total()) + "&subject=A5 order " + o.sn);
        } else if (type == 2) {
            params.put("appid", "wx_standin");
            params.put("partnerid", "a5");
            params.put("prepayid", "wxpre" + o.sn);
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("package", "Sign=WXPay");
            params.put("noncestr", o.uid);
            params.put("sign", Integer.toHexString((o.sn + o.total()).hashCode()));
        } else {
            throw new ApiError("62001", "不支持的支付方式");
        }
        return Collections.singletonMap("params", params);
    }

    // ---- pricing

    /**
     * Prices the goods the app sends (order_item_list: item_uid, sku_uid, number) with the given
     * coupon, or the best usable one when auto is set.
     */
    static Priced price(Call call, String userId, JsonArray items, String couponUid, boolean auto) throws ApiError {
        Priced p = new Priced();
        Map<String, Long> byBrand = new HashMap<>();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            JsonObject goods = goods(call, text(item, "item_uid"));
            JsonObject sku = sku(goods, text(item, "sku_uid"));
            int number = item.has("number") ? item.get("number").getAsInt() : 1;
            if (number < 1) {
                throw new ApiError("40001", "数量至少为1");
            }
            OrderApi.Line line = new OrderApi.Line();
            line.itemUid = goods.get("item_uid").getAsString();
            line.skuId = sku.get("sku_id").getAsString();
            line.name = goods.get("item_name").getAsString();
            line.image = goods.get("image_url").getAsString();
            line.spec = sku.get("spec").getAsString();
            line.price = sku.get("price").getAsLong();
            line.number = number;
            for (CartApi.Line c : call.state.area(CartApi.CartState.class).of(userId)) {
                // the user's cart exchange line (the item names its activity) is priced as the cart prices it
                if (c.exchange != null && c.exchange.equals(text(item, "activity_id")) && c.skuId.equals(line.skuId)) {
                    line.exchange = c.exchange;
                    line.price = CartApi.priceOf(call, c);
                }
            }
            if (!isEmpty(text(item, "form_group_property_uid")) || !isEmpty(text(item, "form_group_uid"))) {
                // a group item: at the group price, opening a group or joining the one it names
                p.groupActivity = text(item, "form_group_property_uid");
                p.groupKey = text(item, "form_group_uid");
                if (!isEmpty(p.groupKey)) {
                    p.groupActivity = call.state.area(GroupApi.GroupState.class).joinable(userId, p.groupKey).activityKey;
                }
                GroupApi.goodsOfActivity(call, p.groupActivity);
                line.price = line.price * GroupApi.GROUP_PERCENT / 100;
            }
            if (sku.get("stock_num").getAsInt() < number) {
                p.invalid.add(marketItem(line));
                continue;
            }
            p.lines.add(line);
            p.goods += line.price * number;
            String brand = goods.get("brand_id").getAsString();
            byBrand.put(brand, (byBrand.containsKey(brand) ? byBrand.get(brand) : 0) + line.price * number);
        }
        p.freight = p.lines.isEmpty() || p.goods >= CartApi.FREE_FREIGHT ? 0 : FREIGHT;
        Set<String> claimed = call.state.area(ProductApi.ProductState.class).claimed.get(userId);
        List<String> codes = claimed == null ? new ArrayList<String>() : new ArrayList<>(claimed);
        // a code that another order holds is used
        codes.removeAll(call.state.area(OrderApi.OrderState.class).couponsHeld(userId));
        Collections.sort(codes);
        long best = 0;
        String bestCode = null;
        for (String code : codes) {
            long off = APP_COUPON.equals(code) ? ProductApi.APP_COUPON : ProductApi.BRAND_COUPON;
            long from = APP_COUPON.equals(code) ? 0 : ProductApi.BRAND_COUPON_FROM;
            Long reached = APP_COUPON.equals(code) ? Long.valueOf(p.goods) : byBrand.get(code.substring(3));
            boolean usable = reached != null && reached >= from && !p.lines.isEmpty();
            Map<String, Object> coupon = new LinkedHashMap<>();
            coupon.put("coupon_uid", code);
            coupon.put("name", APP_COUPON.equals(code) ? "App专享券" : brandName(call, code.substring(3)) + "品牌券");
            coupon.put("coupon_name", coupon.get("name"));
            coupon.put("discount_amount", off);
            coupon.put("consume", from);
            coupon.put("content", from > 0 ? "满" + yuan(from) + "元减" + yuan(off) + "元" : "无门槛减" + yuan(off) + "元");
            coupon.put("coupon_desc", "-¥" + yuan(off));
            coupon.put("status", usable ? 1 : 0);
            (usable ? p.coupons : p.unusable).add(coupon);
            if (usable && code.equals(couponUid)) {
                p.couponUid = code;
                p.discount = off;
            }
            if (usable && off > best) {
                best = off;
                bestCode = code;
            }
        }
        if (couponUid != null && !couponUid.isEmpty() && p.couponUid == null) {
            throw new ApiError("62101", "优惠券不可用");
        }
        if (p.couponUid == null && auto && bestCode != null) {
            p.couponUid = bestCode;
            p.discount = best;
        }
        p.discount = Math.min(p.discount, p.goods);
        for (Map<String, Object> coupon : p.coupons) {
            coupon.put("select", coupon.get("coupon_uid").equals(p.couponUid) ? 1 : 0);
            coupon.put("select_mark", coupon.get("coupon_uid").equals(p.couponUid) ? "1" : "0");
        }
        return p;
    }

    /**
     * The user's consignee of that uid (or id), or the default one; null (or, when required, an error)
     * without any.
     */
    static Map<String, Object> consignee(Call call, String userId, String uid, boolean required) throws ApiError {
        List<Map<String, Object>> list = call.state.area(ConsigneeBook.class).of(userId);
        Map<String, Object> found = null;
        for (Map<String, Object> c : list) {
            if (uid != null ? uid.equals(c.get("consignee_uid")) || uid.equals(c.get("id")) : Boolean.TRUE.equals(c.get("is_default"))) {
                found = c;
            }
        }
        if (found == null && required) {
            throw new ApiError("40001", "请选择收货地址");
        }
        return found;
    }

    /** A consignee in a {@link #REMOTE} province pays the freight. */
    private static void shipTo(Priced p, Map<String, Object> consignee) {
        if (consignee != null && REMOTE.contains(consignee.get("province")) && !p.lines.isEmpty()) {
            p.freight = FREIGHT;
        }
    }

    private static OrderApi.Order unpaid(Call call, String uid) throws ApiError {
        OrderApi.Order o = call.state.area(OrderApi.OrderState.class).byUid(call.requireUser(), uid);
        if (o.status != OrderApi.UNPAID) {
            throw new ApiError("62002", o.status == OrderApi.CANCELLED ? "订单已取消" : "订单已支付");
        }
        return o;
    }

    private static Map<String, Object> marketItem(OrderApi.Line line) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("item_uid", line.itemUid);
        item.put("item_sku_uid", line.skuId);
        item.put("item_name", line.name);
        item.put("icon_url", line.image);
        item.put("price", line.price * line.number);
        item.put("unit_price", line.price);
        item.put("number", line.number);
        item.put("trade_type", "1");
        item.put("delivery_code", "EXP");
        Map<String, Object> spec = new LinkedHashMap<>();
        spec.put("name", "规格");
        spec.put("values", line.spec);
        item.put("sku_spec_list", Collections.singletonList(spec));
        return item;
    }

    private static Map<String, Object> priceRow(String title, String content) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("title", title);
        row.put("content", content);
        return row;
    }

    private static Map<String, Object> payWay(int type, String name, String tag) {
        Map<String, Object> way = new LinkedHashMap<>();
        way.put("type", type);
        way.put("name", name);
        way.put("tag", tag);
        way.put("tips", "");
        return way;
    }

    // ---- the seed

    /** The goods of an item uid ("g1001", or its digits as the app's numeric ids give them). */
    static JsonObject goods(Call call, String itemUid) throws ApiError {
        String key = itemUid == null ? "" : itemUid.substring(itemUid.lastIndexOf('_') + 1);
        for (JsonElement e : call.seed.array("goods")) {
            String uid = e.getAsJsonObject().get("item_uid").getAsString();
            if (uid.equals(key) || digits(uid).equals(key)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiError("60006", "商品不存在");
    }

    /** The goods' sku of a sku uid ("s1001", "12_1001" or digits), else its first sku. */
    static JsonObject sku(JsonObject goods, String skuUid) {
        String key = skuUid == null ? "" : skuUid.substring(skuUid.lastIndexOf('_') + 1);
        for (JsonElement e : goods.getAsJsonArray("skus")) {
            String id = e.getAsJsonObject().get("sku_id").getAsString();
            if (id.equals(key) || digits(id).equals(key)) {
                return e.getAsJsonObject();
            }
        }
        return goods.getAsJsonArray("skus").get(0).getAsJsonObject();
    }

    static int stock(Call call, String skuId) {
        for (JsonElement e : call.seed.array("goods")) {
            for (JsonElement s : e.getAsJsonObject().getAsJsonArray("skus")) {
                if (s.getAsJsonObject().get("sku_id").getAsString().equals(skuId)) {
                    return s.getAsJsonObject().get("stock_num").getAsInt();
                }
            }
        }
        return 0;
    }

    private static String brandName(Call call, String brandId) {
        JsonObject b = call.seed.find("brands", "brand_id", brandId);
        return b == null ? brandId : b.get("brand_name").getAsString();
    }

    private static double distance(JsonObject store, double lng, double lat) {
        double dx = store.get("longitude").getAsDouble() - lng;
        double dy = store.get("latitude").getAsDouble() - lat;
        return Math.sqrt(dx * dx + dy * dy);
    }

    static String digits(String id) {
        return id.replaceAll("\\D", "");
    }

    static String yuan(long cents) {
        return String.format("%.2f", cents / 100.0);
    }

    static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : null;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** Whether the seed store has that code, or no code was asked for. */
    private static boolean isIn(JsonObject store, String key, String code) {
        return isEmpty(code) || code.equals(text(store, key));
    }

    private static double parseDouble(String text) {
        try {
            return text == null ? 0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
