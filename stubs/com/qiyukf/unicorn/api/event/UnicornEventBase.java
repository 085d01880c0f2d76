// Stand-in for the Qiyu customer-service SDK's event hook (com.qiyukf.unicorn), which no registry
// serves: the app handles an SDK event and answers through the callback.
package com.qiyukf.unicorn.api.event;

import android.content.Context;

public interface UnicornEventBase<T> {
    void onEvent(T entry, Context context, EventCallback<T> callback);
}
