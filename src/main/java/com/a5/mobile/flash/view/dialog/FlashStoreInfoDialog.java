/*
 * Shows a short text in a popup centred horizontally under an anchor view. The popup closes on a
 * tap, on an outside touch, or four seconds after it was shown. show measures the text to get the
 * popup width, and showDropDown then uses that width for the horizontal offset. showDropDown also
 * restarts the dismissal timer on a handler that holds the popup only weakly.
 */
package com.a5.mobile.flash.view.dialog;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.mobile.R;
import com.lorrevo.log.Log;

import java.lang.ref.WeakReference;

/**
 * 门店信息显示浮层
 */

public class FlashStoreInfoDialog extends PopupWindow {

    private static final int MSG_DISMISS = 1;
    private TextView textView;
    private int popupWidth;

    private MessageHandler handler = new MessageHandler(FlashStoreInfoDialog.this);

    public FlashStoreInfoDialog(final Context context) {
        super(context);

        // Outside-touchable plus focusable lets a touch outside the content or the back key close
        // the popup; turning clipping off lets it extend past the screen edges.
        setOutsideTouchable(true);
        setFocusable(true);
        setClippingEnabled(false);
        setBackgroundDrawable(new ColorDrawable(0));

        View view = LayoutInflater.from(context).inflate(R.layout.flash_dialog_store_info, null, false);
        textView = (TextView) view.findViewById(R.id.tv_store_info);

        setContentView(view);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void show(View anchor, String info) {
        // Null or empty text shows nothing and starts no timer. popupWidth must be set before
        // showDropDown reads it.
        if (!TextUtils.isEmpty(info)) {
            textView.setText(info);
            popupWidth = measureWidth(textView);
            showDropDown(anchor);
        }
    }

    private void showDropDown(View anchor) {
        final int anchorWidth = anchor.getWidth();
        // 浮层相对锚点水平居中
        int dx = popupWidth / 2 - (anchorWidth / 2);
        // The offset is negated so the popup shifts left by half the width difference: an anchor
        // of 200 px and a popup of 300 px give 150 - 100 = 50, then -50. A popup narrower than the
        // anchor gets a positive offset to the right.
        dx = -dx;
        Log.debug("FlashStoreInfoDialog", "showAsDropDown " + anchorWidth + " " + popupWidth + " " + dx);
        // From N onward, the popup height is set to the space between the anchor's visible bottom
        // and the screen bottom. The gravity overload is then used with no extra y offset, since
        // the drop-down already sits below the anchor.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            super.showAsDropDown(anchor, dx, 0);
        } else {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            // Example: a screen height of 1920 and a visible bottom of 600 give a popup height of
            // 1320 px.
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            setHeight(height);
            super.showAsDropDown(anchor, dx, 0, Gravity.CENTER);
        }
        // Removing the old message first makes a repeated show restart the four-second window
        // instead of leaving an earlier, sooner dismissal queued.
        handler.removeMessages(MSG_DISMISS);
        handler.sendEmptyMessageDelayed(MSG_DISMISS, 4000);
    }

    private int measureWidth(View view) {
        int width, height;
        // UNSPECIFIED on both axes measures the text with no width limit, so the popup width is
        // the text's full unwrapped width.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        width = view.getMeasuredWidth();
        height = view.getMeasuredHeight();
        return width;
    }

    private static class MessageHandler extends Handler {
        WeakReference<FlashStoreInfoDialog> dialogRef;

        MessageHandler(FlashStoreInfoDialog dialog) {
            super();
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final int what = msg.what;
            final FlashStoreInfoDialog dialog = dialogRef.get();

            if (dialog == null) {
                Log.debug("FlashStoreInfoDialog", "dialog GCed");
                return;
            }

            // The isShowing check means a timer that fires after a tap or outside touch has
            // already closed the popup does nothing.
            if (what == MSG_DISMISS && dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
