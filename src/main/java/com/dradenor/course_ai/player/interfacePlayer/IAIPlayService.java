package com.dradenor.course_ai.player.interfacePlayer;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The AI course room's video player service. */
public interface IAIPlayService extends IComponentService {
    /** Covers the video with the loading view; fromDepend: asked by a page through the room. */
    void showVideoLoading(boolean fromDepend);

    void removeVideoLoading(boolean fromDepend);

    boolean isPlaying();

    /** Pauses; byUser false: the room paused it (e.g. for an interaction). */
    void pause(boolean byUser);

    void resume();

    /** Plays the video again from its start. */
    void playAgain();

    /** Milliseconds. */
    long getCurrentPosition();

    long getDurationOfMillionSecond();

    void seekTo(long positionMillis);

    void setPlaySpeed(float speed);

    /** Plays the other clarity's address from the position (milliseconds). */
    void switchDefinition(String url, long positionMillis);
}
