package com.baidu.homework.common.utils;

import android.text.TextUtils;
import android.webkit.CookieManager;

import java.util.ArrayList;
import java.util.List;

/** The cookies the app holds for a url, one "key=value" each; null when it holds none. */
public final class UrlCookieUtil {
    private UrlCookieUtil() {
    }

    public static <T> List<T> getCookies(String url, Class<T> type) {
        String cookie = CookieManager.getInstance().getCookie(url);
        if (TextUtils.isEmpty(cookie)) {
            return null;
        }
        List<T> cookies = new ArrayList<>();
        for (String one : cookie.split(";\\s*")) {
            cookies.add(type.cast(one));
        }
        return cookies;
    }
}
