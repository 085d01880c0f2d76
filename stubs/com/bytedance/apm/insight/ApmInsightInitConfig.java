// Stand-in for the APM Insight performance SDK's start config (com.bytedance.apm.insight): the
// builder keeps the app id, token, report domain and dynamic parameters; the monitor switches are
// accepted and unused.
package com.bytedance.apm.insight;

public final class ApmInsightInitConfig {
    public final String aid;
    public final String token;
    public final String reportDomain;
    public final IDynamicParams dynamicParams;

    private ApmInsightInitConfig(Builder builder) {
        aid = builder.aid;
        token = builder.token;
        reportDomain = builder.reportDomain;
        dynamicParams = builder.dynamicParams;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String aid;
        private String token;
        private String reportDomain;
        private IDynamicParams dynamicParams;

        public Builder aid(String aid) {
            this.aid = aid;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder defaultReportDomain(String domain) {
            this.reportDomain = domain;
            return this;
        }

        public Builder setDynamicParams(IDynamicParams params) {
            this.dynamicParams = params;
            return this;
        }

        public Builder blockDetect(boolean on) { return this; }
        public Builder seriousBlockDetect(boolean on) { return this; }
        public Builder fpsMonitor(boolean on) { return this; }
        public Builder enableWebViewMonitor(boolean on) { return this; }
        public Builder memoryMonitor(boolean on) { return this; }
        public Builder cpuMonitor(boolean on) { return this; }
        public Builder diskMonitor(boolean on) { return this; }
        public Builder operateMonitor(boolean on) { return this; }
        public Builder startMonitor(boolean on) { return this; }
        public Builder pageMonitor(boolean on) { return this; }
        public Builder netMonitor(boolean on) { return this; }
        public Builder debugMode(boolean on) { return this; }
        public Builder channel(String channel) { return this; }
        public Builder enableLogRecovery(boolean on) { return this; }
        public Builder enableAPMPlusLocalLog(boolean on) { return this; }

        public ApmInsightInitConfig build() {
            return new ApmInsightInitConfig(this);
        }
    }
}
