/*
 * Stacks an EditText above a small right-aligned counter in a vertical LinearLayout and keeps the
 * counter in step with the text. A LengthFilter on the EditText caps what can be typed, and a
 * TextWatcher rewrites the counter after every edit. setMaxLength both swaps the filter and
 * redraws the counter, so the cap and the shown maximum always come from the same field.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text box that takes at most a set number of characters and shows how many are used
 * ("12/500") under it.
 */
public class LimitEditText extends LinearLayout {

    public static final int DEFAULT_MAX_LENGTH = 500;

    private final EditText editText;
    private final TextView countView;
    private int maxLength = DEFAULT_MAX_LENGTH;

    public LimitEditText(Context context) {
        this(context, null);
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        editText = new EditText(context);
        editText.setGravity(Gravity.TOP | Gravity.START);
        editText.setMinLines(4);
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        if (attrs != null) {
            // Only android:hint is read from the layout attributes. Index 0 of the TypedArray is
            // that single attribute, and recycle must follow the read.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
            editText.setHint(a.getText(0));
            a.recycle();
        }
        addView(editText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        countView = new TextView(context);
        countView.setTextColor(Color.parseColor("#999999"));
        countView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        countView.setGravity(Gravity.END);
        addView(countView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCount();
            }
        });
        // Runs once at construction, so the filter is in place and the counter reads 0/500 before
        // any typing.
        setMaxLength(maxLength);
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        // setFilters replaces every filter the EditText had. The filter counts chars the same way
        // editText.length() does, so the counter and the cap agree.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        showCount();
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    private void showCount() {
        countView.setText(editText.length() + "/" + maxLength);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setText(String text) {
        editText.setText(text);
        // Puts the cursor after the new text, so typing continues at its end.
        editText.setSelection(editText.length());
    }

    public EditText getEditText() {
        return editText;
    }
}
