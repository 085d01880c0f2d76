package com.baidu.homework.common.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebViewClient;

import com.baidu.homework.activity.web.actions.WebAction;
import com.syronix.action.HybridActionManager;
import com.syronix.common.web.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A web view with the JS bridge. A page calls {@code window.HybridBridge.callNative(action, paramsJson,
 * callbackName)}; the call reaches the action that the action tables (or this view's own
 * registrations) name, and the action's callback answers the page through
 * {@code window[callbackName](result)}.
 */
public class HybridWebView extends WebView {
    private static final String TAG = "HybridWebView";
    public static final String BRIDGE_NAME = "HybridBridge";

    private final Map<String, WebAction> actions = new HashMap<>();
    private final List<WebAction> activityResultActions = new ArrayList<>();
    private final List<ActionListener> actionListeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private PageStatusListener pageStatusListener;
    private String containerName;
    private static final List<com.baidu.homework.base.WebViewListener> webViewListeners =
            new java.util.concurrent.CopyOnWriteArrayList<>();
    private static int attachedCount;
    private static int memoryCount;
    private boolean released;
    private boolean domainMonitorEnabled;
    private boolean domainBlockerEnabled;

    public HybridWebView(Context context) {
        super(context);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        notifyMemoryCount(++memoryCount);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE_NAME);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(android.webkit.WebView view, String url, Bitmap favicon) {
                if (pageStatusListener != null) {
                    pageStatusListener.onPageStarted(HybridWebView.this, url, favicon);
                }
            }

            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                if (pageStatusListener != null) {
                    pageStatusListener.onPageFinished(HybridWebView.this, url);
                }
            }

            @Override
            public android.webkit.WebResourceResponse shouldInterceptRequest(android.webkit.WebView view, String url) {
                if (domainMonitorEnabled) {
                    com.baidu.homework.livecommon.log.ErrorLogger.debug(TAG, "request host", android.net.Uri.parse(url).getHost());
                }
                return interceptRequest(url);
            }

            @Override
            public void onReceivedError(android.webkit.WebView view, int errorCode, String description, String failingUrl) {
                if (pageStatusListener != null) {
                    pageStatusListener.onReceivedError(HybridWebView.this, errorCode, description, failingUrl);
                }
            }
        });
    }

    /** Registers a listener of the web view counts (once). */
    public static void addWebViewListener(com.baidu.homework.base.WebViewListener listener) {
        if (listener != null && !webViewListeners.contains(listener)) {
            webViewListeners.add(listener);
        }
    }

    private void notifyMemoryCount(int count) {
        if (webViewListeners.isEmpty()) {
            return;
        }
        boolean onMain = !com.dradenor.communication.core.YKPocess.isLiveProcess();
        for (com.baidu.homework.base.WebViewListener listener : webViewListeners) {
            listener.notifyWebViewNumChangeOnMemory(this, count, onMain);
        }
    }

    private void notifyAttachedCount(int count) {
        if (webViewListeners.isEmpty()) {
            return;
        }
        boolean onMain = !com.dradenor.communication.core.YKPocess.isLiveProcess();
        for (com.baidu.homework.base.WebViewListener listener : webViewListeners) {
            listener.notifyWebViewNumChangeOnAttachedWindow(this, count, onMain);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        notifyAttachedCount(++attachedCount);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        notifyAttachedCount(--attachedCount);
    }

    /** The web kit in use: 0, the system WebView (the build has no other kit). */
    public int useKitType() {
        return 0;
    }

    /** A local answer for a resource the page asks for (off the main thread), or null for the network. */
    protected android.webkit.WebResourceResponse interceptRequest(String url) {
        return null;
    }

    /** The object that pages reach as window.HybridBridge; calls move to the main thread. */
    final class Bridge {
        @JavascriptInterface
        public void callNative(final String action, final String params, final String callbackName) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    handleAction(action, params, callbackName);
                }
            });
        }
    }

    /**
     * The bridge's entry: runs the named action with the page's JSON params. Params that are not a
     * JSON object, and an action that the build doesn't hold, are answered with
     * {"errNo":-1,"errMsg":...} on the callback. Returns whether an action ran.
     */
    public boolean handleAction(String action, String params, String callbackName) {
        Callback2 callback = new Callback2(callbackName, this);
        JSONObject json;
        try {
            json = TextUtils.isEmpty(params) ? new JSONObject() : new JSONObject(params);
        } catch (JSONException e) {
            Log.w(TAG, "malformed params of " + action + ": " + params);
            callback.call(error("malformed params"));
            return false;
        }
        if (!actionListeners.isEmpty()) {
            for (ActionListener listener : new ArrayList<>(actionListeners)) {
                listener.onAction(action, json, callback);
            }
            return true;
        }
        WebAction webAction = HybridActionManager.getInstance().getWebAction(this, action);
        if (webAction == null) {
            callback.call(error("unknown action: " + action));
            return false;
        }
        if (!activityResultActions.contains(webAction)) {
            activityResultActions.add(webAction);
        }
        try {
            webAction.onAction(getActivity(), json, callback);
        } catch (JSONException e) {
            Log.w(TAG, "action " + action + " failed: " + e);
            callback.call(error(e.getMessage()));
        }
        return true;
    }

    private static JSONObject error(String msg) {
        JSONObject o = new JSONObject();
        try {
            o.put("errNo", -1);
            o.put("errMsg", msg);
        } catch (JSONException ignored) {
        }
        return o;
    }

    /** The activity that hosts this view, or null. */
    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** An action that this view runs under the name, before the tables. */
    public void registerHereditrayAction(String name, WebAction action) {
        actions.put(name, action);
    }

    public WebAction getRegisteredAction(String name) {
        return actions.get(name);
    }

    public void addActionListener(ActionListener listener) {
        if (listener != null && !actionListeners.contains(listener)) {
            actionListeners.add(listener);
        }
    }

    public void removeActionListener(ActionListener listener) {
        actionListeners.remove(listener);
    }

    public void addActivityResultAction(WebAction action) {
        if (action != null && !activityResultActions.contains(action)) {
            activityResultActions.add(action);
        }
    }

    public List<WebAction> allActivityResultActions() {
        return activityResultActions;
    }

    /** Hands the host's activity result to the actions that ran on this view. */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (WebAction action : new ArrayList<>(activityResultActions)) {
            action.onActivityResult(activity, this, requestCode, resultCode, data);
        }
    }

    public void setPageStatusListener(PageStatusListener listener) {
        this.pageStatusListener = listener;
    }

    /** Logs the host of each resource the page asks for. */
    public void setDomainMonitorEnabled(boolean enabled) {
        domainMonitorEnabled = enabled;
    }

    /** Kept as asked; this build holds no list of domains to block. */
    public void setDomainBlockerEnabled(boolean enabled) {
        domainBlockerEnabled = enabled;
    }

    public PageStatusListener getPageStatusListener() {
        return pageStatusListener;
    }

    public void setContainerName(String name) {
        this.containerName = name;
    }

    public String getContainerName() {
        return containerName;
    }

    /** Calls window[function](data) when the page defines it; data is a JS expression. */
    public void callJsFunction(String function, String data) {
        if (TextUtils.isEmpty(function)) {
            return;
        }
        loadJsUrl("javascript:if(window&&window." + function + "){window." + function + "(" + data + ")}void(0);");
    }

    /** Tells the page of a native event: window[event](data), with data as a JS string. */
    public void fireEvent(String event, String data) {
        callJsFunction(event, JSONObject.quote(data == null ? "" : data));
    }

    public void callJsEvent(String event, String data) {
        fireEvent(event, data);
    }

    /** Sends a message to the page's NATIVE_CALLBACK function. */
    public void callNativeCallback(String json) {
        loadJsUrl("javascript:NATIVE_CALLBACK(" + json + ");void(0);");
    }

    public void loadJsUrl(String js) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            loadUrl(js);
        } else {
            mainHandler.post(() -> loadUrl(js));
        }
    }

    public void release() {
        actionListeners.clear();
        activityResultActions.clear();
        actions.clear();
        pageStatusListener = null;
        removeJavascriptInterface(BRIDGE_NAME);
        stopLoading();
        destroy();
        if (!released) {
            released = true;
            notifyMemoryCount(--memoryCount);
        }
    }

    /** The answer to the page for one call: window[callbackName](result). */
    public static class ReturnCallback {
        protected final String callbackName;
        protected final HybridWebView webView;

        public ReturnCallback(String callbackName, HybridWebView webView) {
            this.callbackName = callbackName;
            this.webView = webView;
        }

        public void call(JSONObject result) {
            call(result == null ? "{}" : result.toString());
        }

        public void call(String result) {
            if (webView != null && !TextUtils.isEmpty(callbackName)) {
                webView.callJsFunction(callbackName, result == null ? "\"\"" : result);
            }
        }

        public HybridWebView getWebview() {
            return webView;
        }

        public String getCallbackName() {
            return callbackName;
        }
    }

    public static class JsCallback extends ReturnCallback {
        public JsCallback(String callbackName, HybridWebView webView) {
            super(callbackName, webView);
        }
    }

    public static class ActionCallback extends JsCallback {
        public ActionCallback(String callbackName, HybridWebView webView) {
            super(callbackName, webView);
        }
    }

    /** A question page's answer that the page hands on to the playback page's questions. */
    public static class WebEvent extends ActionCallback {
        public WebEvent(String callbackName, HybridWebView webView) {
            super(callbackName, webView);
        }
    }

    /** The callback that the bridge hands every action. */
    public static class Callback2 extends ActionCallback {
        public Callback2(String callbackName, HybridWebView webView) {
            super(callbackName, webView);
        }
    }

    /** Hears the page scroll. */
    /** Hears the host's share panel of a page; no caller calls a member of it. */
    public interface SharePanelCallback {
    }

    public interface ScrollChangeListener {
        void onScrollChanged(android.view.View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY);
    }

    private ScrollChangeListener scrollChangeListener;

    public void setScrollChangeListener(ScrollChangeListener listener) {
        scrollChangeListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollChangeListener != null) {
            scrollChangeListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    /** Takes the page's calls instead of the action tables, while registered. */
    public abstract static class ActionListener {
        public void onAction(String action, JSONObject params, Callback2 callback) {
            onAction(action, params, (ActionCallback) callback);
        }

        public void onAction(String action, JSONObject params, ActionCallback callback) {
            onAction(action, params, (ReturnCallback) callback);
        }

        public void onAction(String action, JSONObject params, ReturnCallback callback) {
        }
    }

    public static class PageStatusListener {
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        }

        public void onPageFinished(WebView webView, String url) {
        }

        public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        }
    }

    public static class PageStatusAdapter extends PageStatusListener {
    }
}
