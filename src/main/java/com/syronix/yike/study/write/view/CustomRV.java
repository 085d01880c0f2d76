/*
 * RecyclerView whose touch handling and nested-scroll callbacks pass straight to RecyclerView. The
 * exception is when a PatchProxy redirect reports isSupported; then the redirected code runs
 * instead and, for touches, supplies the returned boolean.
 */
package com.syronix.yike.study.write.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomRV extends RecyclerView {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CustomRV(Context context) {
        super(context);
    }

    public CustomRV(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomRV(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override // android.view.View
    public boolean onTouchEvent(MotionEvent e) {
        // The boolean tells the dispatcher whether this view consumed the event; with a redirect
        // it comes from proxy.result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{e}, this, changeQuickRedirect, false, 28829, new Class[]{MotionEvent.class}, Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : super.onTouchEvent(e);
    }

    @Override // android.view.ViewGroup
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // consumed goes to the superclass unchanged; that array records how much of dx and dy was
        // taken before the target scrolls.
        if (PatchProxy.proxy(new Object[]{target, new Integer(dx), new Integer(dy), consumed}, this, changeQuickRedirect, false, 28830, new Class[]{View.class, Integer.TYPE, Integer.TYPE, int[].class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(target, dx, dy, consumed);
    }

    @Override // android.view.ViewGroup
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        // Carries the part of a child's scroll that was used and the part left over; the
        // superclass handles both unchanged.
        if (PatchProxy.proxy(new Object[]{target, new Integer(dxConsumed), new Integer(dyConsumed), new Integer(dxUnconsumed), new Integer(dyUnconsumed)}, this, changeQuickRedirect, false, 28831, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);
    }
}
