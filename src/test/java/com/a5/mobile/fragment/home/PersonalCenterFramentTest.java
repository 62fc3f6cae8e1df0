/*
 * Robolectric tests of the personal-center fragment against a gateway started before each test.
 * Logged in, the fragment must show the user's name from the gateway and build its menu from the
 * gateway's items plus the shared items. Each menu row whose key maps to a screen class in the
 * build must then open that screen when tapped. Logged out, the name field shows the login prompt,
 * and a tap on it opens the login screen with a context extra. The keys in TARGETS are a feature
 * name or a link, which is how the loop picks its lookup key.
 */
package com.a5.mobile.fragment.home;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.a5.gateway.Gateway;
import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.utils.UtilsPersonalData;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import static com.a5.mobile.activity.login.AccountTestSupport.tap;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PersonalCenterFramentTest {
    /** the screen each menu feature opens when logged in, by class name */
    private static final Map<String, String> TARGETS = new HashMap<>();

    static {
        // The shared package prefix for most targets; the member-card and comment screens live in
        // other packages and are spelled out in full.
        String pc = "com.a5.mobile.activity.personalcenter.";
        TARGETS.put("my_msg", pc + "MessageCenterActivity");
        TARGETS.put("my_coupon", pc + "PersonalCenterCouponActivity");
        TARGETS.put("my_groupbuy", pc + "GroupPurchaseTabActivity");
        TARGETS.put("setting", pc + "MySettingActivity");
        TARGETS.put("my_address", pc + "GoodsReceiptAddressActivity");
        TARGETS.put("my_membercard", "com.a5.mobile.activity.binding.card.BindingMembershipCardNewListActivity");
        TARGETS.put("my_comment", "com.a5.mobile.activity.comment.MyCommentListActivity");
        TARGETS.put("proposal_feedback", pc + "ProposalFeedbackActivity");
        // the stand-in's items without a feature open their links
        TARGETS.put("a5app-protocol://orderList?orderType=all_order", "com.a5.mobile.activity.order.OrderTabActivity");
        TARGETS.put("a5app-protocol://RefundList", "com.a5.mobile.activity.order.OrderReturnGoodsTabActivity");
    }

    /**
     * A new gateway is made for each test in setUp, so user and seed state do not carry over
     * between tests.
     */
    private Gateway gateway;

    @Before
    public void setUp() throws Exception {
        gateway = AccountTestSupport.start();
    }

    /**
     * commitNow attaches the fragment synchronously, so fragment.getView() is non-null once this
     * returns; a plain commit would leave it null until the looper ran.
     */
    private FragmentActivity host(PersonalCenterFrament fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    @Test
    public void showsTheUserAndOpensEachMenuItem() {
        // Logs in a user with this phone number and returns the id under which the gateway stores
        // that user.
        String userId = AccountTestSupport.loggedInUser(gateway, "13900000001");
        PersonalCenterFrament fragment = new PersonalCenterFrament();
        FragmentActivity activity = host(fragment);
        TextView name = (TextView) fragment.getView().findViewById(R.id.pc_name_tv);
        // The profile loads asynchronously, so this polls until the shown text equals the name
        // field of the gateway's user record.
        waitFor(() -> gateway.state().users.get(userId).get("name").equals(name.getText().toString()));

        RecyclerView menu = (RecyclerView) fragment.getView().findViewById(R.id.pc_operation_rv);
        // the stand-in's "usercenter" items replace the default menu (the two shared items follow)
        JsonArray items = gateway.seed().object("operations").getAsJsonObject("usercenter").getAsJsonArray("datas");
        // Waits until the adapter holds every gateway item plus every shared item; for example, 6
        // seeded items and 2 shared items give 8 rows.
        waitFor(() -> menu.getAdapter().getItemCount() == items.size() + UtilsPersonalData.buildPersonalDataResponse().getDatas().size());
        int opened = 0;
        // Only the first items.size() positions are walked, because the gateway items occupy those
        // positions ahead of the shared ones.
        for (int i = 0; i < items.size(); i++) {
            JsonObject item = items.get(i).getAsJsonObject();
            // data_feature takes precedence over target_url; an item with neither field makes get
            // return null and the call throws.
            String key = item.has("data_feature") ? item.get("data_feature").getAsString() : item.get("target_url").getAsString();
            String target = TARGETS.get(key);
            // Keys with no mapping, or whose screen class cannot be loaded, are skipped, so fewer
            // rows than items may be tapped.
            if (target == null || !inBuild(target)) {
                continue;
            }
            menu.scrollToPosition(i);
            // the scroll is laid out on the next frame
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // A row exists only once it is laid out; the assertion fails if the scroll did not
            // bind position i.
            RecyclerView.ViewHolder holder = menu.findViewHolderForAdapterPosition(i);
            assertNotNull(holder);
            tap(holder.itemView.findViewById(R.id.item_personal_center_rl));
            // getNextStartedActivity removes the intent it returns, so each iteration reads only
            // the start caused by its own tap.
            Intent next = shadowOf(activity).getNextStartedActivity();
            // The key is the failure message, which names the menu item that opened the wrong
            // screen.
            assertEquals(key, target, next.getComponent().getClassName());
            opened++;
        }
        // Requires at least five rows to be opened, so skipping every key cannot make the test
        // pass without checking anything.
        assertEquals(true, opened >= 5);
    }

    @Test
    public void loggedOutTheHeadOpensLogin() {
        PersonalCenterFrament fragment = new PersonalCenterFrament();
        FragmentActivity activity = host(fragment);
        TextView name = (TextView) fragment.getView().findViewById(R.id.pc_name_tv);
        // No user is logged in here, so the name field keeps the login/register text.
        assertEquals(activity.getString(R.string.pc_login_register), name.getText().toString());
        tap(name);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginNewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("from_personal", next.getStringExtra("loginContext"));
    }

    /**
     * Class.forName loads the class with the test's class loader; only ClassNotFoundException is
     * turned into false, and any other failure propagates.
     */
    private static boolean inBuild(String className) {
        try {
            Class.forName(className);
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
