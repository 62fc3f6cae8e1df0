/*
 * Callback for a tap on part of a text, given the view that was tapped and the Slice that was hit.
 */
package com.a5.mobile.widget.spannable.callback;

import android.view.View;

import com.a5.mobile.widget.spannable.Slice;

public interface OnTextClick {
    void onTextClicked(View textView, Slice result);
}
