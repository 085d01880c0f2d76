package com.syronix.airclass.live.progresstrack.lifecycle;

/** Told when the lesson's page comes back (a new segment opens) or goes away (the open one closes). */
public interface ProgressPlaybackListener {
    void resume();

    void pause();
}
