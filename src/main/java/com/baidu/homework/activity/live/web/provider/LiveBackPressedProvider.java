package com.baidu.homework.activity.live.web.provider;

import android.app.Activity;

import com.baidu.homework.common.ui.widget.HybridWebView;
import com.syronix.page.provider.BackPressedProvider;

/** The back key on a live page: used up without effect when the page was opened with forbidBack. */
public class LiveBackPressedProvider extends BackPressedProvider {
    @Override
    public boolean onBackPressed(Activity activity, HybridWebView webView) {
        if (activity.getIntent().getBooleanExtra("forbidBack", false)) {
            return true;
        }
        return super.onBackPressed(activity, webView);
    }
}
