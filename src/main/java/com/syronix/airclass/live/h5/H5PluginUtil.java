/*
 * Wraps an H5PluginController for the live room. It forwards URLs, key presses and lecture-area
 * listeners to the controller, sends lesson status to each web view whose page has finished
 * loading, and, after a 100 ms delay, runs optPlugin again for plugins still in the background or
 * still loading. bindActivity installs three callbacks on the controller. They pass show, error,
 * hide and none-left events to the status listeners, keep a single KeyboardHelper on the showing
 * web view, and report outcomes through ExamStatistics tagged with livePlugin.mType. release
 * empties and drops the handler, so any later refreshPlugins call posts nothing.
 */
package com.syronix.airclass.live.h5;

import android.os.Handler;
import android.text.TextUtils;

import com.baidu.homework.eventbus.util.EventBusUtil;
import com.baidu.homework.imsdk.common.ImLogger;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.base.ShowH5PluginStatusAdapter;
import com.baidu.homework.livecommon.helper.KeyboardHelper;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.airclass.live.common.statistics.ExamStatistics;
import com.syronix.airclass.live.plugin.base.BaseLivePlugin;
import com.syronix.plugin.H5PluginConfig;
import com.syronix.plugin.H5PluginController;
import com.syronix.plugin.listener.IGetLectureAreaListener;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

import java.util.ConcurrentModificationException;
import java.util.Map;

/**
 * 直播过程中，h5插件的工具管理类
 */
