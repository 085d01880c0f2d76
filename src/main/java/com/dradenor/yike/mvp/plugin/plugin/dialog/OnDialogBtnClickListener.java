package com.dradenor.yike.mvp.plugin.plugin.dialog;

/** The two buttons of a room dialog, as the room's services hand them to the dialog helper. */
public interface OnDialogBtnClickListener extends com.dradenor.yike.mvp.plugin.oralvideorecord.dialog.OnDialogBtnClickListener {
}
