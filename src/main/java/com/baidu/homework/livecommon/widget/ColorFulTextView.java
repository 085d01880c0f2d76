package com.baidu.homework.livecommon.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** A text view whose text can be drawn in a top-to-bottom two-colour gradient. */
public class ColorFulTextView extends AppCompatTextView {
    private ColorStyle colorStyle;
    private boolean colorFulEnable;

    public ColorFulTextView(Context context) {
        super(context);
    }

    public ColorFulTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColorFul(ColorStyle style) {
        this.colorStyle = style;
        applyShader();
    }

    public void setColorFulEnable(boolean enable) {
        this.colorFulEnable = enable;
        applyShader();
    }

    private boolean isColorFulEnabled() {
        return colorFulEnable && colorStyle != null;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyShader();
    }

    private void applyShader() {
        if (isColorFulEnabled()) {
            int height = Math.max(getHeight(), 1);
            getPaint().setShader(new LinearGradient(0, 0, 0, height, colorStyle.topColor, colorStyle.bottomColor, Shader.TileMode.CLAMP));
        } else {
            getPaint().setShader(null);
        }
        invalidate();
    }

    /** The two colours of the gradient. */
    public static class ColorStyle {
        public final int topColor;
        public final int bottomColor;

        private ColorStyle(int topColor, int bottomColor) {
            this.topColor = topColor;
            this.bottomColor = bottomColor;
        }

        /** From two "#RRGGBB" colours; null when one can't be read. */
        public static ColorStyle create(String topColor, String bottomColor) {
            try {
                return new ColorStyle(Color.parseColor(topColor), Color.parseColor(bottomColor));
            } catch (RuntimeException e) {
                return null;
            }
        }
    }
}
