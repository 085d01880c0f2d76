/*
 * Grid view that measures itself to the full height of all its rows by replacing the height spec
 * in onMeasure, while the width spec passes through unchanged.
 */
package com.dradenor.yike.mvp.plugin.plugin.livetest.live.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TestCustomGridView extends GridView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TestCustomGridView(Context context) {
        super(context);
    }
    public TestCustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    public TestCustomGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When a patch handles the call, super.onMeasure is not reached, so the patch must set the
        // measured size itself.
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(widthMeasureSpec), Integer.valueOf(heightMeasureSpec)}, this, changeQuickRedirect, false, 48836, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Let the grid take the full height of its content so it does not scroll by itself
        int heightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // The parent's height spec is discarded. Integer.MAX_VALUE >> 2 is 536870911, small enough
        // to fit in a MeasureSpec's size bits without disturbing the AT_MOST mode bits.
        super.onMeasure(widthMeasureSpec, heightSpec);
    }
}
