/*
 * Answers the page's media_checkAudioPermission call with a code that says whether microphone
 * permission is granted and, if it is not, whether the prompt was shown before. It reads the
 * current grant from CheckMicPermissionUtils and the shown flag from JSStore, then replies once
 * through the return callback.
 */
package com.dradenor.yk.js.record;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.util.CheckMicPermissionUtils;
import com.dradenor.yk.js.util.JSStore;
import com.dradenor.yk.js.util.YiKeJSLog;

import org.json.JSONObject;

@FeAction(name = "media_checkAudioPermission")
public final class CheckAudioPermissionAction extends WebAction {
    public static final String TAG = "CheckAudioPermissionAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 49842, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no activity, the call ends without any reply to the page.
        if (activity == null) {
            return;
        }
        boolean isGranted = CheckMicPermissionUtils.INSTANCE.isGranted();
        boolean hasShown = JSStore.INSTANCE.hasShown();
        YiKeJSLog.INSTANCE.getLogger().d(TAG, "checkPermission: granted=" + isGranted + ", hasShownPermission=" + hasShown);
        // Without a callback the check still runs and logs, but nothing is sent.
        if (returnCallback != null) {
            // Not granted and never shown gives 10001, and not granted after a prompt gives 10003.
            // Granted gives 0 whatever the shown flag says.
            if (!isGranted) {
                if (!hasShown) {
                    JSResponse.Companion.response(returnCallback, 10001);
                } else {
                    JSResponse.Companion.response(returnCallback, 10003);
                }

            } else {
                JSResponse.Companion.response(returnCallback, 0);
            }

        }
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
