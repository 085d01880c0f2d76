/*
 * Provides the router's Flutter service: setup starts FlutterPageStats and then FlutterNavigator.
 * openPage and buildIntent each add the current login state under "isLogin" to the caller's
 * parameters before handing off to FlutterNavigator. Each method except init first calls
 * PatchProxy with changeQuickRedirect, and returns without running its own body when the proxy
 * reports the call as supported.
 */
package com.syronix.airclass.flutter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.homework.router.service.IFlutterService;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.module.core.ServiceLocator;
import com.syronix.module.service.user.LoginService;

import java.util.HashMap;
import java.util.Map;

public class FlutterServiceImpl implements IFlutterService {
    /**
     * Shared static handle passed to every PatchProxy.proxy check in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void init(Context context) {
    }

    @Override
    public void setup(Application app) {
        if (PatchProxy.proxy(new Object[]{app}, this, changeQuickRedirect, false, 16283, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stats start before the navigator. Any Throwable is printed and swallowed, so a failure
        // in FlutterPageStats.init also skips FlutterNavigator.setup.
        try {
            FlutterPageStats.init(app);
            FlutterNavigator.setup(app);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void openPage(Activity activity, String tag, HashMap<String, Object> urlParams) {
        if (PatchProxy.proxy(new Object[]{activity, tag, urlParams}, this, changeQuickRedirect, false, 16285, new Class[]{Activity.class, String.class, HashMap.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null map is replaced so the login flag can still be added. A non-null map is changed
        // in place, and the caller sees the added key.
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }

        // Any Throwable from the login lookup is printed, and the page still opens without the
        // isLogin entry.
        try {
            boolean isLogin = ServiceLocator.getService(LoginService.class).isLoggedIn();
            urlParams.put("isLogin", isLogin);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        FlutterNavigator.openPage(activity, tag, urlParams);
    }


    @Override
    public Intent buildIntent(
            Activity fromActivity,
            String tag,
            Map<String, Object> params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{fromActivity, tag, params}, this, changeQuickRedirect, false, 16287, new Class[]{Activity.class, String.class, Map.class}, Intent.class);
        if (proxyResult.isSupported) {
            return (Intent) proxyResult.result;
        }
        // As in openPage, the caller's map gets the flag. If that map rejects put, the throw is
        // caught and the intent is built without it.
        if (params == null) {
            params = new HashMap<>();
        }

        try {
            boolean isLogin = ServiceLocator.getService(LoginService.class).isLoggedIn();
            params.put("isLogin", isLogin);
        } catch (Throwable e) {
            e.printStackTrace();
        }

        return FlutterNavigator.buildIntent(fromActivity, tag, params);
    }
}
