/*
 * Shows the group rule layout in a PopupWindow that fills the window and closes through its close
 * icon. Calls must come in order: attachActivity stores the host, createPopup builds the popup
 * only if a host was stored, and showAt shows it only once built and while it is hidden.
 */
package com.a5.mobile.widget;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.a5.mobile.R;

public class GroupRuleMoreDialog {
    private Activity activity;
    private PopupWindow popupWindow;

    /**
     * The context must be an Activity; anything else fails the cast.
     */
    public void attachActivity(Context context) {
        this.activity = (Activity) context;
    }

    public GroupRuleMoreDialog() {

    }

    public void createPopup(Context context) {
        if (activity == null)
            return;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = inflater.inflate(R.layout.dialog_group_rule, null);
        ImageView imgLayout = (ImageView) popupView.findViewById(R.id.iv_rule_cancle);
        imgLayout.setOnClickListener(clickListener);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
    }

    public void showAt(View parent) {
        // Anchored at the bottom center of the parent's window; with MATCH_PARENT size it covers
        // the whole window.
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.iv_rule_cancle:
                    dismissIfShowing();
                    break;
            }
            dismissIfShowing();
        }
    };

    /**
     * 弹框不为空并且处于显示状态，则隐藏
     */
    public boolean dismissIfShowing() {
        // Returns true only when it actually dismissed. A null popup or host, a finishing activity
        // or a popup that is not showing all return false.
        if (popupWindow != null && activity != null && !activity.isFinishing() && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return true;
        }
        return false;
    }
}
