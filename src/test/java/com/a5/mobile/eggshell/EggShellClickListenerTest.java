package com.a5.mobile.eggshell;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.a5.mobile.R;
import com.a5.mobile.activity.login.AccountTestSupport;
import com.a5.mobile.activity.eggshell.EggShellActivity;
import com.a5.mobile.activity.eggshell.PingActivity;
import com.a5.mobile.activity.eggshell.TraceActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.Map;

/**
 * The debug pages: five quick taps open the egg shell page, which leads to the debug info page and
 * from there to the ping page.
 */
@RunWith(RobolectricTestRunner.class)
public class EggShellClickListenerTest {

    private static void tap(EggShellClickListener listener, View view, int times, long gapMs) {
        for (int i = 0; i < times; i++) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(gapMs));
            listener.onClick(view);
        }
    }

    @Test
    public void fiveQuickTapsOpenTheEggShellPageAndItLeadsToTheDebugPages() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        View logo = new View(host);
        EggShellClickListener listener = new EggShellClickListener();

        tap(listener, logo, 4, 300);
        assertNull(shadowOf(host).getNextStartedActivity());
        tap(listener, logo, 1, 1500);   // a slow tap starts the count again
        tap(listener, logo, 3, 300);
        assertNull(shadowOf(host).getNextStartedActivity());
        tap(listener, logo, 1, 300);
        Intent egg = shadowOf(host).getNextStartedActivity();
        assertEquals(EggShellActivity.class.getName(), egg.getComponent().getClassName());

        EggShellActivity eggShell = Robolectric.buildActivity(EggShellActivity.class, egg).setup().visible().get();
        click(eggShell.findViewById(R.id.trace_tv));
        Intent trace = shadowOf(eggShell).getNextStartedActivity();
        assertEquals(TraceActivity.class.getName(), trace.getComponent().getClassName());

        // created only: its layout pass would ask an outside host for the IP address
        TraceActivity traceActivity = Robolectric.buildActivity(TraceActivity.class, trace).create().get();
        // performClick: a tap needs the layout pass, which sends TraceActivity's IP request to an outside host
        traceActivity.findViewById(R.id.network_trace_tv).performClick();
        ShadowLooper.idleMainLooper();
        Intent ping = shadowOf(traceActivity).getNextStartedActivity();
        assertEquals(PingActivity.class.getName(), ping.getComponent().getClassName());
        Map<?, ?> hosts = (Map<?, ?>) ping.getSerializableExtra("ping_data_key");
        assertEquals(5, hosts.size());
        assertTrue(hosts.containsKey("h5.mall.example"));
    }

    /** A tap; the main looper then runs what the tap posted (ButterKnife lets the next tap through). */
    private static void click(View view) {
        AccountTestSupport.tap(view);
        ShadowLooper.idleMainLooper();
    }
}
