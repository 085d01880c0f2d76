package com.dradenor.course_ai.player.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** The control bar's timer: message 102 hides the bar. */
public class MediaTimeHandler extends Handler {
    public static final int MSG_HIDE_BAR = 102;
    private final WeakReference<AiControllerBarServiceImpl> bar;

    public MediaTimeHandler(AiControllerBarServiceImpl bar) {
        super(Looper.getMainLooper());
        this.bar = new WeakReference<>(bar);
    }

    @Override
    public void handleMessage(Message msg) {
        AiControllerBarServiceImpl target = bar.get();
        if (msg.what == MSG_HIDE_BAR && target != null) {
            target.hideView();
        }
    }
}
