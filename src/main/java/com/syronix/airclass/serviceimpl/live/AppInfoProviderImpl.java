package com.syronix.airclass.serviceimpl.live;

import com.baidu.homework.livecommon.LiveApp;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import androidx.core.app.NotificationManagerCompat;
import com.baidu.homework.activity.user.AppInfoProvider;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.base.LaunchConfig;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.common.statistics.StatisticsLogger;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.dradenor.privacy.ContextHolder;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.storage.PreferenceStore;

/** App, device and login facts from the Application and the login session. */
public class AppInfoProviderImpl implements AppInfoProvider {
    private static Context app() {
        return BaseApplication.getApplication();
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
        return ScreenUtil.isPad(app());
    }

    @Override
    public boolean isFirstLaunch() {
        return LaunchConfig.getLaunchCount() <= 1;
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    @Override
    public boolean isPrivacyAgreed() {
        return ContextHolder.isInitUserPrivacy();
    }

    @Override
    public boolean isPushEnabled() {
        return NotificationManagerCompat.from(app()).areNotificationsEnabled();
    }

    @Override
    public String getAppId() {
        return app().getPackageName();
    }

    @Override
    public String getCuid() {
        return BaseApplication.getCuid();
    }

    @Override
    public String getToken() {
        return ServiceProvider.getService(PreferenceStore.class).getToken();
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
        return app().getPackageName();
    }

    @Override
    public boolean isNightMode() {
        return (app().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void reportEvent(String event, String name, String jsonContent, String userGroup, String uid, String... logParams) {
        StatisticsLogger.record(event + ":" + name, logParams);
    }

    @Override
    public String getInfoGatherUrl() {
        return LiveApp.getWebUrl("/static/hy/privacy/info-gather.html");
    }

    @Override
    public String getThirdShareUrl() {
        return LiveApp.getWebUrl("/static/hy/privacy/third-share.html");
    }
}
