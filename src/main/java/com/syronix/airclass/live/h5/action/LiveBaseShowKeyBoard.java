/*
 * Shows an input keyboard for the calling web view on sqShowKeyBoard and keeps one KeyBoardPlugin
 * per web view in its tag. The first call creates the plugin with a close listener that hides the
 * room's media control plugin. Later calls update that plugin with the new parameters, and both
 * paths end in show. LiveBaseGetKeyBoardContent reads the same tag to query the typed text.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.base.LiveBaseActivity;
import com.baidu.homework.livecommon.log.ErrorLogger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.lib_teaching_plugin.R;
import com.syronix.airclass.live.plugin.keyboard.KeyBoardPlugin;
import com.syronix.airclass.live.plugin.keyboard.model.KeyBoardCloseListener;
import com.syronix.airclass.live.plugin.keyboard.model.KeyBoardParams;
import com.syronix.common.web.WebView;
import com.dradenor.annotation.FeAction;
import com.dradenor.yike.screen.LiveRoomPresenter;
import com.dradenor.yike.screen.RoomCompatibleUtil;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "sqShowKeyBoard")
public class LiveBaseShowKeyBoard extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject jsonObject, HybridWebView.ActionCallback callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, jsonObject, callback}, this,
                changeQuickRedirect, false, 17402,
                new Class[]{Activity.class, JSONObject.class, HybridWebView.ActionCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        ErrorLogger.log("test LiveBaseShowKeyBoard  [ jsonObject: " + jsonObject + " ] ");
        WebView webView = callback.getWebview();
        if (webView != null && jsonObject != null) {
            // optInt returns 0 for an absent key, so a request without maxWordNum or
            // maxVisibleLines passes 0 for that value to KeyBoardParams.
            int maxWordNum = jsonObject.optInt("maxWordNum");
            int maxVisibleLines = jsonObject.optInt("maxVisibleLines");
            String content = jsonObject.optString("content");
            // The activity must be a LiveBaseActivity; any other activity makes this cast throw
            // ClassCastException before the keyboard appears.
            KeyBoardParams keyBoardParams = new KeyBoardParams((LiveBaseActivity) activity, maxWordNum, content, maxVisibleLines);
            KeyBoardPlugin keyBoardPlugin = (KeyBoardPlugin) webView.getTag(R.id.show_keyboard_tag);
            if (keyBoardPlugin == null) {
                ErrorLogger.log("test LiveBaseShowKeyBoard plugin is null init ");
                // The listener is created only once per web view and keeps the activity from this
                // first call for every later close.
                keyBoardPlugin = new KeyBoardPlugin(keyBoardParams, new KeyBoardCloseListener() {
                    @Override
                    public void onClose() {
                        if (PatchProxy.proxy(new Object[0], this,
                                changeQuickRedirect, false, 17403,
                                new Class[0], Void.TYPE).isSupported) {
                            return;
                        }
                        //输入框关闭后直接隐藏插件条
                        LiveRoomPresenter presenter = RoomCompatibleUtil.getRoomPresenter(activity);
                        if (presenter != null) {
                            presenter.getMediaControlPlugin().hideSelf();
                        }

                    }
                });
                // Storing the plugin on the tag lets later requests for this web view update and
                // reuse it rather than build another.
                webView.setTag(R.id.show_keyboard_tag, keyBoardPlugin);
            } else {
                keyBoardPlugin.updateParams(keyBoardParams);
            }
            ErrorLogger.log("test LiveBaseShowKeyBoard plugin show ");
            keyBoardPlugin.show(webView);
        }

    }
}
