/*
 * Shows custom-layout toasts through one shared Toast built on the application context and kept
 * across calls. showToast creates that Toast lazily and applies gravity and duration. It then
 * reuses the toast's current view when the view's tag records the same layout id; otherwise it
 * inflates a fresh view, tags it, lets the caller's ViewInitializer fill it, runs ViewProcessor on
 * it and installs it. showMessageToast is a text-only entry point that fills the message field of
 * a fixed layout.
 */
package com.baidu.homework.widget;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import com.baidu.homework.common.ui.dialog.ViewProcessor;
import com.baidu.homework.livecommon.LiveApp;
import com.baidu.homework.lib_book_bag.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.syronix.design.tag.TagTextView;

public class ToastHelper {

    /**
     * Shared toast used by every showToast call; it stays null until a Toast can be constructed.
     */
    private static Toast currentToast;

    private static Toast pendingToast;

    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showToast(final int layoutRes, int duration, int gravity, final int xOffset, final int yOffset, final ViewInitializer viewIniter) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(layoutRes), Integer.valueOf(duration), Integer.valueOf(gravity), Integer.valueOf(xOffset), Integer.valueOf(yOffset), viewIniter}, null, changeQuickRedirect, true, 15969, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, ViewInitializer.class}, Void.TYPE).isSupported) {
            return;
        }
        final Context applicationContext = LiveApp.getApplication().getApplicationContext();
        // If construction throws, the error is swallowed, currentToast stays null and nothing is
        // shown; the next call tries again.
        if (currentToast == null) {
            Toast toast;
            try {
                toast = new Toast(applicationContext);
            } catch (IncompatibleClassChangeError | Exception unused) {
                toast = null;
            }
            currentToast = toast;
            if (toast == null) {
                return;
            }
        }
        // A gravity of 0 leaves the toast's current placement, and the offsets are ignored in that
        // case.
        if (gravity != 0) {
            currentToast.setGravity(gravity, xOffset, yOffset);
        }
        currentToast.setDuration(duration);
        if (currentToast.getView() != null) {
            View view = currentToast.getView();
            int intValue = ((Integer) view.getTag()).intValue();
            // Reuse the current view only when it was inflated from the same layout
            if (view.getTag() == null || intValue != layoutRes) {
                View inflate = View.inflate(applicationContext, layoutRes, null);
                // This layout-id tag is what later calls compare to decide whether the view can be
                // reused.
                inflate.setTag(Integer.valueOf(layoutRes));
                if (viewIniter != null) {
                    viewIniter.onViewReady(inflate);
                }
                // The initializer runs before ViewProcessor.process. A reused view skips process,
                // because it was already processed when first inflated.
                ViewProcessor.process(inflate);
                currentToast.setView(inflate);
            } else if (viewIniter != null) {
                viewIniter.onViewReady(view);
            }
        } else {
            View inflate2 = View.inflate(applicationContext, layoutRes, null);
            inflate2.setTag(Integer.valueOf(layoutRes));
            if (viewIniter != null) {
                viewIniter.onViewReady(inflate2);
            }
            ViewProcessor.process(inflate2);
            currentToast.setView(inflate2);
        }
        currentToast.show();
    }

    public static void showMessageToast(final String message) {
        if (PatchProxy.proxy(new Object[]{message}, null, changeQuickRedirect, true, 15974, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same layout is used on every call, so after the first call the inflated view is
        // reused and only its message text is replaced.
        showToast(R.layout.common_toast_with_lines, 0, 7, 0, 0, new ViewInitializer() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onViewReady(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15979, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                TagTextView tagTextView = (TagTextView) view.findViewById(R.id.uxc_toast_message);
                // Lifting the max width removes any width cap that would otherwise wrap long
                // messages early.
                tagTextView.setMaxWidth(Integer.MAX_VALUE);
                tagTextView.setText(message);
            }
        });
    }

    /**
     * Callback that receives the toast's view before it is shown. On reuse it gets the view left
     * by the previous call, so it must overwrite every piece of content it sets.
     */
    public interface ViewInitializer {
        void onViewReady(View v);
    }
}
