package com.syronix.player.core.model;

/** Stand-in for the maker's player SDK (not served): the SDK's settings (debug log, the user it reports for). */
public class PlayerConfig {
    public final boolean debug;
    public final String uid;

    PlayerConfig(Builder b) {
        debug = b.debug;
        uid = b.uid;
    }

    public static class Builder {
        boolean debug;
        String uid = "";

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
            return this;
        }

        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }
}
