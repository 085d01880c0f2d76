package com.syronix.suyang.login;

import android.app.Activity;
import android.content.Context;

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

    /** The app's own login state (its login manager). */
    public boolean isLoggedIn() {
        return com.baidu.homework.common.login.LoginManager.getInstance().isLogin();
    }

    public Long getUid() {
        return com.baidu.homework.common.login.LoginManager.getInstance().getUserId();
    }

    /** A page saying the user is logged out logs the app out; logged in comes with the user (loginWithPhone). */
    public void setLoggedIn(boolean loggedIn) {
        if (!loggedIn && isLoggedIn()) {
            logout();
        }
    }

    /** A page's listener of the login's end (the pages of this version react to none). */
    public interface LoginListener {
    }

    /** A login that got its token but no user: logged out again when asked. */
    public void onLoginError(boolean logout) {
        if (logout) {
            logout();
        }
    }

    public void logout() {
        com.baidu.homework.common.login.LoginManager.getInstance().logout();
        UserManager.getInstance().setZybuss("");
    }

    /** A login done on a web page: keeps its token and loads the user it belongs to. */
    public void loginWithPhone(String token, String phone, boolean isFirstLogin, boolean isLogged) {
        UserManager.getInstance().setZybuss(token);
        com.baidu.homework.common.login.LoginManager.getInstance().refreshUser(null, true);
    }

    /** Remembers whether the user accepted the named app's agreement. */
    public void setAgreementAccepted(String appName, boolean accepted) {
        com.baidu.homework.base.BaseApplication.getApplication().getSharedPreferences("suyang_agreement", Context.MODE_PRIVATE)
                .edit().putBoolean(appName, accepted).apply();
    }
}
