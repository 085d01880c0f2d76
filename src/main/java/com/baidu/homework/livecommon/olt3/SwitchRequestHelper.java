package com.baidu.homework.livecommon.olt3;

import android.content.Context;

import com.baidu.homework.common.net.RequestSender;
import com.android.volley.Request;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends a request of the live room's plugins (the same sender as the app's other requests). */
public final class SwitchRequestHelper {
    private SwitchRequestHelper() {
    }

    public static <T> Request<T> send(Context context, InputBase input, RequestSender.ResponseListener<T> listener,
                                   RequestSender.ErrorListener errorListener) {
        return com.baidu.homework.livecommon.request.SwitchRequestHelper.request(context, input, listener, errorListener);
    }
}
