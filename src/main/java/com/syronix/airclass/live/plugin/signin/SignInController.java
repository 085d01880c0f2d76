/*
 * Entry point the live room uses to drive sign-in. start builds a SignInPresenter2 from the H5
 * controller, the plugin params and the host, then opens the sign-in panel at once. Every other
 * method forwards to that presenter and does nothing until start has run, so start must come
 * first; before that, getParams returns null. Lifecycle calls from BasePluginPresenter pass
 * through the same way, and release tears the presenter down.
 */
package com.syronix.airclass.live.plugin.signin;

import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.base.BasePluginPresenter;
import com.syronix.airclass.live.plugin.signin.callback.SignInCallback;
import com.syronix.airclass.live.plugin.signin.callback.SignInHost;
import com.syronix.airclass.live.plugin.signin.core.SignInPlugin;
import com.syronix.plugin.H5PluginController;

/**
 * 功能：管理侧直播课签到入口
 */
public class SignInController extends BasePluginPresenter {
    /**
     * Set by the Robust hot-patch runtime. Each method first asks PatchProxy whether a patch
     * replaces it, and returns early with the patch's result when one does.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private H5PluginController controller;
    private SignInHost host;
    private SignInPresenter2 presenter;

    public SignInController(LiveBaseActivity activity, H5PluginController controller, SignInHost host) {
        super(activity);
        this.controller = controller;
        this.host = host;
    }

    public void start(SignInPlugin params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 19916, new Class[]{SignInPlugin.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces any earlier presenter without destroying it. The new presenter builds
        // its SignInView in its constructor, before show runs.
        presenter = new SignInPresenter2(controller, params, host);
        presenter.show();
    }

    /**
     * 显示签到入口
     */
    public void showEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19917, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.showRightBottomEntrance();
        }
    }

    /**
     * 获取Params参数
     */
    public SignInPlugin getParams() {
        // A patched result is returned as is; otherwise the value comes from the presenter.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19918, new Class[0], SignInPlugin.class);
        if (result.isSupported) {
            return (SignInPlugin) result.result;
        }
        if (presenter != null) {
            return presenter.getParams();
        }
        return null;
    }

    /**
     * 设置params参数
     */
    public void setParams(SignInPlugin plugin) {
        if (PatchProxy.proxy(new Object[]{plugin}, this, changeQuickRedirect, false, 19919, new Class[]{SignInPlugin.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null plugin is ignored while the entrance is showing, so a visible entrance keeps its
        // params; a non-null plugin is always applied. Example: with the entrance shown and plugin
        // null, this evaluates true && (false || false), so setParams is skipped.
        if (presenter != null && (null != plugin || !presenter.isEntranceShowing())) {
            presenter.setParams(plugin);
        }
    }

    /**
     * 隐藏签到入口
     */
    public void hideEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.hideEntrance();
        }
    }

    /**
     * 设置监听
     */
    public void setListener(SignInCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19922, new Class[]{SignInCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) {
            presenter.setListener(listener);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) presenter.onResume();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19924, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (presenter != null) presenter.onPause();
    }

    @Override
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // destroy clears the view and drops the presenter's controller and params; the presenter
        // field itself is kept.
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
