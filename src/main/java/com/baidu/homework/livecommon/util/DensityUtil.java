/*
 * Converts between density-independent pixels and screen pixels using the display density from the
 * app's resources. Each public method first passes the call to the Robust PatchProxy and returns
 * the patched result when isSupported is set. Otherwise it computes the value itself, and the int
 * overload of dpToPx delegates to the float one.
 */
package com.baidu.homework.livecommon.util;

import com.baidu.homework.livecommon.LiveApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class DensityUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final float dpToPx(float dp) {

        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Float(dp)}, null, changeQuickRedirect, true, 13869, new Class[]{Float.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }

        // Uses the current context's density and falls back to the application's when there is no
        // current context. For example, dp 10 at density 2.0 returns 20.5, because 0.5 is added
        // and the float is never truncated.
        float scale = LiveApp.getCurrentContext() != null ? LiveApp.getCurrentContext().getResources().getDisplayMetrics().density :
                LiveApp.getApplication().getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }

    public static final float dpToPx(int dip) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(dip)}, null, changeQuickRedirect, true, 13870, new Class[]{Integer.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        } else {
            return dpToPx((float) dip);
        }
    }

    public static final float pxToDp(int px) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{new Integer(px)}, null, changeQuickRedirect, true, 13872, new Class[]{Integer.TYPE}, Float.TYPE);
        if (patchProxyResult.isSupported) {
            return ((Float) patchProxyResult.result).floatValue();
        }
        // Always reads the density from the application, not the current context. For example, px
        // 30 at density 3.0 gives 10 + 0.5 = 10.5.
        float scale = LiveApp.getApplication().getResources().getDisplayMetrics().density;
        return px / scale + 0.5f;
    }

}
