package com.a5.mobile.activity.groupbuy;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GroupApi;
import com.a5.gateway.api.OrderApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.WebViewActivity;
import com.a5.mobile.activity.binding.card.BindingMembershipCardListActivity;
import com.a5.mobile.activity.flashgroup.FlashGroupProductDetailActivity;
import com.a5.mobile.activity.order.OrderDetailsActivity;
import com.a5.mobile.activity.order.OrderTabActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.personalcenter.GroupPurchaseTabActivity;
import com.a5.mobile.activity.personalcenter.NewsAddressActivity;
import com.a5.mobile.activity.productdetails.GroupProductDetailNewActivity;
import com.a5.mobile.activity.settlement.FlashGroupConsigneeActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.activity.settlement.SettlementAddressActivity;
import com.a5.mobile.activity.settlement.SettlementGroupActivity;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.settlement.SettlementInvoiceActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.LoginSuccessEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.fragment.order.GroupPurchaseListNewFrament;
import com.a5.mobile.group.activity.LotteryGroupResultPresenterActivity;
import com.a5.mobile.lib.base.ui.widget.CommonAlertDialog;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardBean;
import com.a5.mobile.lib.network.datamodellib.user.membershipcard.MembershipCardCenter;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.GroupBuyTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static com.a5.mobile.activity.login.AccountTestSupport.slid;
import static com.a5.mobile.activity.login.AccountTestSupport.shown;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group buy jobs on their screens against the gateway stand-in: a flash group and a normal
 * group joined from their shared detail on the group settlement (the pickup person, or the address,
 * filled in through its row; a bound card's points), a joined group's paid order in 我的订单 while
 * the group forms and once it is full (the flash group's also in its detail from 我的拼团), the
 * settlement's refusal without consignee, a full group refused with the server's message, a flash
 * group refused to a user without a membership card (绑定礼遇卡, the card list, its 购买会员卡
 * page), my groups by tab, a lottery group's result (the loser's order refunded in 我的订单, not
 * under 待发货), a
 * flash group's invite page. Groups that the tests need beforehand are ordered as the group
 * settlement orders them.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {
    private Gateway gateway;
    private Activity host;
    private Intent request;

    @Before
    public void setUp() throws Exception {
        gateway = AreaCall.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void flashGroupIsJoinedFromItsDetailWithThePickupPersonFilledIn() {
        String group = order("u1", "fg_g1003", null);
        // the flash group is picked up at its store; u2 has a membership card, but no pickup person there yet
        bindCard("u2");
        SettlementGroupActivity settlement = settlement("u2", "fg_g1003", group);
        View root = settlement.getWindow().getDecorView();
        assertEquals("A5 Central", ((TextView) settlement.findViewById(R.id.store_name_tv)).getText().toString());
        assertFalse(settlement.findViewById(R.id.add_address_layout).isShown());
        tap(root, "请填写提货人信息");
        FlashGroupConsigneeActivity person = startedForResult(settlement, FlashGroupConsigneeActivity.class);
        person.consigneeName.setText("Han Mei");
        person.consigneePhone.setText("13800000002");
        tap(person.getWindow().getDecorView(), "保存");
        waitFor(person::isFinishing);
        shadowOf(settlement).receiveResult(request, shadowOf(person).getResultCode(), shadowOf(person).getResultIntent());
        shown(root, "收货人：Han Mei");
        shown(root, "可获得 47 积分");
        Intent pay = submitted(settlement);
        assertJoined(pay, group);
        // paid, the full group's order waits for delivery in 我的订单, and 我的拼团's 订单详情 opens it
        String sn = pay.getStringExtra("order_no");
        OrderApi.markPaid(gateway.state(), sn);
        myOrders("u2", "待发货");
        GroupPurchaseTabActivity mine = openMyGroups("u2");
        waitFor(() -> states(page(mine, "group_all")).size() == 1);
        tap(page(mine, "group_all").getChildAt(0).findViewById(R.id.group_purchase_item_store_order_tv));
        OrderDetailsActivity detail = Robolectric.buildActivity(OrderDetailsActivity.class, shadowOf(mine).getNextStartedActivity()).setup().get();
        waitFor(() -> detail.findViewById(R.id.order_details_number) != null
                && sn.equals(((TextView) detail.findViewById(R.id.order_details_number)).getText().toString()));
        // a group order (type 12) is not bought again
        assertEquals(View.GONE, detail.findViewById(R.id.order_details_buy_again).getVisibility());
        settle();
    }

    @Test
    public void normalGroupIsJoinedFromItsDetailWithAnAddressAddedOnTheSettlement() {
        String group = order("u1", "ng_g1001", null);
        // a normal group is delivered; u2 has no address yet
        SettlementGroupActivity settlement = settlement("u2", "ng_g1001", group);
        View root = settlement.getWindow().getDecorView();
        assertFalse(settlement.findViewById(R.id.address_selected_layout).isShown());
        tap(root, "添加收货地址");
        NewsAddressActivity form = startedForResult(settlement, NewsAddressActivity.class);
        View page = form.getWindow().getDecorView();
        ((EditText) form.findViewById(R.id.news_address_addressee_name)).setText("Han Mei");
        ((EditText) form.findViewById(R.id.news_address_addressee_phone)).setText("13800000002");
        ((EditText) form.findViewById(R.id.news_address_addressee_detailed)).setText("2 Road");
        settle(); // the provinces are read
        tap(page, "请选择所在地区");
        settle(); // the popup is laid out and the buttons' click debounce clears
        tap(shadowOf(form.getApplication()).getLatestPopupWindow().getContentView(), "完成");
        tap(page, "保存");
        // the new address is the settlement's: it shows on the address row
        waitFor(() -> settlement.findViewById(R.id.address_selected_layout).isShown());
        shown(root, "收货人：Han Mei");
        assertFalse(settlement.findViewById(R.id.add_address_layout).isShown());
        assertJoined(submitted(settlement), group);
    }

    @Test
    public void theChosenInvoiceStaysWhenTheAddressIsPickedAgain() {
        String group = order("u1", "ng_g1001", null);
        asBuyer("u2");
        SettlementGroupActivity settlement = settlement("u2", "ng_g1001", group);
        TextView invoiceValue = (TextView) settlement.findViewById(R.id.invoice_value);
        assertEquals("不开发票", invoiceValue.getText().toString());
        tap(settlement.findViewById(R.id.invoice_layout));
        SettlementInvoiceActivity invoice = startedForResult(settlement, SettlementInvoiceActivity.class);
        tap(invoice.getWindow().getDecorView(), "开具发票");
        tap(invoice.getWindow().getDecorView(), "请填写收票人手机号");
        invoice.getWindow().getCurrentFocus().onCreateInputConnection(new EditorInfo()).commitText("13900000009", 1);
        tap(invoice.getWindow().getDecorView(), "确定");
        waitFor(invoice::isFinishing);
        shadowOf(settlement).receiveResult(request, shadowOf(invoice).getResultCode(), shadowOf(invoice).getResultIntent());
        String chosen = invoiceValue.getText().toString();
        assertFalse(chosen, chosen.contains("不开发票"));
        // the same address picked again reloads the settlement, which keeps the invoice
        tap(settlement.findViewById(R.id.address_selected_layout));
        SettlementAddressActivity addresses = startedForResult(settlement, SettlementAddressActivity.class);
        RecyclerView rows = (RecyclerView) addresses.findViewById(R.id.recyclerview);
        waitFor(() -> rows.getChildCount() == 1);
        tap(rows.getChildAt(0));
        waitFor(addresses::isFinishing);
        shadowOf(settlement).receiveResult(request, shadowOf(addresses).getResultCode(), shadowOf(addresses).getResultIntent());
        settle();
        settle();
        assertEquals(chosen, invoiceValue.getText().toString());
        assertJoined(submitted(settlement), group);
    }

    @Test
    public void suggestedGroupIsJoinedFromTheGoodsPage() {
        String group = order("u1", "ng_g1001", null);
        asBuyer("u2");
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://groupDetail?uid=g1001", null, null, false, null, null, null);
        GroupProductDetailNewActivity goods = Robolectric.buildActivity(GroupProductDetailNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView rest = (TextView) goods.findViewById(R.id.tv_group_friend_num1);
        waitFor(() -> "还差2成团".equals(rest.getText().toString()));
        // 拼团规则 tells the rule in words under its 关闭
        tap(goods.getWindow().getDecorView(), "拼团规则");
        View rule = shadowOf(goods.getApplication()).getLatestPopupWindow().getContentView();
        shown(rule, goods.getString(R.string.group_rule_content));
        tap(rule, "关闭");
        // one suggested group: the second row and its countdown are hidden
        assertFalse(goods.findViewById(R.id.tv_group_friend_time2).isShown());
        tap(goods.findViewById(R.id.iv_group_fridend_in));
        String sn = assertJoinedAtSettlement(goods, group);
        // paid, the order reads its forming group in 我的订单, where 邀请好友 opens the group's invite page
        OrderApi.markPaid(gateway.state(), sn);
        OrderTabActivity orders = myOrders("u2", "拼团中，还差1人");
        tap(orders.getWindow().getDecorView(), "邀请好友");
        assertEquals(GroupBuyInviteActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
        // 我的拼团's 邀请好友 opens its share page: the countdown takes no focus, the share button lies in the window
        GroupPurchaseTabActivity mine = openMyGroups("u2");
        waitFor(() -> states(page(mine, "group_all")).size() == 1);
        tap(page(mine, "group_all").getChildAt(0).findViewById(R.id.group_purchase_item_store_order_tv));
        LotteryGroupResultPresenterActivity share = Robolectric.buildActivity(LotteryGroupResultPresenterActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        View hours = share.findViewById(R.id.lottery_group_time);
        waitFor(() -> ((TextView) hours).length() > 0);
        tap(hours);
        assertFalse(hours.hasFocus());
        tap(share.getWindow().getDecorView(), "还差1人，分享给好友");
        shown(shadowOf(share.getApplication()).getLatestPopupWindow().getContentView(), "还差1人成团，快邀请好友");
        // u3 fills the group: the order waits for delivery
        order("u3", "ng_g1001", group);
        myOrders("u2", "待发货");
    }

    @Test
    public void theSecondSuggestedGroupIsTheOneItsButtonJoins() {
        order("u1", "ng_g1001", null);
        String second = order("u3", "ng_g1001", null);
        asBuyer("u2");
        GroupProductDetailNewActivity.startWithItem(host, "g1001");
        GroupProductDetailNewActivity goods = Robolectric.buildActivity(GroupProductDetailNewActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView rest = (TextView) goods.findViewById(R.id.tv_group_friend_num2);
        waitFor(() -> "还差2成团".equals(rest.getText().toString()));
        tap(goods.findViewById(R.id.iv_group_fridend_in2));
        assertJoinedAtSettlement(goods, second);
    }

    @Test
    public void shippedOrderOfAFormingGroupInvitesFriendsFromItsRow() {
        order("u1", "ng_g1001", null);
        for (GroupApi.Order order : gateway.state().area(GroupApi.GroupState.class).orders.values()) {
            OrderApi.markPaid(gateway.state(), order.sn);
            OrderApi.ship(gateway.state(), order.sn);
        }
        // in delivery while the group still forms: the row's 邀请好友 opens the group's invite page
        OrderTabActivity orders = myOrders("u1", "拼团中，还差2人");
        tap(orders.getWindow().getDecorView(), "邀请好友");
        assertEquals(GroupBuyInviteActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void groupIsJoinedThroughACopiedCode() {
        String group = order("u1", "ng_g1002", null);
        asBuyer("u2");
        assertJoinedAtSettlement(copyInviteAndComeBack("ng_g1002", group), group);
    }

    @Test
    public void aCopiedCodeCancelledOrdersNothingAtALaterLogin() {
        String group = order("u1", "ng_g1002", null);
        asBuyer("u2");
        Activity back = copyInviteAndComeBack("ng_g1002", group, R.id.left_btn);
        Bus.getEventBus().post(new LoginSuccessEvent());
        settle();
        assertNull(shadowOf(back).getNextStartedActivity());
    }

    @Test
    public void flashGroupsInvitePageReadsItsSize() {
        String group = order("u1", "fg_g1003", null);
        // the captain's own invite: the dialog's 查看 opens the group's invite page
        Activity back = copyInviteAndComeBack("fg_g1003", group);
        Intent next = shadowOf(back).getNextStartedActivity();
        assertEquals(GroupBuyInviteActivity.class.getName(), next.getComponent().getClassName());
        GroupBuyInviteActivity page = Robolectric.buildActivity(GroupBuyInviteActivity.class, next).setup().get();
        RecyclerView rows = (RecyclerView) page.findViewById(R.id.content_rv);
        waitFor(() -> rows.getChildCount() > 0);
        View detail = rows.getChildAt(0);
        assertTrue(((TextView) detail.findViewById(R.id.price_tv)).getText().toString().endsWith(" 2人团"));
        // 还差 / 1 / 人成团 read as one line
        assertEquals("还差1人成团", oneLine(detail.findViewById(R.id.group_buy_leak_preview_tv),
                detail.findViewById(R.id.group_group_leak_tv), detail.findViewById(R.id.group_buy_leak_next_tv)));
        assertEquals("还差1人，邀请好友参团", ((TextView) page.findViewById(R.id.invite_btn)).getText().toString());
        // the title bar's share reads its word; a touch on it opens the share panel
        tap(page.getWindow().getDecorView(), "分享");
        assertTrue(shadowOf(page.getApplication()).getLatestPopupWindow().isShowing());
        // its share panel reads the same around the number
        tap(page.findViewById(R.id.invite_btn));
        ViewGroup tip = (ViewGroup) shadowOf(page.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_group_num).getParent();
        assertEquals("还差1人成团", oneLine(tip.getChildAt(0), tip.getChildAt(1), tip.getChildAt(2)));
        settle();
    }

    /** The texts read as one line (each shown, on one baseline, left to right): the line. */
    private static String oneLine(View... parts) {
        StringBuilder line = new StringBuilder();
        int[] at = new int[2];
        int baseline = -1;
        int right = 0;
        for (View view : parts) {
            TextView part = (TextView) shown(view);
            part.getLocationInWindow(at);
            assertTrue(baseline < 0 || baseline == at[1] + part.getBaseline());
            assertTrue(at[0] >= right);
            baseline = at[1] + part.getBaseline();
            right = at[0] + part.getWidth();
            line.append(part.getText());
        }
        return line.toString();
    }

    /**
     * The open group's invite text, as its detail gives it to the share, copied by the current
     * user who then comes back to the group goods: its dialog's right button tapped.
     */
    private Activity copyInviteAndComeBack(String activityKey, String group) {
        return copyInviteAndComeBack(activityKey, group, R.id.right_btn);
    }

    private Activity copyInviteAndComeBack(String activityKey, String group, int button) {
        AreaCall<FlashGroupOrderDetail> invite = new AreaCall<>();
        FlashGroupBiz.getOrderDetailRaw(activityKey, group, null, invite);
        String text = invite.await().data.getActivity().getShareContent();
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        Activity back = Robolectric.buildActivity(GroupProductDetailNewActivity.class,
                new Intent().putExtra("item_uid", activityKey.substring(3))).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupBuyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        tap(ShadowDialog.getLatestDialog().findViewById(button));
        return back;
    }

    /** The settlement that the screen opened, submitted: its order is in the group, the buyer its second member; the order's sn. */
    private String assertJoinedAtSettlement(Activity from, String group) {
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView total = (TextView) settlement.findViewById(R.id.total_price);
        // the group price, 80% of the goods' price, and the freight
        waitFor(() -> total.getText().toString().contains(".2"));
        Intent pay = submitted(settlement);
        assertJoined(pay, group);
        return pay.getStringExtra("order_no");
    }

    /** 提交订单 tapped as a finger does: the payment's intent that follows. */
    private static Intent submitted(Activity settlement) {
        tap(settlement.getWindow().getDecorView(), "提交订单");
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(settlement).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
        return pay[0];
    }

    /** The payment's order is in the group, u2 its second member. */
    private void assertJoined(Intent pay, String group) {
        GroupApi.GroupState state = gateway.state().area(GroupApi.GroupState.class);
        assertEquals(group, state.orders.get(pay.getStringExtra("order_no")).groupKey);
        assertEquals("u2", state.groups.get(group).members.get(1).userId);
        settle();
    }

    /** The screen that the settlement started for a result, opened as Android opens it. */
    private <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        request = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity(); // the same start, off the started list
        assertEquals(type.getName(), request.getComponent().getClassName());
        T screen = Robolectric.buildActivity(type, request).setup().get();
        settle();
        return screen;
    }

    private void asBuyer(String user) {
        Map<String, Object> address = new HashMap<>();
        address.put("consignee", "Han Mei");
        address.put("mobile", "13800000002");
        address.put("province", "Shanghai");
        gateway.state().area(SettlementApi.ConsigneeBook.class).add(user, address);
        as(user);
    }

    @Test
    public void groupSettlementRefusesAnOrderWithoutConsigneeNameAndPhone() {
        bindCard("u1");
        SettlementGroupActivity settlement = settlement("u1", "fg_g1003", null);
        tap(settlement.getWindow().getDecorView(), "提交订单");
        assertEquals("请填写收货人和手机号码", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(settlement).getNextStartedActivity());
        assertTrue(gateway.state().area(GroupApi.GroupState.class).orders.isEmpty());
    }

    @Test
    public void fullGroupIsRefusedWithTheServersMessage() {
        String group = order("u1", "fg_g1003", null);
        order("u2", "fg_g1003", group);
        FlashGroupProductDetailActivity detail = openFlashDetail("u3", "fg_g1003", group);
        // 活动规则 lies in the page's scrolling middle: its sheet gives the activity's rule
        tap(detail.getWindow().getDecorView(), "活动规则");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(sheet, "A group of 2 within 24 hours.");
        tap(sheet, "关闭");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        tap(detail.findViewById(R.id.btn_buy_group));
        waitFor(() -> "the group is full".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void aLoginFromTheCartIconOrdersNoGroup() {
        String group = order("u1", "fg_g1003", null);
        bindCard("u2");
        FlashGroupProductDetailActivity detail = openFlashDetail("u2", "fg_g1003", group);
        // logged out, the cart icon asks for the login; its success leaves the page as it was
        PreferencesUtils.putString("access_token", "");
        tap(detail.findViewById(R.id.ib_cart));
        assertEquals(LoginNewActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        as("u2");
        Bus.getEventBus().post(new LoginSuccessEvent());
        settle();
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void flashGroupAsksAUserWithoutACardToBindOneWhoseListBuysOne() {
        String group = order("u1", "fg_g1003", null);
        FlashGroupProductDetailActivity detail = openFlashDetail("u2", "fg_g1003", group);
        tap(detail.findViewById(R.id.btn_buy_group));
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CommonAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        shown(dialog, "绑定礼遇卡");
        tap(dialog, "去绑卡");
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(BindingMembershipCardListActivity.class.getName(), next.getComponent().getClassName());
        BindingMembershipCardListActivity cards = Robolectric.buildActivity(BindingMembershipCardListActivity.class, next).setup().get();
        waitFor(() -> cards.findViewById(R.id.binding_membership_sv).isShown());
        settle(); // the purchase page's answer is in too
        tap(cards.getWindow().getDecorView(), "购买会员卡");
        next = shadowOf(cards).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/h5/vip_buy_card.html", next.getStringExtra("url"));
    }

    @Test
    public void myGroupsListTheUsersGroupsByTab() {
        lotteryDrawn();
        order("u1", "ng_g1002", null);
        GroupPurchaseTabActivity mine = openMyGroups("u1");
        // all groups, newest first: the normal group unpaid, the lottery group won; then the lottery tab
        waitFor(() -> states(page(mine, "group_all")).size() == 2 && states(page(mine, "lottery_group")).size() == 1);
        assertEquals("[未成团, 已中奖]", states(page(mine, "group_all")).toString());
        assertEquals("[已中奖]", states(page(mine, "lottery_group")).toString());
        settle();
    }

    @Test
    public void lotteryResultShowsTheUsersDraw() {
        lotteryDrawn();
        GroupPurchaseTabActivity mine = openMyGroups("u2");
        waitFor(() -> states(page(mine, "lottery_group")).size() == 1);
        tap(mine.getWindow().getDecorView(), "抽奖团");
        slid(mine.findViewById(R.id.fragment_viewpager));
        tap(page(mine, "lottery_group").getChildAt(0).findViewById(R.id.group_purchase_item_store_tv));
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(LotteryGroupResultPresenterActivity.class.getName(), intent.getComponent().getClassName());
        LotteryGroupResultPresenterActivity result = Robolectric.buildActivity(LotteryGroupResultPresenterActivity.class, intent).setup().get();
        TextView state = (TextView) result.findViewById(R.id.lottery_group_state_tv);
        waitFor(() -> "很遗憾，未中奖".equals(state.getText().toString()));
        // the loser's order is refunded: 我的订单 reads it so, and its 待发货 tab no longer lists it
        OrderTabActivity orders = myOrders("u2", "退款中");
        tap(orders.getWindow().getDecorView(), "待发货");
        slid(orders.findViewById(R.id.fragment_viewpager));
        settle();
        shown(orders.getWindow().getDecorView(), "没有待发货的订单");
    }

    @Test
    public void theLotteryRuleStaysOpenWhenTheScreenTurns() {
        lotteryDrawn();
        as("u2");
        GroupApi.Group group = gateway.state().area(GroupApi.GroupState.class).groups.values().iterator().next();
        LotteryGroupResultPresenterActivity.start(host, group.activityKey, group.key, null, group.type, false);
        ActivityController<LotteryGroupResultPresenterActivity> result = Robolectric.buildActivity(
                LotteryGroupResultPresenterActivity.class, shadowOf(host).getNextStartedActivity()).setup();
        TextView state = (TextView) result.get().findViewById(R.id.lottery_group_state_tv);
        waitFor(() -> "很遗憾，未中奖".equals(state.getText().toString()));
        tap(result.get().findViewById(R.id.lottery_group_activity_rule_tv));
        String rule = "A group of 3 within 24 hours; a full group draws one winner.";
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rule);
        // turned, the screen is made anew and its open sheet still tells the rule
        result.recreate();
        settle();
        shown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), rule);
    }

    /** The group settlement that the user's group buy opens (a new group, or joining the group), loaded. */
    private SettlementGroupActivity settlement(String user, String activityKey, String group) {
        SettlementGroupActivity settlement = Robolectric.buildActivity(SettlementGroupActivity.class,
                tapGroupBuy(user, activityKey, group)).setup().get();
        View content = settlement.findViewById(R.id.content_view);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        settle();
        return settlement;
    }

    /** Opens the flash group's shared detail as the user and taps the group buy: the group settlement's intent. */
    private Intent tapGroupBuy(String user, String activityKey, String group) {
        FlashGroupProductDetailActivity detail = openFlashDetail(user, activityKey, group);
        tap(detail.findViewById(R.id.btn_buy_group));
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(SettlementGroupActivity.class.getName(), next[0].getComponent().getClassName());
        settle();
        return next[0];
    }

    private FlashGroupProductDetailActivity openFlashDetail(String user, String activityKey, String group) {
        as(user);
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://getFlashGroupProductDetail?activity_key=" + activityKey
                + (group == null ? "" : "&group_key=" + group), null, null, false, null, null, null);
        FlashGroupProductDetailActivity detail = Robolectric.buildActivity(FlashGroupProductDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_product_name);
        waitFor(() -> name.length() > 0);
        settle();
        return detail;
    }

    /** 我的订单 of the user, opened as the personal centre opens it, once its order's state shows that text. */
    private OrderTabActivity myOrders(String user, String state) {
        as(user);
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://orderList?orderType=all_order", null, null, false, null, null, null);
        OrderTabActivity orders = Robolectric.buildActivity(OrderTabActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        waitFor(() -> orders.findViewById(R.id.order_state) != null
                && state.equals(((TextView) orders.findViewById(R.id.order_state)).getText().toString()));
        shown(orders.findViewById(R.id.order_state));
        return orders;
    }

    private GroupPurchaseTabActivity openMyGroups(String user) {
        as(user);
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://groupList", null, null, false, null, null, null);
        return Robolectric.buildActivity(GroupPurchaseTabActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** u1 opens a lottery group that u2 and u3 fill, all paid: the draw picks u1. */
    private void lotteryDrawn() {
        String group = order("u1", "lg_g1001", null);
        order("u2", "lg_g1001", group);
        order("u3", "lg_g1001", group);
        GroupApi.GroupState state = gateway.state().area(GroupApi.GroupState.class);
        for (GroupApi.Order order : state.orders.values()) {
            OrderApi.markPaid(gateway.state(), order.sn);
        }
    }

    /** Orders the group activity as the user with an address (opening a group, or joining it); returns the group's key. */
    private String order(String user, String activityKey, String group) {
        asBuyer(user);
        AreaCall<AddOrderResponse> call = new AreaCall<>();
        SettlementCenter.addFlashGroupOrder(new FlashGroupAddOrderBean("SH01", null, null, null, null,
                null, activityKey, group, null, null), call);
        String sn = call.await().data.getOrder_sn();
        return gateway.state().area(GroupApi.GroupState.class).orders.get(sn).groupKey;
    }

    /** Binds a membership card to the user, as the card list binds one. */
    private void bindCard(String user) {
        as(user);
        AreaCall<MembershipCardBean> bind = new AreaCall<>();
        MembershipCardCenter.bindingMembershipCard("123456789012", "789012", false, bind);
        bind.await();
    }

    private void as(String user) {
        PreferencesUtils.putString("access_token", gateway.state().issueTokens(user).get("access_token"));
    }

    private static RecyclerView page(GroupPurchaseTabActivity mine, String mode) {
        for (Fragment tabs : mine.getSupportFragmentManager().getFragments()) {
            for (Fragment page : tabs.getChildFragmentManager().getFragments()) {
                if (page instanceof GroupPurchaseListNewFrament && mode.equals(page.getArguments().getString("mode"))) {
                    return ((GroupPurchaseListNewFrament) page).getRecyclerView();
                }
            }
        }
        return null;
    }

    /** The state labels of a page's rows. */
    private static List<String> states(RecyclerView list) {
        List<String> states = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            states.add(((TextView) list.getChildAt(i).findViewById(R.id.group_type_tv)).getText().toString());
        }
        return states;
    }

    private static void settle() {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            sleep();
        }
    }

    private static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                sleep();
            }
            assertTrue("condition not met in time", condition.call());
        } catch (RuntimeException | AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void sleep() {
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }
}
