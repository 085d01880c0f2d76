/*
 * Plays back a recorded audio file named by the page's localId. The action reads localId from the
 * params, turns it into a File through FileSchemeUtil and hands that file to the shared
 * RecordPlayHelper. Bad input is answered with code 400, while a playback that has started sends
 * no reply.
 */
package com.dradenor.yk.js.record;

import android.app.Activity;
import android.text.TextUtils;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.LiveUrlConfig;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.yk.js.model.JSResponse;
import com.dradenor.yk.js.record.file.FileSchemeUtil;
import com.dradenor.yk.js.record.impl.RecordPlayHelper;
import com.dradenor.yk.js.util.YiKeJSLog;

import java.io.File;

import org.json.JSONObject;

public final class StartPlayAction extends WebAction {
    public static final String TAG = "StartPlayAction";
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final Companion Companion = new Companion();

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 returnCallback) {
        if (PatchProxy.proxy(new Object[]{activity, params, returnCallback}, this, changeQuickRedirect, false, 49844, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null activity returns without replying.
        if (activity == null) {
            return;
        }
        // Null params act like a missing localId. optString returns an empty string for an absent
        // key, so both cases reach the 400 branch.
        String localId = params != null ? params.optString("localId") : null;
        YiKeJSLog.INSTANCE.getLogger().d(TAG, "获取音频信息 localId=" + localId);
        if (TextUtils.isEmpty(localId)) {
            if (returnCallback != null) {
                JSResponse.Companion.response(returnCallback, 400);
            }
            return;
        }
        // A localId that maps to no file also gets 400, the parameter-error code.
        File file = FileSchemeUtil.INSTANCE.localId2File(localId);
        if (file == null) {
            if (returnCallback != null) {
                JSResponse.Companion.response(returnCallback, 400);
            }
            return;
        }
        if (LiveUrlConfig.isDebug()) {
            YiKeJSLog.INSTANCE.getLogger().d(TAG, "路径：");
        }
        RecordPlayHelper.Companion.getInstance().playVoice(file);
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
