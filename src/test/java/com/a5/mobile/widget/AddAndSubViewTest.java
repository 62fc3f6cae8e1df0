/*
 * Exercises AddAndSubView's bounds with a maximum of 2. One add goes from the starting count of 1
 * to 2 and notifies the listener. A further add is ignored and disables the add button. Two
 * subtracts stop at 1, and setNum above the maximum is held to 2.
 */
package com.a5.mobile.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AddAndSubViewTest {

    @Test
    public void theCountStaysWithinItsBounds() {
        AddAndSubView view = new AddAndSubView(RuntimeEnvironment.getApplication());
        // A one-element array lets the lambda record the last count, since a captured local must
        // be effectively final.
        final int[] told = {0};
        view.setOnNumChangeListener((v, num) -> told[0] = num);
        view.setMaxValue(2);

        view.getAddButton().performClick();
        assertEquals(2, view.getNum());
        assertEquals(2, told[0]);
        view.getAddButton().performClick();
        assertEquals(2, view.getNum());
        assertFalse(view.getAddButton().isEnabled());

        view.getSubButton().performClick();
        view.getSubButton().performClick();
        assertEquals(1, view.getNum());
        assertEquals("1", view.getEditText().getText().toString());

        view.setNum(7);
        assertEquals(2, view.getNum());
    }
}
