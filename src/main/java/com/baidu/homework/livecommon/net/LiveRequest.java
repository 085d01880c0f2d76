package com.baidu.homework.livecommon.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** A live page's request; the same as NetRequestHelper.request. */
public final class LiveRequest {
    private LiveRequest() {
    }

    public static <T> Request<T> request(Context context, InputBase input, NetCallbacks.ResponseListener<T> listener,
                                      NetCallbacks.ErrorListener errorListener) {
        return NetRequestHelper.request(context, input, listener, errorListener);
    }
}
