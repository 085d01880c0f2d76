package com.syronix.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The room's lottie view under the name the AI room's files use; one class with the widget library's. */
public class SecureLottieAnimationView extends com.baidu.homework.widget.SecureLottieAnimationView {
    public SecureLottieAnimationView(Context context) {
        super(context);
    }

    public SecureLottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
