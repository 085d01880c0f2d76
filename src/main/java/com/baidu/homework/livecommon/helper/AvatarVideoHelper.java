package com.baidu.homework.livecommon.helper;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.lang.ref.WeakReference;

/**
 * The teacher's avatar video of a split playback page: shows its container when the lesson has an
 * avatar, and dims it while the network is lost.
 */
public final class AvatarVideoHelper {
    private static final AvatarVideoHelper INSTANCE = new AvatarVideoHelper();

    /** Whether the lesson has an avatar video. */
    public static class Config implements java.io.Serializable {
        public boolean enabled = true;
    }

    private Config config = new Config();
    private WeakReference<ViewGroup> container;

    public static AvatarVideoHelper getInstance() {
        return INSTANCE;
    }

    public AvatarVideoHelper setParams(Config config) {
        this.config = config == null ? new Config() : config;
        return this;
    }

    public void attach(Activity activity, ViewGroup container) {
        this.container = new WeakReference<>(container);
        container.setVisibility(config.enabled ? View.VISIBLE : View.GONE);
        container.setAlpha(1f);
    }

    public void onNetworkLost() {
        ViewGroup view = container == null ? null : container.get();
        if (view != null) {
            view.setAlpha(0.4f);
        }
    }

    public void onNetworkResumed() {
        ViewGroup view = container == null ? null : container.get();
        if (view != null) {
            view.setAlpha(1f);
        }
    }
}
