package com.syronix.router;

/**
 * Resolves the app's route URLs (zyb://module/page...) through the offline page packages. The
 * package table (RouteModel, PreloadManger) is not in the build, so a route is returned as it is.
 */
public class RouterManager {
    private static final RouterManager INSTANCE = new RouterManager();

    public static RouterManager instance() {
        return INSTANCE;
    }

    /** Clears the cached pages and files. */
    public void clearAllCaches() {
        com.syronix.cache.CacheManager.getInstance().clear();
    }

    public String queryRouteBy(String route) {
        return route;
    }
}
