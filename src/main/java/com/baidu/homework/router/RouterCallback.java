package com.baidu.homework.router;

import android.app.Activity;
import android.content.Context;

import com.baidu.homework.landpage.LandPageRouter;

/** Where the export SDK hands a page route of the app: LandPageRouter opens it. */
public class RouterCallback {
    private final Context context;

    public RouterCallback(Context context) {
        this.context = context;
    }

    public boolean onRoute(Activity activity, String url) {
        return LandPageRouter.open(activity, url);
    }

    public Context getContext() {
        return context;
    }
}
