package com.syronix.widget;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text is drawn in a left-to-right colour gradient, or in one colour. */
public class GradientAppCompatTextView extends AppCompatTextView {
    private int[] colors;
    private float[] positions;

    public GradientAppCompatTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setGradientColor(int[] colors, float[] positions) {
        this.colors = colors;
        this.positions = positions;
        applyShader();
        invalidate();
    }

    public void setDefaultColor(int color) {
        colors = null;
        getPaint().setShader(null);
        setTextColor(color);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader();
    }

    private void applyShader() {
        if (colors != null && getWidth() > 0) {
            getPaint().setShader(new LinearGradient(0, 0, getWidth(), 0, colors, positions, Shader.TileMode.CLAMP));
        }
    }
}
