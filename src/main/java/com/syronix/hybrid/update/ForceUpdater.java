/*
 * Passes resource download events to a UI delegate during a blocking update: it shows the
 * confirmation dialog, starts the pending downloads once the user confirms, and relays progress,
 * completion and errors. Each delegate call is posted as a Worker through TaskUtils, and the
 * delegate is checked again inside the worker because it may have been cleared in the meantime. A
 * dialog requested before any delegate exists is held and posted when setForceUpdateDelegate runs.
 * mForceUpgrading is set when the dialog is requested, cleared when the finish listener runs, and
 * gates progress updates.
 */
package com.syronix.hybrid.update;

import com.baidu.homework.common.work.TaskUtils;
import com.baidu.homework.common.work.Worker;
import com.syronix.hybrid.task.CacheDownloadController;

/**
 * 强制更新
 */
public class ForceUpdater implements ResourceDownloadListener {

    private static final String TAG = "ForceUpdater";
    private ForceUpdateDelegate mDelegateListener;
    /**
     * Volatile so that writes made inside posted callbacks are seen by isForceUpgrading and
     * updateProgress callers.
     */
    private volatile boolean mForceUpgrading;
    /**
     * Holds at most one dialog worker created while no delegate was set; a newer request replaces
     * an unposted older one.
     */
    private Worker mDelayPostWork;

    public void setForceUpdateDelegate(ForceUpdateDelegate delegateListener) {
        this.mDelegateListener = delegateListener;
        // Posts the deferred dialog once, then clears it so that a later setter call does not show
        // it again.
        if (mDelayPostWork != null) {
            TaskUtils.post(mDelayPostWork);
            mDelayPostWork = null;
        }
    }

    public void showForceUpdateDialog(final int size) {
        HybridUpdateLog.d(TAG + " doShowBlockDialog total size = " + size);
        // Set even when the dialog is deferred, so progress is accepted from this point on.
        this.mForceUpgrading = true;
        Worker showDialogWork = new Worker() {
            @Override
            public void work() {
                if (mDelegateListener == null) {
                    return;
                }
                mDelegateListener.showForceUpdateDialog(new ForceUpdateDelegate.ExecutionListener() {
                    @Override
                    public void onExecuted() {
                        HybridUpdateLog.d(TAG + " click force update button ");
                        if (mDelegateListener != null) {
                            // A size of zero means nothing needs downloading, so the flow jumps to
                            // the finished step with a null listener, and mForceUpgrading stays
                            // set.
                            if (size == 0) {
                                mDelegateListener.downloadFinished(null);
                            } else {
                                mDelegateListener.showProgressDialog(size);
                            }
                        }
                        // Downloads start for any positive size, even if the delegate was cleared
                        // before the click.
                        if (size > 0) {
                            CacheDownloadController.getInstance().downloadPendingList();
                        }
                    }
                });
            }
        };
        if (mDelegateListener == null) {
            mDelayPostWork = showDialogWork;
        } else {
            TaskUtils.post(showDialogWork);
        }
    }

    @Override
    public void downloadFinished() {
        HybridUpdateLog.d(TAG + " downloadFinished ");
        // Unlike the dialog, a finish event that arrives with no delegate is dropped rather than
        // deferred.
        if (mDelegateListener == null) {
            return;
        }
        TaskUtils.post(new Worker() {
            @Override
            public void work() {
                if (mDelegateListener == null) {
                    return;
                }
                mDelegateListener.downloadFinished(new ForceUpdateDelegate.ExecutionListener() {
                    @Override
                    public void onExecuted() {
                        // The flag is cleared only when the delegate invokes this listener.
                        mForceUpgrading = false;
                        HybridUpdateLog.d(TAG + " show restart dialog  ");
                    }
                });
            }
        });
    }

    @Override
    public void downloadError(@ErrorType final int mode) {
        HybridUpdateLog.d(TAG + " downloadError mode = " + mode);
        showDelegateDialog(mode);
    }

    public boolean isForceUpgrading() {
        return mForceUpgrading;
    }

    private void postProgress(final int index, final int size) {
        HybridUpdateLog.d(TAG + " Progress  index " + index + " total " + size);
        if (mDelegateListener == null) {
            return;
        }
        TaskUtils.post(new Worker() {
            @Override
            public void work() {
                if (mDelegateListener == null) {
                    return;
                }
                mDelegateListener.updateProgress(index, size);
            }
        });
    }

    @Override
    public void updateProgress(int index, int size) {
        // Progress is ignored until a forced update has been requested.
        if (!mForceUpgrading) {
            return;
        }
        // Only indexes 1 to size pass; with size 5, an index of 0 or 6 is dropped, and every index
        // is dropped when size is 0 or less.
        if (index <= 0 || index > size) {
            return;
        }
        postProgress(index, size);
    }

    private void showDelegateDialog(@ErrorType final int mode) {
        if (mDelegateListener == null) {
            return;
        }
        TaskUtils.post(new Worker() {
            @Override
            public void work() {
                if (mDelegateListener == null) {
                    return;
                }
                mDelegateListener.downloadError(mode, new ForceUpdateDelegate.ExceptionListener() {

                    @Override
                    public void onRetry() {
                        if (mDelegateListener != null) {
                            // The progress dialog is sized to the failed items being retried, so 2
                            // failures out of 10 items shows a dialog for 2.
                            int size = CacheDownloadController.getInstance().getDownloadErrorListSize();
                            mDelegateListener.showProgressDialog(size);
                        }
                        CacheDownloadController.getInstance().retryDownloadErrorLists();
                    }

                    @Override
                    public void onExit() {
                        // Exiting kills this process by its pid, with System.exit as a second
                        // step.
                        android.os.Process.killProcess(android.os.Process.myPid());
                        System.exit(0);
                    }
                });
            }
        });
    }

}
