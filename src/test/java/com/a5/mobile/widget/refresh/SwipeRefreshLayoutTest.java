/*
 * Checks two parts of SwipeRefreshLayout. A tap during the return animation must not stop it. A
 * header and footer added with null params must be placed just above the top edge and just below
 * the bottom edge. The layout scrolls itself (scrollY), and the tests drive its scroll animation
 * by hand through the frames helper.
 */
package com.a5.mobile.widget.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SwipeRefreshLayoutTest {

    @Test
    public void aTapWhileTheHeaderGoesBackLetsItGoBack() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRefreshLayout layout = new SwipeRefreshLayout(context);
        View content = new View(context);
        // The content is clickable, so a child is there to take the tap.
        content.setClickable(true);
        layout.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 400);
        // a pull has left the header showing; reset starts it back
        layout.scrollTo(0, -100);
        layout.reset();
        // Three 16 ms frames leave the return well short of 0, so the tap below arrives while it
        // is running.
        frames(layout, 3);

        long t = SystemClock.uptimeMillis();
        // The down and up come at the same point 50 ms apart: a tap with no drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 300, 0));
        // Sixty frames, about 960 ms of clock, give the return time to finish.
        frames(layout, 60);

        // A scroll of 0 shows the tap did not hold the header in place.
        assertEquals(0, layout.getScrollY());
    }

    @Test
    public void aHeaderAndFooterSetWithoutParamsSitJustOutsideTheEdges() {
        Context context = RuntimeEnvironment.getApplication();
        SwipeRefreshLayout layout = new SwipeRefreshLayout(context);
        View header = new View(context);
        header.setMinimumHeight(80);
        View footer = new View(context);
        footer.setMinimumHeight(60);
        layout.setHeaderView(header, null);
        layout.setFooterView(footer, null);
        layout.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 200, 400);

        // The 80 px header spans -80 to 0, directly above the top edge.
        assertEquals(-80, header.getTop());
        assertEquals(0, header.getBottom());
        // The 60 px footer spans 400 to 460, directly below the 400 px bottom edge.
        assertEquals(400, footer.getTop());
        assertEquals(460, footer.getBottom());
    }

    /** Runs the layout's scroll animation as the frames of a screen do. */
    private static void frames(SwipeRefreshLayout layout, int count) {
        for (int i = 0; i < count; i++) {
            // Each step moves the main looper clock 16 ms. computeScroll is normally called while
            // drawing, which does not happen here, so it is called directly to apply the
            // scroller's position.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            layout.computeScroll();
        }
    }
}
