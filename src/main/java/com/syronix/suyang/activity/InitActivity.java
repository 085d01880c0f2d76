/*
 * Launch screen. onCreate starts launch tracking, styles the status bar and passes runStartup to
 * PrivacyHelper.checkPrivacy as its callback. runStartup leads to initAndNavigate, which runs
 * common init and sets a fullscreen layout. It then either finishes a repeated launcher start or
 * initializes push and opens DynamicIndexActivity. A result with request code 100 applies the
 * agreement state and runs initAndNavigate again.
 */
package com.syronix.suyang.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.baidu.homework.common.utils.DeviceUtils;
import com.baidu.homework.common.utils.StatusBarUtils;
import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.launch.LaunchTracker;
import com.syronix.suyang.AppLog;
import com.syronix.suyang.R;
import com.baidu.homework.base.BaseApplication;
import com.syronix.suyang.common.CommonInitializer;
import com.syronix.suyang.common.page.feature.ActivityFeatures;
import com.syronix.suyang.common.util.NotchUtil;
import com.syronix.suyang.common.util.PrivacyHelper;
import com.syronix.suyang.push.PushInitializer;
import com.dradenor.nlog.statistics.Statistics;

public class InitActivity extends Activity implements ActivityFeatures {

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
        //启动时长统计
        if (BaseApplication.launchTime > 0 && !PrivacyHelper.isAgreementPending()) {
            long duration = SystemClock.elapsedRealtime() - BaseApplication.launchTime;
            Statistics.INSTANCE.onNlogStatEvent("ETG_001", "du", String.valueOf(duration));
            final String name = "InitActivity";
            String message = "启动耗时 du ：" + duration;
            AppLog.info(name, message);
            // Setting -1 fails the launchTime > 0 check, so later focus changes report nothing.
            BaseApplication.launchTime = -1;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onCreate", true);
        super.onCreate(savedInstanceState);

        LaunchTracker.start();

        StatusBarUtils.setColor(this, ContextCompat.getColor(this, R.color.white));
        StatusBarUtils.setLightMode(this);


        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The content layout is set inside the runStartup callback, not here.
        PrivacyHelper.checkPrivacy(this, this::runStartup);
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onCreate", false);
    }

    private void runStartup() {
        initAndNavigate();
    }

    private void applyFullscreenLayout(Activity activity, int layoutResId, int rootId) {
        try {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                // The cutout mode is set by reflection; any failure here jumps to the catch and
                // skips every later layout step, including setContentView.
                lp.getClass().getField("layoutInDisplayCutoutMode").set(lp, 1);
                activity.getWindow().setAttributes(lp);
            }
            activity.setContentView(layoutResId);
            if (DeviceUtils.isNotchVendor() && NotchUtil.hasNotch(activity) && NotchUtil.isNotchEnabled(activity)) {
                View rootView = activity.findViewById(rootId);
                // The top margin is adjusted only when the root view has margin layout params.
                if (rootView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams params =
                            (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
                    int[] statusDimen = NotchUtil.getNotchSize(activity);
                    // The notch height, the second element of getNotchSize, is added to the
                    // existing margin: 20 plus 80 gives 100.
                    params.topMargin += statusDimen[1];
                    rootView.setLayoutParams(params);
                }
            }
            int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_FULLSCREEN |
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |
                    View.SYSTEM_UI_FLAG_IMMERSIVE;
            activity.getWindow().getDecorView().setSystemUiVisibility(flags);
        } catch (Throwable ignored) {
        }
    }

    private void initAndNavigate() {
        CommonInitializer.init();
        applyFullscreenLayout(this, R.layout.activity_init, R.id.ai_root);

        // 不是任务栈根且由桌面图标启动时，直接关闭本页
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && action != null
                    && action.equals(Intent.ACTION_MAIN)) {
                finish();
                return;
            }
        }
        PushInitializer.init(this);
        openMainActivity();
    }

    private void openMainActivity() {
        // No tab extra is passed, so the main page opens on tab 0.
        Intent intent = new Intent(this, DynamicIndexActivity.class);
        startActivity(intent);
        // This goes through the overridden finish, so the fade and LaunchTracker.setActive(false)
        // apply.
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100) {
            // The stored agreement state is applied before initAndNavigate repeats the startup
            // path.
            PrivacyHelper.applyAgreementState(PrivacyHelper.getAgreementState(), this);
            initAndNavigate();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The fade and the tracker update apply to every finish path, including the
        // repeated-launcher exit.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        LaunchTracker.setActive(false);
    }

    @Override
    public boolean isImmersivePage() {
        return true;
    }

    @Override
    public int getPageId() {
        return 375;
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.syronix.suyang.activity.InitActivity", "onStart", false);
    }
}
