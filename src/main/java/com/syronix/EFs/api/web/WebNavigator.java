/*
 * Builds Intents that open a URL in web pages of several kinds, plain, without title, titled, POST
 * or forced login, leaving the caller to start them; jump takes just a URL and returns nothing.
 */
package com.syronix.EFs.api.web;

import android.content.Context;
import android.content.Intent;

public interface WebNavigator {
    Intent createWebIntent(Context context, String url);

    Intent createNoTitleWebIntent(Context context, String url);

    Intent createTitleWebIntent(Context context, String url, String title);

    Intent createPostWebIntent(Context context, String url, String title);

    Intent createForceLoginWebIntent(Context context, String url);

    void jump(String url);
}
