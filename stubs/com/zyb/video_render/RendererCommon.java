// Stand-in for the video render SDK's common types (not served): how a video is scaled in its view.
package com.zyb.video_render;

public final class RendererCommon {
    private RendererCommon() {
    }

    public enum ScalingType {
        SCALE_ASPECT_FIT, SCALE_ASPECT_FILL, SCALE_ASPECT_BALANCED
    }
}
