/*
 * Handles the page's media_requestAudioPermission call by passing the activity and the return
 * callback to CheckMicPermissionUtils.requestPermission. This action sends no reply itself, so any
 * answer to the page has to come from that call.
 */
package com.dradenor.yk.js.record;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;
import com.dradenor.yk.js.util.CheckMicPermissionUtils;
import com.dradenor.yk.js.util.YiKeJSLog;

import org.json.JSONObject;

@FeAction(name = "media_requestAudioPermission")
public final class PermissionRequestAction extends WebAction {

    private static final String TAG = "PermissionRequestAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 49843, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null activity returns without any reply to the page.
        if (activity == null) {
            return;
        }
        YiKeJSLog.INSTANCE.getLogger().d(TAG, "请求权限");
        // The cast needs a FragmentActivity; any other Activity throws a ClassCastException here.
        CheckMicPermissionUtils.INSTANCE.requestPermission((FragmentActivity) activity, returnCallback);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
