package com.baidu.homework.activity.live.web.deer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;

/**
 * The live lesson web page: the page (with the JS bridge) under a load-progress bar, and a retry
 * view that the page can ask for when its content fails; retry loads the page again. It is also
 * the app's web page for landing links (PageRouteTable's "/app/live/web").
 */
public class LiveWebActivity extends ZybBaseActivity {
    public static final String EXTRA_URL = "url";

    private CacheHybridWebView webView;
    private ProgressBar progressBar;
    private View retryView;
    private String url;

    public static Intent createIntent(Context context, String url) {
        return new Intent(context, LiveWebActivity.class).putExtra(EXTRA_URL, url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.live_web_activity);
        webView = findViewById(R.id.live_web_view);
        progressBar = findViewById(R.id.live_web_progress);
        retryView = findViewById(R.id.live_web_retry);
        retryView.setOnClickListener(v -> retry());
        url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null && getIntent().getData() != null) {
            // opened as the app's web page: approuter://.../app/live/web?url=...
            url = getIntent().getData().getQueryParameter(EXTRA_URL);
        }
        setLoadProgress(0);
        webView.loadPage(url);
    }

    public CacheHybridWebView getWebView() {
        return webView;
    }

    /** Shows the page's load progress (0-100); the bar hides at 100. */
    public void setLoadProgress(int progress) {
        progressBar.setProgress(progress);
        progressBar.setVisibility(progress >= 100 ? View.GONE : View.VISIBLE);
    }

    public void showRetry() {
        retryView.setVisibility(View.VISIBLE);
    }

    void retry() {
        retryView.setVisibility(View.GONE);
        setLoadProgress(0);
        webView.loadPage(url);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        webView.onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        webView.release();
        super.onDestroy();
    }
}
