/*
 * A View subclass that adds no behaviour; its two constructors only forward to View's, for use
 * from code or from XML.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class StatusBarView extends View {

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StatusBarView(Context context) {
        super(context);
    }

}
