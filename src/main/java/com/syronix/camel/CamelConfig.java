package com.syronix.camel;

/** The picture that ZybCameraView takes: its JPEG quality and the size asked for (the camera's nearest). */
public class CamelConfig {
    private final int jpegQuality;
    private final int pictureWidth;
    private final int pictureHeight;

    CamelConfig(Builder builder) {
        this.jpegQuality = builder.jpegQuality;
        this.pictureWidth = builder.pictureWidth;
        this.pictureHeight = builder.pictureHeight;
    }

    public int getJpegQuality() {
        return jpegQuality;
    }

    public int getPictureWidth() {
        return pictureWidth;
    }

    public int getPictureHeight() {
        return pictureHeight;
    }

    public static class Builder {
        private int jpegQuality = 90;
        private int pictureWidth = 1600;
        private int pictureHeight = 1200;

        public Builder jpegQuality(int quality) {
            this.jpegQuality = quality;
            return this;
        }

        public Builder pictureWidth(int width) {
            this.pictureWidth = width;
            return this;
        }

        public Builder pictureHeight(int height) {
            this.pictureHeight = height;
            return this;
        }

        public CamelConfig build() {
            return new CamelConfig(this);
        }
    }
}
