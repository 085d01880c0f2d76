package com.baidu.homework.livecommon.net;

import android.content.Context;

import com.android.volley.Request;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends an Input through the net layer and hands an error on as a NetError. */
public final class NetRequestHelper {
    private NetRequestHelper() {
    }

    public static <T> Request<T> request(Context context, InputBase input, NetCallbacks.ResponseListener<T> listener,
                                      NetCallbacks.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                if (errorListener != null) {
                    errorListener.onErrorResponse(NetError.from(error));
                }
            }
        });
    }
}
