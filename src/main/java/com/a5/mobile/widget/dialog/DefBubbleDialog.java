/*
 * Builds a dialog whose only content is a rounded, dark, semi-transparent text bubble. A tap on
 * the bubble dismisses it and then runs the callback, if one was given; a touch outside closes it
 * without the callback.
 */
package com.a5.mobile.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * A bubble with a short text; a tap on it closes it and tells the {@link onClickBubbleBackCall}.
 */
public class DefBubbleDialog extends Dialog {

    public interface onClickBubbleBackCall {
        void onBubbleClick();
    }

    public DefBubbleDialog(Context context, CharSequence text, final onClickBubbleBackCall backCall) {
        super(context);
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(Color.WHITE);
        bubble.setGravity(Gravity.CENTER);
        // 12 dp, used both as the inner padding and the corner radius.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        bubble.setPadding(padding, padding, padding, padding);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#CC000000"));
        bg.setCornerRadius(padding);
        bubble.setBackground(bg);
        bubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed first, so the callback runs with the bubble already closing.
                dismiss();
                if (backCall != null) {
                    backCall.onBubbleClick();
                }
            }
        });
        setContentView(bubble);
        // Closing by an outside touch skips the callback.
        setCanceledOnTouchOutside(true);
    }
}
