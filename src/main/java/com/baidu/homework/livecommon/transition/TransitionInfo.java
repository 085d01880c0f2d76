package com.baidu.homework.livecommon.transition;

import android.content.Context;
import android.os.Bundle;

/**
 * Where an image transition starts, read from the starting intent's extras: the image file, and
 * the source view's screen position and size in pixels.
 */
public class TransitionInfo {
    public static final String KEY_IMAGE_PATH = "transition_image_path";
    public static final String KEY_LOCATION_X = "transition_location_x";
    public static final String KEY_LOCATION_Y = "transition_location_y";
    public static final String KEY_WIDTH = "transition_width";
    public static final String KEY_HEIGHT = "transition_height";

    public final String imagePath;
    public final int locationX;
    public final int locationY;
    public final int width;
    public final int height;

    public TransitionInfo(Context context, Bundle bundle) {
        Bundle b = bundle == null ? new Bundle() : bundle;
        imagePath = b.getString(KEY_IMAGE_PATH);
        locationX = b.getInt(KEY_LOCATION_X);
        locationY = b.getInt(KEY_LOCATION_Y);
        width = b.getInt(KEY_WIDTH);
        height = b.getInt(KEY_HEIGHT);
    }
}
