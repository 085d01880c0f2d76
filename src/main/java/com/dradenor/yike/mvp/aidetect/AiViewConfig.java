package com.dradenor.yike.mvp.aidetect;

import android.graphics.Color;

/** How a room variant shows what the AI detection recognised: the tip's background and text colours. */
public enum AiViewConfig {
    MATH(Color.parseColor("#CC282E81"), Color.WHITE);

    public final int tipBackgroundColor;
    public final int tipTextColor;

    AiViewConfig(int tipBackgroundColor, int tipTextColor) {
        this.tipBackgroundColor = tipBackgroundColor;
        this.tipTextColor = tipTextColor;
    }
}
