/*
 * Preloads web pages one at a time in an off-screen CacheHybridWebView set to the FORCE cache
 * strategy. Each start intent with the expected action adds its single url and its url list to a
 * queue. The first url loads only when the service is idle, and the page listener then pulls the
 * next url after each finish or error. When the queue runs dry, release destroys the web view and
 * marks the service idle again, and onDestroy does the same.
 */
package com.syronix.cache;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import androidx.annotation.Nullable;
import android.text.TextUtils;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.common.web.WebView;
import com.syronix.debug.DebugLog;
import com.syronix.util.UrlHelper;
import com.syronix.widget.CacheHybridWebView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.Queue;

/**
 * web  资源预加载
 */
public class WebPreloadService extends Service {

    /**
     * Created lazily by createWebView and set back to null by release, so every load is preceded
     * by a createWebView call.
     */
    private CacheHybridWebView webView;
    private Queue<String> urlQueue = new LinkedList<String>();
    /**
     * True when no page is loading; it stops a new start from interrupting a page in progress,
     * whose listener will drain the added urls.
     */
    private boolean idle = true;

    private static final String ACTION = "com.baidu.homework.livecommon.cache.action.WebPreloadService";
    // 单个资源url
    private static final String URL_INPUT_URL    = "input_url";
    private static final String URL_INPUT_URL_GROUP = "input_url_group";

    @Override
    public void onStart(Intent intent, int startId) {
        if (intent == null) {
            return;
        }
        final String action = intent.getAction();
        if (ACTION.equals(action)) {
            // The single url comes first in the group, followed by the list in its own order; an
            // intent carrying neither still reaches loadUrls.
            String url = intent.getStringExtra(URL_INPUT_URL);
            ArrayList<String> urlList = (ArrayList<String>) intent.getSerializableExtra(URL_INPUT_URL_GROUP);
            ArrayList<String> urlGroup = new ArrayList<String>();
            if(!TextUtils.isEmpty(url)){
                urlGroup.add(url);
            }
            if(urlList != null && urlList.size() > 0){
                urlGroup.addAll(urlList);
            }
            loadUrls(urlGroup);
        }
    }

    private void loadUrls(ArrayList<String> urls){
        DebugLog.log("WebPreloadService.handleActionPreload url = [" + urls  + "]");
        if (urls != null && urls.size() > 0) {
            int len = urls.size();
            for (int i = 0; i < len; i++) {
                urlQueue.offer(urls.get(i));
            }
        }
        createWebView();
        // Example: for two starts with one url each, the first polls and loads A and sets idle to
        // false, while the second only queues B, which advance loads when A finishes.
        if (idle && !urlQueue.isEmpty()) {
            webView.load(UrlHelper.processUrl(urlQueue.poll()));
            idle = false;
        }
    }

    private void createWebView(){
        if(webView == null){
            webView = new CacheHybridWebView(getApplication());
            webView.preloadMode = true;
            webView.getConfig().setEnabled(false);
            webView.setCacheStrategy(CacheConfig.CacheStrategy.FORCE);
            webView.setPageStatusListener(new HybridWebView.PageStatusAdapter() {
                @Override
                public void onPageFinished(WebView webview, String url) {
                    super.onPageFinished(webview, url);
                    DebugLog.log("WebPreloadService.onPageFinished");
                    // Both finish and error advance the queue, so a failing url does not stall the
                    // ones after it.
                    advance("page finished");
                }

                @Override
                public void onReceivedError(WebView webview, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(webview, errorCode, description, failingUrl);
                    DebugLog.log("WebPreloadService.onReceivedError errorCode=[" + errorCode + "] description=["
                            + description + "] failingUrl=[" + failingUrl + "]");
                    advance("receive error");
                }
            });
        }
    }

    private void advance(String from){
        DebugLog.log("WebPreloadService.gotoNext from=[" + from + "]");
        if (!urlQueue.isEmpty()) {
            // element only peeks at the url for logging, and poll then removes that same url.
            DebugLog.log("WebPreloadService.cacheNext url=[" + urlQueue.element()+"]");
            // Recreates the view if release has set it to null.
            createWebView();
            webView.load(UrlHelper.processUrl(urlQueue.poll()));
        }else{
            release();
        }
    }

    public void release(){
        DebugLog.log("WebPreloadService.release");
        if(webView != null){
            webView.release();
            webView = null;
        }
        // Resetting idle lets the next start intent begin loading at once.
        idle = true;
        if(urlQueue != null && !urlQueue.isEmpty()){
            urlQueue.clear();
            urlQueue = null;
        }
    }



    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients cannot bind, and the service is driven only through start
        // intents.
        return null;
    }
}
