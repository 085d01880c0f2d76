/*
 * Turns recording and playback error values into responses sent back through a HybridWebView
 * callback via JSResponse, each with a numeric status code. Both onError overloads first offer the
 * call to PatchProxy and return at once if it is handled there. They then reject a null error
 * value. When the callback is null they send nothing, so callers may pass a missing callback
 * without checks.
 */
package com.dradenor.yk.js.record.impl;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.record.impl.record.PlayError;
import com.dradenor.yk.js.record.impl.record.RecordError;

/**
 * 录音的扩展类
 */
public final class ExtsKt {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 录音错误处理
     */
    public static final void onError(RecordError recordError, HybridWebView.Callback2 callback2) {
        // A handled proxy result ends the call here, so no response is sent from this method.
        if (PatchProxy.proxy(new Object[]{recordError, callback2}, null, changeQuickRedirect, true, 49867, new Class[]{RecordError.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(recordError, "<this>");
        // Status choice: START_RECORD_HAS_STARTED gives 429 with the error text, and
        // STOP_RECORD_ERROR_NOT_START gives 403 with no text. START_RECORD_ERROR and
        // STOP_RECORD_ERROR give 500 with no text, and START_RECORD_FILE_CREATE_ERROR gives 500
        // with the text. Any other constant sends nothing.
        switch (recordError) {
            case START_RECORD_HAS_STARTED:
                if (callback2 != null) {
                    JSResponse.Companion.response(callback2, 429, recordError.getErrorStr());
                    return;
                }
                return;
            case STOP_RECORD_ERROR_NOT_START:
                if (callback2 != null) {
                    JSResponse.Companion.response(callback2, 403);
                    return;
                }
                return;
            case START_RECORD_ERROR:
            case STOP_RECORD_ERROR:
                if (callback2 != null) {
                    JSResponse.Companion.response(callback2, 500);
                    return;
                }
                return;
            case START_RECORD_FILE_CREATE_ERROR:
                if (callback2 != null) {
                    JSResponse.Companion.response(callback2, 500, recordError.getErrorStr());
                    return;
                }
                return;
            default:
                return;
        }
    }

    public static final void onError(PlayError playError, HybridWebView.Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{playError, callback2}, null, changeQuickRedirect, true, 49868, new Class[]{PlayError.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(playError, "<this>");
        // Only PLAY_ERROR produces a response (500 with the error text); every other PlayError
        // value is dropped without notifying the callback.
        if (playError == PlayError.PLAY_ERROR && callback2 != null) {
            JSResponse.Companion.response(callback2, 500, playError.getErrorStr());
        }
    }
}
