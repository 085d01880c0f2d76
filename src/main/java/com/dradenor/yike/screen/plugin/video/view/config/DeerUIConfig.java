/*
 * Deer theme for the video status overlay. Every per-state image and the loading image point to
 * the same animated drawable, so each status in VideoPlayerBackgroundView shows the same
 * animation. The message and loading panels get white backgrounds with gray text and retry label.
 */
package com.dradenor.yike.screen.plugin.video.view.config;

import com.syronix.airclass.lib_teaching_ui.R;

public class DeerUIConfig extends AbstractUIConfig {

    /**
     * Assigns the inherited per-state image fields. All six use one drawable, so showMessage picks
     * the same image for any message text.
     */
    public DeerUIConfig() {
        beforeClass = R.drawable.live_ui_anim_deer_class;
        afterClass = R.drawable.live_ui_anim_deer_class;
        classSleep = R.drawable.live_ui_anim_deer_class;
        classCancle = R.drawable.live_ui_anim_deer_class;
        classNonet = R.drawable.live_ui_anim_deer_class;
        playError = R.drawable.live_ui_anim_deer_class;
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
        return R.drawable.live_ui_anim_deer_class;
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
