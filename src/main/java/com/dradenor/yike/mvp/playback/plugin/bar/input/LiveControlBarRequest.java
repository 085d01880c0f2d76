package com.dradenor.yike.mvp.playback.plugin.bar.input;

import android.widget.ImageView;

/** What a playback control bar asks of its room. */
public interface LiveControlBarRequest {
    void quitPage();

    void capture();

    /** Switches full screen; the button shows the new state. */
    void fullScreen(ImageView fullScreenButton);

    boolean isFullScreen();

    void setSpeed(float speed);

    /** Tells the room's web pages that the video paused. */
    void notifyH5PausePlay();

    void notifyH5ResumePlay();
}
