/*
 * Draws CallingAnimationFrameLayout into a bitmap 300 ms after start, with the drop point at the
 * top-left corner, a 100 ms dismiss time and a 60 s duration. The centre pixel's alpha is expected
 * to be 5. One test draws the view directly after laying it out. The other adds it, without a
 * background, to a FrameLayout and draws the parent, so the ring must also show through the
 * parent's draw pass. Native graphics mode makes the drawn pixels real.
 */
package com.a5.mobile.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;
import android.view.View;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CallingAnimationFrameLayoutTest {

    @Test
    public void aRingPastTheFarthestCornerKeepsTheEndAlpha() throws Exception {
        CallingAnimationFrameLayout view = new CallingAnimationFrameLayout(RuntimeEnvironment.getApplication());
        view.setDropPoint(new PointF(0, 0));
        view.setCircleColor(Color.BLUE);
        view.setDismissTime(100);
        view.setDuration(60000);
        view.layout(0, 0, 100, 100);
        view.start();
        Thread.sleep(300); // the ring is three times past the corner and within its extra second
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(drawn));
        // The centre pixel at (50, 50) lies within the ring's reach from the corner at (0, 0), so
        // its alpha reflects the ring rather than staying zero.
        assertEquals(5, Color.alpha(drawn.getPixel(50, 50)));
    }

    @Test
    public void aRingShowsWhenTheViewWithoutBackgroundIsDrawnByItsParent() throws Exception {
        CallingAnimationFrameLayout view = new CallingAnimationFrameLayout(RuntimeEnvironment.getApplication());
        view.setDropPoint(new PointF(0, 0));
        view.setCircleColor(Color.BLUE);
        view.setDismissTime(100);
        view.setDuration(60000);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        parent.addView(view, 100, 100);
        // The parent is measured and laid out at exactly 100 by 100, so the child gets the same
        // size as in the first test.
        parent.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 100, 100);
        view.start();
        Thread.sleep(300);
        Bitmap drawn = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        parent.draw(new Canvas(drawn));
        assertEquals(5, Color.alpha(drawn.getPixel(50, 50)));
    }
}
