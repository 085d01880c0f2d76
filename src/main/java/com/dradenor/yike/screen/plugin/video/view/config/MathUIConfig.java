/*
 * Math theme for the video status overlay. Each of the six states gets its own drawable, and the
 * theme has its own retry background, loading animation and teacher icon. The message panel and
 * loading panel share the maths background color, and the message text, retry label and loading
 * text share the maths text color.
 */
package com.dradenor.yike.screen.plugin.video.view.config;

import com.syronix.airclass.lib_teaching_ui.R;

public class MathUIConfig extends AbstractUIConfig {

    /**
     * Each state maps to a distinct math status drawable, so the image shown by showMessage
     * differs for every recognized message.
     */
    public MathUIConfig() {
        beforeClass = R.drawable.live_ui_status_math_before_class;
        afterClass = R.drawable.live_ui_status_math_after_class;
        classSleep = R.drawable.live_ui_status_math_class_sleep;
        classCancle = R.drawable.live_ui_status_math_class_cancle;
        classNonet = R.drawable.live_ui_status_math_class_nonet;
        playError = R.drawable.live_ui_status_math_play_error;
    }

    @Override
    public int getMsgContainerColorId() {
        return R.color.live_ui_status_maths_bg;
    }

    @Override
    public int getMsgTxtColorId() {
        return R.color.live_ui_status_maths_txcolor;
    }

    @Override
    public int getRetryBtnBg() {
        return R.drawable.live_ui_math_nonet_retry;
    }

    @Override
    public int getRetryBtnTxtColorId() {
        return R.color.live_ui_status_maths_txcolor;
    }

    @Override
    public int getLoadingBgColorId() {
        return R.color.live_ui_status_maths_bg;
    }

    @Override
    public int getLoadingDrawable() {
        return R.drawable.live_ui_math_loading_imanim;
    }

    @Override
    public int getLoadingTxColorId() {
        return R.color.live_ui_status_maths_txcolor;
    }

    @Override
    public int getTeacherIconDrawable() {
        return R.drawable.live_ui_maths_teacher_icon;
    }
}
