/*
 * Renders sign-in in two forms: a web panel shown through H5PluginController, and an entrance
 * image added to the host's lecture zone. showEntrance hides the panel and shows the image;
 * tapping the image calls showPanel and hides the image again. reset and clear both drop params
 * and presenter, after which showPanel and showEntrance return without acting.
 */
package com.syronix.airclass.live.plugin.signin;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.signin.callback.SignInCallback;
import com.syronix.airclass.live.plugin.signin.callback.SignInHost;
import com.syronix.airclass.live.plugin.signin.core.SignInPlugin;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;

/**
 * 功能：签到入口
 * 1、展示签到入口，展示签到界面
 */
public class SignInView {

    public static ChangeQuickRedirect changeQuickRedirect;

    private SignInPlugin params;// 签到参数
    private H5PluginController controller;// web容器控制器，用来展示web
    private SignInPresenter2 presenter;
    private SignInHost host;

    private SignInCallback listener; // 签到监听

    private ImageView entranceImage;
    /**
     * True from showEntrance until reset. The tap that opens the panel does not clear it, and
     * showPanel never changes it.
     */
    private boolean shown = false;

    public SignInView(SignInPlugin params, H5PluginController controller, SignInPresenter2 presenter, SignInHost host) {
        this.params = params;
        this.controller = controller;
        this.presenter = presenter;
        this.host = host;
        shown = false;
    }

    /**
     * 设置监听
     *
     * @param listener 签到监听
     */
    public void setListener(SignInCallback listener) {
        this.listener = listener;
    }

    /**
     * 是否正在展示
     */
    public boolean isShown() {
        return shown;
    }

    /**
     * 展示签到面板
     */
    public void showPanel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19934, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // All three references are required. After reset or clear has nulled them, the call does
        // nothing and no listener callback fires.
        if (null != params && null != controller && null != presenter) {
            final String url = params.message;// 实际url
            // An empty message means there is no page to load, so the failure is reported and
            // onShowingFail is the only callback.
            if (TextUtils.isEmpty(url)) {
                presenter.reportFailure();
                if (null != listener) {
                    listener.onShowingFail();
                }
                return;
            }
            // 获取web配置
            final H5PluginConfig webConfig = controller.getH5PluginConfig(url, params.retryCount);
            // The config is looked up by url and retryCount, the same pair used to hide the panel,
            // so both calls refer to one web instance.
            if (webConfig == null || webConfig.webContainer == null) {
                // web未创建，则创建
                ImLogger.log("SignInView.show show");
                controller.show(url, params.retryCount, params.status, params.data, params.enabled);
            } else {
                ImLogger.log("SignInView.show requestLayout");
                // web已创建，则触发布局
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) webConfig.webContainer.getLayoutParams();
                layoutParams.width = params.status;
                layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                webConfig.webContainer.setLayoutParams(layoutParams);
                // 延迟后在UI线程重新布局
                webConfig.webContainer.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19938, new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        if (params != null && params.mActivity != null && !params.mActivity.isFinishing()) {
                            params.mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19939, new Class[0], Void.TYPE).isSupported) {
                                        return;
                                    }
                                    webConfig.webContainer.requestLayout();
                                }
                            });
                        }
                    }
                }, 100);
            }
            // onShowing fires in both branches, right after the show or relayout request.
            if (null != listener) {
                listener.onShowing();
            }
        }
    }

    public void showEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19935, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Needs params with an activity, and a host to place the image; otherwise nothing changes
        // and shown stays false.
        if (params != null && params.mActivity != null && null != host) {
            shown = true;
            createEntrance();

            if (entranceImage.getVisibility() != View.VISIBLE) {
                entranceImage.setVisibility(View.VISIBLE);
            }

            // Hiding the web panel with the same url and retryCount means the entrance replaces
            // the panel rather than showing beside it.
            controller.hide(params.message, params.retryCount);
        }
    }

    private void createEntrance() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The image is built once per view. reset nulls the reference, so the next showEntrance
        // inflates and adds a new layout.
        if (entranceImage == null) {
            LiveBaseActivity activity = params.mActivity;

            ViewGroup parent = host.captureLectureZone();
            // 创建view
            final View view = LayoutInflater.from(activity).inflate(R.layout.teaching_plugin_signin_math_entrance, null);
            entranceImage = (ImageView) view.findViewById(R.id.math_signin_entrance_img);
            parent.addView(view);
            if (parent instanceof RelativeLayout) {
                view.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            entranceImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19940, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the panel first, then hides the image. shown is left true, so
                    // isEntranceShowing still reports the entrance.
                    showPanel();
                    entranceImage.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * 隐藏签到面板与入口
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19937, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 隐藏web
        if (null != controller && null != params) {
            controller.hide(params.message, params.retryCount);
        }

        // 本页的隐藏操作
        if (entranceImage != null) {
            entranceImage.setVisibility(View.GONE);
            entranceImage = null;
        }
        shown = false;
        if (params != null) params = null;
        if (presenter != null) presenter = null;
    }

    /**
     * Unlike reset, it drops references without hiding the panel or the entrance, and leaves shown
     * unchanged.
     */
    public void clear() {
        if (controller != null) controller = null;
        if (params != null) params = null;
        if (presenter != null) presenter = null;
        if (entranceImage != null) entranceImage = null;
    }
}
