/*
 * Shows a dialog that asks the user to turn on notifications when they are off for the app and the
 * marker stored under VERSION_NAME_KEY differs from what AndroidUtils.getEmptyString() returns.
 * Both buttons dismiss the dialog and store that marker, so later calls skip the guide. The left
 * button also posts an OperationDialogEvent, and the right one opens the system settings screen.
 * The return value tells the caller whether a guide is on screen.
 */
package com.a5.mobile.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationManagerCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.a5.mobile.R;
import com.a5.mobile.application.BaseApplication;
import com.a5.mobile.data.event.OperationDialogEvent;
import com.a5.mobile.lib.base.util.AndroidUtils;
import com.a5.mobile.lib.base.util.Bus;
import com.a5.mobile.lib.base.util.Utils;
import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.lang.ref.WeakReference;

public class PushDialogManager {

    public static final String VERSION_NAME_KEY = "app_version_name_key";

    /** The guide shown last, so that a return to its activity while it shows builds no second one. */
    private static WeakReference<Dialog> shownDialog = new WeakReference<>(null);

    /**
     * Writes the exact value that showPushDialogIfNeeded compares against, so once stored the
     * guide is skipped while it stays stored.
     */
    private static void saveAppVersionName() {
        PreferencesUtils.putString(VERSION_NAME_KEY, AndroidUtils.getEmptyString());
    }

    /**
     * 通知未开启且当前版本未提示过时，弹出开启通知的引导对话框
     */
    public static boolean showPushDialogIfNeeded(WeakReference<Activity> activityRef) {

        // A cleared reference returns false with no dialog and no preference read.
        if (Utils.isNull(activityRef.get())) {
            return false;
        }
        final Context context = activityRef.get();
        boolean result = false;
        final NotificationManagerCompat notifManaCompat = NotificationManagerCompat.from(context);
        final boolean isNotificationEnabled = notifManaCompat.areNotificationsEnabled();
        if (!isNotificationEnabled) {
            String versionName = PreferencesUtils.getString(VERSION_NAME_KEY, null);
            if (!AndroidUtils.getEmptyString().equals(versionName)) {
                Dialog shown = shownDialog.get();
                // A standing guide counts only when it belongs to this same activity; a guide
                // owned by another activity does not stop a new one.
                if (shown != null && shown.isShowing() && shown.getOwnerActivity() == context) {
                    return true;
                }
                final Dialog dialog = new Dialog(context, R.style.dialog);
                // The owner set here is what the check above compares on a later call.
                dialog.setOwnerActivity(activityRef.get());
                shownDialog = new WeakReference<>(dialog);
                View view = View.inflate(context, R.layout.home_push_dialog, null);
                int margin = context.getResources().getDimensionPixelOffset(R.dimen.home_dialog_left_margin);
                // Width is the screen width minus the margin on both sides, for example 1080 px
                // with a 40 px margin gives 1000 px.
                int width = BaseApplication.getInstance().screenWidth - margin * 2;
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                dialog.getWindow().setContentView(view, params);
                dialog.show();
                Button leftButton = (Button) view.findViewById(R.id.left_btn);
                Button rightButton = (Button) view.findViewById(R.id.right_btn);
                leftButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PushDialogManager.saveAppVersionName();
                        // Only the left button posts this event; the right one starts settings
                        // instead.
                        Bus.getEventBus().post(new OperationDialogEvent());
                    }
                });
                rightButton.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        PushDialogManager.saveAppVersionName();
                        // This action opens the general settings screen, not a page specific to
                        // this app.
                        Intent intent = new Intent("android.settings.SETTINGS");
                        context.startActivity(intent);
                    }
                });
                // Returns true only when a guide shows, this one or the one still standing.
                result = true;
            }
        }
        return result;
    }

}
