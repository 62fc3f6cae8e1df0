/*
 * Builds SchemaHandleActivity with a VIEW intent carrying an a5app-protocol link while no home
 * screen is running. Each test checks that it starts MainActivity and finishes itself. The toast
 * route shows how query values are decoded. The last two tests feed values that are malformed or
 * of the wrong kind and still require the home screen to open.
 */
package com.a5.mobile.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A link from outside the app (a VIEW intent with an a5app-protocol uri) starts the home screen
 * when it is not running and runs the link's route.
 */
@RunWith(RobolectricTestRunner.class)
public class SchemaHandleActivityTest {

    @Test
    public void aLinkFromOutsideOpensHomeAndRunsItsRoute() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://toast?text=Welcome%20back"));
        SchemaHandleActivity activity = Robolectric.buildActivity(SchemaHandleActivity.class, view).setup().get();
        // The main looper is idled so work the activity posted has run before the toast and the
        // started activity are read.
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Welcome back", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkValueWithAnEqualsSignIsKeptWhole() {
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://toast?text=Sale=On"));
        Robolectric.buildActivity(SchemaHandleActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        // Only the first = separates key from value, so the value keeps its own = and arrives as
        // one string.
        assertEquals("Sale=On", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aLinkValueWithABarePercentSignStillOpensHome() {
        // A % not followed by two hex digits is malformed percent-encoding; the only check is that
        // it does not stop the home screen from opening.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://toast?text=100%"));
        SchemaHandleActivity activity = Robolectric.buildActivity(SchemaHandleActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aGoodsCommentListLinkWithAWordForArticleIdStillOpensHome() {
        // articleId holds a word where a number is expected; the home screen must still open and
        // the link activity finish.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("a5app-protocol://IdGoodsCommentList?articleId=latest"));
        SchemaHandleActivity activity = Robolectric.buildActivity(SchemaHandleActivity.class, view).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
