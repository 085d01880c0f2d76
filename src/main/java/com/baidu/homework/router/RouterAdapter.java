package com.baidu.homework.router;

import android.app.Activity;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.common.login.LoginManager;
import com.baidu.homework.livecommon.util.ScreenUtil;
import com.syronix.EFs.services.ServiceProvider;
import com.syronix.EFs.api.context.AppContext;
import com.syronix.EFs.api.storage.PreferenceStore;

/** The app facts that the EFs modules read, from the Application and the login session. */
public class RouterAdapter implements AppContext {
    @Override
    public String getChannel() {
        return BaseApplication.getChannel();
    }

    @Override
    public String getParam(String key) {
        return null;
    }

    @Override
    public String getDeviceId() {
        return BaseApplication.getCuid();
    }

    @Override
    public void refresh() {
    }

    @Override
    public boolean isLogin() {
        return LoginManager.getInstance().isLogin();
    }

    @Override
    public boolean isTablet() {
        return ScreenUtil.isPad(BaseApplication.getApplication());
    }

    @Override
    public Activity getCurrentActivity() {
        return BaseApplication.getTopActivity();
    }

    @Override
    public <T> T resolveService(String name, Class<T> cls) {
        return ServiceProvider.getService(cls);
    }

    @Override
    public int getVersionCode() {
        return BaseApplication.getVersionCode();
    }

    @Override
    public String getConfig(String cfg) {
        return null;
    }

    @Override
    public String getToken() {
        return ServiceProvider.getService(PreferenceStore.class).getToken();
    }

    @Override
    public String getUserId() {
        return String.valueOf(LoginManager.getInstance().getUserId());
    }

    @Override
    public String getCityCode() {
        return "";
    }

    @Override
    public boolean isDebug() {
        return BaseApplication.isQaOrDebug();
    }

    @Override
    public boolean isVip() {
        return false;
    }
}
