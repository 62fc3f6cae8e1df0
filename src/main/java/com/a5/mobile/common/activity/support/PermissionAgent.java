/*
 * Runs Android runtime permission requests for one activity and one request code.
 * requestPermissions reports onGranted at once when every permission is already held, or always
 * below API 23. Otherwise it asks the system for the missing ones. The activity must pass the
 * resulting grantResults to onRequestPermissionsResult, which reports onDenied if any entry is not
 * granted and onGranted otherwise.
 */
package com.a5.mobile.common.activity.support;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionAgent {

    public interface OnPermissionCallback {
        public void onGranted(int requestCode);

        public void onDenied(int requestCode);
    }

    /**
     * Optional, and results are dropped while it is null; set it before requestPermissions,
     * because the already-granted case calls it straight away.
     */
    private OnPermissionCallback callback;
    private int requestCode;
    /**
     * Held weakly so the agent does not keep the activity alive; get() may then return null, and
     * that value is passed as is to the permission calls.
     */
    private WeakReference<Activity> activityRef;

    public PermissionAgent(Activity activity, int requestCode) {
        this.requestCode = requestCode;
        this.activityRef = new WeakReference<Activity>(activity);
    }

    public void setCallback(OnPermissionCallback callback) {
        this.callback = callback;
    }

    public void requestPermissions(String[] permissions) {
        if (this.hasAllPermissions(permissions)) {
            if (this.callback != null) {
                this.callback.onGranted(requestCode);
            }
        } else {
            List<String> deniedPermissions = this.getDeniedPermissions(permissions);
            // Only the missing permissions are requested, under the constructor's requestCode so
            // the activity can route the result back here.
            ActivityCompat.requestPermissions(activityRef.get(), deniedPermissions.toArray(new String[deniedPermissions.size()]), requestCode);
        }
    }

    /**
     * The request code is not checked here, so the activity should forward only results for this
     * agent's code. An empty array reports onGranted, and [GRANTED, DENIED] reports onDenied once,
     * then returns.
     */
    public void onRequestPermissionsResult(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult != PackageManager.PERMISSION_GRANTED) {
                if (this.callback != null) {
                    this.callback.onDenied(requestCode);
                }

                return;
            }
        }

        if (this.callback != null) {
            this.callback.onGranted(requestCode);
        }
    }

    private boolean hasAllPermissions(String[] permissions) {
        // Below API 23 permissions are granted at install time, so they are all treated as held.
        if (Build.VERSION.SDK_INT >= 23) {
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activityRef.get(), permission) != PackageManager.PERMISSION_GRANTED) {
                    return false;
                }
            }
        }

        return true;
    }

    private List<String> getDeniedPermissions(String[] permissions) {
        List<String> deniedPermissions = new ArrayList<>();

        for (String permission : permissions) {
            // A permission is listed when it is not granted or when the rationale check returns
            // true for it.
            if (ContextCompat.checkSelfPermission(activityRef.get(), permission) != PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.shouldShowRequestPermissionRationale(activityRef.get(), permission)) {
                deniedPermissions.add(permission);
            }
        }

        return deniedPermissions;
    }

}
