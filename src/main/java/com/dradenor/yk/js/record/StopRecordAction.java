/*
 * Handles the web action media_stopRecord: it installs a recording callback on the shared
 * RecordPlayHelper and then asks that helper to stop recording. The page gets its answer from that
 * callback, not from onAction. A successful stop with a file path becomes a local id from
 * FileSchemeUtil and is sent back as a RecordInfo. An empty path answers with code 500, and
 * recorder errors go to ExtsKt.onError. An unsuccessful stop, or an exception while building the
 * reply, is only logged and the page gets nothing.
 */
package com.dradenor.yk.js.record;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.google.gson.Gson;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.model.RecordInfo;
import com.dradenor.yk.js.record.file.FileSchemeUtil;
import com.dradenor.yk.js.record.file.FileType;
import com.dradenor.yk.js.record.impl.ExtsKt;
import com.dradenor.yk.js.record.impl.RecordPlayHelper;
import com.dradenor.yk.js.record.impl.record.RecordAdapter;
import com.dradenor.yk.js.record.impl.record.RecordError;
import com.dradenor.yk.js.util.YiKeJSLog;

import org.json.JSONObject;

import java.io.File;

@FeAction(name = "media_stopRecord")
public final class StopRecordAction extends WebAction {
    /**
     * Passed to each PatchProxy.proxy call below; when the proxy reports a call as supported, the
     * normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion(null);
    public static final String TAG = "StartRecordAction";

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    /**
     * A null activity returns with no log, no listener and no reply. The listener is set before
     * stopRecord so that a result reported from inside that call already finds it.
     */
    @Override // com.baidu.homework.activity.web.actions.WebAction
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 returnCallback) {
        if (!PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 49852, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            if (activity == null) {
                return;
            }
            YiKeJSLog.INSTANCE.getLogger().d(TAG, "停止录音");
            addListener(returnCallback);
            RecordPlayHelper.Companion.getInstance().stopRecord(true, true);
        }
    }

    /**
     * The anonymous adapter captures returnCallback, which may be null; each reply below checks it
     * before responding.
     */
    private final void addListener(final HybridWebView.Callback2 returnCallback) {
        if (!PatchProxy.proxy(new Object[]{returnCallback}, this, changeQuickRedirect, false, 49853, new Class[]{HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            RecordPlayHelper.Companion.getInstance().setRecordCallback(new RecordAdapter() {

                @Override // com.dradenor.yk.js.record.impl.record.RecordAdapter, com.dradenor.yk.js.record.impl.record.IRecordCallback
                public void onRecordStop(String recordId, String filePath, int duration, long size, boolean success, String event) {
                    if (!PatchProxy.proxy(new Object[]{recordId, filePath, new Integer(duration), new Long(size), new Byte(success ? (byte) 1 : (byte) 0), event}, this, changeQuickRedirect, false, 49854, new Class[]{String.class, String.class, Integer.TYPE, Long.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
                        // A null event throws here, before success is read and outside the try, so
                        // the throw is not caught below.
                        Intrinsics.checkNotNullParameter(event, "event");
                        if (success) {
                            try {
                                // TextUtils.isEmpty is true for both null and "", so either case
                                // answers 500 and stops.
                                if (TextUtils.isEmpty(filePath)) {
                                    YiKeJSLog.INSTANCE.getLogger().d(StopRecordAction.TAG, "路径为空");
                                    HybridWebView.Callback2 callback = returnCallback;
                                    if (callback != null) {
                                        JSResponse.Companion.response(callback, 500);
                                        return;
                                    }
                                    return;
                                }
                                FileSchemeUtil fileSchemeUtil = FileSchemeUtil.INSTANCE;
                                if (filePath == null) {
                                    return;
                                }
                                // Also stores the id-to-path pair in DataStorage, so
                                // FileSchemeUtil.localId2File can later resolve this id.
                                String image2LocalId = fileSchemeUtil.image2LocalId(new File(filePath), FileType.AUDIO);
                                RecordInfo recordInfo = new RecordInfo(image2LocalId, duration, size);
                                if (LiveUrlConfig.isDebug()) {
                                    YiKeJSLog.INSTANCE.getLogger().d(StopRecordAction.TAG, "主动断开：" + new Gson().toJson(recordInfo));
                                }
                                HybridWebView.Callback2 callback = returnCallback;
                                if (callback != null) {
                                    JSResponse.Companion.result(callback, recordInfo);
                                }
                            } catch (Exception e) {
                                YiKeJSLog.INSTANCE.getLogger().e(StopRecordAction.TAG, Log.getStackTraceString(e));
                            }
                        }
                    }
                }

                @Override // com.dradenor.yk.js.record.impl.record.RecordAdapter, com.dradenor.yk.js.record.impl.record.IRecordCallback
                public void onRecordError(RecordError recordError) {
                    // Every error is logged, but only a non-null one is forwarded with the page
                    // callback.
                    if (!PatchProxy.proxy(new Object[]{recordError}, this, changeQuickRedirect, false, 49855, new Class[]{RecordError.class}, Void.TYPE).isSupported) {
                        YiKeJSLog.INSTANCE.getLogger().e(StopRecordAction.TAG, " onRecordError error :" + recordError);
                        if (recordError != null) {
                            ExtsKt.onError(recordError, returnCallback);
                        }
                    }
                }
            });
        }
    }
}
