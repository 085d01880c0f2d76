package com.baidu.homework.router;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.fragment.app.Fragment;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.x3.web.WebHandler;

/** Hands web urls to the system. */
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
        top.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(LiveApp.toFullUrl(url))));
        return true;
    }

    @Override
    public void handleOpen(Activity activity, boolean flag, boolean secondFlag) {
    }
}
