package com.dradenor.yike.mvp.plugin.bar.input;

import android.view.View;

/** What the room does for the control bar's buttons. */
public interface LiveControlBarRequest {
    void quitPage();

    /** A screenshot, or (label true) a label of the lesson's current moment. */
    void capture(boolean label);

    void showLabelList();

    void testBtnCLick();

    void clikeFastMode(View view, boolean open);

    void fullScreen(View view);

    boolean isFullScreen();

    void refresh(int type);

    void forceCloseInteract();

    void switchBpLecture(boolean switchBpLecture);

    boolean getShowLiveTestTips();
}
