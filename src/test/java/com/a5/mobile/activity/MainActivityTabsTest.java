package com.a5.mobile.activity;

import android.os.Looper;

import com.a5.mobile.data.event.TabChangeEvent;
import com.a5.mobile.fragment.home.CartFrament;
import com.a5.mobile.fragment.home.ClassifyFrament;
import com.a5.mobile.fragment.home.PersonalCenterFrament;
import com.a5.mobile.fragment.home.TMSHomeFragment;
import com.a5.mobile.lib.base.util.Bus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.a5.mobile.activity.MainActivityStart.current;
import static com.a5.mobile.activity.MainActivityStart.launch;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: switching to each tab of the stand-in shows its fragment.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTabsTest {

    @Before
    public void setUp() throws Exception {
        MainActivityStart.prepare();
    }

    @Test
    public void eachTabShowsItsFragment() {
        MainActivity activity = launch();
        int[] tabs = {1, 3, 4, 6};
        Class<?>[] fragments = {ClassifyFrament.class, CartFrament.class, PersonalCenterFrament.class, TMSHomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            Bus.getEventBus().post(new TabChangeEvent(tabs[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], current(activity).getClass());
        }
    }
}
