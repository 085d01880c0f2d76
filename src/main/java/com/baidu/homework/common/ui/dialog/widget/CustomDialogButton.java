package com.baidu.homework.common.ui.dialog.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A button of the app's message dialog. */
public class CustomDialogButton extends AppCompatTextView {
    public CustomDialogButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
