/*
 * Wraps a view that has already been added to a WindowManager, together with its layout params.
 * setTouchable rewrites those params' flags and pushes them through updateViewLayout.
 * colorForLevel is a standalone helper that maps a strength level to a warm ARGB tint.
 */
package com.baidu.homework.activity.live.eyeprotect;

import android.graphics.Color;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EyeProtectWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WindowManager windowManager;
    private View view;
    private boolean visible;
    private WindowManager.LayoutParams layoutParams;

    /** The view is the one already added to windowManager with layoutParams. */
    EyeProtectWindow(WindowManager windowManager, View view, WindowManager.LayoutParams layoutParams) {
        this.windowManager = windowManager;
        this.view = view;
        this.layoutParams = layoutParams;
    }

    public static int colorForLevel(int level) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(level)}, null, changeQuickRedirect, true, 1088, new Class[]{Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return (Integer) proxyResult.result;
        }

        // 限定在10到80之间
        if (level < 10) {
            level = 10;
        } else if (level > 80) {
            level = 80;
        }
        // Alpha rises and each channel falls linearly with level/80; e.g. level 40 gives relative
        // 0.5 and argb(90, 105, 95, 30), level 80 gives argb(180, 10, 10, 0), and level 5 is
        // clamped to 10, giving argb(22, 176, 158, 52).
        float relative = ((float) level) / 80;

        int a = (int) (relative * 180);
        int r = (int) (200 - 190 * relative);
        int g = (int) (180 - 170 * relative);
        int b = (int) (60 - relative * 60);

        return Color.argb(a, r, g, b);
    }


    boolean getVisible() {
        return visible;
    }

    void setTouchable(boolean touchable) {
        if (PatchProxy.proxy(new Object[]{new Byte(touchable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 1091, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // The whole flags field is replaced rather than toggled, so any flag set elsewhere on
        // these params is overwritten.
        if (touchable) {
            layoutParams.flags = 1816;
        } else {
            layoutParams.flags = 792;
        }
        // updateViewLayout needs the view to be attached to this windowManager, as the
        // constructor's contract requires.
        windowManager.updateViewLayout(view, layoutParams);
    }
}
