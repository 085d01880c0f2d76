package com.dradenor.yike.mvp.plugin.net.ui;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.baidu.homework.common.utils.NetworkUtils;
import com.dradenor.yike.mvp.plugin.net.input.NetInfo;
import com.dradenor.yike.mvp.plugin.net.input.NetRequest;

/**
 * Checks the room's network every CHECK_INTERVAL ms while started: takes the room's latest stream
 * report and hands it to the callback. Losing the network shows the net-fail dialog once, until it
 * comes back.
 */
public class NetNotifyPresenter {
    static final long CHECK_INTERVAL = 2000;
    private final NetRequest request;
    private final NetInfo info;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private VideoReportCallBack callBack;
    private boolean running;
    private boolean paused;
    private boolean failShown;
    private AlertDialog failDialog;

    private final Runnable check = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            if (!paused && callBack != null) {
                callBack.onReport(request.getStreamReport());
            }
            boolean connected = NetworkUtils.isNetworkConnected();
            if (!connected && !failShown) {
                showNetFailDialog();
            }
            failShown = !connected;
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    public NetNotifyPresenter(NetRequest request, NetInfo info) {
        this.request = request;
        this.info = info;
    }

    public void setCallBack(VideoReportCallBack callBack) {
        this.callBack = callBack;
    }

    public void startChecker() {
        if (running) {
            return;
        }
        running = true;
        handler.postDelayed(check, CHECK_INTERVAL);
    }

    public void stopChecker() {
        running = false;
        handler.removeCallbacks(check);
    }

    public void pauseStreamCheck() {
        paused = true;
    }

    public void reStartChecker() {
        paused = false;
        stopChecker();
        startChecker();
    }

    public void release() {
        stopChecker();
        if (failDialog != null && failDialog.isShowing()) {
            failDialog.dismiss();
        }
    }

    public void showNetFailDialog() {
        if (info.activity == null || info.activity.isFinishing() || (failDialog != null && failDialog.isShowing())) {
            return;
        }
        failDialog = new AlertDialog.Builder(info.activity).setMessage("网络连接已断开，请检查网络设置")
                .setPositiveButton("知道了", null).show();
    }
}
