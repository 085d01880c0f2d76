/*
 * Sits between SignInController and SignInView. It holds the plugin params and the H5 controller,
 * creates the view in its constructor, and recreates it through ensureView when destroy has
 * cleared it. show opens the web panel, showRightBottomEntrance puts up the entrance icon only for
 * math live lessons, and hideEntrance resets both. The view receives the params at construction
 * and keeps that reference, so setParams here changes only what getParams, showRightBottomEntrance
 * and reportFailure read.
 */
package com.syronix.airclass.live.plugin.signin;

import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.airclass.live.log.LiveLogger;
import com.syronix.airclass.live.plugin.signin.callback.SignInCallback;
import com.syronix.airclass.live.plugin.signin.callback.SignInHost;
import com.syronix.airclass.live.plugin.signin.core.SignInPlugin;
import com.syronix.common.logger.LogcatHelper;
import com.syronix.plugin.H5PluginController;

/**
 * 功能：签到呈现逻辑：
 * 1、展示签到面板
 * 2、提供签到入口
 */
public class SignInPresenter2 {
    public static ChangeQuickRedirect changeQuickRedirect;

    private H5PluginController controller;
    private SignInPlugin params;
    private SignInView view;
    private SignInHost host;

    public SignInPresenter2(H5PluginController controller, SignInPlugin param, SignInHost host) {
        this.params = param;
        this.controller = controller;
        view = new SignInView(params, controller, this, host);
        this.host = host;
    }

    /**
     * 检测view
     */
    private void ensureView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19926, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A view rebuilt after destroy receives the nulled params and controller, so its showPanel
        // and showEntrance return without acting.
        if (view == null) {
            view = new SignInView(params, controller, SignInPresenter2.this, host);
        }
    }

    /**
     * 展示签到
     */
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ensureView();
        view.showPanel();
    }

    /**
     * 展示签到入口
     */
    public void showRightBottomEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any other lesson type, or null params, only writes an error log and leaves the entrance
        // hidden.
        if (params != null && params.mType == LessonType.MATH_LIVE) {// 数学直播课才展示签到入口
            // 直接展示签到入口
            if (view != null) {
                LiveLogger.log("");
                view.showEntrance();
            }
        } else {
            LogcatHelper.e("SignInPresenter.showRightBottomEntrance mType is not primary math business");
        }
    }

    /**
     * 签到入口是否正在显示
     */
    public boolean isEntranceShowing() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19929, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Reads the view's shown flag, which showEntrance sets and reset clears; returns false
        // when no view exists.
        return (view != null) ? view.isShown() : false;
    }

    /**
     * 获取签到业务的params参数
     */
    public SignInPlugin getParams() {
        return params;
    }

    /**
     * 设置签到参数
     */
    public void setParams(SignInPlugin params) {
        this.params = params;
    }

    /**
     * 埋点上报 签到失败
     */
    public void reportFailure() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19930, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logs lessonid as "0" when params are null and uid from the current LiveApp user, passed
        // as alternating key and value strings.
        StatisticsLogger.logEvent("LIVE_SIGN_IN_FAILED", new String[]{"lessonid", (params == null ? "0" : (params.mLessonId + "")), "uid", (LiveApp.getInstance().getUserId() + "")});
    }

    /**
     * 设置监听
     *
     * @param listener 签到监听
     */
    public void setListener(SignInCallback listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 19931, new Class[]{SignInCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view != null) {
            view.setListener(listener);
        }
    }

    /**
     * 隐藏签到入口
     */
    public void hideEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Recreates a missing view first so reset always has a target; reset also drops the view's
        // params and presenter links.
        ensureView();
        view.reset();
    }

    /**
     * 管理类的释放
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the view's references and drops it; ensureView builds a fresh one on the next
        // show or hideEntrance.
        if (view != null) {
            view.clear();
            view = null;
        }
        if (controller != null) controller = null;
        if (params != null) params = null;
    }

    public void onPause() {

    }

    public void onResume() {

    }
}
