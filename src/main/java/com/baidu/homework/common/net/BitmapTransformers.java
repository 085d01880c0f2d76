package com.baidu.homework.common.net;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

/** Bitmap transformers that RecyclingImageView applies to a loaded picture: round corners or a circle. */
public final class BitmapTransformers {
    private BitmapTransformers() {
    }

    /** A transformation of a loaded picture. */
    public abstract static class Transformer {
        public abstract Bitmap transform(Bitmap source);

        static Bitmap clip(Bitmap source, float radiusX, float radiusY) {
            Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(out).drawRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radiusX, radiusY, paint);
            return out;
        }
    }

    /** The picture as loaded, unchanged. */
    public static class Identity extends Transformer {
        @Override
        public Bitmap transform(Bitmap source) {
            return source;
        }
    }

    /** A circle the size of the picture's shorter side (the given width is the avatar's size). */
    public static class Circle extends Transformer {
        private final int width;

        public Circle(int width) {
            this.width = width;
        }

        /** A circle the size of the picture's shorter side, without a border. */
        public Circle() {
            this(0);
        }

        private int borderWidth;
        private int borderColor;

        public int getWidth() {
            return width;
        }

        /** A ring of borderWidth pixels in borderColor around the circle (a negative color: none); the padding is not drawn. */
        public Circle setBorder(int borderWidth, int borderColor, int padding) {
            this.borderWidth = borderWidth;
            this.borderColor = borderColor;
            return this;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            int size = Math.min(source.getWidth(), source.getHeight());
            Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
            Bitmap circle = clip(square, size / 2f, size / 2f);
            if (borderWidth > 0 && borderColor != -1) {
                Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
                ring.setStyle(Paint.Style.STROKE);
                ring.setStrokeWidth(borderWidth);
                ring.setColor(borderColor == 0 ? 0xFFFFFFFF : borderColor);
                new Canvas(circle).drawCircle(size / 2f, size / 2f, size / 2f - borderWidth / 2f, ring);
            }
            return circle;
        }
    }

    /** Round corners of the given radius in pixels. */
    public static class RoundCorners extends Transformer {
        private final int radius;

        public RoundCorners(int radius) {
            this.radius = radius;
        }

        @Override
        public Bitmap transform(Bitmap source) {
            return clip(source, radius, radius);
        }
    }
}
