/*
 * Base activity for Flutter pages on top of ZybFlutterBoostActivity. It resolves the page URL and
 * parameters (adding the login flag), shows a drawable splash, and sets the status bar and
 * orientation at creation. Each time it resumes, it publishes the current route as a string into
 * the static RouteUrlHolder.url. Between onCreate and onDestroy it is registered with
 * EventBusHelper: LoginEvent is forwarded to Flutter, and FinishEvent closes the page. A
 * FlutterAction set from outside receives activity results; it is dropped in finish and onDestroy,
 * where NetCallbacks requests are also cancelled.
 */
package com.syronix.airclass.flutter.page;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.baidu.homework.base.BaseUtils;
import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.eventbus.ThreadMode;
import com.baidu.homework.eventbus.Subscribe;
import com.baidu.homework.eventbus.core.EventBusHelper;
import com.baidu.homework.eventbus.core.event.LoginEvent;
import com.baidu.homework.lib_zyb_flutter.R;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.LiveUtils;
import com.baidu.homework.common.stat.StatsLogger;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.flutter.FlutterLog;
import com.syronix.airclass.flutter.FlutterPageStats;
import com.syronix.airclass.flutter.action.ActivityResultFlutterAction;
import com.syronix.airclass.flutter.action.RouteUrlHolder;
import com.syronix.airclass.flutter.event.FinishEvent;
import com.syronix.module.core.ServiceLocator;
import com.syronix.module.service.user.LoginService;
import com.syronix.zyb_flutter_channel.action.FlutterAction;
import com.syronix.zyb_flutter_route.ZybFlutterBoostActivity;
import com.syronix.zyb_flutter_route.ZybFlutterRoute;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.SplashScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public class YKFlutterBaseActivity extends ZybFlutterBoostActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Static, so one flag for all instances: it is set true once any instance runs onCreate, and
     * nothing in this class sets it back.
     */
    public static boolean created;
    public FlutterAction flutterAction = null;

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16385, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Subclasses pick their page by overriding getPageUrl; the default falls through to the
        // superclass URL. A null from getPageUrl does not equal "", so it is returned as is.
        if (!"".equals(getPageUrl())) {
            return getPageUrl();
        }

        return super.getUrl();
    }

    @Override
    public Map<String, Object> getUrlParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16386, new Class[0], Map.class);
        if (proxyResult.isSupported) {
            return (Map) proxyResult.result;
        }
        // The superclass map is reused, so isLogin is added to that same map. A null map is
        // replaced, so this path never returns null.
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

        FlutterLog.log("YKFlutterBaseActivity", urlParams.toString());
        return urlParams;
    }


    @Override
    public SplashScreen provideSplashScreen() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16387, new Class[0], SplashScreen.class);
        if (proxyResult.isSupported) {
            return (SplashScreen) proxyResult.result;
        }
        //Make this Activity itself or one of its ancestors show
        // a pre-loaded drawable until the given FlutterView is rendering pixels.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_flutter_drawable);
        // If the drawable cannot be loaded, the superclass decides the splash screen.
        if (drawable != null) {
            return new DrawableSplashScreen(drawable);
        }
        return super.provideSplashScreen();
    }

    @Override
    public void onPostResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16388, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPostResume();
        // Re-applies the status bar every time the activity finishes resuming, not only at
        // creation.
        StatusBarUtils.refreshStatusBar(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16389, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onCreate", true);
        // 8.0 上的透明 Activity 先清除 screenOrientation
        if (BaseUtils.isOrientationFixEnabled() && Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isWindowTranslucent()) {
            // This must run before super.onCreate: on API 26 the platform rejects a translucent or
            // floating activity that requests a fixed orientation, so the stored orientation is
            // cleared first. The boolean result is ignored.
            resetScreenOrientation();
        }
        super.onCreate(savedInstanceState);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.setTranslucentStatusBar(this);
        }

        // Creation is recorded under getPageUrl(), not getUrl(), so the superclass URL is not used
        // for this record.
        FlutterPageStats.recordPageCreate(getPageUrl(), System.currentTimeMillis());
        // Pairs with EventBusHelper.unregister in onDestroy; only between the two can the
        // subscriber methods below be called.
        EventBusHelper.register(this);
        StatsLogger.log("PAGE_USER_CENTER_CREATED", new String[]{"pageName", getUrl()});
        created = true;

        Intent intent = getIntent();
        if (shouldAdjustOrientation()) {
            // Landscape is chosen when the intent carries INPUT_NEED_LANDSCAPE=true, or when the
            // device is both a large screen and a tablet; otherwise the page is portrait. For
            // example, a phone opened without the extra gets portrait, and the same phone with the
            // extra set gets landscape.
            boolean isDelivery = intent != null && intent.getBooleanExtra("INPUT_NEED_LANDSCAPE", false);
            if (!isDelivery && !(DimenUtil.isLargeScreen(getApplication()) && LiveUtils.isTablet())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }

        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onCreate", false);
    }

    /**
     * Hook read once in onCreate; a subclass returning false keeps whatever orientation it
     * requests itself.
     */
    public boolean shouldAdjustOrientation() {
        return true;
    }


    /**
     * Reads the theme's window attributes through the hidden
     * com.android.internal.R$styleable.Window array and passes them to the hidden static
     * ActivityInfo.isTranslucentOrFloating. Any reflection failure is printed and reported as
     * false, which leaves the orientation untouched. The TypedArray is recycled in finally whether
     * or not the call succeeded.
     */
    private boolean isWindowTranslucent() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16390, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        boolean isTranslucentORFloating = false;
        TypedArray ta = null;

        try {
            Class<?> styleableClass = Class.forName("com.android.internal.R$styleable");
            Field windowField = styleableClass.getField("Window");
            int[] windowAttr = (int[]) windowField.get(null);
            ta = obtainStyledAttributes(windowAttr);
            Class<?> aClass = ActivityInfo.class;
            Method method = aClass.getMethod("isTranslucentOrFloating", TypedArray.class);
            method.setAccessible(true);
            isTranslucentORFloating = (boolean) method.invoke(null, ta);
            method.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (ta != null) {
                ta.recycle();
            }
        }

        return isTranslucentORFloating;

    }

    /**
     * Writes SCREEN_ORIENTATION_UNSPECIFIED directly into the Activity's private mActivityInfo
     * field. Returns true on success, or false when the field cannot be read or written.
     */
    private boolean resetScreenOrientation() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16391, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo actInfo = (ActivityInfo) field.get(this);
            actInfo.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onResume", true);
        // The route is published before super.onResume, so RouteUrlHolder.url already names this
        // page while the rest of the resume runs. Because it is static, it holds whichever page
        // wrote to it last.
        updateRouteUrl();
        super.onResume();
        FlutterPageStats.recordPageResume();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onResume", false);
    }

    /**
     * Keeps only the scheme, authority and encoded path of getUrl(), so any query or fragment in
     * that URL is dropped. It then appends each parameter as key and value.toString(), skipping
     * null values and keys UrlEncoder.isEmpty rejects. For example, a URL with path /page and
     * query a=1, given params {isLogin=true}, becomes the same scheme, host and path with only
     * isLogin=true as its query. The order follows the map's iteration.
     */
    public void updateRouteUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16399, new Class[0], Void.TYPE).isSupported) {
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16401, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unsubscribes before super.onDestroy. Cancelling requests and dropping the action come
        // after, and a Throwable from either is printed, not rethrown.
        EventBusHelper.unregister(this);
        super.onDestroy();
        try {
            NetCallbacks.cancelRequests(this);
            this.flutterAction = null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish() is called after the superclass back handling, so the page closes and the
        // cleanup in finish runs even if that handling did not finish it.
        super.onBackPressed();
        finish();
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cleanup follows super.finish: the action is dropped and
        // NetCallbacks.cancelRequests(this) is called, so late results are not routed through the
        // closing page.
        super.finish();
        this.flutterAction = null;
        NetCallbacks.cancelRequests(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{requestCode, resultCode, data}, this, changeQuickRedirect, false, 16404, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Results reach the action only when it is an ActivityResultFlutterAction. A Throwable
            // it raises is printed and not rethrown.
            if (this.flutterAction != null && flutterAction instanceof ActivityResultFlutterAction) {
                ((ActivityResultFlutterAction) this.flutterAction)
                        .onActivityResult(this, requestCode, resultCode, data);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on the main thread for each LoginEvent while registered, and sends Flutter a
     * "login_status_change" event carrying the new isLogin value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginStatusChanged(LoginEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16405, new Class[]{LoginEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null) {
            Map params = new HashMap();
            params.put("isLogin", event.isLogin());
            ZybFlutterRoute.instance().sendEventToFlutter("login_status_change", params);

        }
    }

    /**
     * Any non-null FinishEvent closes this page; each registered instance that receives the event
     * closes itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void goBack(FinishEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 16406, new Class[]{FinishEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (event != null) {
            this.finish();
        }
    }


    /**
     * Sets the handler that onActivityResult forwards to; finish and onDestroy clear it.
     */
    public void setFlutterAction(FlutterAction action) {
        this.flutterAction = action;
    }

    public String getPageUrl() {
        return "";
    }


    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16408, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onRestart", false);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16407, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16409, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterBaseActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
