package com.baidu.homework.activity.live.web.deer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.base.HostResolver;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.dradenor.yayaxiezi.R;
import com.syronix.widget.CacheHybridWebView;

/**
 * The live lesson web page: the page (with the JS bridge) under a load-progress bar, and a retry
 * view that the page can ask for when its content fails; retry loads the page again. It is also
 * the app's web page for landing links (PageRouteTable's "/app/live/web"), where a page of another
 * host than the app's own is shown without the JS bridge.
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
            // opened as the app's web page: approuter://.../app/live/web?url=...; such a link can come
            // from outside the app, so only a page of the app's own host (HostResolver) keeps the JS bridge
            url = getIntent().getData().getQueryParameter(EXTRA_URL);
            String host = url == null ? null : Uri.parse(url).getHost();
            if (host == null || !(host.equalsIgnoreCase(Uri.parse(HostResolver.getHost()).getHost())
                    || host.equalsIgnoreCase(Uri.parse(HostResolver.DEFAULT_HOST).getHost()))) {
                webView.removeJavascriptInterface(HybridWebView.BRIDGE_NAME);
            }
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
