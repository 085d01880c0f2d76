/*
 * Error screen for a failed unzip. It shows a fixed retry message, and tapping "重试" restarts the
 * download through the controller.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;

public class UnzipErrorState extends BaseErrorState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public UnzipErrorState(Activity activity, DownloadController downloadController) {
        super(activity, downloadController);
    }

    @Override
    public void onButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20680, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The retry goes through startDownload(true), the same call a failed download uses, rather
        // than a separate unzip step.
        this.controller.startDownload(true);
    }

    @Override
    public DownloadState getState() {
        return DownloadState.UNZIP_ERROR;
    }

    @Override
    public String getMessage() {
        return "解压失败，请重试";
    }
}
