/*
 * Checks and requests the microphone (RECORD_AUDIO) permission for a hybrid web view and reports
 * the outcome to its JavaScript callback as a numeric code. isGranted delegates to hasPermission,
 * which asks the application context. requestPermission runs a PermissionX request: the
 * explanation step answers 10002, a full grant answers 0, anything else answers 10003, and a null
 * callback is skipped. After launching the request it marks the prompt as shown in JSStore. The
 * three methods first offer the call to the Robust PatchProxy and return the patch result instead
 * when it reports isSupported.
 */
package com.dradenor.yk.js.util;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.request.ExplainScope;
import com.dradenor.yk.js.model.JSResponse;

import java.util.List;

public final class CheckMicPermissionUtils {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The single shared instance, built in the static block below; the constructor is private, so
     * other code cannot create another one.
     */
    public static final CheckMicPermissionUtils INSTANCE;
    private static final String RECORD_AUDIO_PERMISSION = "android.permission.RECORD_AUDIO";
    private static final String TAG = "CheckMicPermissionUtils:";

    static {
        CheckMicPermissionUtils checkMicPermissionUtils = new CheckMicPermissionUtils();
        INSTANCE = checkMicPermissionUtils;
    }

    private CheckMicPermissionUtils() {
    }


    public static abstract class PermissionCallback {

        public static ChangeQuickRedirect changeQuickRedirect;

        public abstract void onFail();

        public abstract void onSuccess();

        public final void cancel() {
        }
    }

    public final boolean isGranted() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 50028, new Class[0], Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : hasPermission(RECORD_AUDIO_PERMISSION);
    }

    public final boolean hasPermission(String permission) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{permission}, this, changeQuickRedirect, false, 50029, new Class[]{String.class}, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Boolean) patchProxyResult.result).booleanValue();
        }
        // A result of 0 is PackageManager.PERMISSION_GRANTED; the check uses the application from
        // LiveUrlConfig, so it needs no activity.
        return LiveUrlConfig.getApplication().checkSelfPermission(permission) == 0;
    }

    public final void requestPermission(FragmentActivity fragmentActivity, final HybridWebView.Callback2 callback2) {
        if (PatchProxy.proxy(new Object[]{fragmentActivity, callback2}, this, changeQuickRedirect, false, 50030, new Class[]{FragmentActivity.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // The explanation handler and the result handler each check callback2 for null on their
        // own, so a missing callback still lets the permission request run.
        PermissionX.init(fragmentActivity).permissions(RECORD_AUDIO_PERMISSION).onExplainRequestReason((explainScope, deniedList) -> {
            if (PatchProxy.proxy(new Object[]{callback2, explainScope, deniedList}, null, changeQuickRedirect, true, 50031, new Class[]{HybridWebView.Callback2.class, ExplainScope.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (callback2 == null) {
                return;
            }
            JSResponse.Companion.response(callback2, 10002);
        }).request((allGranted, grantedList, deniedList) -> {
            if (PatchProxy.proxy(new Object[]{callback2, new Byte(allGranted ? (byte) 1 : (byte) 0), grantedList, deniedList}, null, changeQuickRedirect, true, 50032, new Class[]{HybridWebView.Callback2.class, Boolean.TYPE, List.class, List.class}, Void.TYPE).isSupported) {
                return;
            }
            if (allGranted) {
                YiKeJSLog.INSTANCE.getLogger().d(CheckMicPermissionUtils.TAG, "\u6743\u9650\u901a\u8fc7");
                if (callback2 == null) {
                    return;
                }
                JSResponse.Companion.response(callback2, 0);
            } else if (callback2 == null) {
            } else {
                // Any denial, partial or full, answers 10003; with only one permission requested,
                // this means RECORD_AUDIO was refused.
                JSResponse.Companion.response(callback2, 10003);
            }
        });
        // Runs as soon as request() returns, whatever the user later chooses, so JSStore.hasShown
        // reports true once a request has been launched.
        JSStore.INSTANCE.saveShown();
    }
}
