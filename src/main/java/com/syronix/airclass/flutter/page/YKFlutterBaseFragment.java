/*
 * Base fragment for Flutter pages on top of ZybFlutterBoostFragment, following the same rules as
 * the base activity. It resolves the page URL and parameters with the login flag added. It
 * publishes the route into the static RouteUrlHolder.url on resume and whenever it becomes visible
 * again. It forwards activity results to an ActivityResultFlutterAction, and borrows its splash
 * screen from the host activity. onCreate registers it with EventBusHelper, and onDestroy
 * unregisters it and drops the action.
 */
package com.syronix.airclass.flutter.page;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.common.stat.StatsLogger;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBusHelper;
import com.baidu.homework.eventbus.core.event.LoginEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.flutter.FlutterLog;
import com.syronix.airclass.flutter.FlutterPageStats;
import com.syronix.airclass.flutter.action.ActivityResultFlutterAction;
import com.syronix.airclass.flutter.action.RouteUrlHolder;
import com.syronix.module.core.ServiceLocator;
import com.syronix.module.service.user.LoginService;
import com.syronix.zyb_flutter_channel.action.FlutterAction;
import com.syronix.zyb_flutter_route.ZybFlutterBoostFragment;

import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;

import java.util.HashMap;
import java.util.Map;

public class YKFlutterBaseFragment extends ZybFlutterBoostFragment {
    // Flutter 页面的原生容器
    public static ChangeQuickRedirect changeQuickRedirect;
    protected boolean pendingLoad = false;
    /**
     * Set true once the superclass has built the view in onCreateView; onDestroyView does not
     * reset it.
     */
    protected boolean isViewCreated = false;
    protected boolean isReady = false;
    /**
     * Set from outside; onActivityResult forwards to it only when it is an
     * ActivityResultFlutterAction.
     */
    public FlutterAction flutterAction = null;


    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16410, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // An overriding getPageUrl wins; otherwise the superclass URL is used, as in the activity.
        if (!"".equals(getPageUrl())) {
            return getPageUrl();
        }

        return super.getUrl();
    }

    @Override
    public Map<String, Object> getUrlParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16411, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // Reuses the superclass map, or an empty one when it is null, and adds isLogin. A failed
        // login lookup is printed and leaves the key out.
        Map<String, Object> urlParams = super.getUrlParams();
        if (urlParams == null) {
            urlParams = new HashMap<>();
        }

        try {
            boolean isLogin = ServiceLocator.getService(LoginService.class).isLoggedIn();
            urlParams.put("isLogin", isLogin);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        FlutterLog.log("UserCenterFlutterFragment", urlParams.toString());
        return urlParams;
    }

    @Override
    public SplashScreen provideSplashScreen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16412, new Class[0], SplashScreen.class);
        if (proxyResult.isSupported) {
            return (SplashScreen) proxyResult.result;
        }
        // 取Activity作为SplashScreen
        final FragmentActivity activity = getActivity();
        // When the host is not a SplashScreenProvider, including when getActivity() is null
        // because the fragment is detached, null is returned.
        if (activity instanceof SplashScreenProvider) {
            return ((SplashScreenProvider) activity).provideSplashScreen();
        }
        return null;
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16413, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPostResume();
        // The status bar belongs to the host activity's window, so the activity is passed rather
        // than the fragment.
        StatusBarUtils.refreshStatusBar(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16414, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);

        FlutterPageStats.recordPageCreate(getPageUrl(), System.currentTimeMillis());
        EventBusHelper.register(this);
        // The logged pageName comes from getPageUrl(), not getUrl(), so the superclass URL never
        // appears here.
        StatsLogger.log("PAGE_USER_CENTER_CREATED", new String[]{"pageName", getPageUrl()});
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 16415, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        View view = super.onCreateView(inflater, container, savedInstanceState);

        isViewCreated = true;

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{view, savedInstanceState}, this, changeQuickRedirect, false, 16416, new Class[]{View.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16417, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Published before super.onResume; the static holder keeps whichever page wrote to it
        // last.
        updateRouteUrl();
        super.onResume();
        FlutterPageStats.recordPageResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16418, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Showing a hidden fragment does not rerun onResume, so the shared route URL must be
        // refreshed here when it becomes visible. Hiding leaves the URL untouched.
        if (!hidden) {
            updateRouteUrl();
        }
        super.onHiddenChanged(hidden);
    }

    /**
     * Built the same way as in the activity: only the scheme, authority and encoded path of
     * getUrl() are kept, and the original query is dropped. Each parameter with a non-null value
     * and a key UrlEncoder.isEmpty accepts is appended as a query parameter.
     */
    public void updateRouteUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16419, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = getUrl();
        Map<String, Object> urlParams = getUrlParams();

        Uri purl = Uri.parse(url);
        Uri.Builder uriBuilder = new Uri.Builder();
        uriBuilder.scheme(purl.getScheme());
        uriBuilder.authority(purl.getAuthority());
        uriBuilder.encodedPath(purl.getEncodedPath());
        if (!urlParams.isEmpty()) {
            for (Map.Entry<String, Object> entry : urlParams.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (UrlEncoder.isEmpty(key) || value == null) {
                    continue;
                }
                uriBuilder.appendQueryParameter(key, value.toString());
            }
        }

        RouteUrlHolder.url = uriBuilder.build().toString();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }


    @Override
    public void onDestroyView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16422, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unsubscribes and drops the action before super.onDestroy runs.
        EventBusHelper.unregister(this);
        flutterAction = null;
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16423, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // The host activity, not the fragment, is passed to the action. A Throwable from the
            // action is printed and not rethrown.
            if (this.flutterAction != null && flutterAction instanceof ActivityResultFlutterAction) {
                ((ActivityResultFlutterAction) this.flutterAction)
                        .onActivityResult(getActivity(), requestCode, resultCode, data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * The default empty string makes getUrl fall back to the superclass URL; subclasses override
     * it to name their page.
     */
    public String getPageUrl() {
        return "";
    }

    /**
     * Receives LoginEvent on the main thread while registered, but takes no action here, so this
     * fragment sends no login change to Flutter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginEvent event) {

    }

}
