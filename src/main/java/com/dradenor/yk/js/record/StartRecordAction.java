/*
 * Starts an audio recording for the page's media_startRecord call and reports what happens to the
 * page. onAction checks maxDuration and microphone permission, installs a callback on the shared
 * RecordPlayHelper, sets the record time-out and starts recording. The callback answers the
 * original request with 0 once recording has really begun. Later it pushes stop or error results
 * by calling window.media_onAutoStopRecord in the callback's WebView.
 */
package com.dradenor.yk.js.record;

import android.app.Activity;
import android.util.Log;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.common.web.WebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.yk.js.model.Ext;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.record.file.FileSchemeUtil;
import com.dradenor.yk.js.record.file.FileType;
import com.dradenor.yk.js.record.impl.RecordPlayHelper;
import com.dradenor.yk.js.record.impl.event.Event;
import com.dradenor.yk.js.record.impl.record.RecordAdapter;
import com.dradenor.yk.js.record.impl.record.RecordError;
import com.dradenor.yk.js.record.step.PermissionImpl;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.File;

import kotlin.TuplesKt;

import org.json.JSONObject;

@FeAction(name = "media_startRecord")
public final class StartRecordAction extends WebAction {
    public static final String TAG = "StartRecordAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 49845, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }

        if (activity == null) {
            return;
        }
        // Without params there is no maxDuration, so the call ends with no reply.
        if (params == null) {
            return;
        }
        // A missing or non-numeric value falls back to -1, which then fails the range check below.
        int maxDuration = params.optInt("maxDuration", -1);
        YiKeJSLog.INSTANCE.getLogger().d(TAG, "maxDuration=" + maxDuration);
        // Only 1 to 65 is accepted, and the value becomes the record time-out. For example, 60
        // passes, while 0 or 90 gets 400 with the bad value in the message.
        if (maxDuration <= 0 || maxDuration > 65) {
            if (returnCallback != null) {
                JSResponse.Companion.response(returnCallback, 400, "参数错误：maxDuration=" + maxDuration);
            }
            return;
        }
        // PermissionImpl is given the callback, so any reply about missing permission has to come
        // from it; this action stops here without sending anything.
        if (!new PermissionImpl(returnCallback, null, null, 6, null).process()) {
            YiKeJSLog.INSTANCE.getLogger().d(TAG, "没权限");
            return;
        }
        // The callback is installed before startRecord, so the start and any early error reach it.
        addListener(returnCallback);
        // The time-out is set before starting, so this recording uses the new limit.
        RecordPlayHelper.Companion.getInstance().getRecordConfig().setRecordTimeOut(maxDuration);
        RecordPlayHelper.Companion.getInstance().startRecord(activity);
    }

    private final void addListener(HybridWebView.Callback2 returnCallback) {
        if (PatchProxy.proxy(new Object[]{returnCallback}, this, changeQuickRedirect, false, 49846, new Class[]{HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        RecordPlayHelper.Companion.getInstance().setRecordCallback(new RecordAdapter() {
            public ChangeQuickRedirect changeQuickRedirect;

            // The reply to the start request waits for onRecordInnerStart instead of this
            // callback.
            @Override
            public void onRecordStart(String localId, String filePath) {
            }

            @Override
            public void onRecordInnerStart(String localId, String filePath) {
                if (PatchProxy.proxy(new Object[]{localId, filePath}, this, changeQuickRedirect, false, 49849, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                HybridWebView.Callback2 callback = returnCallback;
                if (callback != null) {
                    // Success code 0 goes back through the original request's callback.
                    JSResponse.Companion.response(callback, 0);
                }
            }

            @Override
            public void onRecordError(RecordError error) {
                if (PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 49850, new Class[]{RecordError.class}, Void.TYPE).isSupported) {
                    return;
                }

                YiKeJSLog.INSTANCE.getLogger().e(StartRecordAction.TAG, " onRecordError error :" + error);
                // Errors do not use the request callback. They go through notifyFE with an empty
                // localId, zero duration and size, and the event Event.ERROR.
                StartRecordAction.this.notifyFE(returnCallback, Ext.INSTANCE.processJson(TuplesKt.to("localId", ""), TuplesKt.to("duration", 0), TuplesKt.to("size", 0), TuplesKt.to("event", Event.ERROR)));
            }

            @Override
            public void onRecordStop(String localId, String filePath, int duration, long size, boolean canceled, String event) {
                if (PatchProxy.proxy(new Object[]{localId, filePath, Integer.valueOf(duration), Long.valueOf(size), Byte.valueOf(canceled ? (byte) 1 : 0), event}, this, changeQuickRedirect, false, 49851, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A canceled recording sends nothing to the page.
                if (!canceled) {
                    try {
                        // A null path ends the callback without any notice, because no localId can
                        // be made from it.
                        if (filePath == null) {
                            return;
                        }
                        // The file path is turned into an audio localId and packed with duration,
                        // size and event into one JSON object string for the page.
                        String json = Ext.INSTANCE.processJson(TuplesKt.to("localId", FileSchemeUtil.INSTANCE.image2LocalId(new File(filePath), FileType.AUDIO)), TuplesKt.to("duration", Integer.valueOf(duration)), TuplesKt.to("size", Long.valueOf(size)), TuplesKt.to("event", event));
                        if (LiveUrlConfig.isDebug()) {
                            YiKeJSLog.INSTANCE.getLogger().d(StartRecordAction.TAG, "时间到了自动返回给FE：" + json);
                        }
                        StartRecordAction.this.notifyFE(returnCallback, json);
                    } catch (Exception e) {
                        YiKeJSLog.INSTANCE.getLogger().e(StartRecordAction.TAG, Log.getStackTraceString(e));
                    }
                }
            }
        });
    }

    /**
     * Runs a guarded JavaScript snippet in the callback's WebView, calling the handler only if
     * window.media_onAutoStopRecord exists. The trailing void(0) makes the whole expression yield
     * undefined. For example, the script {"duration":3} becomes
     * media_onAutoStopRecord({"duration":3}).
     */
    final void notifyFE(HybridWebView.Callback2 callback, String script) {
        if (PatchProxy.proxy(new Object[]{callback, script}, this, changeQuickRedirect, false, 49847, new Class[]{HybridWebView.Callback2.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null callback or WebView drops the message without any notice.
        if (callback != null) {
            WebView webview = callback.getWebview();
            if (webview != null) {
                webview.loadUrl("javascript:if(window&&window.media_onAutoStopRecord){window.media_onAutoStopRecord(" + script + ")}void(0);");
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
