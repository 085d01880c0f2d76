package com.syronix.yike.book.webfloat;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** JS action "closeFloatingWindow": closes the floating web window. */
public class CloseFloatingWindow extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        FloatAudioManager.INSTANCE.close(OpenFloatingWindow.answer(callback));
    }

}
