/*
 * Shows a protocol page in a WebView. createIntent stores the URL under INPUT_PROTOCOL_URL,
 * onCreate reads it back, and loadProtocolPage loads it with JavaScript enabled. Links followed
 * inside the page load in the same WebView.
 */
package com.syronix.suyang.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.suyang.R;

public class PermissionUserProtocolActivity extends FragmentActivity {
    /**
     * The empty default is replaced in onCreate by the extra, which is null when the intent
     * carries none.
     */
    private String protocolUrl = "";

    public static Intent createIntent(Context context, String url) {
        Intent intent = new Intent(context, PermissionUserProtocolActivity.class);
        // The key must match the one read in onCreate.
        intent.putExtra("INPUT_PROTOCOL_URL", url);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_permission_protocol);
        protocolUrl = getIntent().getStringExtra("INPUT_PROTOCOL_URL");

        loadProtocolPage();
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onCreate", false);
    }

    private void loadProtocolPage() {
        WebView webView = findViewById(R.id.protocol_webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the URL here and returning true keeps every navigation in this WebView,
                // not in another app.
                view.loadUrl(url);
                return true;
            }
        });
        // A null or empty URL leaves the WebView blank.
        if (!TextUtils.isEmpty(protocolUrl)) {
            webView.loadUrl(protocolUrl);
        }
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.activity.PermissionUserProtocolActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
