package com.dradenor.privacy;

import android.app.Application;
import android.content.Context;

import com.baidu.homework.base.BaseApplication;

/** The app context for privacy-aware code, and the stored privacy consent. */
public final class ContextHolder {
    private static final String PREF = "privacy_consent";

    private ContextHolder() {
    }

    public static Context getContext() {
        return BaseApplication.getApplication();
    }

    public static Application getApplication() {
        return BaseApplication.getApplication();
    }

    public static boolean isInitUserPrivacy() {
        return getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE).getBoolean("agreed", false);
    }

    /** Stores the consent; {@code commitNow} writes it synchronously. */
    public static void setIsInitUserPrivacy(boolean agreed, boolean commitNow) {
        android.content.SharedPreferences.Editor editor = getContext().getSharedPreferences(PREF, Context.MODE_PRIVATE).edit().putBoolean("agreed", agreed);
        if (commitNow) {
            editor.commit();
        } else {
            editor.apply();
        }
    }
}
