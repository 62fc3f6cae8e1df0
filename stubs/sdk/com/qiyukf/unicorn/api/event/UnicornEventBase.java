// Stand-in for the Qiyu customer service SDK's UnicornEventBase, which the app implements.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {

    void onEvent(T event, Context context, EventCallback<T> callback);
}
