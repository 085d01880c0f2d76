/*
 * Playback control with start, pause and stop, integer state and position reads, and a
 * SizeListener for width and height changes.
 */
package com.syronix.EFs.api.player;

public interface PlayerControl {

    interface SizeListener {
        void onSizeChanged(int w, int h);
    }

    void pause();

    int getState();

    int getPosition();

    void setListener(SizeListener cb);

    void stop();

    void start();
}
