package com.a5.mobile.activity;

import android.content.Intent;
import android.os.Looper;

import com.a5.mobile.activity.login.LoginNewActivity;
import com.a5.mobile.business.user.WSUserBiz;
import com.a5.mobile.common.receiver.XiaomiPushMessageReceiver;
import com.a5.mobile.lib.network.utils.PreferencesUtils;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a push message opens its page; the token-expired broadcast logs the user out.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    @Before
    public void setUp() throws Exception {
        MainActivityStart.prepare();
    }

    @Test
    public void aPushMessageOpensItsPage() {
        MiPushMessage message = new MiPushMessage();
        message.setMessageId("m1");
        message.setContent("a5app-protocol://Search?keyword=tea");
        message.setExtra(new HashMap<String, String>());
        new XiaomiPushMessageReceiver().onNotificationMessageClicked(RuntimeEnvironment.getApplication(), message);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.a5.mobile.activity.search.SearchActivity", next.getComponent().getClassName());
    }

    @Test
    public void theTokenExpiredBroadcastLogsTheUserOut() {
        PreferencesUtils.putString("access_token", "token-of-a-user");
        assertTrue(WSUserBiz.isLoggedIn());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("access_token_expired"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(WSUserBiz.isLoggedIn());
        Intent started;
        boolean login = false;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            login |= LoginNewActivity.class.getName().equals(started.getComponent().getClassName());
        }
        assertTrue(login);
    }
}
