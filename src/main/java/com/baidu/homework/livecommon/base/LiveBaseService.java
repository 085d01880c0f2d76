package com.baidu.homework.livecommon.base;

import android.app.Application;
import com.syronix.EFs.api.init.AppInitializer;

/** The live module's hook into the Application start. */
public class LiveBaseService implements AppInitializer {
    private Application application;

    @Override
    public void init() {
    }

    @Override
    public void attachApplication(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
