package com.syronix.design.dialog.template;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.LinearLayout;

/** The white, round-cornered column that the design library's dialog views are built on. */
class RoundPanel extends LinearLayout {
    private final GradientDrawable background = new GradientDrawable();

    RoundPanel(Context context) {
        super(context);
        setOrientation(VERTICAL);
        background.setColor(Color.WHITE);
        setBackground(background);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
    }

    public void setCornerRadius(int radius) {
        background.setCornerRadius(radius);
    }
}
