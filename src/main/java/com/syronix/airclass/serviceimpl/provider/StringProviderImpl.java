package com.syronix.airclass.serviceimpl.provider;

import android.content.Context;
import com.baidu.homework.base.BaseApplication;
import com.baidu.homework.livecommon.LiveApp;
import com.syronix.EFs.api.provider.StringProvider;

/** Strings by resource name. */
public class StringProviderImpl implements StringProvider {
    @Override
    public String getValue() {
        return LiveApp.getAppName();
    }

    /** The app's string resource of that name, or the key itself. */
    @Override
    public String resolve(String key) {
        Context app = BaseApplication.getApplication();
        int id = key == null ? 0 : app.getResources().getIdentifier(key, "string", app.getPackageName());
        return id == 0 ? key : app.getString(id);
    }
}
