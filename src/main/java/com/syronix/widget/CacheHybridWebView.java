package com.syronix.widget;

import android.content.Context;
import android.content.MutableContextWrapper;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.cache.CacheConfig;
import com.syronix.common.web.WebView;
import com.syronix.router.RouterManager;
import com.syronix.router.SnapshotWaitWrapper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.net.URLConnection;

/**
 * The hybrid web view that the app's pages use: the bridge, page loading with a load listener, and
 * page capture.
 */
public class CacheHybridWebView extends HybridWebView {
    /** Whether the page's resources may come from the local web cache. */
    protected boolean cacheEnabled = true;
    /** Set on views that only load pages to fill the web cache; they are never shown. */
    public boolean preloadMode;
    private final CacheConfig config = new CacheConfig();
    private UrlLoadListener urlLoadListener;
    private String poolKey;
    private long containerCreateTime;
    /** The page class that this view's pages open their windows in. */
    private String openWindowClassName;
    private final SnapshotWaitWrapper snapshotWaitWrapper = new SnapshotWaitWrapper();

    public CacheHybridWebView(Context context) {
        super(context);
    }

    public CacheHybridWebView(Context context, boolean cacheEnabled) {
        super(context);
        this.cacheEnabled = cacheEnabled;
    }

    /** A view of the web view pool under the key: it can move to another page later (moveTo). */
    public CacheHybridWebView(Context context, String poolKey) {
        super(new MutableContextWrapper(context));
        this.poolKey = poolKey;
    }

    /** The app has the system web view only, whatever type the page asks for. */
    public CacheHybridWebView(Context context, int webViewType) {
        super(context);
    }

    public CacheHybridWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CacheHybridWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getPoolKey() {
        return poolKey;
    }

    /** A pooled view joins the page of the context. */
    public void moveTo(Context context) {
        if (getContext() instanceof MutableContextWrapper) {
            ((MutableContextWrapper) getContext()).setBaseContext(context);
        }
    }

    /** When the page that holds the view made it, for its load timing. */
    public void setContainerCreateTime(long time) {
        containerCreateTime = time;
    }

    /**
     * A page or file of a module whose package is unpacked comes from the package (waiting while the
     * app's own packages are still being unpacked); anything else from the network.
     */
    @Override
    protected WebResourceResponse interceptRequest(String url) {
        if (!cacheEnabled || !config.isEnabled() || url == null) {
            return null;
        }
        InputStream in = snapshotWaitWrapper.getSnapshotWait(url, url);
        File file = RouterManager.instance().getLocalFile(url);
        try {
            if (in == null && file != null) {
                in = new FileInputStream(file);
            }
        } catch (FileNotFoundException e) {
            return null;
        }
        if (in == null) {
            return null;
        }
        String mime = URLConnection.guessContentTypeFromName(Uri.parse(url).getPath());
        return new WebResourceResponse(mime == null ? "application/octet-stream" : mime, "utf-8", in);
    }

    /** A bridge call's handler, where the caller handles the page's actions itself. */
    public interface BridgeActionListener {
        void onAction(String action, org.json.JSONObject params, ReturnCallback callback);
    }

    /** Hands the page's bridge calls to the listener instead of the action tables. */
    public void addActionListener(BridgeActionListener listener) {
        addActionListener(new ActionListener() {
            @Override
            public void onAction(String action, org.json.JSONObject params, ReturnCallback callback) {
                listener.onAction(action, params, callback);
            }
        });
    }

    public CacheConfig getConfig() {
        return config;
    }

    public void setCacheStrategy(CacheConfig.CacheStrategy strategy) {
        int mode = WebSettings.LOAD_DEFAULT;
        if (strategy == CacheConfig.CacheStrategy.FORCE) {
            mode = WebSettings.LOAD_CACHE_ELSE_NETWORK;
        } else if (strategy == CacheConfig.CacheStrategy.NO_CACHE) {
            mode = WebSettings.LOAD_NO_CACHE;
        }
        getSettings().setCacheMode(mode);
    }

    public interface UrlLoadListener {
        void onStart(WebView webView, String url);
    }

    public void setUrlLoadListener(UrlLoadListener listener) {
        this.urlLoadListener = listener;
    }

    /** Loads a page URL, telling the load listener first. */
    public void loadPage(String url) {
        if (url == null) {
            return;
        }
        if (urlLoadListener != null) {
            urlLoadListener.onStart(this, url);
        }
        loadUrl(url);
    }

    public void load(String url) {
        loadPage(url);
    }

    public void reloadPage() {
        reload();
    }

    public void registerAction(String name, WebAction action) {
        registerHereditrayAction(name, action);
    }

    /** Runs a script in the page; a "javascript:" prefix is dropped. */
    public void loadJavascript(String js) {
        if (js == null) {
            return;
        }
        String script = js.startsWith("javascript:") ? js.substring("javascript:".length()) : js;
        post(() -> evaluateJavascript(script, null));
    }

    /** The view's back stack and scroll, to rebuild it from later. */
    public Bundle getCacheState() {
        Bundle state = new Bundle();
        saveState(state);
        return state;
    }

    /** 0: the view renders its whole document (capture draws all of it); 1: only what shows. */
    public int getRenderType() {
        return 0;
    }

    /** The whole page, drawn at its content height. */
    public Bitmap captureContent() {
        int height = Math.max(getHeight(), (int) (getContentHeight() * getResources().getDisplayMetrics().density));
        return draw(Math.max(getWidth(), 1), Math.max(height, 1));
    }

    /** The visible part of the page. */
    public Bitmap captureContentCompat() {
        return draw(Math.max(getWidth(), 1), Math.max(getHeight(), 1));
    }

    private Bitmap draw(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(bitmap));
        return bitmap;
    }

    public void setOpenWindowClassName(String openWindowClassName) {
        this.openWindowClassName = openWindowClassName;
    }

    public String getOpenWindowClassName() {
        return openWindowClassName;
    }
}
