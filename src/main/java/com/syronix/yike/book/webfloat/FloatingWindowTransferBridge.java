package com.syronix.yike.book.webfloat;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** JS action "floatingWindowTransferBridge": runs the page's script in the floating web window. */
public class FloatingWindowTransferBridge extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        FloatAudioManager.INSTANCE.communicate(params.optString("script"), OpenFloatingWindow.answer(callback));
    }

}
