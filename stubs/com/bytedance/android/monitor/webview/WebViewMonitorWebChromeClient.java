// Stand-in for the APM SDK's monitoring WebChromeClient (com.bytedance.android.monitor.webview).
package com.bytedance.android.monitor.webview;

import android.webkit.WebChromeClient;

public class WebViewMonitorWebChromeClient extends WebChromeClient {
}
