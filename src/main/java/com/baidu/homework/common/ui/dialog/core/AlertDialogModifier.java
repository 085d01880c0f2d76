package com.baidu.homework.common.ui.dialog.core;

import android.view.View;

/** Changes a message dialog's views before it shows. */
public class AlertDialogModifier {
    public void customModify(AlertController controller, View contentView) {
    }
}
