package com.baidu.homework.common.net;

import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.net.NetRequestHelper;

import android.content.Context;

/** Sends an Input; the answer reaches the success listener, a failure the error listener as a NetError. */
public final class Net {
    private Net() {
    }

    public abstract static class SuccessListener<T> extends NetCallbacks.ResponseListener<T> {
    }

    public abstract static class ErrorListener extends NetCallbacks.ErrorListener {
    }

    public static <T> com.android.volley.Request<T> post(Context context, InputBase input, SuccessListener<T> listener,
                                                ErrorListener errorListener) {
        return NetRequestHelper.request(context, input, listener, errorListener);
    }
}
