/*
 * Declares a reload request whose optional listener is told when the reload completes.
 */
package com.a5.mobile.adapter.tms;

import android.support.annotation.Nullable;

public interface IReloadProxy {

    void reload(@Nullable ReloadCompletedListener listener);

    interface ReloadCompletedListener {
        void onReloadCompleted();
    }
}
