package com.syronix.airclass.live.plugin.base;

import org.json.JSONObject;

/**
 * The presenter of a class-room question plugin: it holds the plugin's lesson data (params) and
 * the room's callback (config), the signal and message it was shown by, and how it was closed.
 */
public abstract class PluginPresenter<P, C> {
    protected P params;
    protected C config;
    public int signo;
    public long msgId;
    protected int closeType;

    public PluginPresenter(P params, C config) {
        this.params = params;
        this.config = config;
    }

    public void handleData(JSONObject data) {
        closeType = 0;
    }

    public void hide() {
    }

    public void release() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void setCloseType(int closeType) {
        this.closeType = closeType;
    }
}
