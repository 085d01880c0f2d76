package com.baidu.homework.common.net;

import android.content.Context;

import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends a request through Net and hands the parsed answer to a callback. */
public final class NetManager {
    public interface ResponseCallback<T> {
        void onResponse(T response);
    }

    private NetManager() {
    }

    public static <T> void request(Context context, InputBase input, ResponseCallback<T> callback,
                                   Net.ErrorListener errorListener) {
        Net.post(context, input, new Net.SuccessListener<T>() {
            @Override
            public void onResponse(T response) {
                callback.onResponse(response);
            }
        }, errorListener);
    }
}
