package com.syronix.page.view;

import android.content.Context;
import android.widget.FrameLayout;

/** Holds a hybrid page's views; the effect ratio is how far down a back swipe's shade reaches. */
public class SwipeBackLayout extends FrameLayout {
    private float effectDownRatio = 1f;

    public SwipeBackLayout(Context context) {
        super(context);
    }

    public void setEffectDownRatio(float ratio) {
        this.effectDownRatio = ratio;
    }
}
