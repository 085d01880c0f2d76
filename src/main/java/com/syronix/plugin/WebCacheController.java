package com.syronix.plugin;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.baidu.homework.livecommon.LiveUrlConfig;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.util.UrlUtils;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The web pages that a cache-hybrid page opens inside itself, stacked over its own web view; each
 * closes again by its url and pid, or all at once.
 */
public class WebCacheController {
    private final BaseCacheHybridActivity activity;
    private final List<Page> pages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public WebCacheController(BaseCacheHybridActivity activity) {
        this.activity = activity;
    }

    /**
     * data: the page's JSON, {"url": the page, absolute or relative to the live base url, "pid": the
     * page's id, 0 when absent}. Data without a url opens nothing.
     */
    public void openPage(String data) {
        JSONObject json;
        try {
            json = new JSONObject(data);
        } catch (JSONException e) {
            return;
        }
        String url = json.optString("url");
        CacheHybridWebView host = activity.getCacheWebView();
        if (TextUtils.isEmpty(url) || host == null || !(host.getParent() instanceof ViewGroup)) {
            return;
        }
        CacheHybridWebView view = new CacheHybridWebView(activity);
        ((ViewGroup) host.getParent()).addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.add(new Page(url, json.optInt("pid"), view));
        view.loadPage(UrlUtils.isHttpUrl(url) ? url : LiveUrlConfig.getBaseUrl() + url);
    }

    public void exitAll() {
        for (Page page : new ArrayList<>(pages)) {
            close(page);
        }
    }

    public void exitAllDelayed(int delayMillis) {
        handler.postDelayed(this::exitAll, delayMillis);
    }

    /** Closes each open page whose url is a key of urls and whose pid is that key's value. */
    public void exitPages(Map<String, Integer> urls) {
        for (Page page : new ArrayList<>(pages)) {
            Integer pid = urls.get(page.url);
            if (pid != null && pid == page.pid) {
                close(page);
            }
        }
    }

    public void exitPagesDelayed(Map<String, Integer> urls, int delayMillis) {
        handler.postDelayed(() -> exitPages(urls), delayMillis);
    }

    /** The host page is closing: pending exits are dropped and every open page is released. */
    public void release() {
        handler.removeCallbacksAndMessages(null);
        exitAll();
    }

    private void close(Page page) {
        pages.remove(page);
        if (page.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) page.view.getParent()).removeView(page.view);
        }
        page.view.release();
    }

    private static final class Page {
        final String url;
        final int pid;
        final CacheHybridWebView view;

        Page(String url, int pid, CacheHybridWebView view) {
            this.url = url;
            this.pid = pid;
            this.view = view;
        }
    }
}
