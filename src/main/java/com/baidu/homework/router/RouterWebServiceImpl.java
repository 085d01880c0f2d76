package com.baidu.homework.router;

import android.app.Activity;
import androidx.fragment.app.Fragment;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.api.web.WebHandler;
import com.syronix.suyang.common.update.UpdateHelper;

/** Opens web urls in the app's own web page and runs the version check. */
public class RouterWebServiceImpl implements WebHandler {
    @Override
    public boolean handleFragment(Fragment fragment, String url, String title) {
        return false;
    }

    @Override
    public boolean isReady() {
        return true;
    }

    @Override
    public boolean handleUrl(String url, String title) {
        Activity top = LiveApp.getTopActivity();
        if (top == null || url == null) {
            return false;
        }
        return OpenUrlHelper.openUrl(top, LiveApp.toFullUrl(url));
    }

    /** The version check: {@code quiet} asks quietly (no "latest version" answer), {@code force} makes an update forced. */
    @Override
    public void checkUpdate(Activity activity, boolean quiet, boolean force) {
        UpdateHelper.checkUpdate(activity, !quiet, force);
    }
}
