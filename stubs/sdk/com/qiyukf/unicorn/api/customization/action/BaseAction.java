// Stand-in for the Qiyu customer service SDK's BaseAction: a button of the service window. No
// service window opens here, so an action is never attached to an activity.
package com.qiyukf.unicorn.api.customization.action;

import android.app.Activity;

public abstract class BaseAction {

    protected BaseAction(int iconResId, int textResId) {
    }

    public abstract void onClick();

    public int getActionFontColor() {
        return 0;
    }

    public Activity getActivity() {
        return null;
    }
}
