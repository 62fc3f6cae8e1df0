/*
 * Horizontal bar with back and close image buttons that reports taps through
 * onMenuWebviewCallback. Each constructor inflates the layout into this view and binds the two
 * image views with Butter Knife, whose binder wires both clicks to onClick. onClick tells the
 * buttons apart by view id and calls onBack or onClose; taps are dropped while no callback is set.
 */
package com.a5.mobile.widget.menu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a5.mobile.R;

public class WebViewActionMenuView extends LinearLayout {


    @BindView(R.id.menu_webview_back)
    ImageView menuWebviewBack;

    @BindView(R.id.menu_webview_close)
    ImageView menuWebviewClose;

    public interface onMenuWebviewCallback {
        void onBack();

        void onClose();
    }

    private onMenuWebviewCallback callback = null;

    public WebViewActionMenuView(Context context) {
        super(context);

        initView(context);
    }

    public WebViewActionMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context);
    }

    public WebViewActionMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context) {
        setOrientation(HORIZONTAL);
        // Inflating with this as root attaches the layout's views here, so the bind below can find
        // them by id.
        LayoutInflater.from(context).inflate(R.layout.menu_webview_main, this);
        ButterKnife.bind(this);
    }

    public void setBackVisible(boolean visible) {
        if (visible) {
            menuWebviewBack.setVisibility(VISIBLE);
        } else {
            menuWebviewBack.setVisibility(GONE);
        }
    }

    public void setCloseVisible(boolean visible) {
        if (visible) {
            menuWebviewClose.setVisibility(VISIBLE);
        } else {
            menuWebviewClose.setVisibility(GONE);
        }
    }

    public void setOnMenuWebviewCallback(onMenuWebviewCallback callback) {
        this.callback = callback;
    }


    @OnClick({R.id.menu_webview_back, R.id.menu_webview_close})
    public void onClick(View view) {
        if (callback != null) {
            if (view.getId() == R.id.menu_webview_back) {
                callback.onBack();
            } else if (view.getId() == R.id.menu_webview_close) {
                callback.onClose();
            }
        }
    }

    public void setNavigationType(String navigationType) {
        // Only the exact string "black" selects member_arr_icon; null, empty or any other value
        // uses custom_titlebar_b_up.
        if (!TextUtils.isEmpty(navigationType) && navigationType.equals("black")) {
            menuWebviewBack.setImageResource(R.drawable.member_arr_icon);
        } else {
            menuWebviewBack.setImageResource(R.drawable.custom_titlebar_b_up);
        }
    }
}
