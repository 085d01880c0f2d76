/*
 * Defines the shared state and contract for a camera backend: subclasses implement preview, focus,
 * zoom, flash and lifecycle, while this class holds the callback, the view, a camera
 * HandlerThread, a main-thread Handler, the current config and the focus mode and state. The
 * constructor builds the thread and the main Handler and then calls initialize(), so a subclass's
 * override runs before that subclass's own constructor body and field initializers. Config values
 * reach size selection through applyConfig, and zoom is read back from the config. Methods with a
 * patch check return early when an installed patch handles the call.
 */
package com.syronix.camel.cameraview;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public abstract class CameraController {
    /**
     * Null unless a patch is installed; each guarded method passes its own numeric id and its
     * arguments so the patch can decide whether to take the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    protected final CameraCallback callback;

    protected final CameraViewBase cameraView;

    protected HandlerThread cameraThread;

    protected Handler cameraHandler;

    protected Handler mainHandler;
    private volatile boolean extraEnabled;
    private volatile boolean internalEnabled;
    /**
     * Volatile so that a config replaced on one thread is seen by readers on another; it starts as
     * a default config.
     */
    private volatile com.syronix.camel.CameraConfig config = new com.syronix.camel.CameraConfig();
    /**
     * Focus starts as continuous with nothing focused; both fields are volatile so a change made
     * on one thread is seen on others.
     */
    protected volatile FocusMode focusMode = FocusMode.CONTINUOUS_FOCUS;
    protected volatile FocusState focusState = FocusState.UNFOCUSED;

    public interface CameraCallback {
        void onErrorCode(int code);

        void onFocusResult(boolean success, float x, float y);

        void onFrameData(byte[] data, int width, int height, int format, int rotation);

        void onMessage(int what, int arg, String message);

        void onPictureData(byte[] data, boolean success, int rotation);

        void onPreviewFrame(byte[] data);

        void onPreviewStarted();

        void onStatus(int code, boolean success, String message);

        void onTimestamp(boolean success, int type, long time);

        void onZoomChanged(boolean success, float zoom, float maxZoom);
    }

    public enum FocusMode {
        CONTINUOUS_FOCUS,
        TOUCH_FOCUS;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    public enum FocusState {
        UNFOCUSED,
        FOCUSING,
        FOCUSED;

        public static ChangeQuickRedirect changeQuickRedirect;
    }

    CameraController(CameraViewBase cameraViewBase, CameraCallback cameraCallback) {
        this.cameraView = cameraViewBase;
        this.callback = cameraCallback;
        // The thread is only created and given a priority here; the constructor neither starts it
        // nor assigns cameraHandler.
        HandlerThread handlerThread = new HandlerThread("SampleCameraThread");
        this.cameraThread = handlerThread;
        // Thread.MAX_PRIORITY is a Java thread priority. It does not change the Android process
        // priority.
        handlerThread.setPriority(Thread.MAX_PRIORITY);
        this.mainHandler = new Handler(Looper.getMainLooper());
        // Runs last, after the view, callback, thread and main Handler are set, so initialize()
        // can use them.
        initialize();
    }

    void releaseCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21284, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        release();
    }

    void setInternalEnabled(boolean enabled) {
        this.internalEnabled = enabled;
    }

    boolean isInternalEnabled() {
        return this.internalEnabled;
    }

    public void setExtraEnabled(boolean enabled) {
        this.extraEnabled = enabled;
    }

    boolean isExtraEnabled() {
        return this.extraEnabled;
    }

    public void setConfig(com.syronix.camel.CameraConfig cameraConfig) {
        this.config = cameraConfig;
    }

    public com.syronix.camel.CameraConfig getConfig() {
        return this.config;
    }

    public void applyConfig(SizeSelector sizeSelector) {
        if (PatchProxy.proxy(new Object[]{sizeSelector}, this, changeQuickRedirect, false, 21286, new Class[]{SizeSelector.class}, Void.TYPE).isSupported) {
            return;
        }
        // Read once into a local so all four settings come from the same config even if setConfig
        // runs meanwhile.
        com.syronix.camel.CameraConfig currentConfig = getConfig();
        sizeSelector.setMaxArea(currentConfig.getMaxArea());
        sizeSelector.setDefaultSize(currentConfig.getDefaultWidth(), currentConfig.getDefaultHeight());
        sizeSelector.setMinArea(currentConfig.getMinArea());
        sizeSelector.setTargetSize(currentConfig.getTargetWidth(), currentConfig.getTargetHeight());
    }

    public int getZoom() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 21287, new Class[0], Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21287, new Class[0], Integer.TYPE)).intValue();
        }
        return this.config.getZoom();
    }

    public boolean isZoomValid() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.isSupport(new Object[0], this, redirect, false, 21288, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 21288, new Class[0], Boolean.TYPE)).booleanValue();
        }
        int zoom = getZoom();
        // Valid zoom is 1 to 100 inclusive: 0 or a negative value fails, 100 passes, 101 fails.
        return zoom > 0 && zoom <= 100;
    }

    abstract int getMaxZoom();

    public abstract void release();

    abstract boolean isFocusing();

    abstract void startPreview();

    /**
     * Checks max first, so with min 0 and max 100, 120 gives 100, -5 gives 0 and 42 stays 42; if
     * min exceeds max, values above max return max and all others return min.
     */
    public int clampValue(int value, int min, int max) {
        if (value > max) {
            return max;
        }
        return value < min ? min : value;
    }

    public abstract void initialize();

    abstract void stopPreview();

    abstract void resetFocus();

    abstract void cancelAutoFocus();

    abstract void setZoom(float zoom);

    abstract void setFocusArea(float x, float y);

    abstract void setFlashMode(int mode);

    abstract void setAutoFocus(boolean enabled);

    abstract void setFacing(int facing);

    abstract void setPreviewFps(int fps);

    abstract Size2 getPreviewSize();

    abstract Size2 getPictureSize();

    abstract String getFlashModeName();

    abstract int getRotation();

    abstract boolean isAutoFocusSupported();

    abstract boolean isCameraOpen();

    abstract boolean isFlashOn();

    abstract boolean isPreviewing();
}
