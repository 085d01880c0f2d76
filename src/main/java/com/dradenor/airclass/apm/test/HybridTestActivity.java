/*
 * Hosts a WebView for exercising the web-view monitoring library, and reports the activity's
 * lifecycle to the tracing agent. onCreate runs its steps in a fixed order: inflate the layout,
 * find the WebView, turn on remote content debugging, install the monitor's chrome and view
 * clients, then register and start the page load. The lifecycle overrides bracket each super call
 * with a start trace (true) and an end trace (false) under the same method name. Every step after
 * setContentView uses the webView field, and back presses walk its history before the activity
 * closes.
 */
package com.dradenor.airclass.apm.test;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebView;

import com.bytedance.android.monitor.webview.WebViewMonitorHelper;
import com.bytedance.android.monitor.webview.WebViewMonitorWebChromeClient;
import com.bytedance.android.monitor.webview.WebViewMonitorWebViewClient;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.airclass.lib_apm_sdk.R;

public class HybridTestActivity extends Activity {
    /**
     * Static, so one redirect object serves every instance; each method hands it to
     * PatchProxy.proxy to decide whether the patched body runs instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stays null until onCreate gets past its patch hook and finds the view, which is why
     * onBackPressed checks it for null.
     */
    private WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Robust hot-patch hook: a loaded patch may replace this method
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 29120,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // The start trace is sent before super.onCreate and the end trace after loadUrl, so the
        // traced span covers the whole WebView setup.
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hybrid_main);
        // This must come after setContentView because the lookup searches the inflated layout; the
        // next three calls all use this reference.
        webView = findViewById(R.id.web_view_root);
        configWebViewDebugMode();
        customConfig();
        loadUrl();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onCreate", false);
    }

    private void configWebViewDebugMode() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29121, new Class[0], void.class).isSupported) {
            return;
        }
        // setWebContentsDebuggingEnabled exists only from API 19 (KITKAT), so older devices skip
        // it. The setting is static and applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true);
        }
    }

    private void customConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29122, new Class[0], void.class).isSupported) {
            return;
        }
        // Both monitor clients are installed before loadUrl runs, so the callbacks from the first
        // page load reach the monitor.
        webView.setWebChromeClient(new WebViewMonitorWebChromeClient());
        webView.setWebViewClient(new WebViewMonitorWebViewClient());
    }

    private void loadUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29123, new Class[0], void.class).isSupported) {
            return;
        }
        // The helper is told about the load on the same WebView and the same address just before
        // the WebView starts it, so both addresses must change together.
        WebViewMonitorHelper.getInstance().onLoadUrl(webView, "https://www.demo-site.example");
        webView.loadUrl("https://www.demo-site.example");
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29124, new Class[0], void.class).isSupported) {
            return;
        }
        // When the page has history, Back returns to the previous page and the activity stays
        // open; only with no history or no WebView does the default close run.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29127, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29126, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29125, new Class[0], void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The boolean goes into the argument array as a Byte, 1 for true and 0 for false, while
        // the declared parameter type stays boolean.class.
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 29128,
                new Class[]{boolean.class}, void.class).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.dradenor.airclass.apm.test.HybridTestActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
