/*
 * Drives group-buy flows through SettlementCenter, FlashGroupBiz, GrouponOrderCenter, GroupBuyBiz
 * and GoodsBiz, switching the logged-in user with as between calls. Orders are placed with
 * order(), given an activity key and either no group key or one read back from an earlier order by
 * groupKeyOf, which reads the gateway's GroupApi.GroupState directly. The tests also change that
 * state directly: pay marks orders paid, and clockOffset is set forward so a group's time runs out
 * without the test waiting.
 */
package com.a5.mobile.lib.network.datamodellib.flashgroup;

import android.app.Application;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GroupApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.goods.GoodsBiz;
import com.a5.mobile.lib.network.datamodellib.goods.bean.GroupBuyGoods;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyBiz;
import com.a5.mobile.lib.network.datamodellib.groupbuy.GroupBuyDetailDataBean;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponOrderCenter;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponStoreListItem;
import com.a5.mobile.lib.network.datamodellib.user.groupon.GrouponStoreListResponse;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * The group screens' calls (group orders, group goods, my groups, the lottery result) through the
 * app's own network layer against the gateway stand-in, as the screens make them, until the
 * screens themselves are in the build.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupBuyCallsTest {
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        // AreaCall.start initialises the network layer, starts the gateway and logs u1 in.
        gateway = AreaCall.start();
    }

    /** Logs the user in, with an address for the user's group orders. */
    private void as(String user) {
        // Adds the user with an empty map to the consignee book, then replaces the stored access
        // token, so each later call runs as this user until as is called again.
        gateway.state().area(SettlementApi.ConsigneeBook.class).add(user, new HashMap<>());
        PreferencesUtils.putString("access_token", gateway.state().issueTokens(user).get("access_token"));
    }

    private AreaCall<AddOrderResponse> order(String activityKey, String groupKey) {
        AreaCall<AddOrderResponse> call = new AreaCall<>();
        // Besides the first argument only the activity and group keys are set; the tests pass null
        // to open a group and a key from groupKeyOf to join one.
        SettlementCenter.addFlashGroupOrder(new FlashGroupAddOrderBean("SH01", null, null, null, null,
                null, activityKey, groupKey, null, null), call);
        // Returns the call after its callback, so a refusal can be checked through error while
        // data stays null.
        return call.await();
    }

    private String groupKeyOf(String orderSn) {
        // Reads the group an order landed in straight from GroupState, not through the app's
        // calls.
        return gateway.state().area(GroupApi.GroupState.class).orders.get(orderSn).groupKey;
    }

    @Test
    public void lotteryGroupFillsRefusesMoreAndDrawsOneWinner() {
        as("u1");
        // u1 opens the group and u2 and u3 join it; u4's join is the fourth and is refused, so
        // this group takes three members.
        String first = order("lg_g1001", null).data.getOrder_sn();
        String group = groupKeyOf(first);
        as("u2");
        String second = order("lg_g1001", group).data.getOrder_sn();
        as("u3");
        String last = order("lg_g1001", group).data.getOrder_sn();
        as("u4");
        AreaCall<AddOrderResponse> tooMany = order("lg_g1001", group);
        assertNull(tooMany.data);
        // The refusal arrives through onError with code 60001.
        assertEquals("60001", tooMany.error.getCode());

        as("u3");
        AreaCall<FlashGroupOrderDetail> result = new AreaCall<>();
        // Asked as u3 with u3's own order number.
        FlashGroupBiz.getOrderDetail("t", "lg_g1001", group, last, result, null);
        result.await();
        assertEquals(6, result.data.getGroupInfo().getStatus()); // drawn, u3 not the winner
        // Three members, exactly one in the winner list, no places left (differNumber 0), and
        // group type 2 for this activity.
        assertEquals(3, result.data.getMemberList().size());
        assertEquals(1, result.data.getWinnerList().size());
        assertEquals("0", result.data.getGroupInfo().getDifferNumber());
        assertEquals(2, result.data.getActivityInfo().getGroupType());

        // paid, the winner's lottery order reads 70 (won) in my groups, the others 80
        GroupApi.GroupState state = gateway.state().area(GroupApi.GroupState.class);
        // Counts the users whose first listed order reads 70; exactly one must, matching the
        // single winner.
        int won = 0;
        for (String sn : new String[]{first, second, last}) {
            state.pay(sn);
        }
        for (String user : new String[]{"u1", "u2", "u3"}) {
            as(user);
            AreaCall<GrouponStoreListResponse> mine = new AreaCall<>();
            // Each of the three users has this one lottery order in the type-2 list, read at index
            // 0.
            GrouponOrderCenter.getGrouponStoreList(2, 0, 0, 10, mine);
            String status = mine.await().data.getForm_group_list().get(0).getStatus();
            won += "70".equals(status) ? 1 : 0;
            // Each member reads 70 or 80; with one 70 counted, the other two read 80.
            assertEquals(true, "70".equals(status) || "80".equals(status));
        }
        assertEquals(1, won);
    }

    @Test
    public void endedGroupRefusesJoinAndShowsFailedInMyGroups() {
        as("u1");
        // u1 opens a group in fg_g1003 alone; before payment the type-1 list shows its order with
        // status 10.
        String sn = order("fg_g1003", null).data.getOrder_sn();
        GroupApi.GroupState state = gateway.state().area(GroupApi.GroupState.class);

        AreaCall<GrouponStoreListResponse> mine = new AreaCall<>();
        GrouponOrderCenter.getGrouponStoreList(1, 0, 0, 10, mine);
        assertEquals("10", mine.await().data.getForm_group_list().get(0).getStatus());

        state.pay(sn);
        // Moves the gateway clock forward 25 hours (25 × 3600 × 1000 = 90,000,000 ms), long enough
        // that the paid group, still unfilled, is past its time.
        state.clockOffset = 25L * 3600 * 1000;
        as("u2");
        AreaCall<AddOrderResponse> late = order("fg_g1003", groupKeyOf(sn));
        // u2's late join is refused through onError with code 60002.
        assertEquals("60002", late.error.getCode());

        as("u1");
        AreaCall<GrouponStoreListResponse> after = new AreaCall<>();
        GrouponOrderCenter.getGrouponStoreList(1, 0, 0, 10, after);
        // Back as u1, the type-1 list now reads 50 for the unfilled group, and the type-2 list has
        // no entry for this user.
        GrouponStoreListItem item = after.await().data.getForm_group_list().get(0);
        assertEquals("50", item.getStatus());
        AreaCall<GrouponStoreListResponse> lottery = new AreaCall<>();
        GrouponOrderCenter.getGrouponStoreList(2, 0, 0, 10, lottery);
        assertEquals(0, lottery.await().data.getForm_group_list().size());
    }

    @Test
    public void groupGoodsCarriesTheGroupAndItsRestPlaces() {
        as("u1");
        // u1 opens a group in ng_g1002 with one order; its key is used by both lookups below.
        String group = groupKeyOf(order("ng_g1002", null).data.getOrder_sn());
        AreaCall<GroupBuyDetailDataBean> detail = new AreaCall<>();
        // Detail of goods g1002 within that group: status 1, two places left and promotion price
        // 12720.
        GroupBuyBiz.getGroupBuyDetail("g1002", group, detail);
        detail.await();
        assertEquals(1, detail.data.getItem().getItem_extra_info().getStatus());
        assertEquals(2, detail.data.getItem().getItem_extra_info().getRest_num());
        assertEquals(12720, detail.data.getItem().getItem_extra_info().getPromotion_price());

        as("u2");
        AreaCall<GroupBuyGoods> goods = new AreaCall<>();
        // As u2, the goods call lists u1's group first among its advised groups, with the same two
        // places left.
        GoodsBiz.fetchGroupBuyGoods("g1002", null, goods);
        goods.await();
        assertEquals(group, goods.data.getItem().getAdvice_group_list().get(0).getForm_group_uid());
        assertEquals(2, goods.data.getItem().getAdvice_group_list().get(0).getRest_num());

        AreaCall<GroupBuyDetailDataBean> missing = new AreaCall<>();
        // An unknown group key is refused with 60004, not answered with an empty detail.
        GroupBuyBiz.getGroupBuyDetail("g1002", "nope", missing);
        assertEquals("60004", missing.await().error.getCode());
    }
}
