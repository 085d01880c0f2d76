package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import com.dradenor.yike.mvp.plugin.plugin.dialog.MvpExitDialogHelper;

/** The red bag's "leave now?" dialog: the room's two-button confirm dialog. */
public class SpeedBoxExitDialog extends MvpExitDialogHelper {
}
