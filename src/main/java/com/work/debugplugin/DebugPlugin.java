package com.work.debugplugin;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.GeolocationPermissions;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.work.debugplugin.api.action.ActionRequest;
import com.work.debugplugin.api.live.LiveModule;
import com.work.debugplugin.core.event.ServiceLocator;
import com.work.debugplugin.core.event.message.ActionMessage;
import com.work.debugplugin.core.event.message.data.RequestLog;
import com.work.debugplugin.core.event.message.payload.ActionPayload;
import com.work.debugplugin.core.event.sender.EventSender;
import com.work.debugplugin.core.message.webview.action.debug.DebugHistoryStore;
import com.work.debugplugin.core.message.webview.action.history.ActionHistoryStore;
import com.work.debugplugin.core.message.webview.console.ConsoleMessageStore;
import com.work.debugplugin.page.DebugSwitchPage;
import com.work.debugplugin.util.HotWordManager;
import com.work.debugplugin.util.PageStateManager;

import java.lang.ref.WeakReference;
import java.util.HashMap;

/**
 * Facade of the in-app debug tools. Screens attach on resume and detach on pause; while the tools
 * are enabled the attached screen shows a floating switch that opens the debug panel (web console,
 * action log, web cache controls). Web pages bind their web view: its console lines go to the console page
 * and the controls clear its cache or reload it.
 */
public final class DebugPlugin {

    /** Event type of a new console line. */
    public static final int EVENT_LOG = 5;
    /** Event type of a JS action the page ran. */
    public static final int EVENT_ACTION = 10;

    private static final DebugPlugin INSTANCE = new DebugPlugin();

    private boolean enabled;
    private boolean set;
    private WeakReference<Activity> activityRef = new WeakReference<>(null);
    private WeakReference<WebView> webViewRef = new WeakReference<>(null);
    private DebugSwitchPage switchPage;
    private final HotWordManager hotWordManager = new HotWordManager();
    private final Core core = new Core();
    private final LiveModule liveModule = new LiveModule();

    /**
     * What runs the debug page's actions: the host's ActionRequest when it set one, else the bound
     * hybrid web view's bridge, as if the page had called the action. Each run goes to the action log.
     */
    public final class Core {
        private ActionRequest actionRequest;

        public void setActionRequest(ActionRequest actionRequest) {
            this.actionRequest = actionRequest;
        }

        /** Null while there is neither a host request nor a bound hybrid web view. */
        public ActionRequest getActionRequest() {
            if (actionRequest != null) {
                return actionRequest;
            }
            final WebView webView = webViewRef.get();
            if (!(webView instanceof HybridWebView)) {
                return null;
            }
            return (name, params) -> {
                HashMap<String, String> logged = new HashMap<>();
                logged.put("params", params);
                logAction(name, logged);
                ((HybridWebView) webView).handleAction(name, params, "debug_plugin");
            };
        }
    }

    private DebugPlugin() {
    }

    public static DebugPlugin getInstance() {
        return INSTANCE;
    }

