package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;

/**
 * The entry of the app's deep links: keeps the link for the start screen (routeUri) and for the
 * index (pendingJumpUrl), then opens the index when it is up, else the start screen.
 */
public class WebRouteActivity extends Activity {
    public static String routeUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            routeUri = data.toString();
            IndexActivity.pendingJumpUrl = routeUri;
        }
        startActivity(IndexActivity.isCreated ? IndexActivity.createLiveIntent(this) : InitActivity.createIntent(this));
        finish();
    }
}