public class H5PluginUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target of all forwarding; every method that reads it returns without effect while it is
     * null.
     */
    private H5PluginController controller;
    /**
     * Used only to post the delayed refresh; release sets it to null.
     */
    private Handler handler;
    /**
     * Helper for the web view currently showing: replaced on each onShowing, then released and
     * cleared on onHided.
     */
    private KeyboardHelper keyBoardHelper;
    /**
     * May stay null; every callback checks it before use.
     */
    private H5PluginStatusListener statusListener;
    /**
     * Called right after statusListener in the same callbacks whenever it is not null.
     */
    private NoOpH5PluginListener emptyListener;
    /**
     * Its mType tags every ExamStatistics report sent from the callbacks.
     */
    private BaseLivePlugin livePlugin;

    public H5PluginUtil(H5PluginController controller, Handler handler, BaseLivePlugin livePlugin) {
        this.controller = controller;
        this.handler = handler;
        this.livePlugin = livePlugin;
    }

    // 设置关联obj
    public void setStatusListener(H5PluginStatusListener listener) {
        this.statusListener = listener;
    }

    public void showUrl(String url) {
        // When PatchProxy reports the call as supported, the body installed through
        // changeQuickRedirect has run instead, and this method returns at once. The methods below
        // that repeat this guard behave the same way.
        if (PatchProxy.proxy(new Object[]{url}, this,
                changeQuickRedirect, false, 17380,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty URL is dropped before logging, so only real requests reach the log and
        // the controller.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ErrorLogger.log("H5PluginUtil.show url = [" + url + "]");
        if (controller == null) {
            return;
        }

        controller.show(url);
    }


    /**
     * Pages still loading are skipped, and this call never retries them later.
     */
    public void notifyLessonStatus(int status) {
        if (PatchProxy.proxy(new Object[]{status}, this,
                changeQuickRedirect, false, 17384,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (controller != null) {
            Map<String, H5PluginConfig> webViewMap = controller.getWebViewMap();
            if (webViewMap != null && webViewMap.size() > 0) {
                for (Map.Entry<String, H5PluginConfig> configEntry : webViewMap.entrySet()) {
                    if (configEntry.getValue().onPageFinished) {
                        // For status 3 the page receives
                        // {"action_type":"lessonStatus","data":"3"}; the number is sent as a
                        // quoted string.
                        configEntry.getValue().webView.callNativeCallback("{\"action_type\":\"lessonStatus\",\"data\":\"" + status + "\"}");
                    }
                }
            }
        }
    }


    /**
     * 延时对后台显示中或尚未加载完成的H5插件重新执行optPlugin
     */
    public void refreshPlugins() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 17385,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (controller == null) {
            return;
        }
        // The runnable below iterates this same map object 100 ms later, not the entries it holds
        // at this moment.
        final Map<String, H5PluginConfig> webViewMap = controller.getWebViewMap();
        ImLogger.log("H5PluginUtil.checkH5PluginView h5PluginConfig=[" + webViewMap + "]");
        // 检测当前是否有H5插件存在
        if (webViewMap != null && webViewMap.size() > 0) {
            ImLogger.log("H5PluginUtil.checkH5PluginView requestLayout handler=[" + handler + "]");
            if (handler != null) {
                // Nothing is posted when handler is null, which is the case after release.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (PatchProxy.proxy(new Object[0], this,
                                changeQuickRedirect, false, 17390,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        try {
                            for (Map.Entry<String, H5PluginConfig> configEntry : webViewMap.entrySet()) {
                                H5PluginConfig h5PluginConfig = configEntry.getValue();
                                // Only configs shown in the background or not yet finished loading
                                // are refreshed; null values are skipped.
                                if (h5PluginConfig != null
                                        && (h5PluginConfig.onBackgroundShowing
                                        || !h5PluginConfig.onPageFinished)) {
                                    // The config is looked up again from the controller by url and
                                    // id, and that result's lcsModel, not the iterated entry's, is
                                    // passed to optPlugin.
                                    H5PluginConfig realH5PluginConfig = controller.getH5PluginConfig(h5PluginConfig.url, h5PluginConfig.id);
                                    controller.optPlugin(realH5PluginConfig.lcsModel);
                                }
                            }
                        } catch (ConcurrentModificationException e) {
                            // If the map changes during iteration, the loop ends here, the
                            // remaining entries are not refreshed on this run, and only a stack
                            // trace is printed.
                            e.printStackTrace();
                        }
                    }
                }, 100);
            }
        }
    }

    public void onKeyButton(int keyCode) {
        if (PatchProxy.proxy(new Object[]{keyCode}, this,
                changeQuickRedirect, false, 17386,
                new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (controller != null) {
            controller.onKeyButton(keyCode);
        }
    }

    /**
     * 设置H5插件展示、隐藏等状态监听
     */
    public void bindActivity(final LiveBaseActivity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this,
                changeQuickRedirect, false, 17387,
                new Class[]{LiveBaseActivity.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an activity or a controller, no callbacks are installed and later plugin events
        // are not relayed.
        if (activity == null || controller == null) {
            return;
        }
        // 监听H5插件展示状态
        controller.setShowH5PluginCurStatus(new ShowH5PluginStatusAdapter() {
            // Each new showing plugin releases the previous KeyboardHelper before creating its
            // own, so at most one helper stays alive. The web view also keeps it under
            // live_keyboard_tag.
            @Override
            public void onShowing(H5PluginConfig h5PluginConfig) {
                if (PatchProxy.proxy(new Object[]{h5PluginConfig}, this,
                        changeQuickRedirect, false, 17391,
                        new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowing(h5PluginConfig);
                if (statusListener != null) {
                    statusListener.onShowing(h5PluginConfig);
                }
                if (emptyListener != null) {
                    emptyListener.onShowing(h5PluginConfig);
                }
                if (h5PluginConfig != null) {
                    CacheHybridWebView webView = h5PluginConfig.webView;
                    if (keyBoardHelper != null) {
                        keyBoardHelper.release();
                    }
                    keyBoardHelper = new KeyboardHelper(h5PluginConfig.activity, h5PluginConfig.contentView, webView);
                    webView.setTag(R.id.live_keyboard_tag, keyBoardHelper);
                }
            }

            @Override
            public void onShowError(H5PluginConfig h5PluginConfig, String url, String title, String log, int errorCode) {
                if (PatchProxy.proxy(new Object[]{h5PluginConfig, url, title, log, new Integer(errorCode)}, this,
                        changeQuickRedirect, false, 17393,
                        new Class[]{H5PluginConfig.class, String.class, String.class, String.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowError(h5PluginConfig, url, title, log, errorCode);
                String msg = "h5页面展示失败，原因:\n" + log + " \t 报错地址：" + title + " \t错误码： " + errorCode;
                // When the config is null, the report uses id -1.
                ExamStatistics.report(livePlugin.mType, 0, 0L, msg, h5PluginConfig == null ? -1 : h5PluginConfig.id);
            }

            @Override
            public void onShowSuccess(H5PluginConfig h5PluginConfig) {
                if (PatchProxy.proxy(new Object[]{h5PluginConfig}, this,
                        changeQuickRedirect, false, 17394,
                        new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onShowSuccess(h5PluginConfig);
                // These defaults are reported whenever the config or its lcsModel is missing, for
                // example id -1, signo 0 and msgId 0.
                String url = "";
                int id = -1;
                H5PluginData lcsModel = null;
                int signo = 0;
                long msgId = 0;
                if (h5PluginConfig != null) {
                    url = h5PluginConfig.url;
                    id = h5PluginConfig.id;
                    lcsModel = h5PluginConfig.lcsModel;
                }
                if (lcsModel != null) {
                    signo = lcsModel.signo;
                    msgId = lcsModel.msgId;
                }
                ExamStatistics.reportSuccess(livePlugin.mType, signo, msgId, url, id);
            }

            // Fires before any config exists, so the listeners get only the URL and log, and the
            // report always uses id -1.
            @Override
            public void onErrorBeforeShow(String url, String log) {
                if (PatchProxy.proxy(new Object[]{url, log}, this,
                        changeQuickRedirect, false, 17392,
                        new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onErrorBeforeShow(url, log);
                if (statusListener != null) {
                    statusListener.onErrorWhenShow(url, log);
                }
                if (emptyListener != null) {
                    emptyListener.onErrorWhenShow(url, log);
                }
                String msg = "h5页面展示失败，原因：\n" + log + "\n url=[" + url + "]";
                ExamStatistics.report(livePlugin.mType, 0, 0L, msg, -1);
            }
        });
        // 设置没有H5插件监听
        controller.setOnListenNoneH5Pages(new OnListenNoneH5Pages() {
            // Relays that the controller has no H5 pages left to both listeners; nothing is
            // reported.
            @Override
            public void notifyNothing() {
                if (PatchProxy.proxy(new Object[0], this,
                        changeQuickRedirect, false, 17395,
                        new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (statusListener != null) {
                    statusListener.notifyNothing();
                }
                if (emptyListener != null) {
                    emptyListener.notifyNothing();
                }
            }
        });
        // 设置H5插件隐藏监听
        controller.setHideH5PluginListener(new OnHideH5PluginListener() {
            @Override
            public void onHided(H5PluginConfig h5PluginConfig) {
                if (PatchProxy.proxy(new Object[]{h5PluginConfig}, this,
                        changeQuickRedirect, false, 17396,
                        new Class[]{H5PluginConfig.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (statusListener != null) {
                    statusListener.onHided(h5PluginConfig);
                }
                if (emptyListener != null) {
                    emptyListener.onHided(h5PluginConfig);
                }
                // The helper is released before its reference is dropped, so the next onShowing
                // starts from none.
                if (keyBoardHelper != null) {
                    keyBoardHelper.release();
                    keyBoardHelper = null;
                }
                int id = -1;
                H5PluginData lcsModel = null;
                int signo = 0;
                long msgId = 0;
                if (h5PluginConfig != null) {
                    String url = h5PluginConfig.url;
                    id = h5PluginConfig.id;
                    lcsModel = h5PluginConfig.lcsModel;
                    // Posts the hidden plugin's id as an event; nothing is posted when the config
                    // is null.
                    EventBusUtil.post(h5PluginConfig.id);
                }
                if (lcsModel != null) {
                    signo = lcsModel.signo;
                    msgId = lcsModel.msgId;
                }

                // Uses the same defaults as onShowSuccess when the config or lcsModel is missing.
                ExamStatistics.reportEvent(livePlugin.mType, signo, msgId, 1, "H5PluginUtil-onHided", id);
            }
        });
    }

    public void setLectureAreaListener(IGetLectureAreaListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this,
                changeQuickRedirect, false, 17388,
                new Class[]{IGetLectureAreaListener.class}, Void.TYPE).isSupported) {
            return;
        }
        if (controller != null) {
            controller.setLectureAreaListener(listener);
        }
    }

    /**
     * Only the handler is torn down; the controller, listeners and keyboard helper are left as
     * they are.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this,
                changeQuickRedirect, false, 17389,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            // A null token removes every pending callback and message on this handler, including a
            // delayed refresh not yet run and anything else that was posted to it.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    /**
     * The callbacks installed by bindActivity call these methods; onErrorWhenShow receives the
     * events that reach onErrorBeforeShow.
     */
    public interface H5PluginStatusListener {
        void onShowing(H5PluginConfig h5PluginConfig);

        void onErrorWhenShow(String url, String log);

        void onHided(H5PluginConfig h5PluginConfig);

        void notifyNothing();
    }


    /**
     * Implements every callback as a no-op.
     */
    public class NoOpH5PluginListener implements H5PluginStatusListener {

        @Override
        public void onShowing(H5PluginConfig h5PluginConfig) {

        }

        @Override
        public void onHided(H5PluginConfig h5PluginConfig) {

        }

        @Override
        public void onErrorWhenShow(String url, String errorLog) {

        }

        @Override
        public void notifyNothing() {

        }
    }


}
