package com.baidu.homework.livecommon.request;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends a live page's request to the backend. */
public final class LiveRequest {
    private LiveRequest() {
    }

    public static <T> Request<T> post(Context context, InputBase input, RequestSender.ResponseListener<T> listener,
                                   RequestSender.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, errorListener);
    }
}
