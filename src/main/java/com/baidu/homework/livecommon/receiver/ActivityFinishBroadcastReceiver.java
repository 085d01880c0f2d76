package com.baidu.homework.livecommon.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import java.lang.ref.WeakReference;

/** Tells its page of the broadcast (LiveBaseActivity.notifyBroadcastFinish). */
public class ActivityFinishBroadcastReceiver extends BroadcastReceiver {
    private final WeakReference<LiveBaseActivity> activity;

    public ActivityFinishBroadcastReceiver(LiveBaseActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        LiveBaseActivity page = activity.get();
        if (page != null) {
            page.notifyBroadcastFinish();
        }
    }
}
