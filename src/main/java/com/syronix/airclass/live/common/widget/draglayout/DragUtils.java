/*
 * Helpers for a drag layout: two ways to read the status bar height in pixels, and a hit test of a
 * point against a view's bounds. Each method first lets the Robust PatchProxy hook supply a
 * result, and the body below runs only when that reports isSupported false.
 */
package com.syronix.airclass.live.common.widget.draglayout;

import android.content.Context;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class DragUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Reads the dimen id by reflection on the platform's internal R$dimen class and converts it to
     * pixels. Any failure along the way is swallowed, and the fallback of 25 is returned.
     */
    public static int getStatusBarHeight(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17294, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int result = 25;
        try {
            //获取status_bar_height资源的ID
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object o = c.newInstance();
            int x = Integer.parseInt(c.getField("status_bar_height").get(o).toString());
            result = context.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
        }
        return result;
    }

    public static int getStatusBarHeightByIdentifier(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 17295, new Class[]{Context.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }

        int result = 0;
        // Looks the public dimen up by name. getIdentifier returns 0 when the dimen is absent,
        // which leaves the result at 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static boolean isPointInView(View view, int x, int y) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Integer(x), new Integer(y)}, null, changeQuickRedirect, true, 17296, new Class[]{View.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Bounds are half-open and in the parent's coordinates: with left 10 and right 110, an x
        // of 10 hits but an x of 110 misses.
        if (x >= view.getLeft() && x < view.getRight() && y >= view.getTop()
                && y < view.getBottom()) {
            return true;
        }
        return false;
    }
}
