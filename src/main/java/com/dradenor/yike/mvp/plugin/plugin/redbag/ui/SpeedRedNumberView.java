package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The tap count over the red bag, shown from the first tap. */
public class SpeedRedNumberView extends AppCompatTextView {
    public SpeedRedNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText(String.valueOf(number));
        setVisibility(VISIBLE);
    }
}
