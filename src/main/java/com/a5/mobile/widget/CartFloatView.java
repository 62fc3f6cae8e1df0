/*
 * Shows a floating cart badge in a PopupWindow at the bottom-right of the anchor view's window and
 * keeps its number in step with cart events. The constructor inflates the layout and registers
 * with the app's EventBus. Each CartRemindChangeEvent reads the pending count from the application
 * object and shows or hides the number. hide(), which dismiss() calls, zeroes the count, closes
 * the popup and unregisters. Registration happens only in the constructor, so a hidden instance no
 * longer follows events.
 */
package com.a5.mobile.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.data.event.CartRemindChangeEvent;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.LogUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CartFloatView {
    private View contentView;
    private PopupWindow popupWindow;
    private View floatLayout;
    private View bagView;
    private TextView numberView;
    private Context context;
    private View anchorView;
    private int bottomOffset;
    /**
     * Guards the EventBus subscription so register and unregister each act once; it flips only
     * after the bus call succeeds.
     */
    private boolean registered = false;

    public interface OnTouchCartFloatListener {
        void onTouch();
    }


    public CartFloatView(Context context, View anchorView, int bottomOffset) {
        this.context = context;
        this.anchorView = anchorView;
        this.bottomOffset = bottomOffset;
        initView();
    }

    private void initView() {
        register();
        contentView = LayoutInflater.from(context).inflate(R.layout.cart_float_view, null);
        floatLayout = contentView.findViewById(R.id.float_layout);
        numberView = (TextView) contentView.findViewById(R.id.float_num);
        bagView = contentView.findViewById(R.id.float_bag);
        // The last argument makes the popup non-focusable, so it does not take focus from the
        // screen beneath.
        popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public View getFloatLayout() {
        return floatLayout;
    }

    public void setBottomOffset(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    public void show() {
        try {
            if (popupWindow != null) {
                // With BOTTOM | RIGHT gravity these offsets count in from the right and bottom
                // edges, and bottomOffset raises the badge further.
                final int xOffset = context.getResources().getDimensionPixelSize(R.dimen.cart_float_view_margin);
                final int yOffset = context.getResources().getDimensionPixelSize(R.dimen.cart_float_view_bottomtmargin) + bottomOffset;
                // When the popup is already showing, update moves it to the new offsets at its
                // current size instead of opening it again.
                if (popupWindow.isShowing()) {
                    popupWindow.update(xOffset, yOffset, popupWindow.getWidth(), popupWindow.getHeight());
                } else {
                    popupWindow.showAtLocation(anchorView, Gravity.BOTTOM | Gravity.RIGHT, xOffset, yOffset);
                }
            }
        } catch (Exception e) {
            // Failures are logged and swallowed, so a show that throws leaves the badge unseen
            // without crashing the caller.
            LogUtils.error(CartFloatView.class, e.getMessage());
        }
    }

    public void hide() {
        try {
            setCount(0);
            if (popupWindow != null && popupWindow.isShowing()) {
                popupWindow.dismiss();
            }
        } catch (Exception e) {
            LogUtils.error(CartFloatView.class, e.getMessage());
        }
        unregister();
    }

    /**
     * Zero or a negative count hides the number view; any positive count is shown as decimal text.
     */
    public void setCount(int number) {
        if (number > 0) {
            numberView.setVisibility(View.VISIBLE);
            numberView.setText(number + "");
        } else {
            numberView.setVisibility(View.GONE);
        }
    }

    public void dismiss() {
        hide();
    }

    private void unregister() {
        if (registered) {
            try {
                Bus.getEventBus().unregister(this);
                registered = false;
            } catch (Exception e) {
                LogUtils.error(CartFloatView.class, e.getMessage());
            }
        }
    }

    private void register() {
        if (!registered) {
            try {
                Bus.getEventBus().register(this);
                registered = true;
            } catch (Exception e) {
                LogUtils.error(CartFloatView.class, e.getMessage());
            }
        }
    }

    /**
     * POSTING runs this on whichever thread posts the event, whatever the method name says; since
     * it changes a view, the event has to be posted from the main thread.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEventMainThread(CartRemindChangeEvent event) {
        setCount(BaseApplication.getInstance().pendingCount);
    }
}
