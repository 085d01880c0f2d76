/*
 * Lesson theme for the video status overlay, with one image per class state and a separate loading
 * animation. The message and loading panels are white, and their text and retry label share one
 * gray.
 */
package com.dradenor.yike.screen.plugin.video.view.config;

import com.syronix.airclass.lib_teaching_ui.R;

public class LessonUIConfig extends AbstractUIConfig {

    /**
     * playError reuses the restart-class drawable also used for classCancle, so both states look
     * the same. classNonet uses a status drawable, which chooseWhatImageToShowForWaitingImage
     * starts only if it is animated.
     */
    public LessonUIConfig() {
        beforeClass = R.drawable.live_ui_anim_before_class;
        afterClass = R.drawable.live_ui_anim_after_class;
        classSleep = R.drawable.live_ui_anim_stop_class;
        classCancle = R.drawable.live_ui_anim_restart_class;
        classNonet = R.drawable.live_ui_status_class_nonet;
        playError = R.drawable.live_ui_anim_restart_class;
    }

    @Override
    public int getMsgContainerColorId() {
        return R.color.white;
    }

    @Override
    public int getMsgTxtColorId() {
        return R.color.live_common_gray_2;
    }

    @Override
    public int getRetryBtnBg() {
        return R.drawable.live_ui_nonet_retry;
    }

    @Override
    public int getRetryBtnTxtColorId() {
        return R.color.live_common_gray_2;
    }

    @Override
    public int getLoadingBgColorId() {
        return R.color.white;
    }

    @Override
    public int getLoadingDrawable() {
        return R.drawable.live_ui_loading_new_anim;
    }

    @Override
    public int getLoadingTxColorId() {
        return R.color.live_common_gray_2;
    }

    @Override
    public int getTeacherIconDrawable() {
        return R.drawable.live_lesson_new_teacher_icon;
    }
}
