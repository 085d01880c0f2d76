package com.syronix.plugin;

import android.app.Activity;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.H5PluginStatusAdapter;
import com.google.gson.Gson;
import com.syronix.plugin.listener.IGetLectureAreaListener;
import com.syronix.plugin.listener.OnHideH5PluginListener;
import com.syronix.plugin.listener.OnListenNoneH5Pages;
import com.syronix.plugin.model.H5PluginData;
import com.syronix.widget.CacheHybridWebView;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The H5 plugins of a page: their web views follow the page's lifecycle. show puts a plugin's page
 * (url and id) in a container on a layer over the page, hide takes it off again.
 */
public class H5PluginController {
    private final Context context;
    private final boolean errorPageEnabled;
    private final List<WebView> plugins = new ArrayList<>();
    private final Map<String, H5PluginConfig> webViewMap = new LinkedHashMap<>();
    private RelativeLayout layer;
    private H5PluginStatusAdapter status = new H5PluginStatusAdapter();
    private OnHideH5PluginListener hideListener;
    private OnListenNoneH5Pages noneListener;
    private IGetLectureAreaListener lectureAreaListener;

    public H5PluginController(Context context, boolean errorPageEnabled) {
        this.context = context;
        this.errorPageEnabled = errorPageEnabled;
    }

    public boolean isErrorPageEnabled() {
        return errorPageEnabled;
    }

    /** Registers an H5 plugin's web view to follow the page's lifecycle. */
    public void addPlugin(WebView webView) {
        plugins.add(webView);
    }

    public H5PluginConfig getH5PluginConfig(String url, int id) {
        return webViewMap.get(url + "#" + id);
    }

    public void setShowH5PluginCurStatus(H5PluginStatusAdapter status) {
        this.status = status == null ? new H5PluginStatusAdapter() : status;
    }

    public void setHideH5PluginListener(OnHideH5PluginListener listener) {
        this.hideListener = listener;
    }

    public void setOnListenNoneH5Pages(OnListenNoneH5Pages listener) {
        this.noneListener = listener;
    }

    /** An H5 plugin signal (number opt, message id maxSec) whose body, constructor, names the page to show or take off. */
    public void optPlugin(int opt, long maxSec, String constructor) {
        H5PluginData data;
        try {
            data = new Gson().fromJson(constructor, H5PluginData.class);
        } catch (RuntimeException e) {
            data = null;
        }
        if (data == null) {
            status.onErrorBeforeShow("", "unreadable plugin signal " + constructor);
            return;
        }
        data.signo = opt;
        data.msgId = maxSec;
        optPlugin(data);
    }

    public void optPlugin(H5PluginData data) {
        if (data == null) {
            return;
        }
        if (data.status != 1) {
            hide(data.url, data.id);
        } else if (data.url == null || data.url.isEmpty()) {
            status.onErrorBeforeShow(data.url, "no page to show");
        } else {
            show(data.url, data.id);
            getH5PluginConfig(data.url, data.id).lcsModel = data;
        }
    }

    public void setLectureAreaListener(IGetLectureAreaListener listener) {
        this.lectureAreaListener = listener;
    }

    /** Hands a key press (keyCode) to each plugin page that has loaded. */
    public void onKeyButton(int keyCode) {
        for (H5PluginConfig config : new ArrayList<>(webViewMap.values())) {
            if (config.onPageFinished) {
                config.webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
                config.webView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
            }
        }
    }

    public void show(String url) {
        show(url, 0);
    }

    public void show(String url, int id) {
        show(url, id, 0, null, true);
    }

    /** Shows the plugin page url (id) in a container of the given width (full width when not above 0), centred vertically. */
    public void show(String url, int id, int width, JSONObject data, boolean enabled) {
        H5PluginConfig config = getH5PluginConfig(url, id);
        if (config == null) {
            config = new H5PluginConfig(url, id);
            config.webContainer = new FrameLayout(context);
            config.webView = new CacheHybridWebView(context);
            config.webContainer.addView(config.webView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            config.webContainer.setTag(config);
            config.contentView = config.webContainer;
            config.activity = (Activity) context;
            final H5PluginConfig shown = config;
            config.webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
                @Override
                public void onPageFinished(com.syronix.common.web.WebView webView, String url) {
                    shown.onPageFinished = true;
                    status.onShowSuccess(shown);
                }

                @Override
                public void onReceivedError(com.syronix.common.web.WebView webView, int errorCode, String description, String failingUrl) {
                    status.onShowError(shown, "h5plugin", failingUrl, description, errorCode);
                }
            });
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    width > 0 ? width : ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            layer().addView(config.webContainer, params);
            webViewMap.put(url + "#" + id, config);
            addPlugin(config.webView);
            config.webView.loadUrl(url);
        }
        config.webContainer.setEnabled(enabled);
        config.webContainer.setVisibility(View.VISIBLE);
        status.onShowing(config);
    }

    /** Takes the plugin page url (id) off the page. */
    public void hide(String url, int id) {
        H5PluginConfig config = webViewMap.remove(url + "#" + id);
        if (config != null) {
            plugins.remove(config.webView);
            layer.removeView(config.webContainer);
            config.webView.destroy();
            if (hideListener != null) {
                hideListener.onHided(config);
            }
            if (webViewMap.isEmpty() && noneListener != null) {
                noneListener.notifyNothing();
            }
        }
    }

    public Map<String, H5PluginConfig> getWebViewMap() {
        return webViewMap;
    }

    private RelativeLayout layer() {
        if (layer == null) {
            layer = new RelativeLayout(context);
            ((ViewGroup) ((Activity) context).findViewById(android.R.id.content)).addView(layer,
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return layer;
    }

    public void onStart() {
    }

    public void onResume(boolean fromHomeKey) {
        for (WebView view : plugins) {
            view.onResume();
        }
    }

    public void onPause(boolean fromHomeKey) {
        for (WebView view : plugins) {
            view.onPause();
        }
    }

    public void onStop(boolean fromHomeKey) {
    }

    public void onDestroy() {
        for (WebView view : plugins) {
            view.destroy();
        }
        plugins.clear();
        webViewMap.clear();
    }

    public void release() {
        for (H5PluginConfig config : webViewMap.values()) {
            layer.removeView(config.webContainer);
            config.webView.destroy();
        }
        plugins.clear();
        webViewMap.clear();
    }
}
