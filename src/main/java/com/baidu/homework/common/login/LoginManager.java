package com.baidu.homework.common.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity;
import com.baidu.homework.common.net.ApiResponse;
import com.baidu.homework.common.net.RequestSender;
import com.baidu.homework.common.net.model.v1.LiveUserInfo;
import com.baidu.homework.eventbus.core.EventBusClient;
import com.baidu.homework.eventbus.core.event.LoginStatusEvent;
import com.google.gson.Gson;
import com.syronix.EFs.api.live.LoginController;

import org.greenrobot.eventbus.EventBus;

/**
 * Holds the logged-in user: the user info that a login returns is kept in preferences, so the
 * login outlives the process; logout clears it. Opens the login screens for a user who is not
 * logged in.
 */
public class LoginManager {
    private static final String PREF_NAME = "login_manager";
    private static final String KEY_USER = "user_info";
    private static final LoginManager INSTANCE = new LoginManager();
    /** The first login screen. */
    public static final String LOGIN_ACTIVITY = "com.baidu.homework.activity.user.newpassport.LoginSplashNewActivity";

    private Context context;
    /** The Application whose preferences userInfo was read from. */
    private Context loadedFrom;
    private LiveUserInfo userInfo;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private Context app() {
        Context app = com.baidu.homework.livecommon.LiveApp.getApplication();
        return app != null ? app : context;
    }

    private SharedPreferences prefs() {
        return app().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** The user is read once per Application and then kept in memory. */
    public synchronized LiveUserInfo getUserInfo() {
        if (loadedFrom != app()) {
            String json = prefs().getString(KEY_USER, null);
            userInfo = json == null ? null : new Gson().fromJson(json, LiveUserInfo.class);
            loadedFrom = app();
        }
        return userInfo;
    }

    /** A login or logout (a change of isLogin) is posted as a LoginStatusEvent on both event buses. */
    public void saveUserInfo(LiveUserInfo info) {
        boolean wasLogin;
        synchronized (this) {
            wasLogin = isLogin();
            userInfo = info;
            loadedFrom = app();
            prefs().edit().putString(KEY_USER, info == null ? null : new Gson().toJson(info)).apply();
        }
        if (wasLogin != isLogin()) {
            EventBusClient.post(new LoginStatusEvent(!wasLogin));
            EventBus.getDefault().post(new com.syronix.suyang.login.LoginStatusEvent(wasLogin ? 0 : 1));
        }
    }

    public boolean isLogin() {
        LiveUserInfo info = getUserInfo();
        return info != null && info.uid > 0;
    }

    public long getUserId() {
        LiveUserInfo info = getUserInfo();
        return info == null ? 0L : info.uid;
    }

    /** Marks {@code uid} as the logged-in user (0 logs out), keeping the info held for it. */
    public void setUserId(long uid) {
        LiveUserInfo info = getUserInfo();
        if (info == null || info.uid != uid) {
            info = new LiveUserInfo();
            info.uid = uid;
        }
        saveUserInfo(uid > 0 ? info : null);
    }

    public void logout() {
        saveUserInfo(null);
    }

    /** Opens the login splash; it opens code login at once, from where password login is one tap. */
    public void startLogin(Activity activity, boolean fromFe, boolean toIndex) {
        activity.startActivity(LoginSplashNewActivity.createIntent(activity, fromFe, toIndex));
    }

    /** Opens the login for a result: RESULT_OK comes back under {@code requestCode} once logged in. */
    public void startLogin(Activity activity, int requestCode) {
        activity.startActivityForResult(LoginSplashNewActivity.createIntent(activity, false, false), requestCode);
    }

    public void openLoginPage(Activity activity, boolean toIndex) {
        startLogin(activity, false, toIndex);
    }

    /** Fetches the user info again and keeps it; the callback, when given, hears whether it worked. */
    public void refreshUser(final LoginController.CompletionCallback callback, boolean silent) {
        if (!isLogin()) {
            if (callback != null) {
                callback.onCompleted(false);
            }
            return;
        }
        RequestSender.request(app(), LiveUserInfo.Input.buildInput(),
                new RequestSender.ResponseListener<LiveUserInfo>() {
                    @Override
                    public void onResponse(LiveUserInfo response) {
                        if (response != null && response.uid > 0) {
                            saveUserInfo(response);
                        }
                        if (callback != null) {
                            callback.onCompleted(response != null);
                        }
                    }
                }, new RequestSender.ErrorListener() {
                    @Override
                    public void onErrorResponse(ApiResponse error) {
                        if (callback != null) {
                            callback.onCompleted(false);
                        }
                    }
                });
    }
}
