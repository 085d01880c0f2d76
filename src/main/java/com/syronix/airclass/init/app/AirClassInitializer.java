package com.syronix.airclass.init.app;

import android.app.Application;

/** The class-room module's start; this version's class-room parts need nothing set up here. */
public final class AirClassInitializer {
    private AirClassInitializer() {
    }

    public static void init(Application app) {
    }
}
