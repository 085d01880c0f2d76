/*
 * Watches one activity through the application's lifecycle callbacks and tells a listener when
 * that activity stops. A single, lazily built PageMonitor holds the target activity and the
 * listener. startMonitor sets both and registers the monitor; stopMonitor clears both and
 * unregisters it. Only onActivityStopped and onActivityDestroyed do work, and every method first
 * lets a patch installed through PatchProxy take over its body.
 */
package com.dradenor.yk.js.monitor;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.dradenor.privacy.ContextHolder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yk.js.util.YiKeJSLog;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * 页面状态监听
 */
public final class PageMonitor implements Application.ActivityLifecycleCallbacks {
    private static final String TAG = "PageMonitor";

    /**
     * PageMonitorFactory builds this on the first getValue. Kotlin's default lazy mode is
     * synchronized, so all threads share one instance.
     */
    private static final Lazy<PageMonitor> mPageMonitor$delegate = LazyKt.lazy(PageMonitorFactory.INSTANCE);

    /**
     * This is compared by identity with the activity passed to each callback, and it is cleared on
     * destroy so a finished activity is no longer referenced here.
     */
    private Activity targetActivity;
    private LifeCycleListener listener;

    public final Activity getTargetActivity() {
        return this.targetActivity;
    }

    public final void setTargetActivity(Activity activity) {
        this.targetActivity = activity;
    }

    public final LifeCycleListener getListener() {
        return this.listener;
    }

    public final void setListener(LifeCycleListener lifeCycleListener) {
        this.listener = lifeCycleListener;
    }


    @Override
    public void onActivityStopped(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49833, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, "onActivityDestroyed：" + activity.getClass().getSimpleName());
        // Stops of any other activity are ignored, and so are stops after stopMonitor or a destroy
        // has cleared the fields. The listener stays set, so every later stop of the same activity
        // fires it again.
        if (activity == this.targetActivity && this.listener != null) {
            LifeCycleListener lifeCycleListener = this.listener;
            lifeCycleListener.onActivityStop();
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49835, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().e(TAG, "onActivityDestroyed：" + activity.getClass().getSimpleName());
        // Both fields are dropped, but the registration stays in place until stopMonitor
        // unregisters it.
        if (activity == this.targetActivity) {
            this.targetActivity = null;
            this.listener = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // These remaining callbacks do nothing beyond the patch hook.
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 49829, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49832, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49831, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{activity, bundle}, this, changeQuickRedirect, false, 49834, new Class[]{Activity.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 49830, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
    }

    public static final Companion Companion = new Companion();
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final class Companion {

        public static ChangeQuickRedirect changeQuickRedirect;

        private Companion() {
        }

        /**
         * Returns the shared instance and builds it on the first call.
         */
        private final PageMonitor getMPageMonitor() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49836, new Class[0], PageMonitor.class);
            if (result.isSupported) {
                return (PageMonitor) result.result;
            }
            return mPageMonitor$delegate.getValue();
        }

        /**
         * This method is synchronized with stopMonitor, so setting and registering never
         * interleave with clearing and unregistering. A second call replaces the previous target
         * and listener.
         */
        public final synchronized void startMonitor(Activity activity, LifeCycleListener lifeCycleListener) {
            if (PatchProxy.proxy(new Object[]{activity, lifeCycleListener}, this, changeQuickRedirect, false, 49837, new Class[]{Activity.class, LifeCycleListener.class}, Void.TYPE).isSupported) {
                return;
            }
            getMPageMonitor().setTargetActivity(activity);
            getMPageMonitor().setListener(lifeCycleListener);
            // Unregistering first keeps a repeated startMonitor from registering the same instance
            // twice, which would deliver each callback twice.
            ContextHolder.getApplication().unregisterActivityLifecycleCallbacks(getMPageMonitor());
            ContextHolder.getApplication().registerActivityLifecycleCallbacks(getMPageMonitor());
        }

        public final synchronized void stopMonitor() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 49838, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            // The fields are cleared before unregistering, so a callback that arrives in between
            // finds no target and does nothing.
            getMPageMonitor().setTargetActivity(null);
            getMPageMonitor().setListener(null);
            ContextHolder.getApplication().unregisterActivityLifecycleCallbacks(getMPageMonitor());
        }

    }

    /**
     * These static shortcuts forward to Companion, so callers do not have to go through it.
     */
    public static void startMonitor(Activity activity, LifeCycleListener lifeCycleListener) {
        Companion.startMonitor(activity, lifeCycleListener);
    }

    public static void stopMonitor() {
        Companion.stopMonitor();
    }
}
