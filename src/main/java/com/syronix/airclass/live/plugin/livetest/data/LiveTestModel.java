package com.syronix.airclass.live.plugin.livetest.data;

/** The playback test's state as its presenter tells it: not yet entered, entered, or left. */
public class LiveTestModel {
    public static final int NOT_ENTERED = 0;
    public static final int ENTERED = 1;
    public static final int EXITED = 2;

    private int state = NOT_ENTERED;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
