package com.dradenor.yike.screen.plugin.bar.input;

import android.view.View;

/** What the media control bar asks of its room. */
public interface ScreenMediaControllerRequester {
    /** The right edge of the video on screen (0: full width). */
    int getScreenRight();

    void changeCliarity(int index);

    void showRecommendCourse();

    void changeCDNLine(boolean isTimingFetch);

    void closeH5Question();

    void interactRecover();

    /** Takes a screenshot of the video; false when none can be taken now. */
    boolean capture();

    void testBtnCLick();

    void chatBtnCLick(View view);

    void returnClick();

    void onShow();

    void onHide();
}
