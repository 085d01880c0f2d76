package com.dradenor.yike.mvp.plugin.aibanxue.signal;

/** The AI companion's summary signal (36125): which summary the room asks for. */
public class AiBxSignalBean {
    private int type;

    public int getType() {
        return type;
    }
}
