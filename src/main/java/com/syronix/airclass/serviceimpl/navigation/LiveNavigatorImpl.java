package com.syronix.airclass.serviceimpl.navigation;

import android.app.Activity;
import android.content.Intent;
import com.baidu.homework.activity.index.IndexActivity;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.navigation.LiveNavigator;
import com.syronix.EFs.api.web.WebNavigator;

/** Opens the live home (the index) and web pages. */
public class LiveNavigatorImpl implements LiveNavigator {
    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getSource() {
        return "index";
    }

    @Override
    public void openLive(Activity activity) {
        activity.startActivity(createLiveIntent(activity));
    }

    @Override
    public void openLiveForResult(Activity activity, int requestCode) {
        activity.startActivityForResult(createLiveIntent(activity), requestCode);
    }

    @Override
    public void openLiveWithMode(Activity activity, boolean flag, int mode) {
        activity.startActivity(createLiveIntent(activity).putExtra("mode", mode));
    }

    @Override
    public void openUrl(String url) {
        ServiceProvider.getService(WebNavigator.class).jump(url);
    }

    @Override
    public void openUrlIn(String url, Activity activity) {
        activity.startActivity(ServiceProvider.getService(WebNavigator.class).createWebIntent(activity, url));
    }

    @Override
    public Intent createIntent(Activity activity) {
        return IndexActivity.createIntent(activity);
    }

    @Override
    public Intent createLiveIntent(Activity activity) {
        return IndexActivity.createLiveIntent(activity);
    }
}
