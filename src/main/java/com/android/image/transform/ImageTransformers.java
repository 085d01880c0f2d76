package com.android.image.transform;

import com.baidu.homework.common.net.BitmapTransformers;

/** RecyclingImageView's picture shapes under the names the course switcher page uses. */
public final class ImageTransformers {
    private ImageTransformers() {
    }

    /** A round avatar of the given width. */
    public static class RoundTransformer extends BitmapTransformers.Circle {
        public RoundTransformer(int width) {
            super(width);
        }
    }
}
