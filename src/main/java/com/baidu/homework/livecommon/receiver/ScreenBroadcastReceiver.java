package com.baidu.homework.livecommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import java.lang.ref.WeakReference;

/** Tells its page when the screen turns on or off. */
public class ScreenBroadcastReceiver extends BroadcastReceiver {
    private final WeakReference<LiveBaseActivity> activity;

    public ScreenBroadcastReceiver(LiveBaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiveBaseActivity page = activity.get();
        if (page != null && intent != null) {
            if (Intent.ACTION_SCREEN_ON.equals(intent.getAction()) || Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
                page.notifyScreenEvent(true);
            } else if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
                page.notifyScreenEvent(false);
            }
        }
    }
}
