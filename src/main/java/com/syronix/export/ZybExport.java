package com.syronix.export;

import com.baidu.homework.router.RouterCallback;
import com.syronix.export.config.ExportConfig;

/** The export (hybrid host) SDK: its settings and where it hands the app's page routes. */
public final class ZybExport {
    private static final ZybExport INSTANCE = new ZybExport();
    private ExportConfig config;
    private RouterCallback routerCallback;

    public static ZybExport getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ExportConfig config, RouterCallback routerCallback) {
        this.config = config;
        this.routerCallback = routerCallback;
    }

    public synchronized ExportConfig getConfig() {
        return config;
    }

    public synchronized RouterCallback getRouterCallback() {
        return routerCallback;
    }
}
