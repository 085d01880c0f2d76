package com.syronix.suyang.photo.crop;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.syronix.suyang.photo.crop.callback.OverlayViewChangeListener;

/**
 * The crop frame over the picture: the largest centred frame of the target shape, the rest dimmed
 * (outside a circle for a round crop), with its border and grid; each new frame goes to the listener.
 */
public class OverlayView extends View {
    private final RectF cropRect = new RectF();
    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OverlayViewChangeListener listener;
    private float targetAspectRatio;
    private boolean freestyleCrop;
    private boolean circleDimmed;
    private boolean showFrame = true;
    private boolean showGrid = true;
    private int gridRows = 2;
    private int gridColumns = 2;

    public OverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0x8C000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2);
        gridPaint.setColor(0x80FFFFFF);
        gridPaint.setStrokeWidth(1);
        cornerPaint.setColor(Color.WHITE);
        cornerPaint.setStrokeWidth(4);
    }

    public void applyStyledAttributes(TypedArray array) {
        dimPaint.setColor(array.getColor(com.syronix.suyang.lib_base_photo_camera.R.styleable.ucrop_UCropView_ucrop_dimmed_color, dimPaint.getColor()));
    }

    public void setOverlayViewChangeListener(OverlayViewChangeListener listener) {
        this.listener = listener;
    }

    public void setFreestyleCropEnabled(boolean enabled) {
        freestyleCrop = enabled;
    }

    public void setDimmedColor(int color) {
        dimPaint.setColor(color);
    }

    public void setCircleDimmedLayer(boolean circle) {
        circleDimmed = circle;
    }

    public void setShowCropFrame(boolean show) {
        showFrame = show;
    }

    public void setCropFrameColor(int color) {
        framePaint.setColor(color);
    }

    public void setCropFrameStrokeWidth(int width) {
        framePaint.setStrokeWidth(width);
    }

    public void setShowCropGrid(boolean show) {
        showGrid = show;
    }

    public void setCropGridRowCount(int rows) {
        gridRows = rows;
    }

    public void setCropGridColumnCount(int columns) {
        gridColumns = columns;
    }

    public void setCropGridColor(int color) {
        gridPaint.setColor(color);
    }

    public void setCropGridCornerColor(int color) {
        cornerPaint.setColor(color);
    }

    public void setCropGridStrokeWidth(int width) {
        gridPaint.setStrokeWidth(width);
    }

    public void setTargetAspect(float width, float height) {
        setTargetAspectRatio(width / height);
    }

    /** The frame's width to height; 0 or less fills the view. */
    public void setTargetAspectRatio(float ratio) {
        targetAspectRatio = ratio;
        updateCropRect();
    }

    public RectF getCropViewRect() {
        return cropRect;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateCropRect();
    }

    private void updateCropRect() {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        if (w <= 0 || h <= 0) {
            return;
        }
        float ratio = targetAspectRatio > 0 ? targetAspectRatio : w / h;
        float cw = Math.min(w, h * ratio);
        float ch = cw / ratio;
        float left = getPaddingLeft() + (w - cw) / 2;
        float top = getPaddingTop() + (h - ch) / 2;
        cropRect.set(left, top, left + cw, top + ch);
        if (listener != null) {
            listener.onCropRectUpdated(cropRect);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path outside = new Path();
        outside.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (circleDimmed) {
            outside.addCircle(cropRect.centerX(), cropRect.centerY(), Math.min(cropRect.width(), cropRect.height()) / 2, Path.Direction.CCW);
        } else {
            outside.addRect(cropRect, Path.Direction.CCW);
        }
        canvas.drawPath(outside, dimPaint);
        if (showGrid) {
            for (int i = 1; i < gridRows + 1; i++) {
                float y = cropRect.top + cropRect.height() * i / (gridRows + 1);
                canvas.drawLine(cropRect.left, y, cropRect.right, y, gridPaint);
            }
            for (int i = 1; i < gridColumns + 1; i++) {
                float x = cropRect.left + cropRect.width() * i / (gridColumns + 1);
                canvas.drawLine(x, cropRect.top, x, cropRect.bottom, gridPaint);
            }
        }
        if (showFrame) {
            canvas.drawRect(cropRect, framePaint);
            if (freestyleCrop) {
                float c = 20;
                canvas.drawLine(cropRect.left, cropRect.top, cropRect.left + c, cropRect.top, cornerPaint);
                canvas.drawLine(cropRect.right - c, cropRect.bottom, cropRect.right, cropRect.bottom, cornerPaint);
            }
        }
    }
}
