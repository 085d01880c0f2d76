/*
 * Wraps an H5PluginController that shows H5 plugin web pages in a live lesson, built from a remote
 * switch, and wires its show, hide and empty-page callbacks. Callers show pages through showUrl or
 * showOptPlugin. Each controller event is passed to the optional stateListener and extraListener
 * and reported to ExamStatistics. While a page is showing, one LiveKeyboardHelper is kept for its
 * web view and released when the page is hidden or replaced. After release the controller is null,
 * so later show calls do nothing.
 */
package com.syronix.airclass.live.plugin.h5questionpickup.core;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.homework.livecommon.base.H5PluginStatusAdapter;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.config.SwitchStore;
import com.baidu.homework.livecommon.config.switches.SwitchKey;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.LessonType;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

public class H5PluginManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private H5PluginController controller;
    private PluginStateListener stateListener;
    private NoOpPluginListener extraListener;
    private com.baidu.homework.livecommon.helper.LiveKeyboardHelper keyboardHelper;
    private Handler handler;

    public H5PluginManager(LiveBaseActivity context) {
        // The controller gets the error-page option only when the h5PluginErrorPage switch's match
        // equals 1; any other value turns it off.
        controller = new H5PluginController(context, SwitchStore.getSwitch(SwitchKey.h5PluginErrorPage).match == 1);
        handler = new Handler(Looper.getMainLooper());
        // Listeners are attached after the controller exists because setupListeners returns
        // without doing anything when controller is null.
        setupListeners(context);
    }

    public H5PluginController getController() {
        return controller;
    }

    public void setExtraListener(NoOpPluginListener extraListener) {
        this.extraListener = extraListener;
    }

    public void showUrl(String url, int pid) {
        // When PatchProxy reports a patch as supported for this method, the patched code replaces
        // the body and the method returns here; the same guard opens each method below.
        if (PatchProxy.proxy(new Object[]{url, pid}, this, changeQuickRedirect, false, 18806, new Class[]{String.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is logged before validation, so empty urls are still logged.
        com.syronix.log.PluginLog.log("H5PluginUtil.show url = [" + url + "], pid =[" + pid + "]");
        // An empty or null url and a released manager both end the call silently, and nothing
        // reaches the controller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        if (controller == null) {
            return;
        }
        controller.show(url, pid);
    }

    public void showOptPlugin(int opt, long maxSec, String constructor) {
        if (PatchProxy.proxy(new Object[]{opt, maxSec, constructor}, this, changeQuickRedirect, false, 18807, new Class[]{Integer.TYPE, Long.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        com.syronix.log.PluginLog.log("H5PluginUtil.show constructor = [" + constructor + "]");
        // The constructor string is required; with an empty one the opt and maxSec values are
        // dropped.
        if (TextUtils.isEmpty(constructor)) {
            return;
        }
        if (controller == null) {
            return;
        }
        controller.optPlugin(opt, maxSec, constructor);
    }

    public void setupListeners(LiveBaseActivity context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 18809, new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null activity or a released controller leaves the controller without listeners, so no
        // events are passed on or reported.
        if (context == null || controller == null) {
            return;
        }
        controller.setShowH5PluginCurStatus(new H5PluginStatusAdapter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onShowSuccess(H5PluginConfig pluginConfig) {
                if (PatchProxy.proxy(new Object[]{pluginConfig}, this, changeQuickRedirect, false, 18815, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowSuccess(pluginConfig);
                // Defaults are kept when the config or its lcsModel is null: with no config the
                // report carries url "", id -1, signo 0 and msgId 0.
                String url = "";
                int id = -1;
                H5PluginData bean = null;
                if (pluginConfig != null) {
                    url = pluginConfig.url;
                    id = pluginConfig.id;
                    bean = pluginConfig.lcsModel;
                }
                int sigNo = 0;
                long msgId = 0;
                if (bean != null) {
                    sigNo = bean.signo;
                    msgId = bean.msgId;
                }
                ExamStatistics.reportShowSuccess(LessonType.LIVE_LESSON, sigNo, msgId, url, id);
            }

            @Override
            public void onShowing(H5PluginConfig pluginConfig) {
                if (PatchProxy.proxy(new Object[]{pluginConfig}, this, changeQuickRedirect, false, 18812, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowing(pluginConfig);
                // Both listeners are told before the keyboard helper is built, stateListener first
                // and then extraListener.
                if (stateListener != null) {
                    stateListener.onShowing2(pluginConfig);
                }
                if (extraListener != null) {
                    extraListener.onShowing2(pluginConfig);
                }
                if (pluginConfig != null) {
                    CacheHybridWebView wvQuestion = pluginConfig.webView;
                    // A helper left from an earlier page is released before a new one is made, so
                    // at most one helper is held at a time.
                    if (keyboardHelper != null) {
                        keyboardHelper.release();
                    }
                    keyboardHelper = new com.baidu.homework.livecommon.helper.LiveKeyboardHelper(pluginConfig.activity, pluginConfig.contentView, wvQuestion);
                    // The helper is stored on the web view under live_keyboard_tag, so code
                    // holding only the web view can reach it.
                    wvQuestion.setTag(R.id.live_keyboard_tag, keyboardHelper);
                }
            }

            @Override
            public void onShowError(H5PluginConfig pluginConfig, String webViewName, String url, String desp, int webviewNum) {
                if (PatchProxy.proxy(new Object[]{pluginConfig, webViewName, url, desp, new Integer(webviewNum)}, this, changeQuickRedirect, false, 18814, new Class[]{H5PluginConfig.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowError(pluginConfig, webViewName, url, desp, webviewNum);
                // Signo and msgId are not read here and are reported as 0; the plugin id falls
                // back to -1 when the config is null.
                ExamStatistics.reportShowError(LessonType.LIVE_LESSON, 0, 0, "h5页面展示失败，原因:\n" + desp + " \t 报错地址：" + url + " \t错误码： " + webviewNum, pluginConfig == null ? -1 : pluginConfig.id);
            }

            @Override
            public void onErrorBeforeShow(String url, String desp) {
                if (PatchProxy.proxy(new Object[]{url, desp}, this, changeQuickRedirect, false, 18813, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onErrorBeforeShow(url, desp);
                if (stateListener != null) {
                    stateListener.onErrorBeforeShow2(url, desp);
                }
                if (extraListener != null) {
                    extraListener.onErrorBeforeShow2(url, desp);
                }
                // No config is available in this callback, so the report uses id -1 and carries
                // the url only inside the message text.
                ExamStatistics.reportShowError(LessonType.LIVE_LESSON, 0, 0, "h5页面展示失败，原因：\n" + desp + "\n url=[" + url + "]", -1);
            }
        });
        controller.setOnListenNoneH5Pages(new OnListenNoneH5Pages() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void notifyNothing() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18816, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The controller raises this when no H5 page is left; it is only passed to the
                // listeners, with no statistics report.
                if (stateListener != null) {
                    stateListener.onNoneH5Page();
                }
                if (extraListener != null) {
                    extraListener.onNoneH5Page();
                }
            }
        });

        controller.setHideH5PluginListener(new OnHideH5PluginListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onHided(H5PluginConfig pluginConfig) {
                if (PatchProxy.proxy(new Object[]{pluginConfig}, this, changeQuickRedirect, false, 18817, new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (stateListener != null) {
                    stateListener.onHidden(pluginConfig);
                }
                if (extraListener != null) {
                    extraListener.onHidden(pluginConfig);
                }
                // The field is set to null after release, so the next onShowing does not release
                // the same helper again.
                if (keyboardHelper != null) {
                    keyboardHelper.release();
                    keyboardHelper = null;
                }
                String url = "";
                int id = -1;
                H5PluginData bean = null;
                if (pluginConfig != null) {
                    url = pluginConfig.url;
                    id = pluginConfig.id;
                    bean = pluginConfig.lcsModel;
                }
                // Same fallbacks as in onShowSuccess: signo 0 and msgId 0 when the config has no
                // lcsModel.
                int sigNo = 0;
                long msgId = 0;
                if (bean != null) {
                    sigNo = bean.signo;
                    msgId = bean.msgId;
                }

                // The hide is reported with the constant 1 and the callback name as its source;
                // the url read above is not part of this report.
                ExamStatistics.reportHide(LessonType.LIVE_LESSON, sigNo, msgId, 1, "H5PluginUtil-onHided", id);
            }
        });
    }

    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18810, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // Passing null removes every pending callback and message posted to this handler.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (controller != null) {
            controller.release();
            // With the controller set to null, showUrl, showOptPlugin and setupListeners return
            // early from now on, and getController returns null.
            controller = null;
        }
    }


    /**
     * H5插件的状态监听器
     */
    public interface PluginStateListener {
        /**
         * 有h5插件弹出来了
         */
        void onShowing2(H5PluginConfig h5PluginConfig);

        /**
         * h5插件有机会展示，但是失败了
         */
        void onErrorBeforeShow2(String url, String desp);

        /**
         * H5插件被隐藏了
         */
        void onHidden(H5PluginConfig h5PluginConfig);

        /**
         * 没有h5插件
         */
        void onNoneH5Page();
    }

    /**
     * Gives every PluginStateListener callback an empty body, so a subclass overrides only the
     * events it needs, for example when passed to setExtraListener.
     */
    public static class NoOpPluginListener implements PluginStateListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        public NoOpPluginListener() {
        }

        @Override
        public void onShowing2(H5PluginConfig h5PluginConfig) {
        }

        @Override
        public void onErrorBeforeShow2(String url, String desp) {
        }

        @Override
        public void onHidden(H5PluginConfig h5PluginConfig) {
        }

        @Override
        public void onNoneH5Page() {
        }
    }
}
