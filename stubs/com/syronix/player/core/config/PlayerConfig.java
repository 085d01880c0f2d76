package com.syronix.player.core.config;

/** Stand-in for the maker's player SDK (not served), its test page's form: the SDK's settings (app, debug log, user, version). */
public class PlayerConfig {
    public final String appName;
    public final boolean debug;
    public final String uid;
    public final String versionCode;

    PlayerConfig(Builder b) {
        appName = b.appName;
        debug = b.debug;
        uid = b.uid;
        versionCode = b.versionCode;
    }

    public static class Builder {
        String appName = "";
        boolean debug;
        String uid = "";
        String versionCode = "";

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
