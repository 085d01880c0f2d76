package com.dradenor.yike.mvp.plugin.ppt.widget;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/** Clips a courseware view to a rectangle with rounded corners of the given radius. */
public class PPTViewOutlineProvider extends ViewOutlineProvider {
    private final float radius;

    /** A radius in whole pixels (the brand ad's dp2px). */
    public PPTViewOutlineProvider(int radius) {
        this((float) radius);
    }

    public PPTViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
