package com.dradenor.course_ai.player.interfacePlayer;

import com.baidu.homework.livecommon.baseroom.component.service.IComponentService;

/** The AI room player's control bar, as the player and the room's gestures drive it. */
public interface IAiControllerBarServiceImpl extends IComponentService {
    void showScore(int score);

    /** The first frame after a start or a clarity switch. */
    void onFirstVideoOrAudio();

    /** An interaction came up: the speed and clarity panels close. */
    void onControllerAiInteractFind();

    void leftRightScroll(float fraction);

    void afterLeftRightScrollUp();

    void showView();

    void hideView();

    void showOrHide();

    void updateSeekBarProgress(int progress);

    void updateSeekBarCacheProgress(int progress);

    void updateAllTime(long millis);

    void updateCurrentTime(long millis);

    void exitRoom();
}
