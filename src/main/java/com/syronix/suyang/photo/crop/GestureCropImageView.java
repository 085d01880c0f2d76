package com.syronix.suyang.photo.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.syronix.suyang.photo.crop.callback.CropBoundsChangeListener;
import com.syronix.suyang.photo.crop.callback.CropCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The crop engine: the crop frame's part of the picture (the overlay's frame mapped onto the image,
 * else the largest centred part of the target shape), scaled down to the largest result size
 * asked for, saved to the output uri.
 */
public class GestureCropImageView extends TransformImageView {
    private CropBoundsChangeListener boundsListener;
    private float targetAspectRatio;
    private RectF cropRect;
    private int maxResultX;
    private int maxResultY;
    private float maxScaleMultiplier = 10f;
    private long wrapAnimDuration = 500;

    public GestureCropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCropBoundsChangeListener(CropBoundsChangeListener listener) {
        this.boundsListener = listener;
    }

    public void setMaxScaleMultiplier(float maxScaleMultiplier) {
        this.maxScaleMultiplier = maxScaleMultiplier;
    }

    public void setImageToWrapCropBoundsAnimDuration(long duration) {
        this.wrapAnimDuration = duration;
    }

    /** The crop's shape as width and height. */
    public void setTargetWidthWithHeight(float width, float height) {
        targetAspectRatio = width / height;
        if (boundsListener != null) {
            boundsListener.onAspectChanged(width, height);
        }
    }

    /** The crop's width to height; 0 takes the picture's own once it is loaded. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        if (bitmap != null && ratio == 0) {
            targetAspectRatio = bitmap.getWidth() / (float) bitmap.getHeight();
        }
        if (boundsListener != null) {
            boundsListener.onAspectRatioChanged(targetAspectRatio);
        }
    }

    public float getTargetAspectRatio() {
        return targetAspectRatio;
    }

    @Override
    protected void onImageLaidOut() {
        if (targetAspectRatio == 0) {
            setTargetAspectRatio(0);
        }
    }

    public void setMaxResultImageSizeX(int maxResultX) {
        this.maxResultX = maxResultX;
    }

    public void setMaxResultImageSizeY(int maxResultY) {
        this.maxResultY = maxResultY;
    }

    public void setCropRect(RectF cropRect) {
        this.cropRect = new RectF(cropRect);
    }

    /** Nothing animates in this engine: the picture always fits the view. */
    public void cancelAllAnimations() {
    }

    public void cropAndSaveImage(Bitmap.CompressFormat format, int quality, CropCallback callback) {
        if (bitmap == null || imageOutputUri == null) {
            callback.onCropFailure(new IllegalStateException("no image to crop"));
            return;
        }
        RectF part = cropInBitmap();
        int x = Math.max(0, Math.round(part.left));
        int y = Math.max(0, Math.round(part.top));
        int w = Math.max(1, Math.min(bitmap.getWidth() - x, Math.round(part.width())));
        int h = Math.max(1, Math.min(bitmap.getHeight() - y, Math.round(part.height())));
        Bitmap cropped = Bitmap.createBitmap(bitmap, x, y, w, h);
        float scale = 1f;
        if (maxResultX > 0 && maxResultY > 0) {
            scale = Math.min(1f, Math.min(maxResultX / (float) w, maxResultY / (float) h));
        }
        if (scale < 1f) {
            cropped = Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(w * scale)), Math.max(1, Math.round(h * scale)), true);
        }
        try (OutputStream out = new FileOutputStream(new File(imageOutputUri.getPath()))) {
            cropped.compress(format, quality, out);
        } catch (Exception e) {
            callback.onCropFailure(e);
            return;
        }
        callback.onBitmapCropped(imageOutputUri, x, y, cropped.getWidth(), cropped.getHeight());
    }

    /**
     * The frame's part of the picture, kept to the target shape and inside the picture: the frame
     * mapped onto the picture where the picture is shown, else the picture's middle.
     */
    private RectF cropInBitmap() {
        float w = bitmap.getWidth();
        float h = bitmap.getHeight();
        RectF frame = new RectF(0, 0, w, h);
        if (cropRect != null && !cropRect.isEmpty() && getDrawable() != null) {
            Matrix inverse = new Matrix();
            if (getImageMatrix().invert(inverse)) {
                RectF mapped = new RectF(cropRect);
                mapped.offset(-getPaddingLeft(), -getPaddingTop());
                inverse.mapRect(mapped);
                if (mapped.intersect(0, 0, w, h)) {
                    frame = mapped;
                }
            }
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : frame.width() / frame.height();
        float cw = Math.min(frame.width(), frame.height() * ratio);
        float ch = cw / ratio;
        float left = Math.max(0, Math.min(w - cw, frame.centerX() - cw / 2));
        float top = Math.max(0, Math.min(h - ch, frame.centerY() - ch / 2));
        return new RectF(left, top, left + cw, top + ch);
    }
}
