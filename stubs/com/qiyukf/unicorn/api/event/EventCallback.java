// Stand-in for the Qiyu customer-service SDK's event answer (com.qiyukf.unicorn), which no registry
// serves: the app lets the SDK go on with the event, or stops it.
package com.qiyukf.unicorn.api.event;

public interface EventCallback<T> {
    void onProcessEventSuccess(T entry);

    void onInterceptEvent();
}
