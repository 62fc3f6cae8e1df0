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
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GroupApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;
import com.a5.mobile.activity.flashgroup.FlashGroupProductDetailActivity;
import com.a5.mobile.activity.payment.PaymentActivity;
import com.a5.mobile.activity.personalcenter.GroupPurchaseTabActivity;
import com.a5.mobile.activity.productdetails.GroupProductDetailNewActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.activity.settlement.SettlementGroupActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.fragment.order.GroupPurchaseListNewFrament;
import com.a5.mobile.group.activity.LotteryGroupResultPresenterActivity;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.GroupOrderBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.GroupBuyTipsDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group buy jobs on their screens against the gateway stand-in: a flash group opened and
 * joined from its shared detail (ordered on the group settlement, picked up at the store), the
 * settlement's refusal without consignee, a full group refused with the server's message, my groups
 * by tab, a lottery group's result, a flash group's invite page. Groups that the tests need
 * beforehand are ordered as the group settlement orders them.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyJobsTest {
    private Gateway gateway;
    private Activity host;

    @Before
    public void setUp() throws Exception {
        gateway = AreaCall.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void flashGroupIsOpenedAndJoinedFromItsDetail() {
        Map<String, Object> pickup = new HashMap<>();
        pickup.put("consignee", "Li Lei");
        pickup.put("mobile", "13800000001");
        pickup.put("stock_code", "SH01");
        gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", pickup);
        // the flash group is picked up at its store, with u1's consignee kept for it
        SettlementGroupActivity settlement = settlement("u1");
        assertEquals("A5 Central", ((TextView) settlement.findViewById(R.id.store_name_tv)).getText().toString());
        settlement.findViewById(R.id.settlement_btn).performClick();
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(settlement).getNextStartedActivity()) != null);
        assertEquals(PaymentActivity.class.getName(), pay[0].getComponent().getClassName());
        settle();
        GroupApi.Order order = gateway.state().area(GroupApi.GroupState.class).orders.values().iterator().next();
        assertEquals("u1", order.userId);
        GroupOrderBean join = (GroupOrderBean) tapGroupBuy("u2", order.groupKey).getSerializableExtra("settlement_flash_group_item");
        assertEquals(order.groupKey, join.getGroup_key());
        assertEquals("fg_g1003", join.getActivity_key());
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
        // one suggested group: the second row and its countdown are hidden
        assertFalse(goods.findViewById(R.id.tv_group_friend_time2).isShown());
        goods.findViewById(R.id.iv_group_fridend_in).performClick();
        assertJoinedAtSettlement(goods, group);
    }

    @Test
    public void groupIsJoinedThroughACopiedCode() {
        String group = order("u1", "ng_g1002", null);
        asBuyer("u2");
        assertJoinedAtSettlement(copyInviteAndComeBack("ng_g1002", group), group);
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
        assertTrue(((TextView) rows.getChildAt(0).findViewById(R.id.price_tv)).getText().toString().endsWith(" 2人团"));
        assertEquals("还差1人，邀请好友参团", ((TextView) page.findViewById(R.id.invite_btn)).getText().toString());
        settle();
    }

    /**
     * The open group's invite text, as its detail gives it to the share, copied by the current
     * user who then comes back to the group goods: its dialog's right button tapped.
     */
    private Activity copyInviteAndComeBack(String activityKey, String group) {
        AreaCall<FlashGroupOrderDetail> invite = new AreaCall<>();
        FlashGroupBiz.getOrderDetailRaw(activityKey, group, null, invite);
        String text = invite.await().data.getActivity().getShareContent();
        ((ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        Activity back = Robolectric.buildActivity(GroupProductDetailNewActivity.class,
                new Intent().putExtra("item_uid", activityKey.substring(3))).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupBuyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.right_btn).performClick();
        return back;
    }

    /** The settlement that the screen opened, submitted: its order is in the group, the buyer its second member. */
    private void assertJoinedAtSettlement(Activity from, String group) {
        SettlementActivity settlement = Robolectric.buildActivity(SettlementActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        TextView total = (TextView) settlement.findViewById(R.id.total_price);
        // the group price, 80% of the goods' price, and the freight
        waitFor(() -> total.getText().toString().contains(".2"));
        settlement.findViewById(R.id.settlement_btn).performClick();
        final Intent[] pay = new Intent[1];
        waitFor(() -> pay[0] != null || (pay[0] = shadowOf(settlement).getNextStartedActivity()) != null);
        GroupApi.GroupState state = gateway.state().area(GroupApi.GroupState.class);
        assertEquals(group, state.orders.get(pay[0].getStringExtra("order_no")).groupKey);
        assertEquals("u2", state.groups.get(group).members.get(1).userId);
        settle();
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
        SettlementGroupActivity settlement = settlement("u1");
        settlement.findViewById(R.id.settlement_btn).performClick();
        assertEquals("请填写收货人和手机号码", ShadowToast.getTextOfLatestToast());
        settle();
        assertNull(shadowOf(settlement).getNextStartedActivity());
        assertTrue(gateway.state().area(GroupApi.GroupState.class).orders.isEmpty());
    }

    @Test
    public void fullGroupIsRefusedWithTheServersMessage() {
        String group = order("u1", "fg_g1003", null);
        order("u2", "fg_g1003", group);
        FlashGroupProductDetailActivity detail = openFlashDetail("u3", group);
        detail.findViewById(R.id.btn_buy_group).performClick();
        waitFor(() -> "the group is full".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(detail).getNextStartedActivity());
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
        page(mine, "lottery_group").getChildAt(0).findViewById(R.id.group_purchase_item_store_tv).performClick();
        Intent intent = shadowOf(mine).getNextStartedActivity();
        assertEquals(LotteryGroupResultPresenterActivity.class.getName(), intent.getComponent().getClassName());
        LotteryGroupResultPresenterActivity result = Robolectric.buildActivity(LotteryGroupResultPresenterActivity.class, intent).setup().get();
        TextView state = (TextView) result.findViewById(R.id.lottery_group_state_tv);
        waitFor(() -> "很遗憾，未中奖".equals(state.getText().toString()));
        settle();
    }

    /** The group settlement that the user's group buy opens (a new group), loaded. */
    private SettlementGroupActivity settlement(String user) {
        SettlementGroupActivity settlement = Robolectric.buildActivity(SettlementGroupActivity.class, tapGroupBuy(user, null)).setup().get();
        View content = settlement.findViewById(R.id.content_view);
        waitFor(() -> content.getVisibility() == View.VISIBLE);
        settle();
        return settlement;
    }

    /** Opens the flash group's shared detail as the user and taps the group buy: the group settlement's intent. */
    private Intent tapGroupBuy(String user, String group) {
        FlashGroupProductDetailActivity detail = openFlashDetail(user, group);
        detail.findViewById(R.id.btn_buy_group).performClick();
        final Intent[] next = new Intent[1];
        waitFor(() -> next[0] != null || (next[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(SettlementGroupActivity.class.getName(), next[0].getComponent().getClassName());
        settle();
        return next[0];
    }

    private FlashGroupProductDetailActivity openFlashDetail(String user, String group) {
        as(user);
        ProtocolHandleHelper.getInstance().handleUrl(host, "a5app-protocol://getFlashGroupProductDetail?activity_key=fg_g1003"
                + (group == null ? "" : "&group_key=" + group), null, null, false, null, null, null);
        FlashGroupProductDetailActivity detail = Robolectric.buildActivity(FlashGroupProductDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        TextView name = (TextView) detail.findViewById(R.id.tv_product_name);
        waitFor(() -> name.getText().toString().contains("Nordi"));
        settle();
        return detail;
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
            state.pay(order.sn);
        }
    }

    /** Orders the group activity as the user (opening a group, or joining it); returns the group's key. */
    private String order(String user, String activityKey, String group) {
        as(user);
        AreaCall<AddOrderResponse> call = new AreaCall<>();
        SettlementCenter.addFlashGroupOrder(new FlashGroupAddOrderBean("SH01", null, null, null, null,
                null, activityKey, group, null, null), call);
        String sn = call.await().data.getOrder_sn();
        return gateway.state().area(GroupApi.GroupState.class).orders.get(sn).groupKey;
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
