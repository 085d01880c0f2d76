package com.syronix.suyang.camera;

/** The fixed modes of the take bar when modes can't be switched: one photo mode. */
public final class CameraModeTitles {
    private CameraModeTitles() {
    }

    public static int[] getModes() {
        return new int[]{0};
    }

    public static String[] getTitles() {
        return new String[]{"拍照"};
    }
}
