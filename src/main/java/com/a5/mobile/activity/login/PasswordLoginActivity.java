/*
 * Launch helpers that start PasswordLoginNewActivity, passing either the login context string or
 * an args Bundle under the same extra keys the SMS login screen reads. The class does not extend
 * Activity and only holds these static starters.
 */
package com.a5.mobile.activity.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class PasswordLoginActivity {

    public static void startWithLoginContext(Context context, String loginContext) {
        Intent starter = new Intent(context, PasswordLoginNewActivity.class);
        starter.putExtra("loginContext", loginContext);
        context.startActivity(starter);
    }

    public static void startWithArgs(Context context, Bundle args) {
        Intent starter = new Intent(context, PasswordLoginNewActivity.class);
        starter.putExtra("args", args);
        context.startActivity(starter);
    }
}
