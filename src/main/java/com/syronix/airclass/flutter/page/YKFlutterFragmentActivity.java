/*
 * Hosts one Flutter page inside a native activity. onCreate applies the status bar style, picks
 * portrait or landscape, inflates the container layout and hands the launch Intent to
 * addFlutterFragment, which adds a ZybFlutterBoostFragment running on a cached engine. Results
 * from activities started for the page come back through onActivityResult to the weakly held
 * FlutterAction entries in pendingActions, and onDestroy clears those entries. Network callbacks
 * registered against this activity are released both in finish and in onDestroy. Every method
 * first asks PatchProxy whether a replacement body is registered through changeQuickRedirect, and
 * if so returns without running its own code.
 */
package com.syronix.airclass.flutter.page;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.baidu.homework.common.net.NetCallbacks;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.baidu.homework.common.utils.UrlEncoder;
import com.baidu.homework.lib_zyb_flutter.R;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.util.DimenUtil;
import com.baidu.homework.livecommon.util.ScreenConfig;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.flutter.action.ActivityResultAction;
import com.syronix.zyb_flutter_channel.action.FlutterAction;
import com.syronix.zyb_flutter_route.ZybFlutterBoostFragment;

import io.flutter.embedding.android.DrawableSplashScreen;
import io.flutter.embedding.android.SplashScreen;
import io.flutter.embedding.android.SplashScreenProvider;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Deprecated
public class YKFlutterFragmentActivity extends YKBaseActivity implements SplashScreenProvider {
    /**
     * Shared by every PatchProxy.proxy call in this class; each call passes its own method index,
     * such as 16424 for onCreate, so a replacement can be chosen per method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Actions waiting for an activity result. They are held through WeakReference so this list
     * does not keep them alive, and a reference that returns null is skipped. CopyOnWriteArrayList
     * lets onActivityResult iterate a snapshot while other code adds entries.
     */
    public List<WeakReference<FlutterAction>> pendingActions = new CopyOnWriteArrayList();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When isSupported is true, the replacement has already handled the call, so everything
        // below is skipped, including super.onCreate.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16424, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Marks the start of onCreate's trace. Each later return path, including the early exit
        // for a missing Intent, emits the matching false mark.
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            StatusBarUtils.apply(this);
        }
        Intent intent = getIntent();
        // Without a launch Intent there is no url to load, so the activity closes at once, before
        // any layout is set.
        if (intent == null) {
            finish();
            ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onCreate", false);
            return;
        }
        // Orientation is only forced when setPageOrientation() returns true. For example, a phone
        // without INPUT_NEED_LANDSCAPE gets portrait. A large screen with landscape allowed gets
        // landscape even without the extra, and INPUT_NEED_LANDSCAPE=true gets landscape on any
        // screen.
        if (setPageOrientation()) {
            // portrait unless landscape is requested or allowed on this screen
            if ((intent == null || !intent.getBooleanExtra("INPUT_NEED_LANDSCAPE", false))
                    && (!DimenUtil.isLargeScreen(getApplication()) || !ScreenConfig.isLandscapeAllowed())) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
        // The layout must be set before addFlutterFragment, because the fragment is added into
        // R.id.container from this layout.
        setContentView(R.layout.layout_flutter_fragment);
        addFlutterFragment(intent);
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onCreate", false);
    }

    public void addFlutterFragment(Intent intent) {
        if (PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 16425, new Class[]{Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            String url = intent.getStringExtra("url");
            // url_param is optional, and a missing map becomes an empty one so the builder always
            // receives a map. A value that is not a HashMap throws ClassCastException, which the
            // catch below turns into finish().
            HashMap urlParams = (HashMap) intent.getSerializableExtra("url_param");
            if (urlParams == null) {
                urlParams = new HashMap<>();
            }
            if (UrlEncoder.isEmpty(url) || !url.toLowerCase().startsWith("flutter://")) {
                finish();
                return;
            }
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The fragment runs on a cached engine that outlives the fragment
            // (destroyEngineWithFragment(false)), and the page's url and parameters are passed
            // straight through.
            ZybFlutterBoostFragment boostFragment = new ZybFlutterBoostFragment.CachedEngineFragmentBuilder(YKFlutterBaseFragment.class).destroyEngineWithFragment(false).url(url).urlParams(urlParams).uniqueId(null).build();
            transaction.add(R.id.container, boostFragment);
            transaction.commit();
        } catch (Throwable th) {
            th.printStackTrace();
            finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 16426, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        try {
            // Each pending ActivityResultAction is offered the result. One that returns true has
            // its reference cleared, so it will not see later results. Entries of other
            // FlutterAction types and collected references are passed over.
            if (this.pendingActions != null && !this.pendingActions.isEmpty()) {
                for (WeakReference<FlutterAction> actionRef : this.pendingActions) {
                    FlutterAction action = actionRef.get();
                    if (action != null && (action instanceof ActivityResultAction) && ((ActivityResultAction) action).handleActivityResult(this, requestCode, resultCode, data)) {
                        actionRef.clear();
                    }
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16427, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // After the framework teardown, network callbacks tied to this activity are released and
        // every pending reference is cleared, so no action stays reachable through this list.
        super.onDestroy();
        try {
            NetCallbacks.release(this);
            if (this.pendingActions != null && !this.pendingActions.isEmpty()) {
                for (WeakReference<FlutterAction> actionRef : this.pendingActions) {
                    actionRef.clear();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16428, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.finish();
        // Released here as well, so callbacks for this activity are dropped as soon as it starts
        // finishing rather than only at onDestroy.
        NetCallbacks.release(this);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16429, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        finish();
    }

    @Override // io.flutter.embedding.android.SplashScreenProvider
    public SplashScreen provideSplashScreen() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16430, new Class[0], SplashScreen.class);
        if (result.isSupported) {
            return (SplashScreen) result.result;
        }
        // This splash is shown until the Flutter view draws its first frame. It uses the
        // bg_flutter_drawable resource, or a plain white ColorDrawable when that resource resolves
        // to null.
        Drawable drawable = ContextCompat.getDrawable(this, R.drawable.bg_flutter_drawable);
        if (drawable != null) {
            return new DrawableSplashScreen(drawable);
        }
        DrawableSplashScreen drawableSplashScreen = new DrawableSplashScreen(new ColorDrawable(Color.parseColor("#ffffff")));
        return drawableSplashScreen;
    }

    @Override // android.app.Activity
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // onRestart, onResume and onStart each wrap the superclass call between a start and an end
        // trace mark.
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onRestart", false);
    }

    @Override // android.app.Activity
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onResume", false);
    }

    @Override // android.app.Activity
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16432, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onStart", false);
    }

    @Override // android.app.Activity, android.view.Window.Callback
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16435, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        ActivityAgent.onTrace("com.syronix.airclass.flutter.page.YKFlutterFragmentActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
