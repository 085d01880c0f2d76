package com.syronix.suyang.login;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** The suyang shell's login state holder; attach() gives it the main page that a login returns to. */
public final class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private WeakReference<Activity> mainPage = new WeakReference<>(null);

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void attach(Activity main) {
        mainPage = new WeakReference<>(main);
    }

    public Activity getMainPage() {
        return mainPage.get();
    }
}
