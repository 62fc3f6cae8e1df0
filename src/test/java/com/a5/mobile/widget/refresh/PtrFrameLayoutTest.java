/*
 * Checks PtrFrameLayout's pull to refresh. A content view and a 50 px header sit in a 200x400
 * frame. A drag well past the header's height starts one refresh, and the frame holds the header
 * open at 50 until refreshComplete. After that it returns to 0 and tells its UI handlers to reset
 * once.
 */
package com.a5.mobile.widget.refresh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import com.a5.mobile.widget.refresh.end.EmptyEnd;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PtrFrameLayoutTest {

    @Test
    public void aPullPastTheHeaderRefreshesAndCompleteResets() {
        Context context = RuntimeEnvironment.getApplication();
        PtrFrameLayout frame = new PtrFrameLayout(context);
        frame.addView(new View(context), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View header = new View(context);
        header.setMinimumHeight(50);
        frame.setHeaderView(header);
        final int[] resets = {0};
        // This EmptyEnd subclass only counts onUIReset calls. All other UI callbacks behave as in
        // EmptyEnd.
        frame.addPtrUIHandler(new EmptyEnd(context) {
            @Override
            public void onUIReset(PtrFrameLayout f) {
                resets[0]++;
            }
        });
        final int[] refreshes = {0};
        frame.setOnRefreshListener(f -> refreshes[0]++);
        // Measure and layout must run before the drag, so the header's 50 px height (its minimum
        // height) is known to the frame.
        frame.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        frame.layout(0, 0, 200, 400);

        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves of 20 px each take the finger from y 10 to y 210, a 200 px drag against a 50
        // px header.
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 20, 0));
        }
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 210, 0));
        // Idling the main looper runs the animation the release started.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, refreshes[0]);
        assertTrue(frame.isRefreshing());
        // While refreshing, the offset rests at the header height of 50.
        assertEquals(50, frame.getIndicator().getCurrentPosY());

        frame.refreshComplete();
        // This idle lets the return animation finish before the state is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(frame.isRefreshing());
        assertEquals(0, frame.getIndicator().getCurrentPosY());
        // A complete refresh cycle produces exactly one reset.
        assertEquals(1, resets[0]);
    }
}
