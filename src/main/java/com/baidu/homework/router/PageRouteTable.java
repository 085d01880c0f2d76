package com.baidu.homework.router;

import android.app.Activity;
import android.net.Uri;

import com.baidu.homework.activity.init.IntroActivity;
import com.baidu.homework.activity.live.web.deer.LiveWebActivity;

import java.util.HashMap;
import java.util.Map;

/** The app's native pages by their route path (the path of a page URI). */
public class PageRouteTable {
    private static final Map<String, Class<? extends Activity>> PAGES = new HashMap<>();

    static {
        // the web page: opens the page given by its "url" parameter
        PAGES.put("/app/live/web", LiveWebActivity.class);
        // the new user's welcome page (LandPageRoute's /live/native/intro)
        PAGES.put("/app/live/intro", IntroActivity.class);
    }

    public static synchronized void register(String path, Class<? extends Activity> page) {
        PAGES.put(path, page);
    }

    /** The page for the URI's path, or null. */
    public static synchronized Class<? extends Activity> findPage(Uri uri) {
        return uri == null || uri.getPath() == null ? null : PAGES.get(uri.getPath());
    }
}
