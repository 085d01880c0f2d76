/*
 * Supplies the hybrid web layer with this app's web screens: the landscape web activity as the web
 * activity class, and ZybWebActivity intents built from a URL and a flag that hides the common
 * navigation bar. init takes no action.
 */
package com.baidu.homework.service;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.activity.LandscapeWebActivity;
import com.syronix.appfactory.activity.web.ZybWebActivity;
import com.syronix.suyang.hybrid.HybridBizService;

public final class HybridBizServiceImpl implements HybridBizService {

    /**
     * Return横屏web页面 activity class
     */
    @Override
    public Class<? extends FragmentActivity> getWebActivityClass() {
        return LandscapeWebActivity.class;
    }

    /**
     * 创建ZybWebActivity需要的intent
     */
    @Override
    public Intent createZybWebActivityIntent(Activity activity, String url, boolean hideCommonNavLayout) {
        Intent intent = ZybWebActivity.createIntent(activity, url, hideCommonNavLayout);
        return intent;
    }

    @Override
    public void init(Context context) {

    }
}
