/*
 * Runs the runtime permission flow. requestPermissions checks which of the given permissions are
 * not yet granted and asks the system only for those, through either an Activity or a support
 * Fragment. The system's answer, passed to parsePermissionResult, is sorted into permissions that
 * can still be asked for and permissions treated as never-ask, using a per-permission flag kept in
 * PreferencesUtils. openAppSettings sends the user to the app's system settings page.
 */
package com.a5.mobile.lib.base.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import com.a5.mobile.lib.network.utils.PreferencesUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class PermissionUtils {

    public static final String[] REQUIRED_PERMISSIONS = new String[]{
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    /**
     * Prefixed to each permission name to form the preference key of its first-ask flag.
     */
    private static final String PRE_KEY_PREFIX = "permission_pre_key";

    public static boolean needsRuntimePermission() {
        // Check for runtime permission only on Android M and up, as lower platform versions didn't
        // have runtime permission.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Returns true when nothing needs asking; false means a request was started and the answer
     * arrives through the permission result callback with requestCode.
     */
    public static boolean requestPermissions(Activity activity, String[] permissions, int requestCode) {
        return requestPermissionsInternal(activity, permissions, requestCode);
    }

    public static boolean requestPermissions(Fragment fragment, String[] permissions, int requestCode) {
        return requestPermissionsInternal(fragment, permissions, requestCode);
    }

    /*
     * Request permissions.
     *
     * param target: may be an Activity or a SupportFragment.
     */
    private static boolean requestPermissionsInternal(
        Object target, String[] permissions, int requestCode) {
        // Below Android M, or when no permissions are given, everything counts as granted and no
        // request is made.
        if (!needsRuntimePermission() || permissions == null || permissions.length == 0) {
            return true;
        }
        List<String> deniedPermissions;
        if (target instanceof Activity) {
            deniedPermissions = findDeniedPermissions((Activity)target, permissions);
        } else {
            // Any target that is not an Activity is cast to the support Fragment, and its host
            // activity does the grant check.
            deniedPermissions = findDeniedPermissions(((Fragment)target).getActivity(), permissions);
        }
        if (deniedPermissions.isEmpty()) {
            return true;
        }
        if (target instanceof Activity) {
            requestActivityPermissions((Activity)target, deniedPermissions.toArray(
                new String[deniedPermissions.size()]), requestCode);
        } else {
            requestFragmentPermissions((Fragment)target, deniedPermissions.toArray(
                new String[deniedPermissions.size()]), requestCode);
        }
        return false;
    }

    public static List<String> findDeniedPermissions(Context context, String[] permissions) {
        List<String> resultList = new LinkedList<>();

        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(context, permission)
                != PackageManager.PERMISSION_GRANTED) {
                resultList.add(permission);
            }
        }
        return resultList;
    }

    private static void requestFragmentPermissions(Fragment fragment, String[] permissions,
        int requestCode) {
        fragment.requestPermissions(permissions, requestCode);
    }

    private static void requestActivityPermissions(Activity activity, String[] permissions,
        int requestCode) {
        // Activity.requestPermissions exists only from Android M on, which the
        // needsRuntimePermission check ensures before this is reached.
        activity.requestPermissions(permissions, requestCode);
    }

    /**
     * permissions and grantResults are the parallel arrays from the permission callback, and
     * grantResults must be at least as long as permissions.
     */
    public static PermissionRequestResult parsePermissionResult(Activity activity, String permissions[], int[] grantResults) {
        List<String> deniedList = new LinkedList<>();
        List<String> neverAskList = new LinkedList<>();
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            String permissionKey = PRE_KEY_PREFIX + permission;
            boolean firstAsk = PreferencesUtils.getBoolean(permissionKey, true);
            // A refusal counts as denied when it is the first recorded refusal or the system would
            // show a rationale; otherwise it counts as never-ask. Any non-granted value other than
            // PERMISSION_DENIED also goes to never-ask.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PackageManager.PERMISSION_DENIED == grantResults[i]) {
                    if (firstAsk || activity.shouldShowRequestPermissionRationale(permission)) {
                        deniedList.add(permission);
                    } else {
                        neverAskList.add(permission);
                    }
                } else {
                    neverAskList.add(permission);
                }
                // Cleared on every refusal, so from the second refusal on only
                // shouldShowRequestPermissionRationale decides between denied and never-ask.
                PreferencesUtils.putBoolean(permissionKey, false);

            }
        }
        // Null means every permission was granted, including an empty result.
        if (deniedList.isEmpty() && neverAskList.isEmpty()) {
            return null;
        }
        PermissionRequestResult result = new PermissionRequestResult();
        if (!deniedList.isEmpty()) {
            result.results.put(PermissionRequestResult.KEY_DENIED, deniedList.toArray(new String[deniedList.size()]));
        }
        if (!neverAskList.isEmpty()) {
            result.results.put(PermissionRequestResult.KEY_NEVER_ASK, neverAskList.toArray(new String[neverAskList.size()]));
        }
        return result;
    }


    /**
     * The package: Uri opens this app's details page. NO_HISTORY and EXCLUDE_FROM_RECENTS keep
     * that screen off the back stack and out of recents, and the return reaches the activity with
     * requestCode.
     */
    public static void openAppSettings(Activity activity, int requestCode) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();

        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);

        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse("package:" + activity.getPackageName());
        intent.setData(uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Holds up to two arrays keyed by category; a category with no permissions has no entry, so
     * its getter returns null.
     */
    public static class PermissionRequestResult {

        static final String KEY_DENIED = "DENIED_KEY";

        static final String KEY_NEVER_ASK = "NEVER_ASK_KEY";

        Map<String, String[]> results = new HashMap<>(2);

        public boolean hasDenied() {
            return results.containsKey(KEY_DENIED) && results.get(KEY_DENIED).length > 0;
        }

        public boolean hasNeverAsk() {
            return results.containsKey(KEY_NEVER_ASK) && results.get(KEY_NEVER_ASK).length > 0;
        }

        public String[] getDeniedPermissions() {
            return results.get(KEY_DENIED);
        }

        public String[] getNeverAskPermissions() {
            return results.get(KEY_NEVER_ASK);
        }
    }
}
