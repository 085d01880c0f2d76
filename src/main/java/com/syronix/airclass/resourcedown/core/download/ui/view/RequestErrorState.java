/*
 * Error screen for a failed entry request. The message depends on isPlayback: one text names
 * playback and the other names the live room. Both ask the user to close the page and retry.
 */
package com.syronix.airclass.resourcedown.core.download.ui.view;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadController;
import com.syronix.airclass.resourcedown.core.download.ui.DownloadState;

public class RequestErrorState extends BaseErrorState {
    public static ChangeQuickRedirect changeQuickRedirect;

    public RequestErrorState(Activity activity, DownloadController downloadController) {
        super(activity, downloadController);
    }

    @Override
    public String getMessage() {
        // isPlayback keeps the false it gets from its base field initialiser, so the live-room
        // message is chosen.
        if (isPlayback) {
            return "进入回放失败，请关闭页面后重试";
        } else {
            return "进入直播间失败，请关闭页面后重试";
        }
    }

    @Override
    public void onButtonClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20679, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base button listener finishes the activity for the REQUEST_ERROR state, so a tap
        // never reaches this method; it runs only when called directly.
        controller.retryRequest();
    }

    @Override
    public DownloadState getState() {
        return DownloadState.REQUEST_ERROR;
    }
}
