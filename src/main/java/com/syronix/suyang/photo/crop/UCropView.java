/*
 * Inflates a layout holding a crop image view and an overlay view, then links the two both ways.
 * Aspect changes reported by the image view set the overlay's target aspect. Crop rectangles
 * edited on the overlay are pushed back into the image view. Both children must be looked up
 * before the shared styled attributes are applied and the listeners are wired.
 */
package com.syronix.suyang.photo.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syronix.suyang.lib_base_photo_camera.R;
import com.syronix.suyang.photo.crop.callback.CropBoundsChangeListener;
import com.syronix.suyang.photo.crop.callback.OverlayViewChangeListener;

public class UCropView extends FrameLayout {
    private final OverlayView overlayView;
    private GestureCropImageView cropImageView;

    public UCropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UCropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ucrop_view, this, true);
        cropImageView = findViewById(R.id.image_view_crop);
        overlayView = findViewById(R.id.view_overlay);

        // A single TypedArray is read by both children and recycled only after both have taken
        // their values, because a recycled array must not be read again.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ucrop_UCropView);
        overlayView.applyStyledAttributes(array);
        cropImageView.applyStyledAttributes(array);
        array.recycle();

        // Runs last because it calls methods on both children, which are only assigned a few lines
        // above.
        setupListeners();
    }

    /**
     * Returning false tells the framework this container does not scroll, so children show their
     * pressed state at once instead of after a delay.
     */
    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }

    public OverlayView getOverlayView() {
        return overlayView;
    }

    private void setupListeners() {
        cropImageView.setCropBoundsChangeListener(new CropBoundsChangeListener() {
            @Override
            public void onAspectChanged(float h, float w) {
                // The height and width pass through to the overlay in the same order they arrive.
                overlayView.setTargetAspect(h, w);
            }

            @Override
            public void onAspectRatioChanged(float ratioAspectRatio) {
                overlayView.setTargetAspectRatio(ratioAspectRatio);
            }
        });

        overlayView.setOverlayViewChangeListener(new OverlayViewChangeListener() {
            @Override
            public void onCropRectUpdated(RectF cropRect) {
                cropImageView.setCropRect(cropRect);
            }
        });
    }
}
