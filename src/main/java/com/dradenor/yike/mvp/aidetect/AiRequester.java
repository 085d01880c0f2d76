package com.dradenor.yike.mvp.aidetect;

import android.view.ViewGroup;

import com.dradenor.yike.mvp.video.MvpVideoPlayerPresenter;

/** What the AI detection asks of its room: where to show, the camera, the room's mode and where results go. */
public interface AiRequester {
    /** The view the recognised results show in (null while there is none). */
    ViewGroup getContainer();

    boolean getCameraPermission();

    boolean hasPermission();

    boolean isSupportDevice();

    /** Asks for the camera; the answer comes as the room's camera permission result. */
    void grantCamera();

    AiViewConfig getAiViewConfig();

    /** Gesture detection starts: the room blocks what would stop it. */
    void startAiHand();

    void stopAiHand();

    /** Whether the student can take part in a gesture interaction now (tells them why not). */
    boolean canRecognise();

    boolean isFastMode();

    void onRecognisedNear(String msg);

    void onRecognisedConcern(int concern);

    /** The own stream, whose camera frames are recognised. */
    MvpVideoPlayerPresenter getVideoPresenter();

    boolean supportConcern();

    boolean supportDistance();
}
