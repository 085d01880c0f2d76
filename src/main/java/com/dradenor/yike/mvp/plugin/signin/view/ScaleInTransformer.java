package com.dradenor.yike.mvp.plugin.signin.view;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/** The card in the middle at full size, its neighbours shrunk as they move away. */
public class ScaleInTransformer implements ViewPager.PageTransformer {
    private static final float MIN_SCALE = 0.85f;

    @Override
    public void transformPage(View page, float position) {
        float scale = MIN_SCALE + (1 - MIN_SCALE) * (1 - Math.min(1f, Math.abs(position)));
        page.setScaleX(scale);
        page.setScaleY(scale);
    }
}
