/*
 * Extends TouchImageView without added behaviour; both constructors just pass their arguments to
 * the superclass.
 */
package com.syronix.suyang.photo.core;

import android.content.Context;
import android.util.AttributeSet;

public class NetTouchImageView extends TouchImageView {


    public NetTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NetTouchImageView(Context context) {
        super(context);
    }

}
