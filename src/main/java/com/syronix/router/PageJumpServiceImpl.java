package com.syronix.router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.api.web.WebNavigator;

/** Opens web pages by url (made absolute on the API host). */
public class PageJumpServiceImpl implements WebNavigator {
    @Override
    public Intent createWebIntent(Context context, String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(LiveApp.toFullUrl(url)));
    }

    @Override
    public Intent createNoTitleWebIntent(Context context, String url) {
        return createWebIntent(context, url);
    }

    @Override
    public Intent createTitleWebIntent(Context context, String url, String title) {
        return createWebIntent(context, url).putExtra(Intent.EXTRA_TITLE, title);
    }

    @Override
    public Intent createPostWebIntent(Context context, String url, String title) {
        return createTitleWebIntent(context, url, title);
    }

    @Override
    public Intent createForceLoginWebIntent(Context context, String url) {
        return createWebIntent(context, url);
    }

    @Override
    public void jump(String url) {
        Activity top = LiveApp.getTopActivity();
        if (top != null) {
            top.startActivity(createWebIntent(top, url));
        }
    }
}
