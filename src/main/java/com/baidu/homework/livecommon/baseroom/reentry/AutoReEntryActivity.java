package com.baidu.homework.livecommon.baseroom.reentry;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.landpage.LandPageRouter;

/**
 * Enters the class room at the saved route again, or opens the link that ARouter routes here
 * (ARouterRoutes), and finishes at once; the message extra is not shown.
 */
public class AutoReEntryActivity extends ZybBaseActivity {
    private static final String EXTRA_ROUTE = "route";
    private static final String EXTRA_MESSAGE = "message";

    public static Intent createIntent(Context context, String routerAddress, String message) {
        return new Intent(context, AutoReEntryActivity.class)
                .putExtra(EXTRA_ROUTE, routerAddress)
                .putExtra(EXTRA_MESSAGE, message);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String route = getIntent().getStringExtra(EXTRA_ROUTE);
        LandPageRouter.open(this, route != null ? route : getIntent().getStringExtra(com.alibaba.android.arouter.launcher.ARouter.RAW_URI));
        finish();
    }
}
