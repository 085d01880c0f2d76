package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.baidu.homework.router.OpenUrlHelper;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.arc.gate.Arc;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

@FeAction(name = "openAppRuoterPage")
public class OpenAppRuoterPageAction extends WebAction {
    private static final String TAG = "OpenAppRuoterPageAction";
    private static final String URL = "url";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 4597, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported || activity == null || params == null) {
            return;
        }
        // A missing url becomes an empty string rather than null, and it is still logged and
        // forwarded.
        String optString = params.optString("url");
        Arc.writeLogWithType("hall", 2, "FeAction_" + TAG, "onAction URL = " + optString, "", "", "");
        OpenUrlHelper.openUrl(activity, optString, callback);
    }
}
