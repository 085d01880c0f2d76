package com.dradenor.yike.screen.plugin.video.view.config;

/**
 * The look of the video's status view: the image of each class status (resource ids) and the
 * colours, retry button and loading animation that VideoPlayerBackgroundView applies.
 */
public interface UIConfig {
    int getBeforeClass();

    int getAfterClass();

    int getClassSleep();

    int getClassCancle();

    int getClassNonet();

    int getPlayError();

    int getMsgContainerColorId();

    int getMsgTxtColorId();

    int getRetryBtnBg();

    int getRetryBtnTxtColorId();

    int getLoadingBgColorId();

    int getLoadingDrawable();

    int getLoadingTxColorId();

    int getTeacherIconDrawable();
}
