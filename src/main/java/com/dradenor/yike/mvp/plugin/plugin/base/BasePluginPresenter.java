package com.dradenor.yike.mvp.plugin.plugin.base;

import android.app.Activity;

import com.baidu.homework.livecommon.base.PluginPresenterV2;

/**
 * The base of an MVP room plugin: a plugin of its room page (the activity), whose signal handlers
 * (registerReceiver) get the room's signals until the page is destroyed; release lets go of its views.
 */
public abstract class BasePluginPresenter extends PluginPresenterV2<Activity> {

    public BasePluginPresenter(Activity activity) {
        super(activity);
    }

    public void release() {
    }
}
