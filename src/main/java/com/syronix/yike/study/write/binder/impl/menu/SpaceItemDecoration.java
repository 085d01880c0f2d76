/*
 * Adds vertical gaps around the rows of a RecyclerView. The first row gets its own top gap, every
 * other row gets the regular top gap, and the last row also gets a bottom gap. Spacings arrive in
 * dp and are converted to pixels once in the constructor, so getItemOffsets only copies stored
 * pixel values into the offset rectangle.
 */
package com.syronix.yike.study.write.binder.impl.menu;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int bottomSpacing;
    private final int firstItemTopSpacing;
    private final int topSpacing;

    public SpaceItemDecoration(int topSpacing, int firstItemTopSpacing, int bottomSpacing) {
        this.topSpacing = DimenUtil.dp2px((float) topSpacing);
        this.firstItemTopSpacing = DimenUtil.dp2px((float) firstItemTopSpacing);
        this.bottomSpacing = DimenUtil.dp2px((float) bottomSpacing);
    }

    // Default-arguments constructor: the mask bits select which spacings fall back to their defaults
    public SpaceItemDecoration(int topSpacing, int firstItemTopSpacing, int bottomSpacing, int mask, DefaultConstructorMarker marker) {
        // With mask 6 this becomes (topSpacing, 0, 20) in dp, whatever was passed for the last
        // two. With mask 0 all three passed values are kept.
        this(topSpacing, (mask & 2) != 0 ? 0 : firstItemTopSpacing, (mask & 4) != 0 ? 20 : bottomSpacing);
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{rect, view, recyclerView, state}, this, changeQuickRedirect, false, 28760, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        // The layout position decides which row is first. The two top branches are exclusive, so
        // row 0 never also receives topSpacing.
        if (recyclerView.getChildLayoutPosition(view) == 0) {
            rect.top = this.firstItemTopSpacing;
        } else {
            rect.top = this.topSpacing;
        }
        // The bottom gap needs an adapter to know the item count. With three items only position 2
        // gets it. A single-item list gives position 0 both firstItemTopSpacing and bottomSpacing.
        if (recyclerView.getAdapter() != null) {
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view);
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            Intrinsics.checkNotNull(adapter);
            if (childLayoutPosition == adapter.getItemCount() - 1) {
                rect.bottom = this.bottomSpacing;
            }
        }
    }
}
