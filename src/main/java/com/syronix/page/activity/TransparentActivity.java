/*
 * Applies status bar styling and the full-screen window flag when the activity is created, then
 * calls attachTopActivity on the ForceUpdateManager singleton.
 */
package com.syronix.page.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.WindowManager;

import com.baidu.homework.common.utils.StatusBarUtils;
import com.syronix.hybrid.update.ForceUpdateManager;

/**
 * 透明Activity
 */
public class TransparentActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.apply(this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        boolean showProcess = getIntent().getBooleanExtra("show_progress", false);
        ForceUpdateManager.getInstance().attachTopActivity();
    }
}
