package com.baidu.homework.activity.live.web;

import android.app.Activity;
import android.text.TextUtils;

import com.syronix.page.UrlLoader;
import com.syronix.widget.CacheHybridWebView;

import java.nio.charset.StandardCharsets;

/** Loads a live page: with the post parameters that its IntentBuilder set, as a POST. */
public class LiveUrlLoader extends UrlLoader {
    @Override
    public void loadUrl(CacheHybridWebView webView, String url) {
        Activity activity = webView.getActivity();
        String post = activity == null ? null : activity.getIntent().getStringExtra("postParam");
        if (!TextUtils.isEmpty(post) && url != null) {
            webView.postUrl(url, post.getBytes(StandardCharsets.UTF_8));
        } else {
            super.loadUrl(webView, url);
        }
    }
}
