// Stand-in for the Qiyu customer service SDK's EventCallback.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
}
