// Stand-in for the Qiyu customer service SDK's Unicorn (com.qiyukf.unicorn, served by no registry).
// Qiyu's hosted service cannot be had here: no user is ever signed in to it and no service window
// opens.
package com.qiyukf.unicorn.api;

import android.content.Context;

public class Unicorn {

    /** No Qiyu service here: the user info is not taken. */
    public static boolean setUserInfo(YSFUserInfo userInfo) {
        return false;
    }

    public static void logout() {
    }

    /** No Qiyu service here: no service window opens. */
    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
