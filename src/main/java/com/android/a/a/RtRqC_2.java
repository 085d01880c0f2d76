package com.android.a.a;

import android.graphics.Bitmap;

import com.baidu.homework.common.net.BitmapTransformers;

/** The picture shapes that the image views take under this name: round corners or a circle (d's transformers). */
public final class RtRqC_2 {
    private RtRqC_2() {
    }

    /** A transformation of a loaded picture. */
    public abstract static class a_2 extends BitmapTransformers.Transformer {
    }

    /** Round corners of the given radius in pixels. */
    public static class RtRqC_3 extends a_2 {
        private final BitmapTransformers.RoundCorners corners;

        public RtRqC_3(int radius) {
            corners = new BitmapTransformers.RoundCorners(radius);
        }

        @Override
        public Bitmap transform(Bitmap source) {
            return corners.transform(source);
        }
    }

    /** Round corners of the given radius in pixels, under the name the calendar card and my courses use. */
    public static class q7s extends RtRqC_3 {
        public q7s(int radius) {
            super(radius);
        }
    }

    /** A circle the size of the picture's shorter side. */
    public static class __op_2 extends a_2 {
        @Override
        public Bitmap transform(Bitmap source) {
            return new BitmapTransformers.Circle(0).transform(source);
        }
    }
}
