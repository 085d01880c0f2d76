package com.syronix.airclass.mvvm.request;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.common.InputBase;
import com.baidu.homework.livecommon.LiveApp;

import kotlin.jvm.functions.Function1;

/**
 * Sends the view models' requests: the parsed data goes to success, an error answer to fail, both
 * on the main thread. With no network nothing is sent and the error is returned instead.
 */
public final class RequestManager {
    public static final Companion Companion = new Companion();
    private static final RequestManager INSTANCE = new RequestManager();
    /** The net layer's code for "no network". */
    public static final int NO_NETWORK = -3;

    public static final class Companion {
        public RequestManager getInstance() {
            return INSTANCE;
        }
    }

    /** Returns null once the request is sent, else the error that kept it from being sent. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public NetError request(InputBase input, Function1 success, Function1 fail, Object tag) {
        Context context = LiveApp.getApplication();
        if (!isConnected(context)) {
            return new NetError(NO_NETWORK, "网络不给力，请检查网络", null);
        }
        RequestSender.send(context, input, new RequestSender.ResponseListener<Object>() {
            @Override
            public void onResponse(Object response) {
                success.invoke(response);
            }
        }, new RequestSender.ErrorListener() {
            @Override
            public void onErrorResponse(ApiResponse error) {
                fail.invoke(NetError.from(error));
            }
        });
        return null;
    }

    public static NetError request$default(RequestManager manager, InputBase input, Function1 success, Function1 fail,
                                           Object tag, int mask, Object marker) {
        return manager.request(input, success, fail, (mask & 8) != 0 ? null : tag);
    }

    private static boolean isConnected(Context context) {
        ConnectivityManager cm = context == null ? null : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
