/*
 * Holds the activity, the callback and an optional Volley request for a splash download;
 * releaseDownload cancels the request and drops every reference.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;

import com.android.volley.Request;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class SplashDownloader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static and shared by all instances: each constructor replaces it with a reference to the
     * newest callback, and a release from any instance clears it for all.
     */
    private static WeakReference<SplashCallback> activityRef;
    private Activity activity;
    private SplashCallback callback;
    private Request downloadTask;

    public SplashDownloader(Activity activity2, SplashCallback callback2) {
        this.activity = activity2;
        this.callback = callback2;
        activityRef = new WeakReference<>(callback2);
    }

    public void releaseDownload() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 966, new Class[0], Void.TYPE).isSupported) {
            SplashProcessor.logger.e("SplashDownloader", "releaseDownload");
            Request task = this.downloadTask;
            // The request is cancelled only if it is not already cancelled; all fields are then
            // nulled, so a repeated release skips the cancel.
            if (task != null && !task.isCanceled()) {
                this.downloadTask.cancel();
            }
            this.downloadTask = null;
            this.activity = null;
            this.callback = null;
            if (activityRef != null) {
                activityRef.clear();
                activityRef = null;
            }
        }
    }
}
