package com.syronix.xiaolusuyang.stat;

/** The statistics events of the handwriting and correction cameras. */
public final class StatEvents {
    public static final String PAGE_SHOW = "WRITE_CAMERA_PAGE_SHOW";
    public static final String TAKE_PICTURE_CLICK = "WRITE_CAMERA_TAKE_PICTURE_CLICK";
    public static final String SAMPLE_CLICK = "WRITE_CAMERA_SAMPLE_CLICK";
    public static final String FLASH_CLICK = "WRITE_CAMERA_FLASH_CLICK";
    public static final String SUBMIT_RESULT = "WRITE_HAND_SUBMIT_RESULT";
    public static final String OCR_RESULT = "WRITE_OCR_RESULT";

    private StatEvents() {
    }
}
