/*
 * Draws a divider drawable along the bottom of each visible RecyclerView child and reserves room
 * for it under each item. getItemOffsets adds a bottom offset equal to the drawable's intrinsic
 * height. onDraw hands off to drawDividers only when a layout manager and a drawable exist.
 * drawDividers then paints the drawable into that reserved band, inset by dividerInset on both
 * sides. With the no-argument constructor the drawable stays null, so no offset is added and
 * nothing is drawn.
 */
package com.syronix.yike.study.tab.view.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CourseDividerItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One Rect is reused for every child on every draw pass, so the loop allocates nothing.
     */
    private final Rect dividerBounds = new Rect();
    private Drawable divider;
    /**
     * Applied as-is in canvas pixels to both the left and right ends of each divider.
     */
    private int dividerInset;

    public CourseDividerItemDecoration() {
    }

    public CourseDividerItemDecoration(int dividerInset, Drawable drawable) {
        this();
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.divider = drawable;
        this.dividerInset = dividerInset;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 28413, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        if (parent.getLayoutManager() == null || this.divider == null) {
            return;
        }
        drawDividers(c, parent);
    }

    private final void drawDividers(Canvas canvas, RecyclerView recyclerView) {
        int right;
        if (PatchProxy.proxy(new Object[]{canvas, recyclerView}, this, changeQuickRedirect, false, 28414, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The save and restore pair keeps the clip set below from affecting later drawing on the
        // same canvas.
        canvas.save();
        int left = 0;
        // With clipToPadding, dividers span only the area inside the padding and are clipped to
        // it. Otherwise they run the full width of the RecyclerView.
        if (recyclerView.getClipToPadding()) {
            left = recyclerView.getPaddingLeft();
            right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.clipRect(left, recyclerView.getPaddingTop(), right, recyclerView.getHeight() - recyclerView.getPaddingBottom());
        } else {
            right = recyclerView.getWidth();
        }
        int childCount = recyclerView.getChildCount();
        int index = 0;
        while (index < childCount) {
            int next = index + 1;
            View child = recyclerView.getChildAt(index);
            recyclerView.getDecoratedBoundsWithMargins(child, this.dividerBounds);
            // Adding the rounded translationY makes the divider move with a child during item
            // animations. For example, a decorated bottom of 300 with translationY 10.4 gives 310,
            // and an intrinsic height of 2 then gives top 308.
            int bottom = this.dividerBounds.bottom + MathKt.roundToInt(child.getTranslationY());
            Drawable drawable = this.divider;
            int top = bottom - (drawable != null ? drawable.getIntrinsicHeight() : 0);
            Drawable drawable2 = this.divider;
            if (drawable2 != null) {
                // With dividerInset 16 and a full width of 1080, the divider spans x from 16 to
                // 1064.
                drawable2.setBounds(this.dividerInset + left, top, right - this.dividerInset, bottom);
            }
            Drawable drawable3 = this.divider;
            if (drawable3 != null) {
                drawable3.draw(canvas);
            }
            index = next;
        }
        canvas.restore();
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 28415, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        Drawable drawable = this.divider;
        if (drawable == null) {
            // Without a drawable no space is reserved.
            outRect.set(0, 0, 0, 0);
            return;
        }
        // The bottom offset matches the band that drawDividers paints inside each child's
        // decorated bounds.
        outRect.set(0, 0, 0, drawable != null ? drawable.getIntrinsicHeight() : 2);
    }
}
