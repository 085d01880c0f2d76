package com.baidu.homework.common.pay;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** Hands a payment's result (what: status, arg1: pay type) to its screen while the screen lives. */
public class PayHandler extends Handler {
    private final WeakReference<? extends PayCallback> callback;

    public PayHandler(WeakReference<? extends PayCallback> callback) {
        super(Looper.getMainLooper());
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        PayCallback target = callback.get();
        if (target != null) {
            target.onPayResult(msg.what, msg.arg1);
        }
    }
}
