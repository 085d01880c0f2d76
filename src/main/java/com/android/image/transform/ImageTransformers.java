package com.android.image.transform;

import com.android.a.a.d;

/** RecyclingImageView's picture shapes under the names the course switcher page uses. */
public final class ImageTransformers {
    private ImageTransformers() {
    }

    /** A round avatar of the given width. */
    public static class RoundTransformer extends d.d_2 {
        public RoundTransformer(int width) {
            super(width);
        }
    }
}
