// Stand-in for the UBA SDK: the builder of its settings.
package com.baidu.homework.uba.api.config;

public final class UbaConfigBuilder {
    private final UbaConfig config = new UbaConfig();

    public UbaConfigBuilder setAppType(String appType) {
        config.appType = appType;
        return this;
    }

    public UbaConfigBuilder setAppKey(String appKey) {
        config.appKey = appKey;
        return this;
    }

    public UbaConfigBuilder setCuid(String cuid) {
        config.cuid = cuid;
        return this;
    }

    public UbaConfigBuilder setEnableLog(boolean enableLog) {
        config.enableLog = enableLog;
        return this;
    }

    public UbaConfigBuilder setUploadLimit(int count, int max) {
        config.uploadCount = count;
        config.uploadMax = max;
        return this;
    }

    public UbaConfigBuilder setChannel(String channel) {
        config.channel = channel;
        return this;
    }

    public UbaConfigBuilder setServerUrl(String serverUrl) {
        config.serverUrl = serverUrl;
        return this;
    }

    public UbaConfig build() {
        return config;
    }
}
