/*
 * Static helpers that walk the cart response tree, where each trade holds groups and each group
 * holds cart items, to read or change selection and quantity. They also turn the selected items
 * into order, activity, gift and exchange request beans for settlement. Another set flattens a
 * cart response and its recommendations into one list of typed CartItemBean rows;
 * buildRecommendItems relies on assignRecommendPositions, addRecommendHeader and padRecommendRow
 * running in that order before splitIntoPairs. The rest copy the chosen delivery codes onto order
 * items, format prices, counts and durations, and build label spans. The class keeps no mutable
 * fields, and many helpers change the objects passed in.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;

import com.a5.mobile.R;
import com.a5.mobile.activity.NotLoggedActivity;
import com.a5.mobile.activity.personalcenter.PersonalCenterActivity;
import com.a5.mobile.adapter.cart.CartCouponAdapter.CouponTitleBean;
import com.a5.mobile.data.event.OpenLeftSlidingMenuEvent;
import com.a5.mobile.lib.base.util.NumberUtil;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartExchangeAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftAddBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartGiftResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartItemGiftBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartRecommendBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CartGroup;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CartItem;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.CrosswiseActivityBean;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.ExchangeItem;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartResponse.Trade;
import com.a5.mobile.lib.network.datamodellib.cart.bean.CartSelectedBean;
import com.a5.mobile.lib.network.datamodellib.classifyproduct.ClassifyBrandResponse;
import com.a5.mobile.lib.network.datamodellib.operation.OperationResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ActivityBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.Coupon;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemDiscountInfo;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.ItemMarketItem;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.PickupDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse.Deliver;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SettlementResponse.DeliverCompanyList;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.SystemDeliveryBean;
import com.a5.mobile.lib.network.datamodellib.user.UserCenterUtil;
import com.a5.mobile.lib.network.datamodellib.user.consignee.Consignee;
import com.a5.mobile.log.statistics.StatisticsLogBean;
import com.a5.mobile.log.statistics.StatisticsNewService;
import com.a5.mobile.widget.RadiusBackgroundSpan;
import com.a5.mobile.widget.TagBgSpan;
import com.a5.mobile.widget.TagRadiusBackgroundSpan;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class OpUtils {

    private static final String TAG = OpUtils.class.getSimpleName();

    // 获取选中的购物车项uid
    public static ArrayList<String> getSelectedCartItemUids(ArrayList<CartResponse.Trade> data) {
        // Collects the uids of items that have status 1 and is_selected "1". Items with an empty
        // uid are skipped, so the result can be shorter than the number of selected items. Null or
        // empty input gives an empty list, never null.
        ArrayList<String> results = new ArrayList<String>();
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                // The group list is iterated without a null check, so each trade must carry a
                // non-null list; null groups inside it are skipped by the check below.
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            // Both conditions must hold: a selected item with any status other
                            // than 1 is left out, and so is a status-1 item whose flag is anything
                            // but "1".
                            if (1 == item.getStatus() && "1".equals(item.getIs_selected())) {
                                if (Utils.isNotEmpty(item.getCart_item_uid())) {
                                    results.add(item.getCart_item_uid());
                                }
                            }
                        }
                    }
                }
            }
        }

        return results;
    }

    // 设置选中项购物车数量
    public static void setItemNumber(ArrayList<CartResponse.Trade> data, String itemUid, int num) {
        // Sets the quantity on the first matching item of each group. The break leaves only that
        // group's loop, so a duplicate uid in another group or trade is updated as well. itemUid
        // must be non-null whenever a non-empty item uid is reached, because equals is called on
        // it.
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            if (Utils.isNotEmpty(item.getCart_item_uid()) && itemUid.equals(item.getCart_item_uid())) {
                                item.setNumber(num);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }


    // 获取购物车项uid列表
    public static ArrayList<String> getCartItemUids(ArrayList<CartResponse.CartItem> data) {
        // Copies every item's uid in order, including null or empty ones, unlike
        // getSelectedCartItemUids, which drops them. Null or empty input gives an empty list.
        ArrayList<String> list = new ArrayList<String>();
        if (Utils.hasElements(data)) {
            for (CartResponse.CartItem cartItem : data) {
                list.add(cartItem.getCart_item_uid());
            }
        }
        return list;
    }

    // 判断是否有状态为1的商品
    public static boolean hasSelectedItem(ArrayList<CartResponse.Trade> data) {
        // Only status is tested, not is_selected: the result is true as soon as any item in any
        // group has status 1. The break ends only the current group's scan, and result stays true
        // afterwards. Groups are not null-checked here.
        boolean result = false;
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            if (1 == item.getStatus()) {
                                result = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // 设置是否选中
    public static void setItemSelected(ArrayList<CartResponse.Trade> data, String itemUid, String isSelected) {
        // Writes the selection flag onto the first item of each group whose uid equals itemUid.
        // Because equals is called on the item's uid, a null itemUid simply matches nothing.
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            if (Utils.isNotEmpty(item.getCart_item_uid()) && item.getCart_item_uid().equals(itemUid)) {
                                item.setIs_selected(isSelected);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    // 制作OrderItem,仅组装每个商品，不需要活动，代金券等
    public static ArrayList<OrderItemBean> buildOrderItems(CartResponse.Trade data) {
        // Turns each selected status-1 item of one trade into an OrderItemBean with quantity, sku,
        // item, trade type, item type and stock fields. Delivery code is not set here; the apply
        // delivery helpers below write it onto these beans. A null trade gives an empty list.
        ArrayList<OrderItemBean> results = new ArrayList<OrderItemBean>();
        if (Utils.isNotNull(data)) {
            List<CartResponse.CartGroup> groups = data.getGroup_list();
            for (CartResponse.CartGroup group : groups) {
                if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                    List<CartResponse.CartItem> items = group.getCart_item_list();
                    for (CartResponse.CartItem item : items) {
                        if (1 == item.getStatus() && "1".equals(item.getIs_selected())) {
                            OrderItemBean oi = new OrderItemBean();
                            oi.setRadix(item.getSku_radix());
                            oi.setNumber(item.getNumber());
                            oi.setSku_uid(item.getSku_uid());
                            oi.setItem_uid(item.getItem_uid());
                            oi.setTrade_type(item.getTrade_type());
                            oi.setItem_type(item.getItem_type());
                            oi.setStock_code(item.getStock_code());
                            // ba_user_id and activity_id are copied only when non-empty, so
                            // otherwise the bean keeps its own defaults.
                            if (Utils.isNotEmpty(item.getBa_user_id())) {
                                oi.setBa_user_id(item.getBa_user_id());
                            }
                            if (Utils.isNotEmpty(item.getActivity_id())) {
                                oi.setActivity_id(item.getActivity_id());
                            }
                            results.add(oi);
                        }
                    }
                }
            }
        }
        return results;
    }

    // 制作activity_map
    public static ArrayList<ActivityBean> buildActivities(CartResponse.Trade data) {
        // Returns null for a null trade. Otherwise it returns a list with one ActivityBean for
        // each non-empty group whose is_reach_condition is 1, in group order.
        ArrayList<ActivityBean> result = null;
        if (Utils.isNotNull(data)) {
            result = new ArrayList<ActivityBean>();
            List<CartResponse.CartGroup> groups = data.getGroup_list();
            for (CartResponse.CartGroup group : groups) {
                if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                    if (1 == group.getIs_reach_condition()) {
                        ActivityBean ab = new ActivityBean();
                        ab.setId(group.getActivity_id());
                        ab.setType(group.getActivity_type());
                        // Only selected status-1 items enter the bean, with their string ids and
                        // radix parsed to numbers. A qualifying group with no such item still adds
                        // a bean with an empty item list.
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        ArrayList<ActivityBean.ProductItem> pitems = new ArrayList<ActivityBean.ProductItem>();
                        for (CartResponse.CartItem item : items) {
                            if (1 == item.getStatus() && "1".equals(item.getIs_selected())) {
                                ActivityBean.ProductItem pi = new ActivityBean.ProductItem();
                                pi.setItem_id(Utils.parseLongOrZero(item.getItem_id()));
                                pi.setNum(item.getNumber());
                                pi.setSku_id(Utils.parseLongOrZero(item.getSku_id()));
                                pi.setRadix(Utils.parseIntOrZero(item.getSku_radix()));
                                pitems.add(pi);
                            }
                        }
                        ab.setItems(pitems);
                        result.add(ab);
                    }
                }
            }
        }
        return result;
    }

    // 判断是否全选
    public static boolean isAllSelected(ArrayList<CartResponse.Trade> data) {
        // Starts true and becomes false on the first status-1 item whose is_selected is exactly
        // "0". Other statuses and other flag values do not count, and empty input reports true.
        // Example: items (status 1, "1") and (status 2, "0") give true.
        boolean result = true;
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            if (1 == item.getStatus()) {
                                if ("0".equals(item.getIs_selected())) {
                                    result = false;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    // 构造订单信息
    public static OrderBean buildOrder(ArrayList<OrderItemBean> ois,
                                       Consignee consignee,
                                       Coupon coupon, String cardNo, int cardPoint,
                                       OrderBean.InvoiceBean invoice,
                                       ArrayList<ActivityBean> activities,
                                       String[] endTime,
                                       String selectedDeliveryType) {
        // Returns null when there are no order items. Otherwise each optional piece is set only
        // when present, so a missing coupon, card, points, extend map or activities leave those
        // order fields unset.
        OrderBean result = null;
        if (Utils.hasElements(ois)) {
            OrderBean order = new OrderBean();
            order.setOrder_item_list(ois);
            order.setConsignee(consignee);

            // 是否开发票
            order.setIs_invoice(Utils.isNotNull(invoice));

            if (Utils.isNotEmpty(selectedDeliveryType)) {
                order.setService_type(selectedDeliveryType);
                // Service type "3" is the only one that copies a time window: endTime[0] becomes
                // the delivery start and endTime[1] the delivery end, each only when that slot is
                // non-empty. This branch reads index 1, so the array needs at least two slots.
                if (selectedDeliveryType.equals("3")) {
                    if (Utils.isAllNotEmpty(endTime) && Utils.isNotEmpty(endTime[0])) {
                        order.setDelivery_start_time(endTime[0]);
                    }
                    if (Utils.isAllNotEmpty(endTime) && Utils.isNotEmpty(endTime[1])) {
                        order.setDelivery_end_time(endTime[1]);
                    }

                }
            }

            if (Utils.isNotNull(coupon) && Utils.isNotEmpty(coupon.getCoupon_uid())) {
                order.setCoupon_uid(coupon.getCoupon_uid());
            }
            if (Utils.isNotEmpty(cardNo)) {
                order.setMember_card(cardNo);
            }
            // Card points travel as a string and only when non-zero; 0 leaves the field unset.
            if (Utils.isNotZero(cardPoint)) {
                order.setCard_point(String.valueOf(cardPoint));
            }
            if (Utils.isNotNull(invoice)) {
                // For invoice type 1 the title is replaced by the consignee name. This changes the
                // caller's invoice object and needs consignee to be non-null.
                if (invoice.getInvoice_type() == 1) {
                    invoice.setInvoice_title(consignee.getConsignee());//发票的抬头
                }
                order.setInvoice(invoice);
            }
            Map<String, String> buildExtendMap = buildExtendMap(ois);
            if (Utils.isNotNull(buildExtendMap)) {

                order.setExtend_map(buildExtendMap);
            }
            if (Utils.hasElements(activities)) {
                order.setActivity_map(activities);
            }
            result = order;
        }

        return result;
    }

    /**
     * Reads only the first order item. If its form group uid or its property uid is non-empty, it
     * returns a new map holding both, plus the seller id, under the fixed keys; the values may be
     * null. Otherwise, and for an empty list, it returns null, which buildOrder treats as no
     * extend map.
     */
    public static Map<String, String> buildExtendMap(ArrayList<OrderItemBean> list) {
        if (Utils.hasElements(list)) {
            OrderItemBean orderItemBean = list.get(0);
            if (Utils.isNotEmpty(orderItemBean.getForm_group_uid()) || Utils.isNotEmpty(orderItemBean.getForm_group_property_uid())) {
                Map<String, String> map = new HashMap<>();
                map.put("form_group_uid", orderItemBean.getForm_group_uid());
                map.put("serllerId_id", orderItemBean.getSerllerId_id());
                map.put("form_group_property_uid", orderItemBean.getForm_group_property_uid());
                return map;
            }
        }
        return null;
    }

    // 获取所有可用的代金券
    public static ArrayList<Coupon> getAvailableCoupons(ItemDiscountInfo[] items) {
        // Concatenates the available coupons of every non-null info in order; the same coupon
        // listed under two infos appears twice. Null or empty input gives an empty list.
        ArrayList<Coupon> result = new ArrayList<Coupon>();
        if (Utils.isArrayNotEmpty(items) && items.length > 0) {
            for (ItemDiscountInfo info : items) {
                if (Utils.isNotNull(info) && Utils.isArrayNotEmpty(info.available_coupon_list)) {
                    result.addAll(Arrays.asList(info.available_coupon_list));
                }
            }
        }
        return result;
    }

    // 可用代金券数
    public static int countAvailableCoupons(ItemDiscountInfo[] items) {
        // Counts over the same infos and lists as getAvailableCoupons, so the result equals the
        // size of the list that method returns.
        int result = 0;
        if (Utils.isArrayNotEmpty(items) && items.length > 0) {
            for (ItemDiscountInfo info : items) {
                if (Utils.isNotNull(info) && Utils.isArrayNotEmpty(info.available_coupon_list)) {
                    result += info.available_coupon_list.length;
                }
            }
        }
        return result;
    }

    // 把data中状态为1的item转化成selected
    public static ArrayList<CartSelectedBean> toSelectedBeans(ArrayList<CartResponse.Trade> data) {
        // Pairs each status-1 item that has a non-empty uid with its current is_selected value,
        // whether "1" or not. Items with any other status are left out.
        ArrayList<CartSelectedBean> selectedBeans = new ArrayList<CartSelectedBean>();
        if (Utils.hasElements(data)) {
            for (CartResponse.Trade trade : data) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            if (1 == item.getStatus()) {
                                if (Utils.isNotEmpty(item.getCart_item_uid())) {
                                    CartSelectedBean bean
                                            = new CartSelectedBean(item.getCart_item_uid(), item.getIs_selected());
                                    selectedBeans.add(bean);
                                }
                            }
                        }
                    }
                }
            }
        }
        return selectedBeans;
    }

    // 获取trade内的所有数量
    public static int getTotalCount(CartResponse.Trade trade) {
        // Sums each group's own group_total_count rather than counting items. A null trade or an
        // empty group list gives 0. A null group inside the list is not skipped.
        int result = 0;
        if (Utils.isNotNull(trade)) {
            List<CartResponse.CartGroup> groups = trade.getGroup_list();
            if (Utils.hasElements(groups)) {
                for (CartResponse.CartGroup group : groups) {
                    result += group.getGroup_total_count();
                }
            }
        }
        return result;
    }

    // 获取底部tab图标
    public static int getTabIcon(Context context, int id, boolean selected) {
        // Maps the five ids 11, 12, 3, 4 and 14 to their focused or normal drawable, chosen by
        // selected. Any other id falls back to the transparent drawable. context is not read.
        int result = R.drawable.transparent;
        switch (id) {
            case 11: {
                result = selected ? R.drawable.home_tab_button_home_foucs : R.drawable.home_tab_button_home_normal;
                break;
            }
            case 12: {
                result = selected ? R.drawable.home_tab_button_discover_foucs : R.drawable.home_tab_button_discover_normal;
                break;
            }

            case 3: {
                result = selected ? R.drawable.home_tab_button_cart_foucs : R.drawable.home_tab_button_cart_normal;
                break;
            }
            case 4: {
                result = selected ? R.drawable.home_tab_button_personcenter_foucs : R.drawable.home_tab_button_personcenter_normal;
                break;
            }

            case 14: {
                result = selected ? R.drawable.home_tab_button_member_foucs : R.drawable.home_tab_button_member_normal;
                break;
            }

        }
        return result;
    }


    // 获取选中的购物车项uid
    public static ArrayList<String> getSelectedUids(ArrayList<CartResponse.CartItem> data) {
        // Unlike getSelectedCartItemUids, status is ignored here and empty input returns null
        // rather than an empty list. Items with is_selected "1" and a non-empty uid are collected.
        ArrayList<String> results = null;
        if (Utils.hasElements(data)) {
            results = new ArrayList<String>();
            for (CartResponse.CartItem item : data) {
                if ("1".equals(item.getIs_selected())) {
                    if (Utils.isNotEmpty(item.getCart_item_uid())) {
                        results.add(item.getCart_item_uid());
                    }
                }
            }
        }
        return results;
    }

    public static int countSelectedGifts(ArrayList<CartGiftResponse.CartGiftGroup> data) {
        // Counts selected status-1 gifts only inside groups whose is_hit is 1. equals is called on
        // the item's is_selected value, so that value must be non-null.
        int count = 0;
        if (Utils.hasElements(data)) {
            for (CartGiftResponse.CartGiftGroup group : data) {
                if (Utils.hasElements(group.getItem_list()) && 1 == group.getIs_hit()) {
                    List<CartGiftResponse.CartGiftItem> items = group.getItem_list();
                    for (CartGiftResponse.CartGiftItem item : items) {
                        if (1 == item.getStatus() && item.getIs_selected().equals("1")) {
                            count += 1;
                        }
                    }
                }
            }
        }
        return count;
    }

    // 统计选中数
    public static int countSelectedItems(ArrayList<CartResponse.CartItem> data) {
        int result = 0;
        if (Utils.hasElements(data)) {
            for (CartResponse.CartItem item : data) {
                if ("1".equals(item.getIs_selected())) {
                    result += 1;
                }
            }
        }
        return result;
    }

    public static ArrayList<CartGiftAddBean> buildGiftAddBeans(ArrayList<CartGiftResponse.CartGiftGroup> data) {
        // Builds one CartGiftAddBean for each non-empty group with is_hit 1, using the same gift
        // filter as countSelectedGifts. The bean and its list are attached before the list is
        // filled through the shared reference. A hit group with no selected gift therefore still
        // yields a bean with an empty list.
        ArrayList<CartGiftAddBean> gabs = new ArrayList<CartGiftAddBean>();
        if (Utils.hasElements(data)) {
            for (CartGiftResponse.CartGiftGroup group : data) {
                if (Utils.hasElements(group.getItem_list()) && 1 == group.getIs_hit()) {
                    CartGiftAddBean gab = new CartGiftAddBean();
                    gabs.add(gab);
                    gab.setActivity_id(group.getActivity_id());
                    ArrayList<CartGiftAddBean.GiftGoodsItem> items = new ArrayList<CartGiftAddBean.GiftGoodsItem>();
                    gab.setItem_list(items);
                    List<CartGiftResponse.CartGiftItem> itemList = group.getItem_list();
                    for (CartGiftResponse.CartGiftItem item : itemList) {
                        if (1 == item.getStatus() && item.getIs_selected().equals("1")) {
                            CartGiftAddBean.GiftGoodsItem ggi = new CartGiftAddBean.GiftGoodsItem();
                            ggi.setGift_id(item.getGift_id());
                            ggi.setItem_id(item.getItem_id());
                            ggi.setSku_id(item.getSku_id());
                            ggi.setSku_radix(item.getSku_radix());
                            ggi.setActivity_level(item.getActivity_level());
                            items.add(ggi);
                        }
                    }
                }
            }
        }

        return gabs;
    }

    // 组装红色赠品标签
    public static SpannableString buildGiftTag(Context context, String tag, String content) {
        // Delegates to buildRadiusTag with a fixed background colour string.
        return buildRadiusTag(context, tag, content, "#ff6893");
    }

    public static SpannableString buildGiftTagDefault(Context context, String content) {
        // Uses a fixed label literal as the tag text.
        return buildGiftTag(context, "赠品", content);
    }

    // 格式化价钱
    public static String formatPrice(Context context, String price) {
        // The string passes through NumberUtil.formatCentStringToYuan and the result is inserted
        // into the price_format resource, so that resource must hold one placeholder that accepts
        // a string.
        return String.format(context.getString(R.string.price_format), NumberUtil.formatCentStringToYuan(price));
    }

    public static String formatPriceLong(Context context, long price) {
        // Same as formatPrice, but starts from a long and goes through
        // NumberUtil.formatCentsToYuan.
        return String.format(context.getString(R.string.price_format), NumberUtil.formatCentsToYuan(price));
    }

    // 格式化数量
    public static String formatNumber(Context context, int number) {
        // The number_format resource must hold a placeholder that accepts an int.
        return String.format(context.getString(R.string.number_format), number);
    }

    // 获取已经选择的代金券
    public static Coupon getSelectedCoupon(ItemDiscountInfo[] items) {
        // Scans the infos in order, then each coupon list in order, and returns the first coupon
        // whose select_mark is non-empty and not "0". Later marked coupons are ignored, and null
        // is returned when none is marked. A null info entry is not skipped here.
        if (Utils.isArrayNotEmpty(items) && items.length > 0 && Utils.isArrayNotEmpty(items) && items.length > 0) {
            for (ItemDiscountInfo info : items) {
                if (Utils.isArrayNotEmpty(info.available_coupon_list)) {
                    for (Coupon coupon : info.available_coupon_list) {
                        if (Utils.isNotEmpty(coupon.getSelect_mark()) && !"0".equals(coupon.getSelect_mark())) {
                            return coupon;
                        }
                    }
                }
            }
        }

        return null;
    }

    // 拼接分类ids
    public static String joinCategoryIds(ArrayList<ClassifyBrandResponse.ClasssifyItem> categories) {
        // Joins the non-empty category ids with commas. Example: ids "5", "" and "9" give "5,9".
        // Empty input gives the empty string, never null.
        StringBuilder sb = new StringBuilder();
        if (Utils.hasElements(categories)) {
            for (ClassifyBrandResponse.ClasssifyItem item : categories) {
                if (Utils.isNotEmpty(item.getCategory_id())) {
                    sb.append(item.getCategory_id());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                // Drops the comma appended after the last id. The length check matters when every
                // id was empty and nothing was appended.
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        return sb.toString();
    }

    public static String joinBrandIds(ArrayList<ClassifyBrandResponse.BrandItem> brands) {
        // Same joining rule as joinCategoryIds, applied to brand ids.
        StringBuilder sb = new StringBuilder();
        if (Utils.hasElements(brands)) {
            for (ClassifyBrandResponse.BrandItem item : brands) {
                if (Utils.isNotEmpty(item.getBrand_id())) {
                    sb.append(item.getBrand_id());
                    sb.append(",");
                }
            }
            if (sb.length() > 0) {
                sb.delete(sb.length() - 1, sb.length());
            }
        }
        return sb.toString();
    }

    /**
     * 把用逗号分割的字符串转化成ArrayList
     *
     * @param ids 用逗号分割的字符串,举例:id1,id2,id3
     * @return 转换过后的字符串arraylist
     */
    public static ArrayList<String> splitCommaList(String ids) {
        // Returns null for null or empty input. split keeps inner empty parts but drops trailing
        // ones, so "a,,b," gives [a, "", b]. The result is a new ArrayList and can be changed.
        ArrayList<String> result = null;
        if (Utils.isNotEmpty(ids)) {
            result = new ArrayList<String>(Arrays.asList(ids.split(",")));
        }
        return result;
    }

    public static ArrayList<CartItemGiftBean.CartExtList> flattenExtLists(ArrayList<CartItemGiftBean> items) {
        // Flattens each bean's ext list into one list in order. Null beans and beans without exts
        // are skipped, and empty input returns null.
        ArrayList<CartItemGiftBean.CartExtList> results = null;
        if (Utils.hasElements(items)) {
            results = new ArrayList<CartItemGiftBean.CartExtList>();
            for (int i = 0; i < items.size(); i++) {
                CartItemGiftBean cigb = items.get(i);
                if (Utils.isNotNull(cigb) && Utils.hasElements(cigb.getExt_list())) {
                    for (int j = 0; j < cigb.getExt_list().size(); j++) {
                        CartItemGiftBean.CartExtList ext = cigb.getExt_list().get(j);
                        // j restarts for every bean, so each bean's tag is set only on its own
                        // first ext; the ext objects are changed in place.
                        if (j == 0) {
                            ext.setTag(cigb.getTag());
                        }
                        results.add(ext);
                    }
                }
            }
        }
        return results;
    }

    // 设置全选
    public static void setAllSelected(ArrayList<CartResponse.Trade> trades, boolean selected) {
        // Writes "1" or "0" both to each trade's select flag and to every item, including items
        // whose status is not 1.
        if (Utils.hasElements(trades)) {
            for (CartResponse.Trade trade : trades) {
                List<CartResponse.CartGroup> groups = trade.getGroup_list();
                // The trade flag is set before the loop, but the loop reads the group list
                // directly, so it must be non-null.
                trade.setSelect(selected ? "1" : "0");
                for (CartResponse.CartGroup group : groups) {
                    if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                        List<CartResponse.CartItem> items = group.getCart_item_list();
                        for (CartResponse.CartItem item : items) {
                            item.setIs_selected(selected ? "1" : "0");
                        }
                    }
                }
            }
        }
    }

    /**
     * 把推荐项和原有项合后成一组数据，返回
     */
    public static ArrayList<CartItemBean> buildRecommendItems(ArrayList<CartRecommendBean> recommend, ArrayList<CartItemBean> items) {
        // Returns null when there are no recommendations. Otherwise it numbers them, may append a
        // header row to items, and may move the first recommendation into an existing odd-sized
        // type-10 row; all of these change the passed lists. The rest are paired into new type-10
        // rows, returned separately from items. Positions are assigned before padding removes an
        // entry, so the moved one keeps its number.
        ArrayList<CartItemBean> cartItemBeans = null;
        if (Utils.hasElements(recommend)) {
            assignRecommendPositions(recommend, items);
            addRecommendHeader(items);
            padRecommendRow(recommend, items);
            // Checked again because padding may have taken the only recommendation; in that case
            // null is returned.
            if (Utils.hasElements(recommend)) {
                cartItemBeans = new ArrayList<CartItemBean>();
                ArrayList<ArrayList<CartRecommendBean>> bss = splitIntoPairs(recommend);
                for (ArrayList<CartRecommendBean> bs : bss) {
                    cartItemBeans.add(new CartItemBean(10, bs));
                }
            }
        }

        return cartItemBeans;
    }

    private static void addRecommendHeader(ArrayList<CartItemBean> items) {
        // Only when items is non-empty and holds no type-9 row does it log a display event and
        // append a type-9 row with no payload, so repeated calls add at most one. Null or empty
        // items get neither the row nor the log.
        if (Utils.hasElements(items)) {
            boolean existRartnerHeader = false;
            for (CartItemBean item : items) {
                if (item.getType() == 9) {
                    existRartnerHeader = true;
                }
            }
            if (!existRartnerHeader) {
                // The statistics fields are fixed literals. Changing any of them changes what the
                // statistics service records for this event.
                StatisticsLogBean bean = new StatisticsLogBean();
                bean.setEvent("show_cart_recommend_model");
                bean.setModule("12");
                bean.setTab_id("-1");
                bean.setPart_id("mini_item");
                bean.setPosition_id("-1");
                bean.setPage_id("Cart");

                StatisticsNewService.getInstance().logType4WithParams(bean, null);
                items.add(new CartItemBean(9, null));
            }
        }
    }

    // 把第一个奇数个的推荐行补齐一个推荐项
    private static void padRecommendRow(ArrayList<CartRecommendBean> recommend, ArrayList<CartItemBean> items) {
        // Moves the first recommendation into the first type-10 row of items that holds an odd
        // number of entries, then returns, so at most one row is padded. recommend must be
        // non-empty, which the caller's check ensures. Example: an existing row [a] with recommend
        // [b, c, d] becomes [a, b] and leaves recommend [c, d].
        if (Utils.hasElements(items)) {
            for (CartItemBean item : items) {
                if (item.getType() == 10) {
                    ArrayList<CartRecommendBean> lastRows = (ArrayList<CartRecommendBean>) item.getResult();
                    if (Utils.isListNotEmpty(lastRows) && lastRows.size() % 2 != 0) {
                        lastRows.add(recommend.get(0));
                        recommend.remove(0);
                        return;
                    }
                }
            }
        }
    }

    private static void assignRecommendPositions(ArrayList<CartRecommendBean> recommend, ArrayList<CartItemBean> items) {
        // Counts the slots that existing type-10 rows take: 1 for an odd-sized row and 2
        // otherwise. Recommendations are then numbered from that total plus one. Example: rows [a]
        // and [b, c] give 1 + 2 = 3, so the new entries get 4, 5 and so on.
        int position = 0;

        if (Utils.hasElements(items)) {
            for (CartItemBean item : items) {
                if (item.getType() == 10) {
                    ArrayList<CartRecommendBean> lastRows = (ArrayList<CartRecommendBean>) item.getResult();
                    // Each row's list must be non-null here, as it is not checked, and an empty
                    // row counts as 2.
                    if (lastRows.size() % 2 != 0) {
                        position += 1;
                    } else {
                        position += 2;
                    }
                }
            }
        }

        for (int i = 0; i < recommend.size(); i++) {
            CartRecommendBean r = recommend.get(i);
            r.setPosition(position + i + 1);
        }
    }

    public static ArrayList<CartItemBean> buildFooterItems() {
        // Returns a new list holding a single type-11 row with no payload.
        ArrayList<CartItemBean> footers = new ArrayList<CartItemBean>();
        CartItemBean footer = new CartItemBean(11, null);
        footers.add(footer);
        return footers;
    }

    public static ArrayList<CartItemBean> buildCartItems(CartResponse cartResponse, OperationResponse operationResponse
    ) {
        // For each trade it adds a type-3 row carrying the trade, then at most one type-8
        // cross-activity row, then the trade's group rows. After all trades, if there are invalid
        // items, it adds one type-7 row and then one type-6 row per invalid item. cartResponse and
        // its cart_info must be non-null.
        ArrayList<CartItemBean> result = new ArrayList<CartItemBean>();

        if (Utils.isNotNull(operationResponse) && Utils.hasElements(operationResponse.getDatas())) {
        }

        if (Utils.hasElements(cartResponse.getCart_info().getTrade_type_list())) {
            for (int i = 0; i < cartResponse.getCart_info().getTrade_type_list().size(); i++) {
                Trade trade = cartResponse.getCart_info().getTrade_type_list().get(i);
                result.add(new CartItemBean(3, trade));

                addCrosswiseActivity(result, trade, trade.getExchange_item(), trade.getIs_show_exchange_item(), trade.getGift_item(), trade.getShow_gift_item());
                addTradeGroups(result, trade.getGroup_list(), trade);
            }
        }

        if (Utils.hasElements(cartResponse.getCart_info().getInvalid_item_list())) {
            result.add(new CartItemBean(7, null));
            // A fresh CartGroup is passed instead of null, so addItems gives every invalid item
            // first-position false, unlike the group-less items of a trade.
            addItems(result, cartResponse.getCart_info().getInvalid_item_list(), 6, new CartGroup());
        }

        return result;
    }

    private static void addCrosswiseActivity(ArrayList<CartItemBean> items, Trade trade,
                                             ExchangeItem exchange_item, int is_show_exchange_item,
                                             ExchangeItem gift_item, int show_gift_item) {
        // Puts a trade's type-6 and type-7 groups, as already chosen exchange and gift data, into
        // one CrosswiseActivityBean. The trade's exchange and gift offers go in too when their
        // show flag is 1. The row is added only if at least one piece was found, and if several
        // groups share type 6 or 7 the last one wins.
        CrosswiseActivityBean exchangeBean = new CrosswiseActivityBean();
        boolean isNeedAdd = false;
        //给交叉的活动区换购赠品数据
        for (int i = 0; i < trade.getGroup_list().size(); i++) {
            CartGroup group = trade.getGroup_list().get(i);
            if (group.getGroup_type() == 6) {
                exchangeBean.setExchange_selected(toExchangeItem(group));
                isNeedAdd = true;
            }
            if (group.getGroup_type() == 7) {
                exchangeBean.setGift_selected(toExchangeItem(group));
                isNeedAdd = true;
            }
        }

        //给交叉活动区换购赠品的未选数据
        if (Utils.isNotNull(exchange_item) && is_show_exchange_item == 1) {
            exchangeBean.setExchange_item(exchange_item);
            isNeedAdd = true;
        }
        if (Utils.isNotNull(gift_item) && show_gift_item == 1) {
            exchangeBean.setGift_item(gift_item);
            isNeedAdd = true;
        }

        if (isNeedAdd) {
            exchangeBean.setTrade(trade);
            items.add(new CartItemBean(8, exchangeBean));
        }
    }

    private static ExchangeItem toExchangeItem(CartGroup group) {
        // Copies the group's activity fields into a new ExchangeItem, turning the activity id into
        // a string with String.valueOf and using the activity tip as the title. A null group gives
        // null.
        ExchangeItem exchange_item = null;
        if (Utils.isNotNull(group)) {
            exchange_item = new ExchangeItem();
            exchange_item.setActivity_id(String.valueOf(group.getActivity_id()));
            exchange_item.setLabel(group.getActivity_label());
            exchange_item.setButton_event(group.getButton_event());
            exchange_item.setButton_text(group.getButton_text());
            exchange_item.setIs_reach_condition(group.getIs_reach_condition());
            exchange_item.setIs_show_button(group.getIs_show_button());
            exchange_item.setItem_list(group.getCart_item_list());
            exchange_item.setTitle(group.getActivity_tip());
        }
        return exchange_item;
    }

    /**
     * Each group is first linked back to its trade, then rendered by category. Category 1 adds a
     * type-4 group row followed by its items as type-5 rows tied to the group. Category 2 adds
     * nothing here, since those groups appear only in the cross-activity row. Any other type adds
     * its items as type-5 rows with no group.
     */
    private static void addTradeGroups(ArrayList<CartItemBean> result, ArrayList<CartGroup> group_list, Trade trade) {
        if (Utils.hasElements(group_list)) {
            for (int i = 0; i < group_list.size(); i++) {
                CartGroup group = group_list.get(i);
                group.setTrade(trade);
                int groupType = groupTypeCategory(group.getGroup_type());

                switch (groupType) {
                    case 1: //带活动头的分组
                        addGroup(result, group, 4);
                        addItems(result, group.getCart_item_list(), 5, group);
                        break;
                    case 2:
                        //交叉换购/交叉赠品不在此显示,只显示交叉活动数据
                        break;
                    default:
                        // A null group makes the first item flagged as first position and copies
                        // no activity list.
                        addItems(result, group.getCart_item_list(), 5, null);
                        break;
                }
            }
        }
    }

    private static void addGroup(ArrayList<CartItemBean> result, CartGroup group, int type) {
        result.add(new CartItemBean(type, group));
    }

    private static void addItems(ArrayList<CartItemBean> result, ArrayList<CartItem> items, int type, CartGroup group) {
        // Each item gets its position flags before it is wrapped: first is true only at index 0
        // when no group is given, and last is true at the final index. Example: three items with
        // no group get first flags true, false, false and last flags false, false, true.
        if (Utils.hasElements(items)) {
            for (int j = 0; j < items.size(); j++) {
                CartItem cartItem = items.get(j);
                cartItem.setFristPosition(Utils.isNotNull(group) ? false : j == 0);
                cartItem.setLastPosition(j == items.size() - 1);
                // With a group that has activities, every item also receives that group's activity
                // list; the items themselves are changed.
                if (Utils.isNotNull(group)
                        && Utils.hasElements(group.getActivity_list())) {
                    cartItem.setActivitys(group.getActivity_list());
                }
                result.add(new CartItemBean(type, cartItem));
            }
        }
    }

    // 0:普通商品 1:带活动头的分组 2:交叉换购/交叉赠品
    private static int groupTypeCategory(int type) {
        // Group types 2, 3 and 4 map to 1, types 6 and 7 map to 2, and every other type, 5
        // included, maps to 0.
        switch (type) {
            case 2:
            case 3:
            case 4:
                return 1;
            case 6: //交叉换购
            case 7: //交叉赠品
                return 2;
        }
        return 0;
    }

    public static void setTradeSelect(ArrayList<Trade> data, String select, Trade trade) {
        // Matches by trade_type, not by identity, and updates only the first trade in data with
        // that type: its select flag and every item's is_selected are set, then the method
        // returns. trade must be non-null once data has elements.
        if (Utils.hasElements(data)) {
            for (int i = 0; i < data.size(); i++) {
                Trade temp = data.get(i);
                if (trade.getTrade_type() == temp.getTrade_type()) {
                    temp.setSelect(select);
                    List<CartGroup> groups = temp.getGroup_list();
                    for (CartGroup group : groups) {
                        if (Utils.isNotNull(group) && Utils.hasElements(group.getCart_item_list())) {
                            List<CartItem> items = group.getCart_item_list();
                            for (CartItem item : items) {
                                item.setIs_selected(select);
                            }
                        }
                    }
                    return;
                }

            }
        }
    }

    /******** 圆角标签 ********/
    public static SpannableString buildRadiusTag(Context context, String tag, String content, String tagBgColor) {
        // With a non-empty tag, the text is the tag followed by the content formatted through
        // gift_text_style. A rounded-background span with a fixed text colour and the given
        // background colour covers only the tag's characters, from 0 up to tag.length(). An empty
        // or null tag returns the content alone with no span.
        SpannableString spannableString;
        if (Utils.isNotEmpty(tag)) {
            String format = String.format(context.getString(R.string.gift_text_style), content);
            spannableString = new SpannableString(tag + format);
            final int tagTextColor = Utils.parseColorSafe("#FFFFFF");
            final int tagBackgroundColor = Utils.parseColorSafe(tagBgColor);
            // The black_fram_rect dimension, in whole pixels, is passed to the span as its third
            // argument.
            final int borderWidth = context.getResources().getDimensionPixelOffset(R.dimen.black_fram_rect);
            spannableString.setSpan(new RadiusBackgroundSpan(tagBackgroundColor, tagTextColor, borderWidth),
                    0, tag.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            spannableString = new SpannableString(content);
        }
        return spannableString;
    }


    public static boolean isTradeTypeTwo(ArrayList<ItemMarketItem> item_list) {
        // Looks only at the first item: true when its trade_type string equals "2", false for an
        // empty list, a null first item or an empty trade type.
        if (Utils.hasElements(item_list)
                && Utils.isNotNull(item_list.get(0))
                && Utils.isNotEmpty(item_list.get(0).getTrade_type())) {
            return item_list.get(0).getTrade_type().equals("2");
        }
        return false;
    }

    // 处理配送方式
    public static void applyDeliverySelection(PickupDeliveryBean pickupDelivery,
                                              SystemDeliveryBean shopDelivery,
                                              FlashDeliveryBean fastDelivery,
                                              SystemDeliveryBean interDelivery,
                                              ArrayList<OrderItemBean> oi) {

        // Checks the four options in a fixed order, pickup, shop, flash and then inter, and
        // applies only the first whose choose flag is set. Pickup and flash write one delivery
        // code and one stock code onto every order item. Shop and inter resolve a code per
        // delivery group and write it, with each market item's stock code, only onto order items
        // with a matching item_uid.
        if (Utils.isNotNull(pickupDelivery) && pickupDelivery.getChoose()) {
            // 自提
            if (Utils.hasElements(oi)) {
                for (OrderItemBean orderItemBean : oi) {
                    orderItemBean.setDelivery_code(pickupDelivery.getDelivery_code());
                    orderItemBean.setStock_code(pickupDelivery.getStock_code());
                }
            }

        } else if (Utils.isNotNull(shopDelivery) && shopDelivery.getChoose()) {
            if (Utils.hasElements(shopDelivery.getDelivery_list())) {
                for (int i = 0; i < shopDelivery.getDelivery_list().size(); i++) {
                    Deliver temp = shopDelivery.getDelivery_list().get(i);
                    if (Utils.hasElements(temp.getDelivery_list())) {
                        // The code is that of the first chosen company in this group, or null when
                        // none is chosen; null is then written onto the matching order items. The
                        // group's item list must be non-null.
                        String deliveryCode = getChosenDeliverCode(temp.getDelivery_list());
                        for (int k = 0; k < temp.getItem_list().size(); k++) {
                            ItemMarketItem imi = temp.getItem_list().get(k);
                            applyDeliveryToItem(imi.getItem_uid(), imi.getStock_code(), deliveryCode, oi);
                        }
                    }
                }
            }


        } else if (Utils.isNotNull(fastDelivery) && fastDelivery.getChoose()) {
            // 闪送
            if (Utils.isNotEmpty(fastDelivery.getStock_code())) {
                for (OrderItemBean orderItemBean : oi) {
                    orderItemBean.setDelivery_code(fastDelivery.getDelivery_code());
                    orderItemBean.setStock_code(fastDelivery.getStock_code());
                }
            }

        } else if (Utils.isNotNull(interDelivery) && interDelivery.getChoose()) {
            if (Utils.hasElements(interDelivery.getDelivery_list())) {
                for (int i = 0; i < interDelivery.getDelivery_list().size(); i++) {
                    Deliver temp = interDelivery.getDelivery_list().get(i);
                    if (Utils.hasElements(temp.getDelivery_list())) {
                        String deliveryCode = getChosenDeliverCode(temp.getDelivery_list());
                        for (int k = 0; k < temp.getItem_list().size(); k++) {
                            ItemMarketItem imi = temp.getItem_list().get(k);
                            applyDeliveryToItem(imi.getItem_uid(), imi.getStock_code(), deliveryCode, oi);
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the deliver code of the first chosen entry, or null if none is chosen; the list must
     * be non-null.
     */
    private static String getChosenDeliverCode(ArrayList<DeliverCompanyList> list) {

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isChoose()) {
                return list.get(i).getDeliver_code();
            }
        }

        return null;
    }


    // 按商品应用配送代码
    public static void applyItemDelivery(ArrayList<ItemMarketItem> data, ArrayList<OrderItemBean> oi) {
        // Applies each market item's own delivery and stock code to the order items with the same
        // item_uid. data must be non-null here, whereas applyMarketItemDelivery accepts null or
        // empty data.
        for (int i = 0; i < data.size(); i++) {
            ItemMarketItem marketItem = data.get(i);
            applyDeliveryToItem(marketItem.getItem_uid(), marketItem.getStock_code(),
                    marketItem.getDelivery_code(), oi);
        }

    }

    public static void applyDeliveryToItem(String item_uid, String stock_code,
                                           String deliver_code, ArrayList<OrderItemBean> oi) {
        // Updates every order item whose item_uid matches, not just the first, so items that share
        // a uid all receive the code. Each order item's uid must be non-null since equals is
        // called on it. No match leaves oi unchanged.
        for (OrderItemBean orderItemBean : oi) {
            if (orderItemBean.getItem_uid().equals(item_uid)) {
                orderItemBean.setDelivery_code(deliver_code);
                orderItemBean.setStock_code(stock_code);
            }
        }
    }


    // 应用配送代码到所有
    public static void applyDeliveryToAll(String deliver_code, String stock_code, ArrayList<OrderItemBean> oi) {

        // Overwrites the stock and delivery codes of every order item, whatever values they held.
        for (OrderItemBean orderItemBean : oi) {
            orderItemBean.setStock_code(stock_code);
            orderItemBean.setDelivery_code(deliver_code);
        }
    }


    // 按商品应用配送代码
    public static void applyMarketItemDelivery(ArrayList<ItemMarketItem> data,
                                               ArrayList<OrderItemBean> oi) {
        // Same per-item update as applyItemDelivery, but null or empty data does nothing.
        if (Utils.hasElements(data)) {
            for (ItemMarketItem item : data) {
                applyDeliveryToItem(item.getItem_uid(), item.getStock_code(), item.getDelivery_code(), oi);
            }
        }

    }


    // 过滤去所有选择的交易
    public static ArrayList<Trade> filterSelectedTrades(ArrayList<Trade> data) {
        // Keeps, in order, each non-null trade that hasSelectedItems accepts. The list holds the
        // same trade objects, so changes to them show in both lists.
        ArrayList<Trade> result = new ArrayList<Trade>();
        if (Utils.hasElements(data)) {
            for (Trade trade : data) {
                if (Utils.isNotNull(trade)) {
                    if (hasSelectedItems(trade)) {
                        result.add(trade);
                    }
                }
            }
        }

        return result;
    }

    public static boolean hasSelectedItems(Trade data) {
        // True when any item has status 1 and is_selected "1", the same test buildOrderItems uses.
        // A null trade gives false, while a null group list or a null group is not allowed.
        boolean result = false;
        if (Utils.isNotNull(data)) {
            List<CartResponse.CartGroup> groups = data.getGroup_list();
            for (CartResponse.CartGroup group : groups) {
                if (Utils.hasElements(group.getCart_item_list())) {
                    List<CartResponse.CartItem> items = group.getCart_item_list();
                    for (CartResponse.CartItem item : items) {
                        if (item.getStatus() == 1 && "1".equals(item.getIs_selected())) {
                            result = true;
                            break;
                        }
                    }
                }
            }
        }
        return result;
    }

    public static boolean isCartTabId(int tabId) {
        // 3 is also the id that getTabIcon maps to the cart drawables.
        return 3 == tabId;
    }


    public static ArrayList<CartExchangeAddBean> buildExchangeBeans(ArrayList<CartItem> data) {
        // Builds an exchange bean for each item with is_selected "1"; status is not checked. The
        // combined key joins item id, sku id and radix with underscores, so ids 12 and 34 with
        // radix 1 give "12_34_1". The quantity is sent as a string.
        ArrayList<CartExchangeAddBean> exchanges = new ArrayList<CartExchangeAddBean>();
        if (Utils.hasElements(data)) {
            for (CartItem item : data) {
                if ("1".equals(item.getIs_selected())) {
                    CartExchangeAddBean exchange = new CartExchangeAddBean();
                    exchange.setItem_sku_radix(item.getItem_id() + "_" + item.getSku_id() + "_" + item.getSku_radix());
                    exchange.setItem_type(item.getItem_type());
                    exchange.setNumber(String.valueOf(item.getNumber()));
                    exchange.setStock_code(item.getStock_code());
                    exchange.setTrade_type(item.getTrade_type());
                    exchanges.add(exchange);
                }
            }
        }
        return exchanges;
    }


    public static boolean isValidIdNumber(String idNumber) {

        // Empty or null input counts as valid.
        if (Utils.isEmpty(idNumber)) {
            return true;
        }

        // The trimmed text must be only ASCII letters and digits and be 15, 18 or 20 characters
        // long. Example: " 12345678901234567X " trims to 18 characters and passes, while a
        // 16-character value fails.
        Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
        Matcher mat = pattern.matcher(idNumber.trim());
        return mat.matches() && (idNumber.trim().length() == 15 || idNumber.trim().length() == 18 || idNumber.trim().length() == 20);

    }

    public static ArrayList<String> getSelectedUidsOfTrade(Trade trade) {
        // Returns null for a null trade or one with no groups. Otherwise it returns the uids of
        // items with is_selected "1" and a non-empty uid, without checking status.
        ArrayList<String> itemUids = null;
        if (Utils.isNotNull(trade)
                && Utils.hasElements(trade.getGroup_list())) {
            itemUids = new ArrayList<String>();
            for (CartGroup cartGroup : trade.getGroup_list()) {
                if (Utils.isListNotEmpty(cartGroup.getCart_item_list())) {
                    for (CartItem item : cartGroup.getCart_item_list()) {
                        String is_selected = item.getIs_selected();
                        if ("1".equals(is_selected)) {
                            if (Utils.isNotEmpty(item.getCart_item_uid())) {
                                itemUids.add(item.getCart_item_uid());
                            }
                        }
                    }
                }

            }
        }
        return itemUids;
    }

    /**
     * Joins two already padded parts with a colon.
     */
    private static final String TIME_FORMAT = "%s:%s";


    /**
     * 格式化成类似于 "XX:XX"
     */
    public static String formatDuration(final long duration) {
        // duration is taken in milliseconds, and hours are dropped by the modulo: 3,725,000 gives
        // 3725 seconds, so seconds 5 and minutes 62 % 60 = 2, giving "02:05". Zero or negative
        // input returns null.
        String ret = null;

        if (duration > 0) {
            int seconds = (int) ((duration / 1000) % 60);
            int minutes = (int) ((duration / (1000 * 60)) % 60);
            // When minutes are zero the literal "00" is used, which is the same text
            // padTwoDigits(0) would give.
            ret = minutes > 0
                    ? String.format(TIME_FORMAT, padTwoDigits(minutes),
                    padTwoDigits(seconds)) : String.format(TIME_FORMAT, "00",
                    padTwoDigits(seconds));
        }

        return ret;
    }

    private static String padTwoDigits(int digit) {
        // Prefixes a zero to values up to 9, so 7 becomes "07" and 12 stays "12"; callers pass
        // only 0 to 59.
        return digit > 9 ? String.valueOf(digit) : "0" + digit;
    }


    // 是否是特殊的交易类型 6、10、11
    public static boolean isSpecialTradeType(int tradeType) {
        // True for exactly 6, 10 and 11, and false for every other value.
        if (6 == tradeType || 10 == tradeType || 11 == tradeType) {
            return true;
        }
        return false;
    }

    // 自定义的个人中心界面
    public static void openPersonalMenu(Activity activity) {
        //没登陆的，进登陆页,登陆过的，有缓存菜单则打开菜单，否则进个人中心
        if (Utils.isNotEmpty(UserCenterUtil.getAccessToken())) {
            // A non-empty access token is treated as logged in. The open event goes to the default
            // EventBus, so the menu opens only if a subscriber is registered there when it is
            // posted.
            boolean isHasCachedMenu = Utils.isListNotEmpty(PersonCenterMenuManager.getCachedMenuItems());
            if (isHasCachedMenu) {
                EventBus.getDefault().post(new OpenLeftSlidingMenuEvent(true));
            } else {
                PersonalCenterActivity.openHomeTab(activity);
            }

        } else {
            // The fixed source string is handed to the not-logged screen as the place the request
            // came from.
            NotLoggedActivity.startNotLoggedActivity(activity, "from_home_left_sliding_menu");
        }
    }


    /**
     * 将未合并的data转变为list<list<CartRecommendBean>>的格式，相邻的两个是一组
     */
    private static ArrayList<ArrayList<CartRecommendBean>> splitIntoPairs(ArrayList<CartRecommendBean> data) {
        // size is the number of pairs rounded up, so an odd count ends with a one-entry list.
        // Example: five entries give three lists, [0, 1], [2, 3] and [4], with the j < data.size()
        // bound stopping the last one.
        final int size = data.size() % 2 == 0 ? data.size() / 2 : data.size() / 2 + 1;
        final int unit = 2;
        ArrayList<ArrayList<CartRecommendBean>> ds = new ArrayList<ArrayList<CartRecommendBean>>();
        for (int i = 0; i < size; i++) {
            ArrayList<CartRecommendBean> temp = new ArrayList<CartRecommendBean>();
            for (int j = i * unit; j < (i + 1) * unit && j < data.size(); j++) {
                temp.add(data.get(j));
            }
            ds.add(temp);
        }
        return ds;
    }


    /**
     * 会员价标签
     *
     * @param memberPriceName 标签文字
     * @param textColor       标签文字颜色
     * @param backgroundColor 标签背景色
     */
    public static SpannableStringBuilder buildMemberPriceSpan(Context context, String memberPriceName,
                                                              String textColor, String backgroundColor) {

        // memberPriceName must be non-null, since its length is read below. The text is the name
        // plus one trailing space.
        final int mpTextColor = Utils.parseColorSafe(textColor);
        final int mpBackgroundColor = Utils.parseColorSafe(backgroundColor);
        final int mpBorderRadius = context.getResources().getDimensionPixelOffset(R.dimen.black_fram_rect);
        final int mpTextSize = context.getResources().getDimensionPixelOffset(R.dimen.order_member_price_size);
        final int mpResultTextSize = context.getResources().getDimensionPixelOffset(R.dimen.order_member_price_result_size);
        SpannableStringBuilder ssb = new SpannableStringBuilder(memberPriceName + " ");
        // The tag span and the smaller size cover the name, and the larger result size covers only
        // the trailing space. The inclusive size spans also stretch over text later inserted at
        // their edges.
        ssb.setSpan(new TagRadiusBackgroundSpan(mpBackgroundColor, mpTextColor, mpBorderRadius, mpResultTextSize), 0, memberPriceName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(mpTextSize), 0, memberPriceName.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(mpResultTextSize), memberPriceName.length(), ssb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        SpannableStringBuilder completeSSB = new SpannableStringBuilder();
        completeSSB.append(ssb);
        return ssb;
    }


    // 粉色圆角标签
    public static SpannableStringBuilder buildPinkTag(Context context,String title, String subtitle) {

        // The text is the title, two spaces, then the subtitle. Only the title characters get the
        // rounded tag span, using the bg_pink and red_FF6692 colour resources. An empty title
        // leaves the whole text without a span.
        int mpBorderRadius = context.getResources().getDimensionPixelOffset(R.dimen.black_fram_rect);
        int mpResultTextSize = context.getResources().getDimensionPixelOffset(R.dimen.order_member_price_size);

        SpannableStringBuilder ssb = new SpannableStringBuilder(title + "  " + subtitle);
        if (!TextUtils.isEmpty(title)) {
            ssb.setSpan(new TagRadiusBackgroundSpan(
                            ContextCompat.getColor(context, R.color.bg_pink),
                            ContextCompat.getColor(context, R.color.red_FF6692),
                            mpBorderRadius, mpResultTextSize),
                    0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return ssb;
    }

    public static SpannableStringBuilder buildBgTag(Context context, String title, String subtitle) {
        // Same layout as buildPinkTag, but uses TagBgSpan. The text_size_smallest dimension serves
        // as padding, and the size passed is text_size_small minus that padding.
        int mpBorderRadius = context.getResources().getDimensionPixelOffset(R.dimen.black_fram_rect);
        int mpPadding = context.getResources().getDimensionPixelOffset(R.dimen.text_size_smallest);
        int mpTitletextSize = context.getResources().getDimensionPixelSize(R.dimen.text_size_small);

        SpannableStringBuilder ssb = new SpannableStringBuilder(title + "  " + subtitle);
        if (!TextUtils.isEmpty(title)) {
            ssb.setSpan(new TagBgSpan(
                            ContextCompat.getColor(context, R.color.pink_ff6692),
                            mpPadding,
                            mpBorderRadius,
                            mpTitletextSize - mpPadding),
                    0, title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
        }

        return ssb;
    }

    public static String joinCartItemUids(Trade trade) {
        // Joins the uids of every item, selected or not, with commas. Because ids is checked for
        // content before each append, the comma goes before every uid except the first, so a, b
        // and c give "a,b,c". Null is returned when the trade is null, has no groups, or produced
        // no text.
        String result = null;
        StringBuilder ids = null;
        if (Utils.isNotNull(trade)
                && Utils.hasElements(trade.getGroup_list())) {
            ids = new StringBuilder();
            for (CartGroup cg : trade.getGroup_list()) {
                if (Utils.isListNotEmpty(cg.getCart_item_list())) {
                    for (CartItem item : cg.getCart_item_list()) {
                        if (Utils.isNotEmpty(ids)) {
                            ids.append(",");
                        }
                        ids.append(item.getCart_item_uid());
                    }
                }
            }
        }

        result = Utils.isNotEmpty(ids) ? ids.toString() : result;
        return result;
    }

    public static CouponTitleBean buildCouponTitle(Context mContext, int type) {
        // Type 0 takes the granted title and content strings, and any other type the ungranted
        // ones; the type itself is stored as given.
        CouponTitleBean couponTitleBean = new CouponTitleBean();
        couponTitleBean.setType(type);
        if (type == 0) {
            couponTitleBean.setLeft(mContext.getResources().getString(R.string.cart_coupon_title_granted));
            couponTitleBean.setMiddle(mContext.getResources().getString(R.string.cart_coupon_content_granted));
        } else {
            couponTitleBean.setLeft(mContext.getResources().getString(R.string.cart_coupon_title_ungranted));
            couponTitleBean.setMiddle(mContext.getResources().getString(R.string.cart_coupon_content_ungranted));
        }
        return couponTitleBean;
    }
}
