package com.baidu.homework.activity.web.actions;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.services.ServiceLocator;
import com.syronix.airclass.services.in.ICustomService;
import com.dradenor.annotation.FeAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes the page's params unchanged to the custom service. The page callback is never called.
 */
@FeAction(name = "sendQYCommodityInfo")
public class SaleSendQYCommodityInfoAction extends WebAction {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onAction(Activity activity, JSONObject params, HybridWebView.Callback2 callback) throws JSONException {
        if (PatchProxy.proxy(new Object[]{activity, params, callback}, this, changeQuickRedirect, false, 4641, new Class[]{Activity.class, JSONObject.class, HybridWebView.Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any failure, including a null service, is printed and swallowed, so the page never
        // receives an error.
        try {
            ServiceLocator.getInstance().getService(ICustomService.class).sendGoodsCardToCustomService(params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
