package com.baidu.homework.common.camera.core;

import android.content.Context;
import android.util.AttributeSet;

/** The camera controls' icon that turns its image with the device; the suyang view, keeping its angle. */
public class RotateAnimImageView extends com.syronix.suyang.camera.core.RotateAnimImageView {
    private float angle;

    public RotateAnimImageView(Context context) {
        super(context);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setRotate(float rotation) {
        angle = rotation;
        super.setRotate(rotation);
    }

    public float getRotate() {
        return angle;
    }
}
