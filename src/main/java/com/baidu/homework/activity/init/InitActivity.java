/*
 * Runs the launch screen: it decides whether to show a splash, then sends the user to the index
 * page or a login page and finishes. onCreate first stops on intents taken by the interceptor, and
 * on repeated launcher starts when the activity is not the task root. After that, StartupGate runs
 * startFlow through one of two paths. startFlow sets up the app and window, requests gray-level
 * settings and refreshes a logged-in user. It then either schedules proceedAfterLogin after 330 ms
 * or starts a SplashProcessor, whose onSplashResult callback schedules it instead. appBootTime,
 * showSplash, splashResult and splashStartTime carry state between these steps.
 */
package com.baidu.homework.activity.init;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.index.SwitchPreferenceSync;
import com.baidu.homework.activity.live.update.AppUpdateStoreInfo;
import com.baidu.homework.base.AppContext;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LaunchConfig;
import com.baidu.homework.base.StartupGate;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.GrayLevel;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.base.YKBaseActivity;
import com.baidu.homework.livecommon.preference.LiveCommonPreference;
import com.baidu.homework.livecommon.task.AsyncTaskRunner;
import com.baidu.homework.livecommon.task.BackgroundWork;
import com.baidu.homework.livecommon.util.LivePreferenceUtils;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.baidu.homework.router.WebRouteActivity;
import com.syronix.EFs.api.live.LoginController;
import com.syronix.EFs.services.ServiceProvider;
import com.dradenor.yayaxiezi.R;
import com.dradenor.yike.mvp.util.emulator.EmulatorDetector;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * @class 启动引导页
 */
public class InitActivity extends YKBaseActivity implements SplashListener {
    /**
     * Set only when startFlow shows the splash; onDestroy releases it and sets it back to null.
     */
    private SplashProcessor splash;
    // 是否处于可展示闪屏的启动时间窗口内
    private boolean showSplash;
    public static long appBootTime;// 本次冷启动开始时间
    /**
     * Stays null when the splash is skipped; proceedAfterLogin uses that to pick the login entry
     * and how to finish.
     */
    private SplashProcessor.SplashStage splashResult;
    /**
     * Zero means no splash has started, and then splashCost is reported as 0.
     */
    private long splashStartTime = 0;

