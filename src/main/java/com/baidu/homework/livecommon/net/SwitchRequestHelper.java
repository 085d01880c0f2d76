package com.baidu.homework.livecommon.net;

import android.content.Context;

import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends a live request (the app's request sender). */
public final class SwitchRequestHelper {
    private SwitchRequestHelper() {
    }

    public static <T> void request(Context context, InputBase input, RequestSender.ResponseListener<T> listener,
                                   RequestSender.ErrorListener errorListener) {
        RequestSender.send(context, input, listener, errorListener);
    }
}
