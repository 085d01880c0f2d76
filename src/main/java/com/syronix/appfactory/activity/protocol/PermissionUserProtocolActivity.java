/*
 * Shows a user protocol page in a WebView. Callers build the launch Intent with createIntent, and
 * onCreate reads the URL back from the same extra key. It then calls setupWebView, which
 * configures the view and loads the page.
 */
package com.syronix.appfactory.activity.protocol;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.syronix.appfactory.R;

/**
 * 用户协议
 */
public class PermissionUserProtocolActivity extends FragmentActivity {

    private static final String INPUT_PROTOCOL_URL = "INPUT_PROTOCOL_URL";

    /**
     * Holds the URL from the launch Intent, and becomes null when the extra is absent.
     */
    private String mProtocolUrl = "";

    public static Intent createIntent(Context context, String protocolUrl) {
        Intent intent = new Intent(context, PermissionUserProtocolActivity.class);
        intent.putExtra(INPUT_PROTOCOL_URL, protocolUrl);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_protocol);
        mProtocolUrl = getIntent().getStringExtra(INPUT_PROTOCOL_URL);
        setupWebView();
    }

    private void setupWebView() {
        WebView protocolWebView = (WebView) findViewById(R.id.protocol_webview);
        WebSettings webSettings = protocolWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        protocolWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads each clicked link inside this same WebView, so navigation stays on the
                // protocol screen.
                view.loadUrl(url);
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // TextUtils.isEmpty covers both null and "", so a missing or blank extra leaves the page
        // empty instead of loading anything.
        if(!TextUtils.isEmpty(mProtocolUrl)) {
            protocolWebView.loadUrl(mProtocolUrl);
        }
    }
}
