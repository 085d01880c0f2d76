package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for WebRTC's renderer view (the stream player's native library is not served): a surface. */
public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    public SurfaceViewRenderer(Context context, android.util.AttributeSet attrs) {
        super(context, attrs);
    }

    /** The native renderer's frame border; the surface draws none. */
    public void EnableBorder() {
    }

    /** Fills the view, cropping the picture (the surface always fills its view). */
    public void setFullscreen(boolean fullscreen) {
    }

    /** Frees the native renderer; the surface has nothing to free. */
    public void release() {
    }
}
