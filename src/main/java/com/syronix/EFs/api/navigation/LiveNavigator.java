/*
 * Declares how callers check availability, open the live screen or a url from an Activity, and
 * build the matching Intents themselves instead of launching directly.
 */
package com.syronix.EFs.api.navigation;

import android.app.Activity;
import android.content.Intent;

/**
 * Obtained through ServiceProvider as a single cached LiveNavigatorImpl that every caller shares.
 */
public interface LiveNavigator {
    interface Listener {
        void onDone();
    }

    boolean isAvailable();

    String getSource();

    void openLive(Activity activity);

    void openLiveForResult(Activity activity, int requestCode);

    void openLiveWithMode(Activity activity, boolean flag, int mode);

    void openUrl(String url);

    /**
     * Unlike openUrl, this variant receives the Activity to open the url from.
     */
    void openUrlIn(String url, Activity activity);

    Intent createIntent(Activity activity);

    Intent createLiveIntent(Activity activity);
}
