package com.a5.mobile.activity;

import com.a5.mobile.common.request.loadingmanager.QCSDialogLoading;
import com.a5.mobile.fragment.home.TMSHomeFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.a5.mobile.activity.MainActivityStart.current;
import static com.a5.mobile.activity.MainActivityStart.launch;
import static com.a5.mobile.activity.MainActivityStart.pager;
import static com.a5.mobile.activity.login.AccountTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The start: from the launcher to the home tab with the tabs the stand-in configures.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() throws Exception {
        MainActivityStart.prepare();
    }

    @Test
    public void startsOnTheHomeTabWithTheTabsOfTheStandIn() {
        MainActivity activity = launch();
        assertEquals(8, pager(activity).getAdapter().getCount());
        assertTrue(current(activity) instanceof TMSHomeFragment);
    }

    @Test
    public void theStartLeavesNoLoadingWindowShowing() {
        launch();
        // the flash buy page of tab 11 locates as it is built, behind its loading window
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof QCSDialogLoading));
        waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(d -> d instanceof QCSDialogLoading && d.isShowing()));
    }
}
