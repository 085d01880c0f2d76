/*
 * Shows a page with a title bar and a WebView that loads a URL passed in the intent. createIntent
 * packs the url and title as extras, and onCreate reads them back before calling loadPage.
 * loadPage sets the title, turns on JavaScript, bypasses the cache, may add a query parameter and
 * then loads the URL. The left button closes the page.
 */
package com.baidu.homework.activity.init;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.baidu.homework.common.utils.TextUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.yayaxiezi.R;

import java.util.Set;

public class PrivacyActivity extends Activity {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String title;
    private String url;

    public static Intent createIntent(Context context, String url, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, url, title}, null, changeQuickRedirect, true, 962, new Class[]{Context.class, String.class, String.class}, Intent.class);
        if (proxy.isSupported) {
            return (Intent) proxy.result;
        }
        Intent intent = new Intent(context, PrivacyActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // CLEAR_TOP brings an existing instance forward and removes the activities above it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 963, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Both extras are read into fields before the layout exists; loadPage may later
            // replace url with a rewritten copy.
            this.url = getIntent().getStringExtra("url");
            this.title = getIntent().getStringExtra("title");
            // Must run before setContentView, because window features cannot be requested once
            // content has been set.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_rivacy);
            loadPage();
        }
    }

    private void loadPage() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 964, new Class[0], Void.TYPE).isSupported) {
            ((TextView) findViewById(com.dradenor.ai.R.id.title_name)).setText(this.title);
            WebView webView = (WebView) findViewById(R.id.web_root);
            WebSettings webSettings = webView.getSettings();
            webView.requestFocusFromTouch();
            webSettings.setJavaScriptEnabled(true);
            // Mode 2 is WebSettings.LOAD_NO_CACHE, so every load goes to the network and ignores
            // cached copies.
            webSettings.setCacheMode(2);
            // Setting any WebViewClient keeps link navigation inside this WebView instead of
            // handing it to an external browser; the overridden callbacks have empty bodies.
            webView.setWebViewClient(new WebViewClient() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                }

                @Override
                public void onReceivedError(WebView webView, int i, String s, String s1) {
                }

                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler sslErrorHandler, SslError sslError) {
                }
            });
            String currentUrl = this.url;
            if (!TextUtil.isEmpty(currentUrl) && !currentUrl.contains("")) {
                // Any parse or build failure is printed and swallowed, so url keeps the value read
                // from the intent and is loaded unchanged.
                try {
                    // Append the query parameter only when the URL does not carry it yet
                    Uri uri = Uri.parse(currentUrl);
                    Set<String> queryParameterNames = uri.getQueryParameterNames();
                    if (queryParameterNames.isEmpty() || !queryParameterNames.contains("")) {
                        this.url = uri.buildUpon().appendQueryParameter("", "").build().toString();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
            }
            // Loads this.url, which is either the rewritten URL or the original extra.
            webView.loadUrl(this.url);
        }
    }

    /**
     * Finishes the page and returns to the screen that started it.
     */
    public void onLeftButtonClicked(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 965, new Class[]{View.class}, Void.TYPE).isSupported) {
            finish();
        }
    }
}
