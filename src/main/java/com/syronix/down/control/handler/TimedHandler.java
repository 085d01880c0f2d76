package com.syronix.down.control.handler;

import android.os.Handler;
import android.os.Looper;

/** A Handler that also sends a message by its code after a delay. */
public class TimedHandler extends Handler {
    public TimedHandler(Looper looper, Handler.Callback callback) {
        super(looper, callback);
    }

    /** Sends message {@code what} after {@code delayMillis}. */
    public boolean postDelayed(int what, long delayMillis) {
        return sendEmptyMessageDelayed(what, delayMillis);
    }
}
