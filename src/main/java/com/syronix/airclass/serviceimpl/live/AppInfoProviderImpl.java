package com.syronix.airclass.serviceimpl.live;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.util.Log;

import com.baidu.homework.activity.user.AppInfoProvider;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.LiveApp;

/** The app's facts as the account screens read them: build, device, channel and user. */
public class AppInfoProviderImpl implements AppInfoProvider {
    private Context context() {
        return LiveApp.getApplication();
    }

    @Override
    public boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public boolean isVip() {
        return false;
    }

    @Override
    public boolean isTablet() {
        return (context().getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    @Override
    public boolean isFirstLaunch() {
        return context().getSharedPreferences("app_info", Context.MODE_PRIVATE).getBoolean("first_launch", true);
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isPrivacyAgreed() {
        return context().getSharedPreferences("app_info", Context.MODE_PRIVATE).getBoolean("privacy_agreed", false);
    }

    @Override
    public boolean isPushEnabled() {
        return false;
    }

    @Override
    public String getAppId() {
        return "yayaxiezi";
    }

    @Override
    public String getCuid() {
        return BaseApplication.getCuid();
    }

    @Override
    public String getToken() {
        return "";
    }

    @Override
    public String getUid() {
        return String.valueOf(LoginManager.getInstance().getUserId());
    }

    @Override
    public String getVersionName() {
        return BaseApplication.getVersionName();
    }

    @Override
    public String getDeviceId() {
        return BaseApplication.getCuid();
    }

    @Override
    public String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    @Override
    public String getChannel() {
        return BaseApplication.getChannel();
    }

    @Override
    public String getPackageName() {
        return context().getPackageName();
    }

    @Override
    public boolean isNightMode() {
        return (context().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void reportEvent(String event, String name, String jsonContent, String userGroup, String uid, String... logParams) {
        Log.i("AppInfoProvider", event + " " + name + " " + jsonContent);
    }
}
