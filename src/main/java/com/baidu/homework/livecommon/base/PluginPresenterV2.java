package com.baidu.homework.livecommon.base;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.dradenor.yike.mvp.message.MvpMessageDispather;
import com.syronix.airclass.live.plugin.lcs.handler.LiveMessageHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * The base of a room plugin: it follows its host page's lifecycle, and the signal handlers it
 * registers (registerReceiver) get the room's signals until it is destroyed.
 */
public class PluginPresenterV2<T> implements DefaultLifecycleObserver {
    protected T host;
    /** The host when it is an activity (the room page). */
    protected android.app.Activity activity;
    private final List<LiveMessageHandler> receivers = new ArrayList<>();

    public PluginPresenterV2(T host) {
        this.host = host;
        if (host instanceof android.app.Activity) {
            this.activity = (android.app.Activity) host;
        }
        if (host instanceof LifecycleOwner) {
            ((LifecycleOwner) host).getLifecycle().addObserver(this);
        }
    }

    public T getHost() {
        return host;
    }

    public void registerReceiver(LiveMessageHandler receiver) {
        if (receiver != null && !receivers.contains(receiver)) {
            receivers.add(receiver);
            MvpMessageDispather.getInstance().register(receiver);
        }
    }

    public void unRegisterReceiver(LiveMessageHandler receiver) {
        receivers.remove(receiver);
        MvpMessageDispather.getInstance().unregister(receiver);
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        owner.getLifecycle().removeObserver(this);
        for (LiveMessageHandler receiver : new ArrayList<>(receivers)) {
            unRegisterReceiver(receiver);
        }
    }
}
