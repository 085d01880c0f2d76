/*
 * An ImageView that draws its content turned by a stored angle in degrees about its center.
 * setRotate stores the angle and invalidates, so onDraw repaints with the new angle.
 */
package com.syronix.suyang.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RotateAnimImageView extends ImageView {
    public RotateAnimImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RotateAnimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotateAnimImageView(Context context) {
        super(context);
    }

    private float rotation;

    public void setRotate(float rotation) {
        this.rotation = rotation;
        invalidate();
    }

    public float getRotate() {
        return rotation;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        // Only the drawing turns, not the layout, so any corners that leave the view's bounds are
        // clipped.
        canvas.rotate(rotation, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
        canvas.restore();
    }
}
