/*
 * Adds horizontal spacing between RecyclerView items. Each item with a layout position, except the
 * last one, gets a right offset equal to the spacing. The spacing is converted once from dp to
 * pixels in the constructor.
 */
package com.syronix.yike.study.tab.view.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

import com.baidu.homework.livecommon.util.DimenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CalendarDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final int spacing;

    public CalendarDecoration(int spacingDp) {
        this.spacing = DimenUtil.dp2px((float) spacingDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // If PatchProxy reports the call as supported, the method returns without running its own
        // body.
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 28412, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) {
            return;
        }
        Intrinsics.checkNotNullParameter(outRect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(parent, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        int childLayoutPosition = parent.getChildLayoutPosition(view);
        // NO_POSITION means the view has no layout position yet, for example while it is
        // being removed. It gets no offset.
        if (childLayoutPosition == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.Adapter adapter = parent.getAdapter();
        // Throws if the RecyclerView has no adapter, because the item count is needed to find the
        // last item.
        Intrinsics.checkNotNull(adapter);
        // No spacing after the last item
        if (childLayoutPosition != adapter.getItemCount() - 1) {
            // With 5 items, positions 0 to 3 get this right offset and position 4 gets none.
            outRect.right = this.spacing;
        }
    }
}
