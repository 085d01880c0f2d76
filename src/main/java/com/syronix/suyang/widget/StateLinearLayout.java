/*
 * LinearLayout that shows a pressed state by fading its direct children to 60% opacity while
 * pressed. It restores full opacity on release and skips any child in the exclusion list.
 */
package com.syronix.suyang.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.List;

/**
 * 带按下态的LinearLayout
 */
public class StateLinearLayout extends LinearLayout {

    private List<View> excludedViews;

    public StateLinearLayout(Context context) {
        super(context);
    }

    public StateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);

        if (pressed) {
            setChildrenAlpha(0.6f);
        } else {
            setChildrenAlpha(1f);
        }
    }

    private void setChildrenAlpha(final float alpha) {
        int count = getChildCount();
        View child = null;
        for (int i = 0; i < count; i++) {
            child = getChildAt(i);
            // With no exclusion list, every direct child fades. Nested views change only through
            // their parent's alpha.
            if (excludedViews == null) {
                getChildAt(i).setAlpha(alpha);
            } else if (!excludedViews.contains(child)) {
                getChildAt(i).setAlpha(alpha);
            }

        }
    }
}
