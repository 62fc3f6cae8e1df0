/*
 * Static helpers that each open LoginNewActivity from a Context, Activity or Fragment. The
 * overloads differ only in what they add to the intent: FLAG_ACTIVITY_NEW_TASK, a "loginContext"
 * string, or an "args" Bundle.
 */
package com.a5.mobile.activity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class LoginActivity {

    public static void launch(Context context) {
            context.startActivity(new Intent(context, LoginNewActivity.class));
    }


    public static void launch(Context context, boolean clearTop) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            // Despite the parameter name, true adds FLAG_ACTIVITY_NEW_TASK, which Android needs
            // when the context is not an Activity.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
    }

    public static void launch(Context context, String type) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            intent.putExtra("loginContext", type);
            context.startActivity(intent);
    }

    public static void launch(Activity activity, String type) {
            Intent intent = new Intent(activity, LoginNewActivity.class);
            intent.putExtra("loginContext", type);
            activity.startActivity(intent);
    }

    public static void launch(Fragment fragment, String type) {
            // The intent is built with the fragment's activity but started through the fragment
            // itself, so the fragment must be attached when this is called.
            Intent intent = new Intent(fragment.getActivity(), LoginNewActivity.class);
            intent.putExtra("loginContext", type);
            fragment.startActivity(intent);
    }

    public static void launch(Context context, Bundle extraData) {
            Intent intent = new Intent(context, LoginNewActivity.class);
            // The whole bundle is nested under the one "args" key instead of being merged into the
            // intent's extras.
            intent.putExtra("args", extraData);
            context.startActivity(intent);
    }
}
