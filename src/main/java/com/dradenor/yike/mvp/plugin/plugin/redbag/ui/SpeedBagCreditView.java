package com.dradenor.yike.mvp.plugin.plugin.redbag.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The number of the speed bar's boxes opened so far, shown from the first one. */
public class SpeedBagCreditView extends AppCompatTextView {
    public SpeedBagCreditView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNumber(int number) {
        setText("x" + number);
        setVisibility(VISIBLE);
    }

    public void release() {
        clearAnimation();
    }
}
