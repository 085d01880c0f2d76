package com.syronix.airclass.serviceimpl.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.x3.navigation.LiveNavigator;

/** Opens the app's home (the index with its tabs) and web addresses. */
public class LiveNavigatorImpl implements LiveNavigator {
    static final String INDEX = "com.baidu.homework.activity.index.IndexActivity";

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public String getSource() {
        return "";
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
        openLive(activity);
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LiveApp.getApplication().startActivity(intent);
    }

    @Override
    public void openUrlIn(String url, Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    @Override
    public Intent createIntent(Activity activity) {
        return createLiveIntent(activity);
    }

    /** The index, brought to the top of its task. */
    @Override
    public Intent createLiveIntent(Activity activity) {
        return new Intent().setClassName(activity, INDEX).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }
}
