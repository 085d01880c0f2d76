package com.dradenor.yike.mvp.plugin.bar;

/** The control bar's lesson clock: runs while the bar shows. */
public abstract class AbsLiveTimerManager {
    public abstract void startTime();

    public abstract void stopTime();

    public abstract void release();

    public abstract void barTimerOnStop();

    public abstract void barTimerOnResume();
}
