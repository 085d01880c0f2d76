// Stand-in for the APM SDK's monitoring WebViewClient (com.bytedance.android.monitor.webview).
package com.bytedance.android.monitor.webview;

import android.webkit.WebViewClient;

public class WebViewMonitorWebViewClient extends WebViewClient {
}
