/*
 * Downloads the file named by the page's "url" field through the shared MediaDownloadUtil and
 * reports the outcome asynchronously. The listener replies with code 0 when a file arrives and -1
 * on a Volley error. Both replies go through callback(), which attaches the downloader's current
 * URL. onAction returns at once, and the page hears back only when the listener fires.
 */
package com.dradenor.ble.action;

import android.app.Activity;

import com.android.volley.VolleyError;
import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.net.FileDownloadListener;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.suyang.AppLog;
import com.dradenor.annotation.FeAction;
import com.dradenor.ble.util.ExtensionsKt;
import com.dradenor.ble.util.MediaDownloadUtil;

import java.io.File;

import kotlin.TuplesKt;

import org.json.JSONObject;

/**
 * 下载文件
 */
@FeAction(name = "util_downloadFile")
public final class DownloadFileAction extends WebAction {
    private final String TAG = DownloadFileAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity,
                         JSONObject jsonObject,
                         HybridWebView.ReturnCallback callback) {
        // optString does not throw on a missing key; its default is passed to download unchanged.
        String url = jsonObject.optString("url");
        AppLog.Logger logger = AppLog.logger;
        String tag = TAG;
        logger.info(tag, "receive action jsonObject = " + jsonObject);
        MediaDownloadUtil mediaDownloadUtil = MediaDownloadUtil.INSTANCE;
        mediaDownloadUtil.download(url, new FileDownloadListener() {
            @Override
            public void onResponse(File file) {
                AppLog.Logger logger = AppLog.logger;
                String tag = TAG;
                logger.info(tag, "callback file param = " + file);
                // Resolves to the outer callback method, because the anonymous listener declares
                // none of its own.
                callback(callback, 0);
            }

            @Override
            public void onError(VolleyError e) {
                AppLog.Logger logger = AppLog.logger;
                String tag = TAG;
                logger.error(tag, "callback error = " + e.getMessage());
                callback(callback, -1);
            }
        });
    }

    /**
     * The url in the reply is read from the shared downloader's state when the reply is built, not
     * taken from this request's payload.
     */
    public final void callback(HybridWebView.ReturnCallback callback, int code) {
        JSONObject jsonObject = ExtensionsKt.feCallback(
            code, TuplesKt.to("url", MediaDownloadUtil.INSTANCE.getCurUrl())
        );
        callback.call(jsonObject);
        AppLog.Logger logger = AppLog.logger;
        String tag = TAG;
        logger.info(tag, "callback json param = " + jsonObject);
    }
}
