/*
 * Checks TagFlowLayout: line wrapping, margins between tags, a line limit, and single selection by
 * tap. The helper builds a layout whose adapter returns 40x20 px views. It measures the layout at
 * exactly 100 px wide with unbounded height, then lays it out at its measured height so that child
 * positions can be asserted.
 */
package com.a5.mobile.widget.flowlayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    /**
     * Measure and then layout must both run before getLeft, getTop or getWidth of a child hold
     * values.
     */
    private TagFlowLayout layout(List<String> tags) {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(tags) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
                return view;
            }
        });
        // An UNSPECIFIED height lets the layout take as many lines as it needs, and that measured
        // height is then passed to layout.
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        return layout;
    }

    @Test
    public void tagsWrapIntoLinesAndATapSelectsOne() {
        TagFlowLayout layout = layout(Arrays.asList("a", "b", "c", "d", "e"));
        // two 40 px tags fit on a 100 px line: five tags take three lines
        assertEquals(60, layout.getMeasuredHeight());
        // The second tag follows the first on line one: 0 + 40 = 40.
        assertEquals(40, layout.getChildAt(1).getLeft());
        // A third tag would reach 120 > 100, so it wraps and starts the second line at top 20.
        assertEquals(20, layout.getChildAt(2).getTop());

        // a tag takes a touch only once selection is asked for (or a listener set)
        assertFalse(layout.getChildAt(1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        // With at most one selection, a tap on another tag replaces the earlier choice.
        layout.setMaxSelectCount(1);
        assertTrue(layout.getChildAt(1).onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        layout.getChildAt(1).performClick();
        layout.getChildAt(3).performClick();
        // Tapping tag 1 and then tag 3 leaves only position 3 in the selected set.
        assertEquals(Collections.singleton(3), layout.getSelectedList());
        // The layout's children must implement Checkable, because the adapter's plain View does
        // not and this cast would fail on it.
        assertTrue(((Checkable) layout.getChildAt(3)).isChecked());
        assertFalse(((Checkable) layout.getChildAt(1)).isChecked());
    }

    @Test
    public void aTagKeepsItsMargins() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("a", "b")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = new View(parent.getContext());
                ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(40, 20);
                // The right margin of 5 pushes the next tag along: 40 + 5 = 45.
                lp.rightMargin = 5;
                view.setLayoutParams(lp);
                return view;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        assertEquals(45, layout.getChildAt(1).getLeft());
    }

    @Test
    public void maxLineHidesTheTagsPastTheLastLine() {
        TagFlowLayout layout = new TagFlowLayout(RuntimeEnvironment.getApplication());
        // The line limit is set before the adapter, so the first measure already applies it.
        layout.setMaxLine(1);
        layout.setAdapter(new TagAdapter<String>(Arrays.asList("a", "b", "c")) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.MarginLayoutParams(40, 20));
                return view;
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        layout.layout(0, 0, 100, layout.getMeasuredHeight());
        // Three tags need two lines (40 + 40, then 40), but only one line is allowed, so the
        // height is 20.
        assertEquals(20, layout.getMeasuredHeight());
        // The tag past the last line is still child 2 but is laid out with zero width.
        assertEquals(0, layout.getChildAt(2).getWidth());
    }
}
