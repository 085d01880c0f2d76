package com.dradenor.communication.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dradenor.communication.core.transact.impl.MonitorLiveActivity;

/** Keeps the live process up (it runs in ":live") and watches the room pages there. */
public class LiveProcessService extends Service {
    @Override
    public void onCreate() {
        super.onCreate();
        MonitorLiveActivity.register(getApplication());
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
