/*
 * Fades ViewPager pages by their distance from the center. A page is fully opaque at position 0,
 * fades linearly to alpha 0.2 one page away, and stays at 0.2 beyond that.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class AlphaPagerTransformer implements ViewPager.PageTransformer {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void transformPage(View page, float position) {
        if (!PatchProxy.proxy(new Object[]{page, position}, this, changeQuickRedirect, false, 1275, new Class[]{View.class, Float.TYPE}, Void.TYPE).isSupported) {
            // Example: position -0.5 gives 0.5 * 0.8 + 0.2 = 0.6, and 0.5 gives the same value, so
            // both sides fade alike.
            if (!(position < -1.0F) && !(position > 1.0F)) {
                if (position < 0.0F) {
                    page.setAlpha((position + 1.0F) * 0.8F + 0.2F);
                } else {
                    page.setAlpha((1.0F - position) * 0.8F + 0.2F);
                }
            } else {
                page.setAlpha(0.2F);
            }

        }
    }
}
