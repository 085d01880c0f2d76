package com.syronix.suyang.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.util.DisplayMetrics;

import java.util.List;

/** Reads what a camera's parameters allow and picks the preview and picture sizes. */
public final class CameraParams {
    public static final int PORTRAIT = Configuration.ORIENTATION_PORTRAIT;

    private CameraParams() {
    }

    public static boolean isLandscape() {
        return CameraOrientation.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean supportsZoom(Camera.Parameters p) {
        return p.isZoomSupported() && p.getZoomRatios() != null && !p.getZoomRatios().isEmpty();
    }

    public static int getMaxZoom(Camera.Parameters p) {
        return supportsZoom(p) ? p.getMaxZoom() : 0;
    }

    public static List<Integer> getZoomRatios(Camera.Parameters p) {
        return supportsZoom(p) ? p.getZoomRatios() : null;
    }

    public static boolean supportsContinuousFocus(Camera.Parameters p) {
        List<String> modes = p.getSupportedFocusModes();
        return modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
    }

    /** The largest preview size whose shape is nearest the screen's (long side over short side). */
    public static Camera.Size choosePreviewSize(Camera.Parameters p, Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        float screen = (float) Math.max(dm.widthPixels, dm.heightPixels) / Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        return nearest(p.getSupportedPreviewSizes(), screen);
    }

    /** The largest picture size whose shape is nearest the preview's. */
    public static Camera.Size choosePictureSize(Camera.Parameters p, Camera.Size preview) {
        float shape = preview == null ? 4f / 3 : (float) preview.width / preview.height;
        return nearest(p.getSupportedPictureSizes(), shape);
    }

    private static Camera.Size nearest(List<Camera.Size> sizes, float shape) {
        if (sizes == null) return null;
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        for (Camera.Size s : sizes) {
            float diff = Math.abs((float) Math.max(s.width, s.height) / Math.min(s.width, s.height) - shape);
            if (best == null || diff < bestDiff - 0.01f
                    || (Math.abs(diff - bestDiff) <= 0.01f && s.width * s.height > best.width * best.height)) {
                best = s;
                bestDiff = Math.min(diff, bestDiff);
            }
        }
        return best;
    }
}
