package com.android.a.a;

import android.graphics.Bitmap;

/** The avatar's picture transformer: a circle the size of the picture's shorter side. */
public final class RtRqC_2 {
    private RtRqC_2() {
    }

    public static class __op_2 extends d.a_2 {
        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            return clip(square, size / 2f, size / 2f);
        }
    }
}