    private void setUp() {
        if (set) {
            return;
        }
        set = true;
        ServiceLocator.getInstance().put(EventSender.class, new EventSender());
        ConsoleMessageStore.getInstance().init();
        ActionHistoryStore.getInstance().init();
        DebugHistoryStore.getInstance().init();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            detach();
        }
    }

    /** Shows the switch on the activity when the tools are enabled. */
    public void attach(Activity activity) {
        if (activityRef.get() == activity && (switchPage != null || !enabled)) {
            return;
        }
        detach();
        activityRef = new WeakReference<>(activity);
        if (enabled && activity != null) {
            setUp();
            switchPage = new DebugSwitchPage(activity);
            switchPage.initView();
        }
    }

    /** Takes the switch and panel off the attached activity. */
    public void detach() {
        if (switchPage != null) {
            switchPage.release();
            switchPage = null;
        }
        activityRef = new WeakReference<>(null);
    }

    /** Attaches to the activity and opens the panel, when the tools are enabled. */
    public void open(Activity activity) {
        attach(activity);
        if (switchPage != null) {
            View switchButton = activity.findViewById(R.id.debug_plugin_switch_bt);
            if (switchButton != null && switchButton.getVisibility() == View.VISIBLE) {
                switchButton.performClick();
            }
        }
    }

    public void bindActivity(Activity activity) {
        attach(activity);
    }

    public void pause() {
        detach();
    }

    /** Sends the web view's console lines to the console page, on API 26 and up. */
    public void bindWebView(WebView webView) {
        if (webView == null || webView == webViewRef.get()) {
            return;
        }
        webViewRef = new WeakReference<>(webView);
        WebChromeClient own = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? webView.getWebChromeClient() : null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !(own instanceof ConsoleClient)) {
            webView.setWebChromeClient(new ConsoleClient(own));
        }
    }

    public void setWebView(WebView webView) {
        bindWebView(webView);
    }

    /** Adds a line to the web console. */
    public void log(String level, String source, String text) {
        setUp();
        ServiceLocator.getInstance().get(EventSender.class).send(new ActionMessage(new RequestLog(level, source, text), EVENT_LOG));
    }

    /** Adds a JS action the page ran to the action log; the web bridge calls it for each action. */
    public void logAction(String name, HashMap<String, String> params) {
        setUp();
        ServiceLocator.getInstance().get(EventSender.class).send(new ActionMessage(new ActionPayload(name, params), EVENT_ACTION));
    }

    public void clearWebCache() {
        WebView webView = webViewRef.get();
        if (webView != null) {
            webView.clearCache(true);
            log("LOG", "debug", "cache: cleared");
        }
    }

    public void reloadWebView() {
        WebView webView = webViewRef.get();
        if (webView != null) {
            webView.reload();
            log("LOG", "debug", "page: reloaded " + webView.getUrl());
        }
    }

    public PageStateManager getPageStateManager() {
        return PageStateManager.getInstance();
    }

    public LiveModule liveModule() {
        return liveModule;
    }

    public Core getCore() {
        return core;
    }

    public HotWordManager getHotWordManager() {
        return hotWordManager;
    }

    public Activity getActivity() {
        return activityRef.get();
    }

    public WebView getWebView() {
        return webViewRef.get();
    }

    /** The page's own chrome client, with its console lines copied to the console page. */
    private final class ConsoleClient extends WebChromeClient {
        private final WebChromeClient own;

        ConsoleClient(WebChromeClient own) {
            this.own = own;
        }

        @Override
        public boolean onConsoleMessage(ConsoleMessage message) {
            log(message.messageLevel().name(), message.sourceId() + ":" + message.lineNumber(), message.message());
            return own != null && own.onConsoleMessage(message);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            if (own != null) {
                own.onProgressChanged(view, newProgress);
            }
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            if (own != null) {
                own.onReceivedTitle(view, title);
            }
        }

        @Override
        public void onReceivedIcon(WebView view, Bitmap icon) {
            if (own != null) {
                own.onReceivedIcon(view, icon);
            }
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            return own != null && own.onCreateWindow(view, isDialog, isUserGesture, resultMsg);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return own != null && own.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            return own != null && own.onJsConfirm(view, url, message, result);
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
            return own != null && own.onJsPrompt(view, url, message, defaultValue, result);
        }

        @Override
        public void onPermissionRequest(PermissionRequest request) {
            if (own != null) {
                own.onPermissionRequest(request);
            } else {
                super.onPermissionRequest(request);
            }
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
            if (own != null) {
                own.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            return own != null && own.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            if (own != null) {
                own.onShowCustomView(view, callback);
            }
        }

        @Override
        public void onHideCustomView() {
            if (own != null) {
                own.onHideCustomView();
            }
        }
    }
}
