/*
 * Shows a single tip popup next to an anchor view at one of several preset placements. show()
 * closes any popup still on screen. It then posts a 200 ms delayed task on the anchor, which
 * builds a fresh wrap-content PopupWindow around the given content view and places it at window
 * coordinates from computeOffset(). The popupWindow field is the one instance shared by show(),
 * isShowing() and dismiss(), and each new show() replaces it.
 */
package com.syronix.airclass.live.plugin.popup;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.fragment.app.FragmentActivity;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 描述：弹出窗管理
 */

public class TipPopupManager {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Placement codes for show(); computeOffset() compares the direction with each by value, and
     * any other value leaves the offset at 0,0, the window's top-left corner.
     */
    public static int DIRECTION_ABOVE_END = 2;
    public static int DIRECTION_ABOVE_CENTER = 3;
    public static int DIRECTION_LEFT_CENTER = 4;
    public static int DIRECTION_LEFT_TOP = 5;
    public static int DIRECTION_ABOVE_RIGHT = 6;
    public static int DIRECTION_BELOW = 1;

    private PopupWindow popupWindow;

    public void show(final FragmentActivity activity, final View anchor, final int direction, final View contentView) {
        if (PatchProxy.proxy(new Object[]{activity, anchor, new Integer(direction), contentView}, this, changeQuickRedirect, false, 18389, new Class[]{FragmentActivity.class, View.class, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The popup is built only after the delay, so it is not yet showing when show() returns.
        anchor.postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18394, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Checked again because the activity may have finished during the delay.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                // Another show() call may have created and shown a popup during the delay, so it
                // is closed before the field is replaced.
                if (popupWindow != null && popupWindow.isShowing()) {
                    popupWindow.dismiss();
                }
                popupWindow = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                popupWindow.setContentView(contentView);
                // A background drawable together with outside-touchable lets a tap outside the
                // popup dismiss it.
                popupWindow.setBackgroundDrawable(new BitmapDrawable());
                popupWindow.setOutsideTouchable(true);
                int[] offset = computeOffset(anchor, contentView, direction);
                // NO_GRAVITY makes the offsets absolute window coordinates, which matches the
                // getLocationInWindow() values they are built from.
                popupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, offset[0], offset[1]);
            }
        }, 200);
    }

    private int[] computeOffset(View view, View popupView, int direction) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, popupView, new Integer(direction)}, this, changeQuickRedirect, false, 18390, new Class[]{View.class, View.class, Integer.TYPE}, int[].class);
        if (proxy.isSupported) {
            return (int[]) proxy.result;
        }
        int[] offset = new int[2];
        int[] location = new int[2];
        view.getLocationInWindow(location);
        // Measured with an unspecified size so the popup reports its natural width and height
        // before it has ever been laid out.
        popupView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = view.getHeight();
        int width = view.getWidth();
        int popupWidth = popupView.getMeasuredWidth();
        int popupHeight = popupView.getMeasuredHeight();
        if (direction == DIRECTION_BELOW) {
            // Example: an anchor at x 100 with width 80 and a popup 200 wide, where dp2px(36)
            // gives 108, yields x = 100 + 40 - 200 + 108 = 48; y is the anchor's bottom edge.
            offset[0] = location[0] + width / 2 - popupWidth + ScreenUtil.dp2px(36.0F);
            offset[1] = location[1] + height;
        } else if (direction == DIRECTION_ABOVE_END) {
            offset[0] = location[0] + width / 2 - popupWidth + ScreenUtil.dp2px(27.0F);
            offset[1] = location[1] - popupHeight;
        } else if (direction == DIRECTION_ABOVE_CENTER) {
            offset[0] = location[0] + width / 2 - popupWidth / 2 + ScreenUtil.dp2px(28.0F);
            offset[1] = location[1] - popupHeight - ScreenUtil.dp2px(5.0F);
        } else if (direction == DIRECTION_LEFT_CENTER) {
            // Both left placements put the popup's right edge on the anchor's left edge.
            offset[0] = location[0] - popupWidth;
            offset[1] = location[1] + height / 2 - ScreenUtil.dp2px(23.0F);
        } else if (direction == DIRECTION_LEFT_TOP) {
            offset[0] = location[0] - popupWidth;
            offset[1] = location[1];
        } else if (direction == DIRECTION_ABOVE_RIGHT) {
            offset[0] = location[0] + width / 2 - popupWidth + ScreenUtil.dp2px(20.0F);
            offset[1] = location[1] - popupHeight;
        }
        return offset;
    }

    public boolean isShowing() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18391, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return popupWindow != null && popupWindow.isShowing();
    }

    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Closes only a popup that already exists; a show() still inside its 200 ms delay will
        // still create and display one afterwards.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
