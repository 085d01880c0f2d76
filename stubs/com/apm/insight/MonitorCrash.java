// Stand-in for the APM Insight crash SDK (com.apm.insight), which no registry serves: init keeps the
// config, and each custom error reported is kept in memory (nothing is uploaded).
package com.apm.insight;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MonitorCrash {
    private static final List<String> REPORTED = new ArrayList<>();
    public final Config config;

    private MonitorCrash(Config config) {
        this.config = config;
    }

    public static MonitorCrash init(Context context, Config config) {
        return new MonitorCrash(config);
    }

    public void reportCustomErr(String message, String type, Throwable throwable) {
        REPORTED.add(type + ": " + message);
    }

    /** The custom errors reported so far ("type: message"). */
    public static List<String> reported() {
        return REPORTED;
    }

    public static class Config {
        public String appId;
        public String token;
        public String url;
        public IDynamicParams dynamicParams;
        public AttachUserData customData;

        public interface IDynamicParams {
            String getDid();

            String getUserId();
        }

        public static Config app(String appId) {
            Config config = new Config();
            config.appId = appId;
            return config;
        }

        public Config token(String token) {
            this.token = token;
            return this;
        }

        public Config versionCode(int versionCode) {
            return this;
        }

        public Config versionName(String versionName) {
            return this;
        }

        public Config channel(String channel) {
            return this;
        }

        public Config url(String url) {
            this.url = url;
            return this;
        }

        public Config dynamicParams(IDynamicParams params) {
            this.dynamicParams = params;
            return this;
        }

        public Config customData(AttachUserData data) {
            this.customData = data;
            return this;
        }

        public Config exitType(ExitType type) {
            return this;
        }

        public Config enableApmPlusLog(boolean enable) {
            return this;
        }

        public Config crashProtect(boolean enable) {
            return this;
        }

        public Config enableOptimizer(boolean enable) {
            return this;
        }

        public Config autoStart(boolean enable) {
            return this;
        }

        public Config debugMode(boolean debug) {
            return this;
        }

        public Config build() {
            return this;
        }
    }
}
