package com.a5.mobile.common.wheel.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import com.a5.mobile.common.wheel.widget.adapters.AbstractWheelTextAdapter;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WheelViewTest {

    @Test
    public void aDragSettlesOnTheNearestItem() {
        WheelView wheel = wheel(10);
        final int[] changed = {-1};
        wheel.addChangingListener((w, oldValue, newValue) -> changed[0] = newValue);
        layOut(wheel);
        int itemHeight = wheel.getMeasuredHeight() / 3;

        // drag up by 3.2 items (less the touch slop), slowly, then let go: the wheel settles on item 3
        long t = SystemClock.uptimeMillis();
        float y = 200;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 32; i++) {
            t += 100;
            wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y - i * itemHeight / 10f, 0));
        }
        t += 300;
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, y - 3.2f * itemHeight, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(3, wheel.getCurrentItem());
        assertEquals(3, changed[0]);
    }

    @Test
    public void aTouchThatStopsAFlingLetsTheWheelSettle() {
        WheelView wheel = wheel(50);
        final int[] finished = {0};
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                finished[0]++;
            }
        });
        layOut(wheel);

        // the two trackers that VelocityTracker pools may come from an earlier test, whose clock ran
        // ahead of this one's; taken out here, the swipe gets a fresh tracker as on a phone
        VelocityTracker.obtain();
        VelocityTracker.obtain();
        // a quick swipe up flings the wheel
        long t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 200, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 150, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 100, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(wheel.getCurrentItem() > 2); // still turning

        // a finger stops it and lifts without moving: the wheel settles on an item
        t = SystemClock.uptimeMillis();
        wheel.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 120, 0));
        wheel.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 100, 120, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals(1, finished[0]);
    }

    /** A wheel of three visible rows over the items "item 0" to "item (count - 1)". */
    private static WheelView wheel(final int count) {
        Context context = RuntimeEnvironment.getApplication();
        WheelView wheel = new WheelView(context);
        wheel.setVisibleItems(3);
        wheel.setViewAdapter(new AbstractWheelTextAdapter(context) {
            @Override
            protected CharSequence getItemText(int index) {
                return "item " + index;
            }

            @Override
            public int getItemsCount() {
                return count;
            }
        });
        return wheel;
    }

    private static void layOut(WheelView wheel) {
        wheel.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheel.layout(0, 0, 300, wheel.getMeasuredHeight());
    }
}
