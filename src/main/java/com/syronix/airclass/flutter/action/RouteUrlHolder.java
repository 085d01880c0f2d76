package com.syronix.airclass.flutter.action;

/** The route (url with its params) of the Flutter page resumed last. */
public final class RouteUrlHolder {
    public static String url;

    private RouteUrlHolder() {
    }
}
