package com.syronix.pay;

import com.baidu.homework.common.statistics.StatisticsLogger;
import java.util.ArrayList;
import java.util.List;

/** Payment start-up: the preload steps the index asks for. */
public final class PayInitializer {
    private static final PayInitializer INSTANCE = new PayInitializer();
    private final List<String> steps = new ArrayList<>();
    private boolean log;
    private boolean started;

    public static PayInitializer getInstance() {
        return INSTANCE;
    }

    public PayInitializer enableLog(boolean log) {
        this.log = log;
        return this;
    }

    public PayInitializer preloadConfig() {
        steps.add("config");
        return this;
    }

    public PayInitializer preloadChannels() {
        steps.add("channels");
        return this;
    }

    public PayInitializer preloadCashier() {
        steps.add("cashier");
        return this;
    }

    public PayInitializer preloadSdk() {
        steps.add("sdk");
        return this;
    }

    public PayInitializer setDebug(boolean debug) {
        return enableLog(debug);
    }

    public PayInitializer registerChannels() {
        steps.add("channels");
        return this;
    }

    public PayInitializer registerHandlers() {
        steps.add("handlers");
        return this;
    }

    public PayInitializer registerInterceptors() {
        steps.add("interceptors");
        return this;
    }

    public PayInitializer registerListeners() {
        steps.add("listeners");
        return this;
    }

    public void init() {
        start();
    }

    /** Runs the chosen preloads once; payment itself is not part of this build. */
    public void start() {
        if (!started) {
            started = true;
            StatisticsLogger.record("PAY_PRELOAD", steps.toArray(new String[0]));
        }
    }
}
