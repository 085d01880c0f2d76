/*
 * Draws dividers for a three-column RecyclerView grid from two drawables the caller supplies. For
 * each attached child, onDraw paints a horizontal line along the child's bottom edge first and
 * then a vertical strip at its right edge, so the vertical one is on top where they overlap.
 * RecyclerView runs onDraw before drawing the items, so items paint over any part they cover.
 * Strip widths and insets are read from dimension resources through the stored context on every
 * draw.
 */
package com.baidu.homework.activity.live.lesson.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.airclass.sale.R;

public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private int horizontalDividerHeight;
    private Drawable horizontalDivider;
    /**
     * Length in pixels of the vertical strip, measured down from 9dp below the child's top. Its
     * width comes from a dimension resource, not from this field.
     */
    private int verticalDividerHeight;
    private Drawable verticalDivider;

    public DividerGridItemDecoration(Context context, Drawable horizontalDivider, int horizontalDividerHeight,
                                     Drawable verticalDivider, int verticalDividerHeight) {
        this.context = context;
        this.horizontalDivider = horizontalDivider;
        this.horizontalDividerHeight = horizontalDividerHeight;
        this.verticalDivider = verticalDivider;
        this.verticalDividerHeight = verticalDividerHeight;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (!PatchProxy.proxy(new Object[]{canvas, parent, state}, this, changeQuickRedirect, false, 1276, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            this.drawHorizontalDividers(canvas, parent);
            this.drawVerticalDividers(canvas, parent);
        }
    }

    private void drawVerticalDividers(Canvas canvas, RecyclerView parent) {
        if (!PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 1277, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            int childCount = parent.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // The strip is exactly one live_common_view_height wide and ends at the child's
                // right edge. For a child at left 100 and width 300 with a 2px dimension, left is
                // 398 and right is 400.
                int left = (int)(child.getLeft() + child.getWidth() - this.context.getResources().getDimension(R.dimen.live_common_view_height));
                int right = (int)((float)left + this.context.getResources().getDimension(R.dimen.live_common_view_height));
                // Example: a child top of 50, dp2px(9) = 27 at 3x density and
                // verticalDividerHeight 40 give top 77 and bottom 117.
                int top = child.getTop() + ScreenUtil.dp2px(9.0F);
                int bottom = top + this.verticalDividerHeight;
                this.verticalDivider.setBounds(left, top, right, bottom);
                this.verticalDivider.draw(canvas);
            }

        }
    }

    // Items are laid out in three columns; the outer columns get an inset.
    private void drawHorizontalDividers(Canvas canvas, RecyclerView parent) {
        if (!PatchProxy.proxy(new Object[]{canvas, parent}, this, changeQuickRedirect, false, 1278, new Class[]{Canvas.class, RecyclerView.class}, Void.TYPE).isSupported) {
            int childCount = parent.getChildCount();

            for(int i = 0; i < childCount; ++i) {
                View child = parent.getChildAt(i);
                // i counts attached children, not adapter positions, so the columns line up only
                // when the first attached child starts a row. For i = 5, column is 2 and the right
                // end is pulled in by live_common_space_30.
                int column = i % 3;
                int left = child.getLeft();
                if (column == 0) {
                    left = (int)((float)left + this.context.getResources().getDimension(R.dimen.live_common_space_30));
                }

                int right = child.getRight();
                if (column == 2) {
                    right = (int)((float)right - this.context.getResources().getDimension(R.dimen.live_common_space_30));
                }

                int top = child.getBottom();
                int bottom = top + this.horizontalDividerHeight;
                this.horizontalDivider.setBounds(left, top, right, bottom);
                this.horizontalDivider.draw(canvas);
            }

        }
    }
}
