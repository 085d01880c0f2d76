package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.baidu.homework.activity.index.IndexActivity;
import com.baidu.homework.activity.init.InitActivity;

/**
 * The entry of the app's deep links: keeps the link for the start screen (routeUri) and for the
 * index (pendingJumpUrl), then opens the index with the link when it is up, else the start screen
 * with the link, which it hands on to the index.
 */
public class WebRouteActivity extends Activity {
    public static String routeUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent().getData();
        if (data != null) {
            routeUri = data.toString();
            // A link that names the index's tab (tab=N) picks it there; a pending jump would
            // override the tab, so only other links wait to be routed by the index.
            if (data.getQueryParameter("tab") == null) {
                IndexActivity.pendingJumpUrl = routeUri;
            }
        }
        Intent index = IndexActivity.createLiveIntent(this);
        if (data != null) {
            index.removeExtra("INPUT_TAB_INDEX");
            index.setAction(Intent.ACTION_VIEW).setData(data);
        }
        startActivity(IndexActivity.isCreated ? index : InitActivity.createIntent(this).setData(data));
        finish();
    }
}
