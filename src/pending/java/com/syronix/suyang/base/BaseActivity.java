/*
 * Base activity that adds shared behaviour on top of ZybBaseActivity: a lazily built dialog
 * manager, optional resource wrapping, default slide transitions, login-gated callbacks keyed by
 * request code, and running memory statistics. Every instance shares one static PendingTask list.
 * onResume points each task at the resuming activity and posts it on a new Handler; onPause
 * removes those posts and drops the Handler. As a result, tasks run only while some BaseActivity
 * is resumed. The transitionOverridden flag ties overridePendingTransition, finish and onResume
 * together: each resume clears it and any transition override sets it.
 */
package com.syronix.suyang.base;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.collection.ArrayMap;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.app.ActionCallback;
import com.baidu.homework.app.AppEnvironment;
import com.baidu.homework.common.net.NetClient;
import com.syronix.design.dialog.DesignDialogManager;
import com.syronix.suyang.lib_basic_common.R;
import com.syronix.suyang.login.LoginService;
import com.dradenor.router.ServiceFactory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class BaseActivity extends ZybBaseActivity {
    /**
     * Static, so one task list serves every BaseActivity; each task's activityRef is rewritten to
     * whichever activity resumed last.
     */
    private static ArrayList<PendingTask> pendingTasks;
    /**
     * Memory statistics are static and build up across all activities for the life of the process;
     * the values are fractions of maxMemory between 0 and 1, not percentages.
     */
    private static float peakMemoryUsage;
    private static float averageMemoryUsage;
    private static int sampleCount;
    /**
     * onResume creates this only when tasks exist, and onPause sets it to null; scheduleTasks does
     * nothing while it is null.
     */
    private Handler handler;
    private ArrayMap<String, String> extras;
    public boolean alive;
    private boolean transitionOverridden;
    protected List<WebAction> webActions = new ArrayList<>();
    public long animationDuration = 300;
    private SparseArray<Object> tags = new SparseArray<>();
    private int maxCount = 16;
    private SparseArray<ActionCallback> pendingResultCallbacks = new SparseArray<>();
    private SparseArray<ActionCallback> pendingLoginCallbacks = new SparseArray<>();
    /**
     * A value of 1 makes getResources return the resources wrapped by ResourcesHelper; any other
     * value returns the plain ones.
     */
    protected int themeMode = 1;
    private DesignDialogManager loadingDialog;
    private int lastRequestCode = -1;

    @Override
    public com.baidu.homework.common.ui.dialog.DialogManager getDialogManager() {
        return getLoadingDialog();
    }

    /**
     * Built on first use and then reused; getDialogManager returns this same instance.
     */
    public DesignDialogManager getLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new DesignDialogManager();
        }
        return loadingDialog;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
    }

    @Override
    public Resources getResources() {

        if (themeMode == 1) {
            return com.syronix.suyang.common.resources.ResourcesHelper.wrap(super.getResources(), this);
        }
        return super.getResources();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (pendingTasks != null && pendingTasks.size() > 0) {
            handler = new Handler();
            for (PendingTask task : pendingTasks) {
                task.activityRef = new WeakReference<>(this);
            }
            scheduleTasks();
        }

        Runtime runtime = Runtime.getRuntime();
        // The percent of memory used against the maximum available memory
        float percentOfMaxMemoryUsed = (runtime.totalMemory() - runtime.freeMemory()) * 1.0f / runtime.maxMemory();
        // If memory use is higher than before, then update the peak value
        if (percentOfMaxMemoryUsed > peakMemoryUsage) {
            peakMemoryUsage = percentOfMaxMemoryUsed;
        }
        // Running mean: the old mean times the old count, plus the new sample, divided by the
        // incremented count. Example: a mean of 0.4 over 2 samples plus a new sample of 0.7 gives
        // (0.8 + 0.7) / 3 = 0.5, and sampleCount becomes 3.
        averageMemoryUsage = (averageMemoryUsage * sampleCount + percentOfMaxMemoryUsed) / (++sampleCount);

        // Cleared so that the next finish applies the default slide-out, unless another override
        // happens first.
        transitionOverridden = false;

    }

    void scheduleTasks() {
        if (pendingTasks != null && handler != null && pendingTasks.size() > 0) {
            for (PendingTask task : pendingTasks) {
                // Time left until the task is due, counted from its last run. Example: startTime
                // 5000 with a last run 2000 ms ago gives delta 3000, which means a delayed post;
                // once 5000 ms or more have passed, the task is posted at once.
                long delta = task.startTime - (System.currentTimeMillis() - task.lastRunTime);
                if (delta > 0) {
                    // Any earlier post of the same Runnable is removed first, so only one delayed
                    // copy stays queued.
                    handler.removeCallbacks(task.task);
                    handler.postDelayed(task.task, delta);
                } else {
                    handler.post(task.task);
                }
            }
        }
    }

    private void cancelTasks() {
        if (pendingTasks != null && handler != null && pendingTasks.size() > 0) {
            for (PendingTask task : pendingTasks) {
                handler.removeCallbacks(task.task);
            }
        }
        // With the handler set to null, scheduleTasks does nothing until onResume creates a new
        // one.
        handler = null;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        alive = false;
        tags.clear();
        // Cancels the network requests registered against this activity; finish does the same, so
        // they usually stop before destruction.
        NetClient.cancelRequests(this);
        if (extras != null) {
            extras.clear();
            extras = null;
        }
    }

    @Override
    public void overridePendingTransition(int enterAnim, int exitAnim) {
        super.overridePendingTransition(enterAnim, exitAnim);
        transitionOverridden = true;
    }

    @Override
    public void finish() {
        super.finish();
        // Skipped when a transition was already set since the last resume, including the one
        // startActivityForResult sets, so a caller's own animation is not replaced.
        if (!transitionOverridden) {
            overridePendingTransition(R.anim.common_activity_slide_in_left, R.anim.common_activity_slide_out_right);
        }
        tags.clear();
        NetClient.cancelRequests(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        cancelTasks();
    }

    @Override
    public void onBackPressed() {
        try {
            super.onBackPressed();

        } catch (IllegalStateException e) {
            // An IllegalStateException from the superclass back handling is printed and swallowed,
            // so the press is dropped instead of crashing the app.
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Callbacks run only if the user is logged in when the result arrives; otherwise they stay
        // registered under their request code.
        boolean loginSuccess = ServiceFactory.getService(LoginService.class).isLoggedIn();
        ActionCallback callBack = pendingResultCallbacks.get(requestCode);
        if (callBack != null && loginSuccess) {
            pendingResultCallbacks.remove(requestCode);
            callBack.call();
        }
        // Checked separately from the result callbacks, so a request code found in both maps runs
        // both, the result callback first.
        ActionCallback loginCallBack = pendingLoginCallbacks.get(requestCode);
        if (loginCallBack != null && loginSuccess) {
            pendingLoginCallbacks.remove(requestCode);
            loginCallBack.call();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        try {
            super.startActivityForResult(intent, requestCode, options);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            // In debug builds the exception is rethrown, which also skips the transition below; in
            // other builds the failed launch is only printed.
            if (AppEnvironment.isDebug()) {
                throw e;
            }
        }
        // Runs even after a failed launch in a non-debug build, and through the override it sets
        // transitionOverridden.
        overridePendingTransition(R.anim.common_activity_slide_in_right, R.anim.common_activity_slide_out_left);
    }

    public static class PendingTask {
        private int id;
        WeakReference<BaseActivity> activityRef;
        Runnable task;
        long startTime;
        long lastRunTime;

        @Override
        public boolean equals(Object o) {
            // Equality compares only id and ignores the Runnable, the activity reference and the
            // timing fields.
            return o instanceof PendingTask && this.id == ((PendingTask) o).id;
        }
    }

}
