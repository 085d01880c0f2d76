package com.dradenor.yike.mvp.plugin.oralvideorecord.dialog;

/** The two buttons of a room dialog. */
public interface OnDialogBtnClickListener {
    void onConfirmClick();

    void onCancelClick();
}
