package com.syronix.export.config;

import com.baidu.homework.router.RouterInterceptor;
import com.syronix.hybrid.safe.SafeUrlCheckerConfig;

/** The export (hybrid host) SDK's settings. */
public final class ExportConfigBuilder {
    boolean enabled;
    boolean debug;
    RouterInterceptor routerInterceptor;
    SafeUrlCheckerConfig urlCheckerConfig;
    boolean preloadEnabled;
    boolean cacheEnabled;

    public ExportConfigBuilder setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public ExportConfigBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public ExportConfigBuilder setRouterInterceptor(RouterInterceptor routerInterceptor) {
        this.routerInterceptor = routerInterceptor;
        return this;
    }

    public ExportConfigBuilder setUrlCheckerConfig(SafeUrlCheckerConfig urlCheckerConfig) {
        this.urlCheckerConfig = urlCheckerConfig;
        return this;
    }

    public ExportConfigBuilder setPreloadEnabled(boolean preloadEnabled) {
        this.preloadEnabled = preloadEnabled;
        return this;
    }

    public ExportConfigBuilder setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    public ExportConfig build() {
        return new ExportConfig(this);
    }
}
