/*
 * Holds the view size, preview size and display orientation of a preview target, and forwards
 * size, preview and ready events to a single ViewListener. Subclasses supply the output class and
 * Surface, and may override the SurfaceTexture or SurfaceHolder getters, which return null here.
 * setListener must be called before any event method, since each one dereferences the listener
 * without a null check.
 */
package com.syronix.camel.cameraview;

import android.graphics.SurfaceTexture;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CameraViewBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    private ViewListener listener;

    /**
     * Sizes and orientation are volatile so values written on one thread are seen by readers on
     * another.
     */
    protected volatile int displayOrientation;

    protected volatile int width;

    protected volatile int height;

    protected volatile int previewWidth;
    protected volatile int previewHeight;

    CameraViewBase() {
    }

    void setListener(ViewListener viewListener) {
        this.listener = viewListener;
    }

    void setDisplayOrientation(int orientation) {
        this.displayOrientation = orientation;
    }

    int getDisplayOrientation() {
        return this.displayOrientation;
    }

    public void onSizeChanged(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 21293, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.listener.onSizeChanged(width, height);
    }

    public void onPreviewChanged(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 21294, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.listener.onPreviewChanged(width, height);
    }

    public void onReady() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21295, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.listener.onReady();
    }

    /**
     * Passes the patch check, then stores all four values through applySizes; the first pair is
     * the view size and the second the preview size.
     */
    void updateSizes(int width, int height, int previewWidth, int previewHeight) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(previewWidth), new Integer(previewHeight)}, this, changeQuickRedirect, false, 21296, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        applySizes(width, height, previewWidth, previewHeight);
    }

    /**
     * Final so subclasses cannot change how the sizes are stored; unlike updateSizes it skips the
     * patch check.
     */
    final void applySizes(int width, int height, int previewWidth, int previewHeight) {
        this.width = width;
        this.height = height;
        this.previewWidth = previewWidth;
        this.previewHeight = previewHeight;
    }

    abstract Class getOutputClass();

    abstract Surface getSurface();

    /**
     * Returns null unless a subclass overrides it, so callers must handle null.
     */
    SurfaceTexture getSurfaceTexture() {
        return null;
    }

    SurfaceHolder getSurfaceHolder() {
        return null;
    }

    public interface ViewListener {
        void onPreviewChanged(int width, int height);

        void onReady();

        void onSizeChanged(int width, int height);
    }
}
