package com.baidu.homework.bean;

/** The statistics events of the video preview and upload pages. */
public final class StatEvents {
    public static final StatEvents instance = new StatEvents();

    private StatEvents() {
    }

    /** The user left the video preview without submitting. */
    public String getPreviewBackEvent() {
        return "VIDEO_PREVIEW_BACK";
    }
}
