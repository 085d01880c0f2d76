/*
 * Stops a speech evaluation at the web page's request by cancelling the factory's current
 * evaluator and stopping the recording timeout. The page gets no reply through the callback, and
 * its parameters are not read.
 */
package com.syronix.airclass.live.h5.action;

import android.app.Activity;

import com.baidu.homework.activity.web.actions.WebAction;
import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.livecommon.evaluate.SpeechEvaluatorFactory;
import com.baidu.homework.livecommon.util.RecordTimeoutManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "TKEvaluatingCancel")
public class TKEvaluatingCancel extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject param, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, param, callback}, this, changeQuickRedirect, false, 16779, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both calls run on every request, whether or not a recording is in progress.
        SpeechEvaluatorFactory.get().cancel();
        RecordTimeoutManager.getInstance().stop();
    }
}
