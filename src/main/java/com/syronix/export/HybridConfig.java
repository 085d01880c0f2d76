package com.syronix.export;

/** The hybrid module's settings: whether the packages that ship in the app are unpacked (isPreloadEnabled), and who hears how that went (getPreloadListener). */
public class HybridConfig {
    private final boolean preloadEnabled;
    private final PreloadListener listener;

    /** Told when the packages of the app's assets are unpacked (onSuccess()) or failed (onFail(error)). */
    public interface PreloadListener {
        void onSuccess();

        void onFail(String error);
    }

    public HybridConfig(boolean preloadEnabled, PreloadListener listener) {
        this.preloadEnabled = preloadEnabled;
        this.listener = listener;
    }

    public boolean isPreloadEnabled() {
        return preloadEnabled;
    }

    public PreloadListener getPreloadListener() {
        return listener;
    }
}
