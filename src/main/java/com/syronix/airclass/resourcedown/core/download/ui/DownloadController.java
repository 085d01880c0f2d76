package com.syronix.airclass.resourcedown.core.download.ui;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatus;
import com.syronix.airclass.resourcedown.core.download.ui.status.DownloadStatusListener;
import com.syronix.airclass.resourcedown.core.download.ui.view.CleanSuccessState;
import com.syronix.airclass.resourcedown.core.download.ui.view.CleaningState;
import com.syronix.airclass.resourcedown.core.download.ui.view.DownloadErrorState;
import com.syronix.airclass.resourcedown.core.download.ui.view.DownloadingView;
import com.syronix.airclass.resourcedown.core.download.ui.view.RequestErrorState;
import com.syronix.airclass.resourcedown.core.download.ui.view.TrafficRemindState;
import com.syronix.airclass.resourcedown.core.download.ui.view.UnzipErrorState;

import java.util.ArrayList;
import java.util.List;

/**
 * The courseware download page's screens: shows the screen of each state in the page's container,
 * hands progress, status and speed to it, and passes its buttons' start and retry on to the page.
 */
public class DownloadController {
    /** The page that downloads: starts (or restarts) the download, or asks for the room's data again. */
    public interface Host {
        void onStartDownload(boolean mobileAllowed);

        void onRetryRequest();
    }

    private final LiveBaseActivity activity;
    private final ViewGroup container;
    private final Host host;
    private final List<DownloadStatusListener> statusListeners = new ArrayList<>();
    private DownloadView current;
    private String errorInfo;

    public DownloadController(LiveBaseActivity activity, ViewGroup container, Host host) {
        this.activity = activity;
        this.container = container;
        this.host = host;
    }

    /** Replaces the shown screen with the one of the state. */
    public void show(DownloadState state) {
        if (current != null) {
            container.removeView(current.getView());
            current.release();
        }
        current = create(state);
        View view = current.getView();
        container.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private DownloadView create(DownloadState state) {
        switch (state) {
            case REQUEST_ERROR:
                return new RequestErrorState(activity, this);
            case DOWN_ERROR:
                return new DownloadErrorState(activity, this);
            case UNZIP_ERROR:
                return new UnzipErrorState(activity, this);
            case TRAFFIC_REMAIND:
                return new TrafficRemindState(activity, this);
            case CLEANING:
                return new CleaningState(activity, this);
            case CLEAN_SUCCESS:
                return new CleanSuccessState(activity, this);
            default:
                return new DownloadingView(activity, this);
        }
    }

    /** Shows the error screen of the state, whose message carries this info. */
    public void showError(DownloadState state, String info) {
        errorInfo = info;
        show(state);
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    /** Shows the progress screen and has the page download; mobileAllowed once the user accepted mobile data. */
    public void startDownload(boolean mobileAllowed) {
        show(DownloadState.LOADING);
        host.onStartDownload(mobileAllowed);
    }

    public void retryRequest() {
        host.onRetryRequest();
    }

    public void setProgress(int progress) {
        if (current != null) {
            current.setProgress(progress);
        }
    }

    public void addStatusListener(DownloadStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removeStatusListener(DownloadStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void setStatus(DownloadStatus status) {
        for (DownloadStatusListener listener : new ArrayList<>(statusListeners)) {
            listener.setStatus(status);
        }
    }

    public void updateSpeed(long speed, String speedText) {
        for (DownloadStatusListener listener : new ArrayList<>(statusListeners)) {
            listener.updateSpeed(speed, speedText);
        }
    }
}
