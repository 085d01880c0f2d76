/*
 * Shows a bitmap snapshot of a view in its own window, added through WindowManager, and moves that
 * window as touches arrive. showView hides any earlier snapshot, stores the start position, adds
 * the window and plays a 1.0 to 1.2 scale animation. moveView then repositions the window relative
 * to that stored start, and hideView removes it. One LayoutParams instance is reused by every
 * call, and each y written into it is first reduced by the status bar height unless the host
 * Activity is fullscreen; moveView throws IllegalStateException whenever no snapshot is shown.
 */
package com.syronix.airclass.live.common.widget.draglayout;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FloatingDragView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WindowManager windowManager;
    private final WindowManager.LayoutParams layoutParams;
    /**
     * Scaled touch slop in pixels; MOVE events within it of the offset point on both axes are
     * ignored.
     */
    private final float touchSlop;
    private final int statusBarHeight;
    private final boolean fullScreen;
    /**
     * Window position given to showView. moveView adds its deltas to this, so deltas are measured
     * from the start, not from the last move.
     */
    private int originX;
    private int originY;
    /**
     * Raw screen point that TouchHandler subtracts from each MOVE event's raw coordinates; it
     * stays 0 until setOffset is called.
     */
    private int offsetX;
    private int offsetY;
    private View floatView;
    private DragCallback touchCallback;
    private AnimatorSet animatorSet;


    public FloatingDragView(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        layoutParams = createLayoutParams();
        // Below API level R the height comes from reflection; from R onward it comes from a
        // resource lookup by name.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            statusBarHeight = DragUtils.getStatusBarHeight(context);
        } else {
            statusBarHeight = DragUtils.getStatusBarHeightByIdentifier(context);
        }
        ViewConfiguration vc = ViewConfiguration.get(context);
        touchSlop = vc.getScaledTouchSlop();
        // Checked once here; a non-Activity context always counts as not fullscreen.
        fullScreen = (context instanceof Activity) && (((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }

    public View getView() {
        return floatView;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }


    /**
     * Top-left gravity makes x and y offsets from the top-left corner. The window does not take
     * key focus and keeps the screen on while shown, and its WRAP_CONTENT sizes are replaced in
     * showView.
     */
    private WindowManager.LayoutParams createLayoutParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17202, new Class[0], WindowManager.LayoutParams.class);
        if (proxyResult.isSupported) {
            return (WindowManager.LayoutParams) proxyResult.result;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.format = PixelFormat.TRANSLUCENT;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        layoutParams.x = 0;
        layoutParams.y = 0;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        return layoutParams;
    }

    public void showView(View targetView, int viewWidth, int viewHeight, int x, int y, boolean isTouchable, DragCallback callback) {
        if (PatchProxy.proxy(new Object[]{targetView, new Integer(viewWidth), new Integer(viewHeight), new Integer(x), new Integer(y), new Byte(isTouchable ? (byte) 1 : 0), callback}, this, changeQuickRedirect, false, 17203, new Class[]{View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Boolean.TYPE, DragCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        hideView();
        originX = x;
        originY = y;
        // A null callback keeps whichever callback an earlier call set.
        if (callback != null) {
            this.touchCallback = callback;
        }
        targetView.setDrawingCacheEnabled(true);
        ImageView imageView = new ImageView(targetView.getContext());
        // The bitmap is copied before destroyDrawingCache, so the ImageView keeps its pixels after
        // the cache is released.
        imageView.setImageBitmap(Bitmap.createBitmap(targetView.getDrawingCache()));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        targetView.destroyDrawingCache();
        floatView = imageView;
        // Without this listener the window ignores touches, and only moveView calls can move it.
        if (isTouchable) {
            imageView.setOnTouchListener(new TouchHandler());
        }
        layoutParams.x = x;
        layoutParams.y = adjustForStatusBar(y);
        // The window is 1.2 times the view so the scale animation fits: a 100 by 50 view gets a
        // 120 by 60 window, and the centred 100 by 50 image grows to fill it.
        layoutParams.width = (int) (1.2 * viewWidth);
        layoutParams.height = (int) (1.2 * viewHeight);
        windowManager.addView(floatView, layoutParams);
        ObjectAnimator animX = ObjectAnimator.ofFloat(floatView, "scaleX", 1.0f, 1.2f);
        animX.setDuration(200);
        ObjectAnimator animY = ObjectAnimator.ofFloat(floatView, "scaleY", 1.0f, 1.2f);
        animY.setDuration(200);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animX, animY);
        animatorSet.start();
    }

    public void moveView(int dx, int dy) {
        if (PatchProxy.proxy(new Object[]{new Integer(dx), new Integer(dy)}, this, changeQuickRedirect, false, 17204, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (floatView == null) {
            throw new IllegalStateException("must call #showView first");
        }
        // Deltas apply to the original position: origin 100 and dx 40 place the window at x 140,
        // however many moves came before.
        layoutParams.x = originX + dx;
        layoutParams.y = adjustForStatusBar(originY + dy);
        windowManager.updateViewLayout(floatView, layoutParams);
    }

    public void hideView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17206, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when no snapshot is shown. animatorSet is non-null here because showView
        // sets it together with floatView.
        if (floatView != null) {
            floatView.setOnTouchListener(null);
            animatorSet.cancel();
            windowManager.removeView(floatView);
            floatView = null;
        }
    }

    /**
     * With a 60 pixel status bar, y 200 becomes 140 in a non-fullscreen window; fullscreen leaves
     * it unchanged.
     */
    private int adjustForStatusBar(int y) {
        if (!fullScreen) {
            y -= statusBarHeight;
        }
        return y;
    }

    private boolean isBeyondTouchSlop(float dx, float dy) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dx), new Float(dy)}, this, changeQuickRedirect, false, 17207, new Class[]{Float.TYPE, Float.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The test is strictly greater on either axis: with a slop of 24, dx 24 and dy 10 stay
        // within it, while dx 25 leaves it.
        return Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop;
    }

    public class TouchHandler implements View.OnTouchListener {
        public static ChangeQuickRedirect changeQuickRedirect;

        private TouchHandler() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 17209, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (proxyResult.isSupported) {
                return ((Boolean) proxyResult.result).booleanValue();
            }
            DragCallback c = touchCallback;
            boolean res = false;
            // Both CANCEL and UP report a release; DOWN and any other action return false without
            // a callback.
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                if (c != null) {
                    c.onRelease(v, event);
                }
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                // With offset 300 and raw x 340, dx is 40, which moveView then adds to the origin.
                final int dx = (int) event.getRawX() - offsetX;
                final int dy = (int) event.getRawY() - offsetY;
                if (!isBeyondTouchSlop(dx, dy)) {
                    return res;
                }
                moveView(dx, dy);
                if (c != null) {
                    // The callback's answer becomes the listener's return value; without a
                    // callback a move still returns false.
                    res = c.onMove(v, event);
                }
            }

            return res;
        }
    }

    /**
     * onMove runs after the window has moved and decides the touch listener's return value;
     * onRelease runs on UP or CANCEL.
     */
    public interface DragCallback {
        boolean onMove(View view, MotionEvent event);

        void onRelease(View view, MotionEvent event);
    }
}
