/*
 * Handles the web page's liveKeyBoardHideHeight call by configuring a KeyboardHeightHelper for the
 * calling web view. The helper is created on first use and stored as a view tag under
 * R.id.live_keyboard_tag. Later calls from the same web view therefore update that one helper
 * rather than making another.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.helper.KeyboardHeightHelper;
import com.baidu.homework.livecommon.log.LiveLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_ui.R;
import com.syronix.widget.CacheHybridWebView;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "liveKeyBoardHideHeight")
public class LiveLessonKeyBorardHeightAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 16762, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        LiveLog.log("LiveLessonKeyBorardHeightAction params: " + param);
        CacheHybridWebView webView = (CacheHybridWebView) callback.getWebview();
        if (webView == null) {
            return;
        }
        // optInt gives 0 when cover_height is missing or not numeric, and that 0 is still applied.
        int height = param.optInt("cover_height");
        KeyboardHeightHelper keyBoardManager = (KeyboardHeightHelper) webView.getTag(R.id.live_keyboard_tag);
        if (keyBoardManager == null) {
            KeyboardHeightHelper keyBoardManager2 = new KeyboardHeightHelper(activity, webView);
            webView.setTag(R.id.live_keyboard_tag, keyBoardManager2);
            keyBoardManager = keyBoardManager2;
        }
        keyBoardManager.setCoverHeight(height);
        // adjust changes only when the key is present. getBoolean throws JSONException for a
        // non-boolean value, which leaves onAction after the cover height has already been set.
        if (param.has("adjust")) {
            boolean adjust = param.getBoolean("adjust");
            keyBoardManager.setAdjust(adjust);
        }
    }
}
