/*
 * A TextView that centers its text together with a left or right compound drawable as one block.
 * It measures that content and shifts the canvas before the normal TextView draw.
 */
package com.syronix.airclass.live.plugin.singlepraise;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SinglePraiseTextView extends TextView {

    public static ChangeQuickRedirect changeQuickRedirect;

    public SinglePraiseTextView(Context context) {
        super(context);
    }

    public SinglePraiseTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SinglePraiseTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19962, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        Drawable[] drawables = getCompoundDrawables();

        if (drawables.length > 0) {
            Drawable drawableLeft = drawables[0];
            // getCompoundDrawables returns left, top, right, bottom, so index 2 is the right
            // drawable; top and bottom are ignored.
            Drawable drawableRight = drawables[2];

            if (drawableLeft != null || drawableRight != null) {

                float textWidth = getPaint().measureText(getText().toString());
                int drawablePadding = getCompoundDrawablePadding();
                int drawableWidth;

                // A left drawable takes precedence; a right one is used only when no left drawable
                // is set.
                if (drawableLeft != null) {
                    drawableWidth = drawableLeft.getIntrinsicWidth();
                    textWidth = textWidth + drawablePadding + drawableWidth;
                } else if (drawableRight != null) {
                    drawableWidth = drawableRight.getIntrinsicWidth();
                    textWidth = textWidth + drawablePadding + drawableWidth;
                    // Right padding equal to the unused width pulls the right drawable in next to
                    // the text instead of leaving it at the far edge.
                    setPadding(0, 0, (int) (getWidth() - textWidth), 0);
                }

                // Shifts by half the spare width, never negative. For example, width 200, text
                // 100, padding 4 and drawable 16 give 120 of content and a 40 px shift.
                canvas.translate(Math.max((getWidth() - textWidth) / 2f, 0), 0);

            }

        }

        super.onDraw(canvas);

    }

}
