/*
 * Launches the home screen and checks its tab pager in three steps. First the pager must sit
 * directly under the toolbar's divider. Then each posted tab change event must select its expected
 * fragment. Finally, Tab links with a tabName must reach the running home screen as new intents
 * and select the matching fragment. The arrays are read in step, index by index.
 */
package com.a5.mobile.activity;

import android.os.Looper;

import com.a5.mobile.R;
import com.a5.mobile.business.protocol.ProtocolHandleHelper;
import com.a5.mobile.data.event.TabChangeEvent;
import com.a5.mobile.fragment.globalbuy.GlobalBuyFragment;
import com.a5.mobile.fragment.home.CartFrament;
import com.a5.mobile.fragment.home.ClassifyFrament;
import com.a5.mobile.fragment.home.HomeFrament;
import com.a5.mobile.fragment.home.PersonalCenterFrament;
import com.a5.mobile.fragment.home.TMSHomeFragment;
import com.a5.mobile.fragment.identification.IdentificationFragment;
import com.a5.mobile.fragment.store.NewStoreFragment;
import com.a5.mobile.lib.base.util.Bus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.a5.mobile.activity.MainActivityStart.current;
import static com.a5.mobile.activity.MainActivityStart.launch;
import static com.a5.mobile.activity.MainActivityStart.pager;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: its tabs start at the window's top, switching to each tab of the stand-in shows its
 * fragment, and the "Tab" link's names switch to theirs.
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
        // the start hides its toolbar, which then takes no room: the tabs start at the window's top, under its hairline
        int[] at = new int[2];
        pager(activity).getLocationInWindow(at);
        // With the toolbar taking no height, the pager's top in the window equals the divider's
        // height alone.
        assertEquals(activity.findViewById(R.id.base_toolbar_divider).getHeight(), at[1]);
        // tabs[i] is the id posted for fragments[i]; the link loop below reads fragments from
        // index 1, so names[0] must select HomeFrament and names[3] GlobalBuyFragment.
        int[] tabs = {6, 11, 1, 12, 7, 13, 3, 4};
        Class<?>[] fragments = {TMSHomeFragment.class, HomeFrament.class, ClassifyFrament.class, IdentificationFragment.class,
                GlobalBuyFragment.class, NewStoreFragment.class, CartFrament.class, PersonalCenterFrament.class};
        for (int i = 0; i < tabs.length; i++) {
            Bus.getEventBus().post(new TabChangeEvent(tabs[i]));
            // The event is handled on the main thread, so the looper runs before the current
            // fragment is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(fragments[i], current(activity).getClass());
        }
        String[] names = {"home", "category", "knowGoods", "GlobalBuyerTab"};
        for (int i = 0; i < names.length; i++) {
            ProtocolHandleHelper.getInstance().handleUrl(activity, "a5app-protocol://Tab?tabName=" + names[i]);
            // handleUrl starts an intent for the home screen; deliver passes it to the already
            // launched one and idles the looper, so the tab switch is done before the assertion.
            MainActivityStart.deliver(shadowOf(activity).getNextStartedActivity());
            assertEquals(fragments[i + 1], current(activity).getClass());
        }
    }
}
