/*
 * Static helpers for a banner carousel: inflating full-size pages, converting dp to pixels,
 * clipping a view to rounded corners, and mapping between adapter positions and data positions
 * when the list is padded for infinite looping.
 */
package com.dradenor.banner.util;

import android.content.res.Resources;
import android.graphics.Outline;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

public class BannerUtils {
    /**
     * Inflates the layout against the parent so its layout params are built, without attaching it,
     * then forces both dimensions to MATCH_PARENT so each page fills the carousel whatever the XML
     * says.
     */
    public static View getView(ViewGroup parent, int layoutId) {

        View itemView = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        // 对itemView 宽高进行初始化
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT
                || layoutParams.width != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setLayoutParams(layoutParams);
        }

        return itemView;
    }

    /**
     * Uses the system display metrics rather than an app context, so the result follows the device
     * density; the cast truncates, so 1.5dp at density 2.0 gives 3.
     */
    public static int dp2px(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /**
     * The outline is read from the view's current size each time it is requested, so the rounded
     * clip follows later size changes.
     */
    public static void setBannerRound(View view, final float radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        view.setClipToOutline(true);
    }

    /**
     * In infinite mode the step goes backwards and wraps: with curPosition 0 and itemCount 5 it
     * returns 4, with 3 it returns 2; otherwise it simply adds one, with no upper bound check.
     */
    public static int getFakerNextPosition(int curPosition, int itemCount, boolean infinite) {
        if (infinite) {
            if (curPosition == 0) {
                return itemCount - 1;
            } else {
                return curPosition - 1;
            }
        } else {
            return curPosition + 1;
        }
    }

    /**
     * In infinite mode the adapter is assumed to hold itemCount + 2 slots, with a copy of the last
     * item at 0 and of the first at itemCount + 1; with itemCount 3, position 0 maps to 2,
     * position 4 to 0 and position 2 to 1.
     */
    public static int getRealPosition(boolean infinite, int position, int itemCount) {
        int realPosition = position;
        if (!infinite) {
            return realPosition;
        }

        if(position == 0) {
            realPosition = itemCount - 1;
        } else if(position == itemCount + 1) {
            realPosition = 0;
        } else {
            realPosition = position - 1;
        }
        return realPosition;
    }
}
