/*
 * May carry an Android Bundle, and the no-argument constructor leaves args null.
 */
package com.a5.mobile.data.event;

import android.os.Bundle;

public class LoginSuccessEvent {
    public Bundle args;

    public LoginSuccessEvent() {
    }

    public LoginSuccessEvent(Bundle bundle) {
        args = bundle;
    }
}
