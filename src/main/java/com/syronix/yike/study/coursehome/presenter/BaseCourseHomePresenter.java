package com.syronix.yike.study.coursehome.presenter;

import com.syronix.yike.study.refresh.CountdownRefreshListener;
import com.syronix.yike.study.refresh.CountdownTimer;

/** What both course home presenters share: the refresh countdown that the server's data asks for. */
public abstract class BaseCourseHomePresenter {
    private CountdownTimer refreshTimer;

    /** Starts the countdown again; a countdown of 0 or less refreshes nothing. */
    protected void startRefreshCountdown(long seconds, CountdownRefreshListener listener) {
        release();
        refreshTimer = new CountdownTimer(seconds);
        refreshTimer.setRefreshListener(listener);
        refreshTimer.start();
    }

    protected void release() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }
}
