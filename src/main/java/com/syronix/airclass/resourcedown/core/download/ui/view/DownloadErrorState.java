/*
 * Error screen for a failed download. The message combines a fixed retry hint with the
 * controller's error information. Tapping the "重试" button restarts the download through the
 * controller.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;

public class DownloadErrorState extends BaseErrorState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public DownloadErrorState(Activity activity, DownloadController downloadController) {
        super(activity, downloadController);
    }

    @Override
    public String getMessage() {
        // When a patch handles the call, its returned string is used in place of the built
        // message.
        PatchProxyResult _flag_result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20677, new Class[0], String.class);
        if (_flag_result.isSupported) {
            return (String)_flag_result.result;
        } else {
            // The error info is appended straight after the hint with no separator. Because this
            // runs during base construction, it reads the controller once and the text is not
            // refreshed later. A null error info is appended as the text "null".
            return "下载失败，请检查网络后重试" + controller.getErrorInfo();
        }
    }

    @Override
    public void onButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20678, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the same startDownload(true) call that TrafficRemindState and UnzipErrorState
        // make from their buttons.
        this.controller.startDownload(true);
    }

    @Override
    public DownloadState getState() {
        return DownloadState.DOWN_ERROR;
    }
}