    public static Intent createIntent(Context context) {
        Intent intent = new Intent(context, InitActivity.class);
        // With CLEAR_TOP, an InitActivity already in the task has the activities above it cleared
        // and receives this intent.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    @Override
    public boolean translucentStatusBar() {
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.syronix.startup.StartupTrace.markInitStart();
        Bundle bundle = getIntent().getExtras();
        // If the interceptor handles the extras, the activity ends before any startup work.
        if (bundle != null && com.syronix.airclass.launch.intercept.IntentInterceptor.intercept(BaseApplication.getApplication(), bundle)) {
            finish();
            return;
        }

        // If this is not the task root and the intent is a plain launcher MAIN intent, the
        // activity finishes at once instead of running startup again on top of the existing task.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && action != null && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }

        // Both branches end in startFlow; StartupGate decides which one runs.
        StartupGate.run(this, () -> {
            startFlowPrimary();
        }, () -> {
            startFlowFallback();
        });
        AppUpdateStoreInfo.getInstance().clear();
    }

    private void startFlowFallback() {
        startFlow();
    }

    private void startFlowPrimary() {
        startFlow();
    }

    private void startFlow() {
        // setupActivity must run first: it sets appBootTime, which isWithinBootWindow reads, and
        // the content view that holds init_root.
        setupActivity();
        fetchGrayLevel();
        refreshLoginState();

        // isWithinBootWindow is checked first, so it always runs and always updates showSplash. If
        // any of the four conditions holds, the splash is skipped.
        if (!isWithinBootWindow()
                || ScreenUtil.isLargeScreen(AppContext.getContext())
                || isTfDeeplink()
                || isNewUser()) {
            SplashProcessor.logger.e("InitActivity", "跳过闪屏逻辑");
            // Without a splash, proceedAfterLogin runs after a 330 ms delay while splashResult is
            // still null.
            AsyncTaskRunner.runDelayed(new BackgroundWork() {
                @Override
                public void work() {
                    proceedAfterLogin();
                }
            }, 330);
            return;
        }
        // The time is taken before the processor starts, so splashCost covers the whole splash.
        splashStartTime = SystemClock.elapsedRealtime();
        splash = new SplashProcessor(this, this, (ViewGroup) findViewById(R.id.init_root));
        splash.start();
    }

    private boolean isNewUser() {
        // A user that LoginController does not let enter counts as new and skips the splash.
        boolean newUser = !ServiceProvider.getService(LoginController.class).canEnter();
        SplashProcessor.logger.e("isNewUser", "bool: " + newUser);
        return newUser;
    }

    private boolean isTfDeeplink() {
        // When routeUri has a url query parameter, the string is cut to start where that value
        // appears, so the flag is read from the embedded url. If parsing fails, the whole routeUri
        // is checked. Only a value of 1 counts; a missing flag defaults to 0.
        String bundleUriStr = WebRouteActivity.routeUri;
        try {
            Uri uri = Uri.parse(WebRouteActivity.routeUri);
            String urlForSchema = uri.getQueryParameter("url");
            if (!TextUtils.isEmpty(urlForSchema)) {
                int index = bundleUriStr.indexOf(urlForSchema);
                bundleUriStr = bundleUriStr.substring(index);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return com.syronix.page.util.UrlParamUtil.getInt(bundleUriStr, "isTfDeeplink", 0) == 1;
    }

    private boolean isWithinBootWindow() {
        // 距启动超过 4s 时跳过闪屏
        SplashProcessor.logger.e("InitActivity", "mBootStartTime:" + appBootTime + " appBootTime:" + (SystemClock.elapsedRealtime() - appBootTime));
        // Example: with appBootTime 10000 and now 13500, the gap is 3500, under 4000, so the
        // splash may show; at 14200 the gap is 4200 and it is skipped. An appBootTime of 0 also
        // counts as inside the window.
        boolean isWithinDelay = appBootTime == 0 || SystemClock.elapsedRealtime() - appBootTime < 4000;
        showSplash = isWithinDelay;
        return isWithinDelay;
    }

    // 启动页停留 全流程结束的回调
    @Override
    public void onSplashResult(SplashProcessor.SplashStage splashStage, boolean isForce) {
        SplashProcessor.logger.e("InitActivity", "onSplashHide，开始正常流程", splashStartTime);

        this.splashResult = splashStage;

        // Example: a splash that started at 5000 and ends at 7300 gives a splashCost of 2300.
        if (splashStartTime <= 0) {
            com.syronix.startup.StartupTrace.splashCost = 0L;
        } else {
            com.syronix.startup.StartupTrace.splashCost = SystemClock.elapsedRealtime() - splashStartTime;
        }
        // Even with a delay of 0, proceedAfterLogin is posted through AsyncTaskRunner rather than
        // called directly.
        AsyncTaskRunner.runDelayed(new BackgroundWork() {
            @Override
            public void work() {
                proceedAfterLogin();
            }
        }, 0);
    }

    private void setupActivity() {
        // Runs the application's own init first if it has not run yet, so later steps can rely on
        // it.
        if (!BaseApplication.HAS_INIT) {
            BaseApplication.getBaseApplication().onCreateInit();
        }
        com.baidu.homework.livecommon.event.EventReporter.report("LIVE_INIT_ACTIVITY", "", "", "", "", new String[0]);
        LaunchConfig.apply();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().getDecorView().setBackground(null);
        // An exception while setting the layout is ignored, and startup goes on.
        try {
            setContentView(R.layout.activity_init);
        } catch (Exception ignored) {
        }

        bypassHiddenApiWarning();
        com.alibaba.android.arouter.launcher.ARouter.getInstance().inject(this);
        setSwapBackEnabled(false);
        StatisticsLogger.log("LIVE_InitActivity");
        // Uses the cold-boot start time the application recorded if it is positive; otherwise the
        // window starts now.
        appBootTime = BaseApplication.mColdBootStartTime > 0 ? BaseApplication.mColdBootStartTime : SystemClock.elapsedRealtime();
    }

    private void fetchGrayLevel() {
        // The reply arrives later; it is saved to preferences and its switch list is applied.
        RequestSender.send(BaseApplication.getApplication(), GrayLevel.Input.buildInput(), new RequestSender.ResponseListener<GrayLevel>() {
            @Override
            public void onResponse(GrayLevel grayLevel) {
                applyGrayLevel(grayLevel);
            }

            private void applyGrayLevel(GrayLevel response) {
                LivePreferenceUtils.setObject(LiveCommonPreference.KEY_GRAYPLEVEL, response);
                LivePreferenceUtils.setString(LiveCommonPreference.KEY_GRAYPLEVEL_USERCENTER_URL, response.userCenter.h5url);
                SwitchPreferenceSync.applySwitches(response.switchList);
            }
        }, null);
    }

    /**
     * From API 28 on, it makes a PackageParser constructor accessible, then sets the
     * mHiddenApiWarningShown field of the current ActivityThread to true through reflection. Any
     * failure in either step is ignored.
     */
    private void bypassHiddenApiWarning() {
        // Only runs on API 28 (P) and above.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            Class cls = Class.forName("android.content.pm.PackageParser$Package");
            Constructor declaredConstructor = cls.getDeclaredConstructor(new Class[]{String.class});
            declaredConstructor.setAccessible(true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            Class cls2 = Class.forName("android.app.ActivityThread");
            Method declaredMethod = cls2.getDeclaredMethod("currentActivityThread", new Class[0]);
            declaredMethod.setAccessible(true);
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            Field declaredField = cls2.getDeclaredField("mHiddenApiWarningShown");
            declaredField.setAccessible(true);
            declaredField.setBoolean(invoke, true);
        } catch (Exception e) {
        }
    }

    private void proceedAfterLogin() {
        // noSplash is 1 exactly when no splash stage was reported.
        int noSplash = this.splashResult == null ? 1 : 0;
        // Order of routes: a deeplink flag or a logged-in user goes to the index; otherwise
        // startLogin runs when there was no splash, and openLoginPage when there was one.
        if (isTfDeeplink() || com.baidu.homework.common.login.LoginManager.getInstance().isLogin()) {
            SplashProcessor.logger.e("InitActivity", "scheme isTfDeeplink==1 直接跳转首页 || 登录状态");
            goToIndex();
        } else if (noSplash != 0) {
            com.baidu.homework.common.login.LoginManager.getInstance().startLogin(this, false, true);
        } else {
            com.baidu.homework.common.login.LoginManager.getInstance().openLoginPage(this, true);
        }
        // After a splash, finishing waits for the stage's completion callback; without one, the
        // activity finishes at once with a fade.
        if (splashResult != null) {
            splashResult.onComplete(()-> finishWithFade());
        } else {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            finish();
        }
        // The emulator check runs after routing, whichever route was taken.
        EmulatorDetector.checkEmulatorDevice();
    }

    private void finishWithFade() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        finish();
    }

    private void goToIndex() {
        try {
            // The stored login state is reset to 0 before the index opens.
            LivePreferenceUtils.setInt(LiveCommonPreference.KEY_LIVE_USER_LOGIN_STATE, 0);
            Intent index = IndexActivity.createIntent(this);
            if (getIntent().getData() != null) { // a link that started the app reaches the index as a warm link does
                index.removeExtra("INPUT_TAB_INDEX");
                index.setAction(Intent.ACTION_VIEW).setData(getIntent().getData());
            }
            startActivity(index);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void refreshLoginState() {
        // Only logged-in users are refreshed, and no callback is passed.
        if (com.baidu.homework.common.login.LoginManager.getInstance().isLogin()) {
            com.baidu.homework.common.login.LoginManager.getInstance().refreshUser((LoginController.CompletionCallback) null, false);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // showSplash stays false if finish happens before isWithinBootWindow has run, for example
        // in an early exit from onCreate.
        com.syronix.startup.StartupTrace.markInitFinish(showSplash);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases a splash that may still be running when the activity is destroyed.
        if (splash != null) {
            splash.release();
            splash = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 100 runs the whole startFlow again, including setupActivity
        // and a new gray-level request.
        if (requestCode == 100) {
            startFlow();
        }
    }
}
