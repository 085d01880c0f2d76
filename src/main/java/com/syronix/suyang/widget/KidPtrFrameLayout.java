/*
 * Pull-to-refresh layout that, after setRefreshEnable(true), checks the header's top on every
 * touch event. It disables itself once the header is fully above the top edge and still moving up.
 * The check is skipped when tracking is off or there is no header view.
 */
package com.syronix.suyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import in.srain.cube.views.ptr.PtrFrameLayout;

// 特殊处理的PtrFrameLayout
// 视图完全移出顶部且仍在上移时停用该布局
public class KidPtrFrameLayout extends PtrFrameLayout {
    private boolean refreshEnable = false;
    private boolean firstTouch = true;
    private int lastTop = 0;

    public KidPtrFrameLayout(Context context) {
        super(context);
    }

    public KidPtrFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KidPtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (refreshEnable) {
            View view = getHeaderView();
            if (view != null) {
                // 首次记录位置
                if (firstTouch) {
                    // The first observed top seeds lastTop, so the first comparison has a previous
                    // value to compare against.
                    lastTop = view.getTop();
                    firstTouch = false;
                }

                // 滚动到顶部且继续向上滚动
                if (view.getTop() == -view.getHeight() && lastTop > view.getTop()) {
                    setEnabled(false);
                }

                lastTop = view.getTop();
            }
        }

        return super.dispatchTouchEvent(event);
    }

    public void setRefreshEnable(boolean refreshEnable) {
        this.refreshEnable = refreshEnable;
    }
}
