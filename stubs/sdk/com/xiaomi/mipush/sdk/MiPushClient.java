// Stand-in for the Xiaomi push SDK's MiPushClient (served by no registry). There is no push service
// here: registering and aliases reach nothing, and no push comes unless a test delivers one to the
// app's PushMessageReceiver (see PushMessageReceiver).
package com.xiaomi.mipush.sdk;

import android.content.Context;

public class MiPushClient {

    public static void registerPush(Context context, String appId, String appKey) {
    }

    public static void setAlias(Context context, String alias, String category) {
    }

    public static void unsetAlias(Context context, String alias, String category) {
    }
}
