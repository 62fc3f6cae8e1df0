/*
 * A text view that shows at most a set number of lines with a trailing ellipsis and can report
 * whether its text fits within that limit. setExpandableText arms a one-shot check that the next
 * onMeasure performs: measure with no line limit, compare the line count with collapsedLines, then
 * either leave the text unlimited or clamp it and measure again. The outcome goes to the listener
 * through onExpandChanged, while expand and collapse only change the line limit and notify the
 * listener.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

public class ExpandableTextView extends AppCompatTextView {
    private int collapsedLines = 3;
    private boolean measurePending;
    private OnExpandListener listener;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void setListener(OnExpandListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measurePending) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // Cleared first so only this pass runs the line-count check and later passes take the
        // plain path.
        measurePending = false;
        setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Example with collapsedLines 3: two-line text stays unlimited and reports true, while
        // five-line text is clamped to 3 and reports false.
        if (getLineCount() <= collapsedLines) {
            if (listener != null) {
                listener.onExpandChanged(true);
            }
            return;
        }

        setMaxLines(collapsedLines);
        if (listener != null) {
            listener.onExpandChanged(false);
        }
        // Measured again because the first pass sized the view for every line.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setExpandableText(CharSequence text, boolean isExpanded) {
        // Only a collapsed request needs the check; expanded text is shown in full without
        // counting lines.
        measurePending = !isExpanded;
        if (isExpanded) {
            expand();
        } else {
            collapse();
        }
        // The text is set after the line limit, so the armed measure pass sees the new content.
        setText(text);
    }

    public void expand() {
        setMaxLines(Integer.MAX_VALUE);
        if (listener != null) {
            listener.onExpand();
        }
    }

    public void collapse() {
        setMaxLines(collapsedLines);
        if (listener != null) {
            listener.onCollapse();
        }
    }

    public interface OnExpandListener {
        void onExpandChanged(boolean isExpanded);

        void onExpand();

        void onCollapse();
    }
}
