/*
 * Checks that a downward drag on PullToRefreshRecyclerView calls onPullDownToRefresh in the
 * default mode, and no longer does once the mode is set to pull from the end. The view is measured
 * and laid out at 300x600 before any drag, and pull sends the same gesture each time.
 */
package com.brilelia.uikit.component.refresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshRecyclerViewTest {

    @Test
    public void aPullDownCallsTheRefreshListenerOnlyWhenTheModeAllowsIt() {
        PullToRefreshRecyclerView view = new PullToRefreshRecyclerView(RuntimeEnvironment.getApplication());
        final int[] downs = {0};
        view.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                downs[0]++;
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 600);

        pull(view);
        // The default mode allows a pull from the start, so this drag counts once.
        assertEquals(1, downs[0]);
        // The first refresh is ended so the view can take another pull.
        view.onRefreshComplete();

        view.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pull(view);
        // In PULL_FROM_END mode the same downward drag leaves the count at 1.
        assertEquals(1, downs[0]);
    }

    private static void pull(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves of 40 px take the finger from y 10 to y 410, a 400 px drag, before the
            // release.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 10 + i * 40, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, 410, 0));
    }
}
