package com.syronix.airclass.live.plugin.h5questionpickup;

import com.syronix.airclass.live.plugin.h5questionpickup.model.PickUpConfig;

/** A way of bringing the pick-up page in: show runs it (true when handled), reset makes it ready for the next page. */
public abstract class BaseAnimPlugin {
    protected PickUpConfig config;
    private boolean running;

    public BaseAnimPlugin(PickUpConfig config) {
        this.config = config;
    }

    public abstract boolean show();

    public void setRunning(boolean running) {
        this.running = running;
    }

    public boolean isRunning() {
        return running;
    }

    public void reset() {
        running = false;
        config = null;
    }
}
