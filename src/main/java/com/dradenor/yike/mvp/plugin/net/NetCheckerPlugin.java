/*
 * Ties a NetNotifyPresenter's network checking to the host lifecycle: resuming starts the checker,
 * pausing stops it and destroying releases it. Setting the report callback also starts checking at
 * once. pauseCheck, restartCheck and showNetFailDialog forward to the presenter on demand. Each
 * public method other than the constructor first lets PatchProxy take over the call and returns if
 * it does, and each presenter call is guarded by a null check.
 */
package com.dradenor.yike.mvp.plugin.net;

import androidx.lifecycle.LifecycleOwner;

import com.baidu.homework.livecommon.base.PluginPresenterV2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yike.mvp.plugin.net.input.NetInfo;
import com.dradenor.yike.mvp.plugin.net.input.NetRequest;
import com.dradenor.yike.mvp.plugin.net.ui.NetNotifyPresenter;
import com.dradenor.yike.mvp.plugin.net.ui.VideoReportCallBack;

public class NetCheckerPlugin extends PluginPresenterV2 {

    public static ChangeQuickRedirect changeQuickRedirect;
    private NetNotifyPresenter presenter;

    /**
     * info supplies the activity for the base presenter and, together with request, builds the
     * presenter; a null info throws NullPointerException here.
     */
    public NetCheckerPlugin(NetInfo info, NetRequest request) {
        super(info.activity);
        presenter = new NetNotifyPresenter(request, info);
    }


    public void setReprotCallBack(VideoReportCallBack callBack) {
        // The callback is installed before startChecker runs. Because onResume also calls
        // startChecker, the checker can be started from both places.
        if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 47357, new Class[]{VideoReportCallBack.class}, Void.TYPE).isSupported || this.presenter == null) {
            return;
        }
        this.presenter.setCallBack(callBack);
        this.presenter.startChecker();
    }

    public void pauseCheck() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47358, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            // Calls pauseStreamCheck, not the stopChecker that onPause uses; restartCheck is its
            // counterpart through reStartChecker.
            this.presenter.pauseStreamCheck();
        }
    }

    public void restartCheck() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47359, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            this.presenter.reStartChecker();
        }
    }

    @Override
    public void onResume(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 47360, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the resume event before the checker is started.
        super.onResume(lifecycleOwner);
        if (this.presenter != null) {
            this.presenter.startChecker();
        }
    }

    @Override
    public void onPause(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 47361, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onPause(lifecycleOwner);
        if (this.presenter != null) {
            this.presenter.stopChecker();
        }
    }

    @Override
    public void onDestroy(LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 47362, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base teardown runs first, then the presenter is released.
        super.onDestroy(lifecycleOwner);
        if (this.presenter != null) {
            this.presenter.release();
        }
    }

    public void showNetFailDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 47363, new Class[0], Void.TYPE).isSupported && this.presenter != null) {
            this.presenter.showNetFailDialog();
        }
    }
}
