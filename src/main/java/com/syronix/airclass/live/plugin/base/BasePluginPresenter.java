package com.syronix.airclass.live.plugin.base;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;

/**
 * The base of a class-room plugin: it follows its room page (onResume, onPause, and release when
 * the page goes), and the signal handlers it registers get the room's signals until then.
 */
public abstract class BasePluginPresenter extends PluginPresenterV2<Activity> {
    /** The signal and message being handled, for the plugin's statistics. */
    public int signo;
    public long msgId;

    public BasePluginPresenter(Activity activity) {
        super(activity);
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public abstract void release();

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        onResume();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        onPause();
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        super.onDestroy(owner);
        release();
    }
}
