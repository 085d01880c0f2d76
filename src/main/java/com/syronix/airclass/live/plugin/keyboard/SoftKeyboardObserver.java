/*
 * Watches an activity's content view for layout passes and reports soft-keyboard changes to a
 * listener. attach() takes the first child of the activity's content frame and registers a global
 * layout listener on it. The first pass records that view's height as fullHeight, and every pass
 * then calls dispatchLayoutChange(). That method compares the window's visible display height with
 * the last one seen. Only when the height differs does it report fullHeight minus the visible
 * height as the keyboard height. attach() needs the content view to be set already, and the
 * activity is held through a WeakReference.
 */
package com.syronix.airclass.live.plugin.keyboard;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.lang.ref.WeakReference;

public class SoftKeyboardObserver {
    public static ChangeQuickRedirect changeQuickRedirect;
    private View contentView;
    private boolean firstLayout = true;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    private WeakReference<Activity> activityRef;
    public OnKeyboardChangedListener listener;
    /**
     * Content view height taken on the first layout pass and never updated afterwards, so every
     * keyboard height is measured against this baseline.
     */
    private int fullHeight;
    /**
     * Visible display height at the last reported change, used to skip layout passes that leave
     * the visible area unchanged.
     */
    private int lastVisibleHeight;

    public SoftKeyboardObserver(Activity activity, OnKeyboardChangedListener onKeyboardChangedListener) {
        this.activityRef = new WeakReference(activity);
        this.listener = onKeyboardChangedListener;
    }

    public void attach() {
        // When the PatchProxy hook reports the call as supported, the method returns without
        // running its own body; the same guard opens every method in these files.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18369, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing once the activity has been collected.
        if (this.activityRef.get() == null) {
            return;
        }
        final Activity activity = this.activityRef.get();
        // Assumes the content frame is a FrameLayout that already has a first child, which holds
        // only after the activity has set its content view.
        FrameLayout frameLayout = (FrameLayout) activity.findViewById(android.R.id.content);
        this.contentView = frameLayout.getChildAt(0);
        if (this.contentView == null) {
            this.contentView = frameLayout.getChildAt(0);
        }
        this.layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18375, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (SoftKeyboardObserver.this.firstLayout) {
                    SoftKeyboardObserver softKeyboardObserver = SoftKeyboardObserver.this;
                    softKeyboardObserver.fullHeight = softKeyboardObserver.contentView.getHeight();
                    SoftKeyboardObserver observer = SoftKeyboardObserver.this;
                    observer.lastVisibleHeight = observer.fullHeight;
                    Rect rect = new Rect();
                    activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                    SoftKeyboardObserver.this.firstLayout = false;
                }
                // Runs on every pass, including the first, which starts lastVisibleHeight at
                // fullHeight; a keyboard already open at attach time is therefore reported at
                // once.
                SoftKeyboardObserver.this.dispatchLayoutChange(activity);
            }
        };
        this.contentView.getViewTreeObserver().addOnGlobalLayoutListener(this.layoutListener);
    }

    private void dispatchLayoutChange(Activity activity) {
        if (PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 18370, new Class[]{Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        int visibleHeight = getVisibleHeight();
        if (visibleHeight != this.lastVisibleHeight) {
            int height = this.contentView.getRootView().getHeight();
            // Example: with fullHeight 1800 and a visible frame of 1100, keyboardHeight is 700 and
            // shown is true; when the frame returns to 1800 the result is 0 and is reported as
            // hidden. The listener must be non-null here.
            int keyboardHeight = this.fullHeight - visibleHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                this.listener.onKeyboardChanged(keyboardHeight > 0, keyboardHeight, this.fullHeight);
            } else {
                this.listener.onKeyboardChanged(keyboardHeight > 0, keyboardHeight, this.fullHeight);
            }
            this.lastVisibleHeight = visibleHeight;
        }
    }

    public interface OnKeyboardChangedListener {
        void onKeyboardChanged(boolean shown, int keyboardHeight, int contentHeight);
    }

    private int getVisibleHeight() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18372, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        // Height of the window area left uncovered by system windows such as the soft keyboard.
        return rect.bottom - rect.top;
    }
}
