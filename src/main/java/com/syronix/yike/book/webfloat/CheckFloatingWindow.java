package com.syronix.yike.book.webfloat;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;

import org.json.JSONException;
import org.json.JSONObject;

/** JS action "checkFloatingWindow": tells whether the floating web window is open (429) or not (404). */
public class CheckFloatingWindow extends WebAction {
    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.ReturnCallback callback) throws JSONException {
        FloatAudioManager.INSTANCE.checkExist(OpenFloatingWindow.answer(callback));
    }

}
