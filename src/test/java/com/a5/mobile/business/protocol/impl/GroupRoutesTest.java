/*
 * The test routes two group links through ProtocolHandleHelper and checks where each one leads.
 * The groupDetail intent builds the group goods screen, and background loads are let run until the
 * product name shows. Tapping buy is then expected to start SettlementActivity, with the tapped
 * goods carried as an OrderItemBean. The groupList link, run as a logged-in user, must open my
 * groups, and that screen must set up without throwing.
 */
package com.a5.mobile.business.protocol.impl;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.personalcenter.GroupPurchaseTabActivity;
import com.a5.mobile.activity.productdetails.GroupProductDetailNewActivity;
import com.a5.mobile.activity.settlement.SettlementActivity;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.OrderItemBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The group routes lead to their screens: groupDetail to the group goods (shown), whose buy button
 * opens a group at the settlement, groupList (logged in) to my groups.
 */
@RunWith(RobolectricTestRunner.class)
public class GroupRoutesTest {

    @Before
    public void setUp() throws Exception {
        // Runs before each test, ahead of any routing or screen setup.
        AreaCall.start();
    }

    @Test
    public void groupRoutesOpenTheirScreens() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ProtocolHandleHelper.getInstance().handleUrl(activity, "a5app-protocol://groupDetail?uid=g1001", null, null, false, null, null, null);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupProductDetailNewActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("g1001", detail.getStringExtra("item_uid"));
        // The detail screen is built from the routed intent, so it reads the item_uid "g1001" that
        // the link carried.
        GroupProductDetailNewActivity goods = Robolectric.buildActivity(GroupProductDetailNewActivity.class, detail).setup().get();
        // A hundred rounds of idling the main looper and sleeping 20 ms, about two seconds in all,
        // let background loads post their results before the name is read.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Aurel day cream 50 ml", ((TextView) goods.findViewById(R.id.tv_product_name)).getText().toString());
        // opening a group: the buy button settles one of the goods under its group activity
        AccountTestSupport.tap(goods.findViewById(R.id.btn_buy));
        Intent settle = shadowOf(goods).getNextStartedActivity();
        assertEquals(SettlementActivity.class.getName(), settle.getComponent().getClassName());
        OrderItemBean item = (OrderItemBean) settle.getSerializableExtra("settlement_product_item");
        // For group g1001, the item carries the group property uid "ng_g1001" and the sku uid
        // "s1001".
        assertEquals("ng_g1001", item.getForm_group_property_uid());
        assertEquals("s1001", item.getSku_uid());

        ProtocolHandleHelper.getInstance().handleUrl(activity, "a5app-protocol://groupList", null, null, false, null, null, null);
        Intent mine = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupPurchaseTabActivity.class.getName(), mine.getComponent().getClassName());
        // This passes only if the my-groups screen finishes setup without an exception.
        Robolectric.buildActivity(GroupPurchaseTabActivity.class, mine).setup();
    }
}
