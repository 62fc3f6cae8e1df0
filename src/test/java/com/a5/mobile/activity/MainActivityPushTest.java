/*
 * Drives the home screen's reactions to events from outside it: a clicked push notification, the
 * broadcast for an expired access token, and coming back to the foreground. Each test starts from
 * the shared preparation in setUp, which returns the gateway. The group test uses that gateway's
 * state to issue tokens, add an address and read group orders. Dialogs are found through
 * Robolectric's record of shown dialogs, and started activities through the application's shadow.
 */
package com.a5.mobile.activity;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.a5.gateway.Gateway;
import com.a5.gateway.api.GroupApi;
import com.a5.gateway.api.SettlementApi;
import com.a5.mobile.R;

import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.receiver.XiaomiPushMessageReceiver;
import com.a5.mobile.lib.network.datamodellib.AreaCall;
import com.a5.mobile.lib.network.datamodellib.flashgroup.FlashGroupBiz;
import com.a5.mobile.lib.network.datamodellib.flashgroup.bean.FlashGroupOrderDetail;
import com.a5.mobile.lib.network.datamodellib.settlement.SettlementCenter;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.AddOrderResponse;
import com.a5.mobile.lib.network.datamodellib.settlement.bean.FlashGroupAddOrderBean;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.a5.mobile.widget.GroupBuyTipsDialog;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a push message opens its page; the token-expired broadcast logs the user out; the home
 * screen brought to the front guides to notifications (once, one guide at a time), then checks the
 * clipboard's group invite.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    /**
     * Kept from the shared preparation so the group test can issue tokens for two users and read
     * the group orders it records.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = MainActivityStart.prepare();
    }

    @Test
    public void aPushMessageOpensItsPage() {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m1");
        message.setContent("a5app-protocol://Search?keyword=tea");
        message.setExtra(new HashMap<String, String>());
        // The receiver is called directly with the application context, so the started activity is
        // read from the application's shadow, not from an activity.
        new XiaomiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.a5.mobile.activity.search.SearchActivity", next.getComponent().getClassName());
    }

    @Test
    public void theTokenExpiredBroadcastLogsTheUserOut() {
        PreferencesUtils.putString("access_token", "token-of-a-user");
        // Confirms that a stored access token alone is enough for isLoggedIn to report true before
        // the broadcast.
        assertTrue(WSUserBiz.isLoggedIn());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("access_token_expired"));
        // Receivers of the broadcast run on the main looper, so it is idled before the logged-out
        // state is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WSUserBiz.isLoggedIn());
        Intent started;
        boolean login = false;
        // Several activities may be started in reply; the loop drains them all and only requires
        // that one of them, at any position, is the login screen.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= LoginNewActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(login);
    }

    @Test
    public void theHomeScreenGuidesToNotificationsOnceAndOffersToJoinACopiedGroupInvite() {
        Application app = RuntimeEnvironment.getApplication();
        // With notifications off, the home screen has a reason to show its guide to turn them on.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        MainActivityStart.launch();
        // leaving and coming back while the guide shows leaves that one guide, which one tap closes
        MainActivityStart.comeBack();
        // notificationGuides scans every dialog shown so far, so a count of one proves coming back
        // did not open a second guide.
        assertEquals(1, notificationGuides().size());
        tap(notificationGuides().get(0).findViewById(R.id.left_btn));
        assertFalse(notificationGuides().get(0).isShowing());
        // u1's open group (ordered to u1's address), its invite text as the group's detail gives it to the share
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u1").get("access_token"));
        // u1 gets an empty consignee entry so the flash group order below has an address to be
        // placed to.
        gateway.state().area(SettlementApi.ConsigneeBook.class).add("u1", new HashMap<>());
        AreaCall<AddOrderResponse> order = new AreaCall<>();
        SettlementCenter.addFlashGroupOrder(new FlashGroupAddOrderBean("SH01", null, null, null, null,
                null, "ng_g1002", null, null, null), order);
        // The order number from the awaited response finds the order in the gateway's group state,
        // and its groupKey names the group the invite is for.
        String group = gateway.state().area(GroupApi.GroupState.class).orders.get(order.await().data.getOrder_sn()).groupKey;
        AreaCall<FlashGroupOrderDetail> invite = new AreaCall<>();
        FlashGroupBiz.getOrderDetailRaw("ng_g1002", group, null, invite);
        String text = invite.await().data.getActivity().getShareContent();
        // u2 copies it and comes back to the home screen
        PreferencesUtils.putString("access_token", gateway.state().issueTokens("u2").get("access_token"));
        ((ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(null, text));
        MainActivityStart.comeBack();
        // Polls until the latest dialog is a showing GroupBuyTipsDialog, the offer to join the
        // copied group.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof GroupBuyTipsDialog && ShadowDialog.getLatestDialog().isShowing());
        // Still one guide: the one closed earlier is not joined by a new one on this second
        // return.
        assertEquals(1, notificationGuides().size());
    }

    /** The guide to turn notifications on: a plain dialog with its two buttons. */
    private static List<Dialog> notificationGuides() {
        // A guide is recognised by being exactly the Dialog class, not a subclass, and by holding
        // a left_btn view; closed dialogs stay in the shown list, which is why isShowing is
        // checked separately.
        List<Dialog> guides = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.getClass() == Dialog.class && dialog.findViewById(R.id.left_btn) != null) {
                guides.add(dialog);
            }
        }
        return guides;
    }
}
