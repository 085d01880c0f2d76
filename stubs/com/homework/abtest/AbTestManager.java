// Stand-in for the A/B test SDK client. There is no experiment server: start() keeps the settings and
// answers the response callback with FAIL (no experiments), on the main thread.
package com.homework.abtest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.homework.abtest.params.CustomParams;
import com.homework.abtest.params.PreDoListener;
import com.homework.abtest.params.ResponseCallback;

public final class AbTestManager {
    private static AbTestManager instance;
    private boolean debug;
    private int env;
    private CustomParams customParams;
    private PreDoListener preDoListener;
    private ResponseCallback responseCallback;
    private boolean started;

    public static synchronized AbTestManager getInstance(Context context) {
        if (instance == null) {
            instance = new AbTestManager();
        }
        return instance;
    }

    public AbTestManager setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public AbTestManager setEnv(int env) {
        this.env = env;
        return this;
    }

    public AbTestManager setCustomParams(CustomParams customParams) {
        this.customParams = customParams;
        return this;
    }

    public AbTestManager setPreDoListener(PreDoListener preDoListener) {
        this.preDoListener = preDoListener;
        return this;
    }

    public AbTestManager setResponseCallback(ResponseCallback responseCallback) {
        this.responseCallback = responseCallback;
        return this;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }

    public int getEnv() {
        return env;
    }

    public boolean isStarted() {
        return started;
    }

    public void start() {
        started = true;
        ResponseCallback callback = responseCallback;
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(() -> callback.onResponse(AbTestResponse.FAIL));
        }
    }
}
