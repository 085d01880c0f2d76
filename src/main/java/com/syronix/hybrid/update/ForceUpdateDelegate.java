/*
 * Abstract UI hooks that a forced resource update drives: a confirmation dialog, progress display,
 * and completion and error dialogs, each handing back a listener the UI calls to continue, retry
 * or exit.
 */
package com.syronix.hybrid.update;

public abstract class ForceUpdateDelegate {

    public abstract void showForceUpdateDialog(ExecutionListener l);

    public abstract void showProgressDialog(int size);

    public abstract void updateProgress(int index, int size);

    public abstract void downloadFinished(ExecutionListener l);

    /**
     * The mode is one of the ErrorType codes.
     */
    public abstract void downloadError(@ErrorType int mode, ExceptionListener l);

    public interface ExecutionListener {

        void onExecuted();

    }

    public interface ExceptionListener {
        void onRetry();

        void onExit();
    }

}
