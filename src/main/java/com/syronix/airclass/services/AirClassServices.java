package com.syronix.airclass.services;

/** The class-room module's services: the app's ServiceLocator under the module's name. */
public final class AirClassServices {
    private AirClassServices() {
    }

    public static ServiceLocator getInstance() {
        return ServiceLocator.getInstance();
    }
}
