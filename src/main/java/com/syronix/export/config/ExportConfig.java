package com.syronix.export.config;

import com.baidu.homework.router.RouterInterceptor;
import com.syronix.hybrid.safe.SafeUrlCheckerConfig;

/** The export SDK's settings, as built. */
public final class ExportConfig {
    public final boolean enabled;
    public final boolean debug;
    public final RouterInterceptor routerInterceptor;
    public final SafeUrlCheckerConfig urlCheckerConfig;
    public final boolean preloadEnabled;
    public final boolean cacheEnabled;

    ExportConfig(ExportConfigBuilder b) {
        enabled = b.enabled;
        debug = b.debug;
        routerInterceptor = b.routerInterceptor;
        urlCheckerConfig = b.urlCheckerConfig;
        preloadEnabled = b.preloadEnabled;
        cacheEnabled = b.cacheEnabled;
    }
}
