/*
 * Listens for hybrid WebView count changes. When a WebView attaches, the count is stored in a
 * static field and the Chrome version parsed from that WebView's user agent is reported. When
 * memory changes in debug mode, delayed work is posted that calls reportWebViewCount. The three
 * EventItem fields are shared static event definitions used with EventReporter.
 */
package com.baidu.homework.startup;

import com.baidu.homework.base.WebViewListener;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.common.work.Work;
import com.baidu.homework.common.work.WorkScheduler;
import com.baidu.homework.livecommon.event.EventItem;
import com.baidu.homework.livecommon.event.EventReporter;
import com.homework.launchmanager.env.LaunchEnv;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WebViewEventReporter extends WebViewListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static EventItem webViewCountChangeEvent = new EventItem("应用内webview数量变化", "C9D_356");
    public static EventItem webViewVersionEvent = new EventItem("android webview版本信息", "C9D_380");
    public static EventItem blackScreenEvent = new EventItem("直播间外触发白/黑屏", "C9D_357");
    /**
     * Latest count from attach notifications; it is static, so every instance shares it.
     */
    private static int webViewCount;

    @Override
    public void notifyWebViewNumChangeOnAttachedWindow(final HybridWebView hybridWebView, int webviewCount, boolean onMain) {
        if (PatchProxy.proxy(new Object[]{hybridWebView, new Integer(webviewCount), new Byte(onMain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11481, new Class[]{HybridWebView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyWebViewNumChangeOnAttachedWindow(hybridWebView, webviewCount, onMain);
        webViewCount = webviewCount;
        String userAgent = hybridWebView.getSettings().getUserAgentString();
        // A match is needed past index 0, and a space must follow it. For example, "...
        // Chrome/1.2.3 Mobile" gives versionName "1.2.3" and bigVersion "1". Without a trailing
        // space, nothing is reported.
        int index = userAgent.indexOf("Chrome");
        if (index > 0) {
            userAgent = userAgent.substring(index);
            index = userAgent.indexOf(" ");
            if (index > 0) {
                // skips the "Chrome/" prefix
                String versionName = userAgent.substring(7, index);
                int firstPointIndex = versionName.indexOf(".");
                // bigVersion stays empty when the version has no dot or starts with one.
                String nickName = "";
                if (firstPointIndex > 0) {
                    nickName = versionName.substring(0, firstPointIndex);
                }
                EventReporter.report(webViewVersionEvent, new String[]{
                        "chromeVersion", versionName,
                        "bigVersion", nickName,
                        "tbsSwitch", hybridWebView.useKitType() + ""
                });
            }
        }
    }

    @Override
    public void notifyWebViewNumChangeOnMemory(final HybridWebView hybridWebView, final int webviewCount, boolean onMain) {
        if (PatchProxy.proxy(new Object[]{hybridWebView, new Integer(webviewCount), new Byte(onMain ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11482, new Class[]{HybridWebView.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.notifyWebViewNumChangeOnMemory(hybridWebView, webviewCount, onMain);
        // Only debug mode reports on memory changes; the count is captured as final and the work
        // is posted with a delay argument of 1000.
        if (LaunchEnv.Mode.isDebug()) {
            WorkScheduler.post(new Work() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void work() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11485, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    WebViewEventReporter.this.reportWebViewCount(webviewCount);
                }
            }, 1000);
        }
    }

    private void reportWebViewCount(int webviewCount) {
        if (PatchProxy.proxy(new Object[]{new Integer(webviewCount)}, this, changeQuickRedirect, false, 11483, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        WorkScheduler.post(new Work() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void work() {
            }
        });
    }
}
