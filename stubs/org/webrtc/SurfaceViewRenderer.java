package org.webrtc;

import android.content.Context;
import android.view.SurfaceView;

/** Stand-in for WebRTC's renderer view (the stream player's native library is not served): a surface. */
public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }
}
