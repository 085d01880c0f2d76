package com.baidu.homework.livecommon.request;

import android.content.Context;
import com.android.a.bm4s;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends the remote-switch and config requests. */
public final class SwitchRequestHelper {
    private SwitchRequestHelper() {
    }

    /** Sends a switch or config request. */
    public static <T> bm4s<T> request(Context context, InputBase input, RequestSender.ResponseListener<T> listener, RequestSender.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, errorListener);
    }

    /** Sends a request of the room, as request does. */
    public static <T> bm4s<T> sendRequest(Context context, InputBase input, RequestSender.ResponseListener<T> listener, RequestSender.ErrorListener errorListener) {
        return request(context, input, listener, errorListener);
    }
}
