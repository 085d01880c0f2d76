package com.syronix.camel;

/** One camera's picture-size limits and zoom; -1 (0 for zoom) leaves a value unset. */
public class CameraConfig {
    private int maxArea = -1;
    private int defaultWidth = -1;
    private int defaultHeight = -1;
    private int minArea = -1;
    private int targetWidth = -1;
    private int targetHeight = -1;
    private int zoom;

    public int getMaxArea() {
        return maxArea;
    }

    public int getDefaultWidth() {
        return defaultWidth;
    }

    public int getDefaultHeight() {
        return defaultHeight;
    }

    public int getMinArea() {
        return minArea;
    }

    public int getTargetWidth() {
        return targetWidth;
    }

    public int getTargetHeight() {
        return targetHeight;
    }

    public int getZoom() {
        return zoom;
    }
}
