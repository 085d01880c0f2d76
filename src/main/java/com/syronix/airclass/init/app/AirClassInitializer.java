package com.syronix.airclass.init.app;

import android.app.Application;

/** The class-room module's start: it keeps the app it runs in. */
public final class AirClassInitializer {
    private static Application application;

    private AirClassInitializer() {
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        return application;
    }
}
