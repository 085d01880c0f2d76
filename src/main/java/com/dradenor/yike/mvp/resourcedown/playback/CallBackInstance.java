package com.dradenor.yike.mvp.resourcedown.playback;

import com.baidu.homework.base.ResultCallback;

/** The one waiter for the playback's index data: set before asking, called once it is ready. */
public final class CallBackInstance {
    private static ResultCallback<Object> callback;

    private CallBackInstance() {
    }

    public static void setCallback(ResultCallback<Object> cb) {
        callback = cb;
    }

    /** Calls the waiter once and drops it. */
    public static void call(Object data) {
        ResultCallback<Object> cb = callback;
        callback = null;
        if (cb != null) {
            cb.callback(data);
        }
    }
}
