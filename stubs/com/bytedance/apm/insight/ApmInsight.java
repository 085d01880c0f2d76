// Stand-in for the APM Insight performance SDK (com.bytedance.apm.insight), which no registry serves:
// it keeps the config it was started with and measures nothing.
package com.bytedance.apm.insight;

import android.content.Context;

public final class ApmInsight {
    private static final ApmInsight INSTANCE = new ApmInsight();
    private ApmInsightInitConfig config;

    public static ApmInsight getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
    }

    public void start(ApmInsightInitConfig config) {
        this.config = config;
    }

    public ApmInsightInitConfig getConfig() {
        return config;
    }
}
