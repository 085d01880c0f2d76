package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/** A dialog's button. */
public class CustomDialogButton extends Button {
    public CustomDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
