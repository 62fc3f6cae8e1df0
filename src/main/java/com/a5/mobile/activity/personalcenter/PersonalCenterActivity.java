package com.a5.mobile.activity.personalcenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.a5.mobile.activity.MainActivity;

/**
 * Not an Activity itself: the personal center is the main screen's tab pos_index 4
 * (PersonalCenterFrament), so both helpers bring MainActivity forward on that tab.
 */
public class PersonalCenterActivity {

    public static final int PERSONAL_CENTER_TAB = 4;

    public static void openHomeTab(Context context) {
        openHomeTabFlagged(context, !(context instanceof Activity));
    }

    public static void openHomeTabFlagged(Context context, boolean newTask) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("home_type", PERSONAL_CENTER_TAB);
        context.startActivity(intent);
    }
}
