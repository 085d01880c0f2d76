// Stand-in for the A/B test SDK's report settings: it keeps the host, debug flag and params it is given
// (no report is sent: there is no experiment server).
package com.homework.abtest;

import com.homework.abtest.params.CustomParams;
import com.homework.abtest.params.InternalParams;

public final class AbTestLogger {
    public static final AbTestLogger instance = new AbTestLogger();

    private String host;
    private boolean debug;
    private CustomParams customParams;
    private InternalParams internalParams;

    private AbTestLogger() {
    }

    public void register(String host) {
        this.host = host;
    }

    public void register(boolean debug) {
        this.debug = debug;
    }

    public void register(CustomParams customParams) {
        this.customParams = customParams;
    }

    public void register(InternalParams internalParams) {
        this.internalParams = internalParams;
    }

    public boolean isDebug() {
        return debug;
    }

    public CustomParams getCustomParams() {
        return customParams;
    }
}
