package com.baidu.homework.livecommon.request;

import android.content.Context;
import com.android.volley.Request;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;

/** Sends the remote-switch and config requests. */
public final class SwitchRequestHelper {
    private static final java.util.Set<String> PATHS = new java.util.LinkedHashSet<>();

    private SwitchRequestHelper() {
    }

    /** Registers a live-class path for switch handling. */
    public static void addPath(String path) {
        synchronized (PATHS) {
            PATHS.add(path);
        }
    }

    /** Sends a live-class request. */
    public static <T> Request<T> sendRequest(Context context, InputBase input, RequestSender.ResponseListener<T> listener, RequestSender.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, errorListener);
    }

    /** Sends a switch or config request. */
    public static <T> Request<T> request(Context context, InputBase input, RequestSender.ResponseListener<T> listener, RequestSender.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, errorListener);
    }

    /** Sends a live request (the same way as a switch request). */
    public static <T> Request<T> send(Context context, InputBase input, RequestSender.ResponseListener<T> listener, RequestSender.ErrorListener errorListener) {
        return RequestSender.send(context, input, listener, errorListener);
    }
}
