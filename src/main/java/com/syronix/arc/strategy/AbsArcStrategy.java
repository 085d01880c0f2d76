package com.syronix.arc.strategy;

import com.syronix.arc.config.ArcConfig;
import com.syronix.arc.strategy.listener.IArcStrategyToCloudListener;

import java.io.File;

/** Decides whether a finished log file is sent now. */
public abstract class AbsArcStrategy {
    protected final ArcConfig config;
    protected final IArcStrategyToCloudListener listener;

    protected AbsArcStrategy(ArcConfig config, IArcStrategyToCloudListener listener) {
        this.config = config;
        this.listener = listener;
    }

    public abstract boolean hitCheck(File file);
}
