/*
 * Checks that WeightImageView sets its height from its width and the width-to-height weight ratio
 * when the weights are changed after the first layout. The view sits 300 px wide in an activity's
 * content, and the main looper is idled so the posted layout passes actually run.
 */
package com.a5.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WeightImageViewTest {

    @Test
    public void weightsSetAfterLayoutResizeTheImage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(activity);
        WeightImageView image = new WeightImageView(activity);
        root.addView(image, new FrameLayout.LayoutParams(300, FrameLayout.LayoutParams.WRAP_CONTENT));
        activity.setContentView(root);
        // This idle runs the first layout before any weight is set.
        shadowOf(Looper.getMainLooper()).idle();

        image.setWidthWeight(3);
        image.setHeightWeight(1);
        shadowOf(Looper.getMainLooper()).idle();

        // A width of 300 px with weights 3:1 gives 300 * 1 / 3 = 100 px, applied by the layout
        // pass that the second idle runs.
        assertEquals(100, image.getHeight());
    }
}
