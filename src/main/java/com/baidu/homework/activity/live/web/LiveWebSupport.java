package com.baidu.homework.activity.live.web;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.syronix.arc.gate.Arc;
import com.syronix.hybrid.util.WebViewPoolUtil;
import com.syronix.page.PageHandler;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.widget.CacheHybridWebView;

/** Joins a live page to the web view pool: a page holds its pool key's web view until asked to give it up. */
public final class LiveWebSupport {
    private LiveWebSupport() {
    }

    /** A page that holds a pooled web view. */
    public interface Listener {
        /** Gives the web view up, to the pool. */
        void remove();
    }

    public static final class Helper {
        private Helper() {
        }

        /** The page holds the web view of its pool key from now on. */
        public static void init(Activity activity, Listener listener) {
            if (activity instanceof BaseCacheHybridActivity) {
                String key = ((BaseCacheHybridActivity) activity).getHybridParamsInfo().poolKey;
                if (!TextUtils.isEmpty(key)) {
                    WebViewPoolUtil.getInstance().setHolder(key, listener);
                }
            }
        }

        /** Takes the web view out of its page: a pooled one goes back to the pool, another is released. */
        public static void detach(CacheHybridWebView webView, PageHandler controller) {
            if (webView == null) {
                return;
            }
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            if (!TextUtils.isEmpty(webView.getPoolKey())) {
                WebViewPoolUtil.getInstance().put(webView.getPoolKey(), webView);
            } else {
                webView.release();
            }
        }

        public static void enterPage(Activity activity, String page) {
            Arc.writeLogWithType("hall", 2, "zbapp_LiveWebSupport", "enter " + page, "enterPage", activity.getClass().getSimpleName(), "");
        }
    }
}
