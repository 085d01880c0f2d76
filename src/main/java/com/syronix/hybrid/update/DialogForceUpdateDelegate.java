package com.syronix.hybrid.update;

import android.app.Activity;
import android.app.AlertDialog;

import com.dradenor.yayaxiezi.R;

/** The forced update's dialogs, over its host screen; the host closes when the update is done. */
public class DialogForceUpdateDelegate extends ForceUpdateDelegate {
    private final Activity host;
    private AlertDialog progressDialog;

    public DialogForceUpdateDelegate(Activity host) {
        this.host = host;
    }

    private AlertDialog.Builder builder() {
        return new AlertDialog.Builder(host).setTitle(R.string.force_update_title).setCancelable(false);
    }

    @Override
    public void showForceUpdateDialog(ExecutionListener l) {
        builder().setMessage(R.string.force_update_message)
                .setPositiveButton(R.string.force_update_start, (d, w) -> l.onExecuted()).show();
    }

    @Override
    public void showProgressDialog(int size) {
        dismissProgress();
        progressDialog = builder().setMessage(host.getString(R.string.force_update_progress, 0, size)).show();
    }

    @Override
    public void updateProgress(int index, int size) {
        if (progressDialog != null) {
            progressDialog.setMessage(host.getString(R.string.force_update_progress, index, size));
        }
    }

    @Override
    public void downloadFinished(ExecutionListener l) {
        dismissProgress();
        builder().setMessage(R.string.force_update_done).setPositiveButton(R.string.force_update_ok, (d, w) -> {
            if (l != null) {
                l.onExecuted();
            }
            host.finish();
        }).show();
    }

    @Override
    public void downloadError(int mode, ExceptionListener l) {
        dismissProgress();
        int message = mode == ErrorType.NO_NETWORK ? R.string.force_update_no_network
                : mode == ErrorType.NO_SPACE ? R.string.force_update_no_space : R.string.force_update_failed;
        builder().setMessage(message)
                .setPositiveButton(R.string.force_update_retry, (d, w) -> l.onRetry())
                .setNegativeButton(R.string.force_update_exit, (d, w) -> l.onExit()).show();
    }

    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
