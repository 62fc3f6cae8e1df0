/*
 * Builds a minimal subclass of BaseDialogActivity through Robolectric and checks that its theme is
 * a floating window and that its window sits at the bottom at full width. The subclass only sets a
 * text view as content, so the theme and window settings checked here are not changed by the
 * subclass itself.
 */
package com.a5.mobile.lib.base.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BaseDialogActivityTest {

    /**
     * Public and static so Robolectric can create it by reflection; all it adds is a text view,
     * leaving window handling to BaseDialogActivity.
     */
    public static class PickerDialog extends BaseDialogActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The base onCreate runs before any content is set, as Activity requires.
            super.onCreate(savedInstanceState);
            TextView text = new TextView(this);
            text.setText("pick one");
            setContentView(text);
        }
    }

    @Test
    public void aDialogActivityOpensAsAFloatingWindowAtTheBottom() {
        // setup() drives create, start, resume and visible, so the window attributes read below
        // are those of an activity on screen.
        PickerDialog dialog = Robolectric.buildActivity(PickerDialog.class).setup().get();

        // Reads windowIsFloating from the activity's theme; the TypedArray is recycled once the
        // value has been read.
        TypedArray a = dialog.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsFloating});
        boolean floating = a.getBoolean(0, false);
        a.recycle();
        assertTrue(floating);
        assertEquals(Gravity.BOTTOM, dialog.getWindow().getAttributes().gravity);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, dialog.getWindow().getAttributes().width);
    }
}
