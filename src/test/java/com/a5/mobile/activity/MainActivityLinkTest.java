/*
 * Checks that an outside VIEW link handled while the home screen is already running goes straight
 * to its target. The home screen is launched first through the shared start steps.
 * SchemaHandleActivity is then built with the link intent and must finish itself. Its next started
 * activity must be the search screen, and the home screen must stay open.
 */
package com.a5.mobile.activity;

import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.a5.mobile.activity.MainActivityStart.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: a link from outside opens its screen in the running app.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityLinkTest {

    @Before
    public void setUp() throws Exception {
        MainActivityStart.prepare();
    }

    @Test
    public void aLinkOpensItsScreenInTheRunningApp() {
        // Launched first so the link arrives while the app is running; the last assertion checks
        // this activity is left as it was.
        MainActivity activity = launch();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://Search?keyword=tea"));
        SchemaHandleActivity schema = Robolectric.buildActivity(SchemaHandleActivity.class, link).setup().get();
        assertTrue(schema.isFinishing());
        Intent next = shadowOf(schema).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.a5.mobile.activity.search.SearchActivity", next.getComponent().getClassName());
        assertFalse(activity.isFinishing());
    }
}
