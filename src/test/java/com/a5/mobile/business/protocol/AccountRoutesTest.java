package com.a5.mobile.business.protocol;

import android.app.Activity;
import android.content.Intent;

import com.a5.gateway.Gateway;
import com.a5.mobile.activity.MainActivity;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.activity.personalcenter.MessageCenterActivity;
import com.a5.mobile.activity.personalcenter.NewsChannelActivity;
import com.a5.mobile.activity.personalcenter.PersonalDataActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The a5app-protocol routes that lead to the account screens.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRoutesTest {
    /**
     * Kept so that a test can log a user in on the same gateway that the handler's checks consult.
     */
    private Gateway gateway;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        gateway = AccountTestSupport.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Robolectric hands out each started intent only once, so every call sees only the intent of
     * its own link; it returns null when the link started nothing.
     */
    private Intent open(String url) {
        ProtocolHandleHelper.getInstance().handleUrl(activity, url);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void userCenterAsksForLoginThenOpensThePersonalCenterTab() {
        // No one is logged in yet, so the handler sends this link to the login screen instead of
        // the tab.
        assertEquals(LoginNewActivity.class.getName(), open("a5app-protocol://UserCenter").getComponent().getClassName());

        AccountTestSupport.loggedInUser(gateway, "13600000001");
        Intent tab = open("a5app-protocol://UserCenter");
        assertEquals(MainActivity.class.getName(), tab.getComponent().getClassName());
        // The -1 default makes a missing home_type extra fail the check instead of passing by
        // chance.
        assertEquals(4, tab.getIntExtra("home_type", -1));
    }

    @Test
    public void myInfoAndInfoChannelOpenTheirScreensWhenLoggedIn() {
        AccountTestSupport.loggedInUser(gateway, "13600000002");
        assertEquals(PersonalDataActivity.class.getName(), open("a5app-protocol://MyInfo").getComponent().getClassName());
        assertEquals(NewsChannelActivity.class.getName(), open("a5app-protocol://InfoChannel").getComponent().getClassName());
    }

    @Test
    public void myNewsOpensTheMessageCenterWhenLoggedIn() {
        AccountTestSupport.loggedInUser(gateway, "13600000003");
        assertEquals(MessageCenterActivity.class.getName(), open("a5app-protocol://IdGoodsMyNews").getComponent().getClassName());
    }
}
