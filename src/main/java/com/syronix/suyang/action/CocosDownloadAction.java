/*
 * Starts a cocos zip download for the page and streams each stage back into the same web view as
 * calls to window.cocosLoadProgress. The request JSON is parsed into a CocosZipBean, checked for
 * its four required fields, then passed to CocosDownloadManager with a callback. Each override in
 * that callback writes a state code into one shared JSON object and injects it as script. Only the
 * validation failure uses returnCallback; all later progress reaches the page through script
 * injection.
 */
package com.syronix.suyang.action;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.activity.BaseCacheHybridActivity;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.bean.CocosZipBean;
import com.syronix.suyang.cocos.CocosDownloadCallback;
import com.syronix.suyang.cocos.CocosDownloadManager;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "cocosDownloadZip")
public class CocosDownloadAction extends AbsWebAction {
    private String TAG = CocosDownloadAction.class.getSimpleName();

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ReturnCallback returnCallback) throws JSONException {
        super.onAction(activity, jsonObject, returnCallback);
        // A null request is dropped without any reply to the page.
        if (jsonObject == null) {
            return;
        }
        CocosZipBean params = JSON.parseObject(jsonObject.toString(), CocosZipBean.class);
        // fastjson maps the request keys onto the bean's fields; outlineId, cocosVersion, url and
        // md5 must all be non-empty, or the page gets state -1 and nothing is downloaded.
        if (TextUtils.isEmpty(params.outlineId) || TextUtils.isEmpty(params.cocosVersion) || TextUtils.isEmpty(params.url) || TextUtils.isEmpty(params.md5)) {
            returnCallback.call("{\"state\":-1}");
            AppLog.debug(TAG, "FE 参数不全");
            return;
        }
        // Progress goes out through the activity's web view, so the download starts only when the
        // activity is a BaseCacheHybridActivity; for any other activity the call ends without a
        // reply.
        if (activity instanceof BaseCacheHybridActivity) {
            final CacheHybridWebView webView = ((BaseCacheHybridActivity)activity).getWebView();
            // One object is reused by every callback, so keys persist between events: after
            // onProgress, speed and progress stay in later messages, and errorInfo set by onError
            // or onVerifyError stays too. outlineId and cocosVersion appear in every message.
            final JSONObject params1 = new JSONObject();
            params1.put("outlineId", params.outlineId);
            params1.put("cocosVersion", params.cocosVersion);
            // The full bean, including url and md5, goes to start(params), while the messages sent
            // to the page carry only the two identifying fields.
            CocosDownloadManager.instance.download(new CocosDownloadCallback() {
                // Latest value from onSpeed, reported by onProgress; it stays 0, the long default,
                // until the first onSpeed call.
                long speed;
                @Override
                public void onPrepare() {
                    super.onPrepare();
                    try {
                        params1.put("state", 2);
                        // The script calls window.cocosLoadProgress only if the page defined it,
                        // so a page without the handler raises no script error, and void(0) leaves
                        // the expression with no value. State 2 marks preparation.
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onReset() {
                    super.onReset();
                    try {
                        // State 0 marks a reset.
                        params1.put("state", 0);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onQueued() {
                    super.onQueued();
                    try {
                        // State 10 marks the task as queued.
                        params1.put("state", 10);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSpeed(long speed) {
                    super.onSpeed(speed);
                    this.speed = speed;
                }

                @Override
                public void onProgress(int progress) {
                    super.onProgress(progress);
                    try {
                        // State 11 carries the current progress and the last speed; if onSpeed
                        // last gave 2048 and progress is 40, the page receives state 11, speed
                        // 2048, progress 40.
                        params1.put("state", 11);
                        params1.put("speed", speed);
                        params1.put("progress", progress);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onDownloadComplete() {
                    super.onDownloadComplete();
                    try {
                        // State 12 marks the download as complete.
                        params1.put("state", 12);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError(String errorInfo) {
                    super.onError(errorInfo);
                    try {
                        // State 13 comes with the error text, and the errorInfo key remains in
                        // every later message from this download.
                        params1.put("errorInfo", errorInfo);
                        params1.put("state", 13);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onUnzipComplete() {
                    super.onUnzipComplete();
                    try {
                        // State 14 marks the unzip as complete.
                        params1.put("state", 14);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSuccess() {
                    super.onSuccess();
                    try {
                        // State 20 reports overall success.
                        params1.put("state", 20);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVerifyProgress(int progress) {
                    super.onVerifyProgress(progress);
                    try {
                        // State 21 marks verification in progress.
                        params1.put("state", 21);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVerifyComplete() {
                    super.onVerifyComplete();
                    try {
                        // State 22 marks verification as complete.
                        params1.put("state", 22);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onVerifyError(String errorInfo) {
                    super.onVerifyError(errorInfo);
                    try {
                        params1.put("errorInfo", errorInfo);
                        // State 23 comes with the verification error text, stored under the same
                        // errorInfo key as download errors.
                        params1.put("state", 23);
                        webView.loadJavascript("javascript:if(window&&window." + "cocosLoadProgress" + "){window." + "cocosLoadProgress" + "(" + params1.toString() + ")}void(0);");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }).start(params);
        }
    }
}
