/*
 * Hosts a Flutter page in a fragment built on FalconFlutterBoostFragment. It adds the login state
 * to the page's URL parameters and asks for window insets once the view exists. Each method first
 * offers the call to the Robust PatchProxy. When the proxy reports isSupported, the method returns
 * the patch's result instead of running its own body. viewCache lives only as long as the view and
 * is emptied when the view is destroyed.
 */
package com.syronix.airclass.flutter.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.welralix.falcon_prepare_module.FalconFlutterBoostFragment;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.live.LoginController;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class YKFlutterBaseFragment extends FalconFlutterBoostFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Integer keys are kept in insertion order, and the map is cleared in onDestroyView so it
     * holds nothing from a destroyed view.
     */
    public Map<Integer, View> viewCache = new LinkedHashMap();

    private final String defaultUrl = "";

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{view, bundle}, this, changeQuickRedirect, false, 17037, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, bundle);
        // requestApplyInsets exists from API 20 on; it asks for window insets to be dispatched
        // again so the newly created view receives them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
            view.requestApplyInsets();
        }
    }

    public final String getDefaultUrl() {
        return this.defaultUrl;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17038, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // getDefaultUrl() returns this same field, so the strings match and the URL comes from
        // super.getUrl().
        return !this.defaultUrl.equals(getDefaultUrl()) ? getDefaultUrl() : super.getUrl();
    }

    @Override
    public Map<String, Object> getUrlParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17039, new Class[0], Map.class);
        if (proxy.isSupported) {
            return (Map) proxy.result;
        }
        Map<String, Object> urlParams = super.getUrlParams();
        // A null map from the parent is replaced so the login flag can still be added.
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }
        // If the login service lookup or check throws, the trace is printed and the map is
        // returned without isLogin.
        try {
            urlParams.put("isLogin", ServiceProvider.getService(LoginController.class).isLogin());
        } catch (Throwable th) {
            th.printStackTrace();
        }
        return urlParams;
    }

    public void clearViewCache() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17040, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.viewCache.clear();
    }

    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17042, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
        clearViewCache();
    }
}
