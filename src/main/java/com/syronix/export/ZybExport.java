package com.syronix.export;

import com.baidu.homework.router.RouterCallback;
import com.syronix.export.config.ExportConfig;

/** The export (hybrid host) SDK: its settings. */
public final class ZybExport {
    private static final ZybExport INSTANCE = new ZybExport();
    private ExportConfig config;

    public static ZybExport getInstance() {
        return INSTANCE;
    }

    public synchronized void init(ExportConfig config, RouterCallback routerCallback) {
        this.config = config;
    }

    public synchronized ExportConfig getConfig() {
        return config;
    }
}
