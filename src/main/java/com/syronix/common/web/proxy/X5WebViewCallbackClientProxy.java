/*
 * Adapts the app's own WebViewCallbackClient to the X5 SDK's WebViewCallbackClient interface, so
 * the X5 web view can call into it. Each overridden method first asks the Robust PatchProxy hook
 * whether a hot patch handles the call. When it does, the patch result is returned, or a void
 * method just ends, and the wrapped client is never reached. Otherwise every argument goes
 * unchanged to the wrapped client, and its return value is passed back. The only state is the
 * client given at construction.
 */
package com.syronix.common.web.proxy;

import android.view.MotionEvent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.tencent.smtt.sdk.WebViewCallbackClient;

public final class X5WebViewCallbackClientProxy implements WebViewCallbackClient {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final com.syronix.common.web.WebViewCallbackClient client;
    public X5WebViewCallbackClientProxy(com.syronix.common.web.WebViewCallbackClient webViewCallbackClient) {
        // Rejects a null client up front, reported under the parameter name "client", so the
        // forwarding methods can call it without their own null checks.
        Intrinsics.checkNotNullParameter(webViewCallbackClient, "client");
        this.client = webViewCallbackClient;
    }
   @Override
    public boolean onTouchEvent(MotionEvent motionEvent, View view) {
        // Boolean-returning methods unbox the patch result directly, so a patch that claims the
        // call must supply a non-null Boolean.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, view}, this, changeQuickRedirect, false, 22029, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return client.onTouchEvent(motionEvent, view);
    }

    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent, View view) {
        // isTouchEvent reaches the patch hook as a Byte of 1 or 0, while its matching entry in the
        // type list is Boolean.TYPE.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(deltaX), new Integer(deltaY), new Integer(scrollX), new Integer(scrollY), new Integer(scrollRangeX), new Integer(scrollRangeY), new Integer(maxOverScrollX), new Integer(maxOverScrollY), new Byte(isTouchEvent ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 22030, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return client.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent, view);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, view}, this, changeQuickRedirect, false, 22031, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return client.dispatchTouchEvent(motionEvent, view);
    }

    @Override
    public void computeScroll(View view) {
        // Void methods only check isSupported: a patched call returns here without reaching the
        // client.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 22032, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        client.computeScroll(view);
    }

    @Override
    public void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY, View view) {
        // Both clamp flags reach the hook as Bytes of 1 or 0, in the same order as the parameters.
        if (PatchProxy.proxy(new Object[]{new Integer(scrollX), new Integer(scrollY), new Byte(clampedX ? (byte) 1 : (byte) 0), new Byte(clampedY ? (byte) 1 : (byte) 0), view}, this, changeQuickRedirect, false, 22033, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE, Boolean.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        client.onOverScrolled(scrollX, scrollY, clampedX, clampedY, view);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{motionEvent, view}, this, changeQuickRedirect, false, 22034, new Class[]{MotionEvent.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        return client.onInterceptTouchEvent(motionEvent, view);
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt, View view) {
        if (PatchProxy.proxy(new Object[]{new Integer(l), new Integer(t), new Integer(oldl), new Integer(oldt), view}, this, changeQuickRedirect, false, 22035, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, View.class}, Void.TYPE).isSupported) {
            return;
        }
        client.onScrollChanged(l, t, oldl, oldt, view);
    }

    @Override
    public void invalidate() {
        // invalidate takes no arguments, so empty argument and type arrays are handed to the hook.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22036, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        client.invalidate();
    }
}
