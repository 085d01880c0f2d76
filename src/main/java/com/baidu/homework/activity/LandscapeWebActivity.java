/*
 * Extends ZybWebActivity without changing its behaviour. It wraps onCreate, onRestart, onResume
 * and onStart in ActivityAgent.onTrace calls: true before the superclass call and false after it,
 * each tagged with the class name and the callback name. onWindowFocusChanged sends only the
 * opening true trace before delegating.
 */
package com.baidu.homework.activity;

import android.os.Bundle;

import com.bytedance.apm.agent.v2.instrumentation.ActivityAgent;
import com.syronix.appfactory.activity.web.ZybWebActivity;

/**
 * 横向显示的webView
 *
 */
public class LandscapeWebActivity extends ZybWebActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The class and callback names are string literals, so renaming the class or a method does
        // not update what the traces report.
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onCreate", true);
        super.onCreate(savedInstanceState);
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onCreate", false);
    }

    @Override
    public void onRestart() {
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onRestart", true);
        super.onRestart();
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onRestart", false);
    }

    @Override
    public void onResume() {
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onResume", true);
        super.onResume();
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onResume", false);
    }

    @Override
    public void onStart() {
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onStart", true);
        super.onStart();
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onStart", false);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        ActivityAgent.onTrace("com.baidu.homework.activity.LandscapeWebActivity", "onWindowFocusChanged", true);
        super.onWindowFocusChanged(hasFocus);
    }
}
