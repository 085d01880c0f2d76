package com.baidu.homework.livecommon.player;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The player page's auto-hide timer: message 502 hides the bar, unless the page is gone. */
public class HideBarHandler extends Handler {
    static final int MSG_HIDE = 502;
    private final WeakReference<Activity> page;
    private final HideBarCallback callback;

    public HideBarHandler(Activity activity, HideBarCallback callback) {
        super(Looper.getMainLooper());
        this.page = new WeakReference<>(activity);
        this.callback = callback;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == MSG_HIDE && page.get() != null && !page.get().isFinishing()) {
            callback.onHide();
        }
    }

    /** Runs a pending hide now. */
    public void flushPending() {
        if (hasMessages(MSG_HIDE)) {
            removeMessages(MSG_HIDE);
            callback.onHide();
        }
    }
}
