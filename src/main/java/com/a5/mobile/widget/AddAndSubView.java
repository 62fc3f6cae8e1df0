/*
 * Builds, in code, a horizontal row of a minus button, a number field and a plus button. All three
 * are 32dp high, and the field is 1.5 times as wide as a button. The count in num changes three
 * ways: button taps step it by one, typing parses and clamps it, and setNum, setMinValue and
 * setMaxValue clamp it and redraw. Taps and typing tell the listener only when the count really
 * changes; the setters never do. Each button is disabled when the count is at its bound.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.a5.mobile.widget.dialog.DialogFactory;

/**
 * A count between a minus and a plus button. The count stays within its bounds (1 up to the
 * max value); each change is told to the {@link OnNumChangeListener}.
 */
public class AddAndSubView extends LinearLayout implements View.OnClickListener {

    public interface OnNumChangeListener {
        /**
         * @param view the view whose count changed
         * @param num  the new count
         */
        void onNumChanged(View view, int num);
    }

    private final Button subButton;
    private final EditText editText;
    private final Button addButton;
    private int num = 1;
    private int minValue = 1;
    private int maxValue = Integer.MAX_VALUE;
    private OnNumChangeListener onNumChangeListener;

    public AddAndSubView(Context context) {
        this(context, null);
    }

    public AddAndSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // 32dp converted to pixels for the screen's density; it sets the button size and the field
        // height.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 32, getResources().getDisplayMetrics());

        subButton = new Button(context);
        subButton.setText("-");
        subButton.setPadding(0, 0, 0, 0);
        // setMinWidth is TextView's minimum and setMinimumWidth is View's. Clearing both stops a
        // Button's default minimum width from stretching it past the given size.
        subButton.setMinWidth(0);
        subButton.setMinimumWidth(0);
        subButton.setOnClickListener(this);
        addView(subButton, new LayoutParams(size, size));

        editText = new EditText(context);
        editText.setGravity(Gravity.CENTER);
        editText.setInputType(InputType.TYPE_CLASS_NUMBER);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setBackgroundColor(Color.TRANSPARENT);
        editText.setPadding(0, 0, 0, 0);
        addView(editText, new LayoutParams(size * 3 / 2, size));
        // showNum's setText also fires this watcher. Because num is already updated by then, that
        // echo finds no change and does not notify a second time.
        editText.addTextChangedListener(new DialogFactory.DefaultTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                onTextTyped(s.toString());
            }
        });

        addButton = new Button(context);
        addButton.setText("+");
        addButton.setPadding(0, 0, 0, 0);
        addButton.setMinWidth(0);
        addButton.setMinimumWidth(0);
        addButton.setOnClickListener(this);
        addView(addButton, new LayoutParams(size, size));

        // Shows the starting count of 1; minus starts disabled because 1 equals the minimum.
        showNum();
    }

    public EditText getEditText() {
        return editText;
    }

    public Button getAddButton() {
        return addButton;
    }

    public Button getSubButton() {
        return subButton;
    }

    public void setButtonBackgrounds(int addBgResId, int subBgResId) {
        addButton.setBackgroundResource(addBgResId);
        subButton.setBackgroundResource(subBgResId);
    }

    public void setOnNumChangeListener(OnNumChangeListener listener) {
        onNumChangeListener = listener;
    }

    public int getNum() {
        return num;
    }

    /** Sets the count, brought within the bounds */
    public void setNum(int num) {
        this.num = clamp(num);
        showNum();
    }

    public void setMaxValue(int maxValue) {
        // A max below the min is raised to the min. setNum then re-clamps the current count, so a
        // count of 8 becomes 5 when the max is set to 5.
        this.maxValue = Math.max(minValue, maxValue);
        setNum(num);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        // Raising the min above the max drags the max up with it, so the allowed range is never
        // empty.
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setNum(num);
    }

    /**
     * With bounds 1 to 10: 0 becomes 1, 12 becomes 10 and 7 stays 7.
     */
    private int clamp(int value) {
        return Math.max(minValue, Math.min(maxValue, value));
    }

    private void onTextTyped(String text) {
        int typed;
        try {
            // Empty or non-numeric text, or a number too large for int, is ignored and leaves num
            // unchanged.
            typed = Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return;
        }
        // Typed values are clamped, but the field is not rewritten. Typing "50" with a max of 10
        // leaves "50" on screen while num becomes 10.
        int newNum = clamp(typed);
        subButton.setEnabled(newNum > minValue);
        addButton.setEnabled(newNum < maxValue);
        if (newNum != num) {
            num = newNum;
            if (onNumChangeListener != null) {
                onNumChangeListener.onNumChanged(this, num);
            }
        }
    }

    private void showNum() {
        editText.setText(String.valueOf(num));
        subButton.setEnabled(num > minValue);
        addButton.setEnabled(num < maxValue);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the plus button counts as minus. At a bound the clamped value equals
        // num, so nothing changes and the listener is not called.
        int newNum = clamp(v == addButton ? num + 1 : num - 1);
        if (newNum != num) {
            // num is set before showNum, so the text watcher sees no change and the listener is
            // told only once.
            num = newNum;
            showNum();
            if (onNumChangeListener != null) {
                onNumChangeListener.onNumChanged(this, num);
            }
        }
    }
}
