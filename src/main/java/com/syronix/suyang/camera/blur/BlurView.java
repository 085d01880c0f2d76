/*
 * Renders a blurred backdrop through a replaceable BlurEngine, drawing an overlay colour between
 * the engine's preparation step and its blurred output. A no-op engine is installed at
 * construction, so the field is never null. Size changes, draws and detaching are forwarded to
 * whichever engine is current. setBlurEngine releases the old engine before swapping in the new
 * one. An optional callback runs once after the next draw while it is armed.
 */
package com.syronix.suyang.camera.blur;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.homework.callback.Callback;

public class BlurView extends FrameLayout {
    private BlurEngine blurEngine;
    /**
     * Passed to the engine's prepare on every draw.
     */
    public boolean attachedToWindow;

    /**
     * Defaults to opaque white, and drawOverlay skips it when its alpha is 0, for example
     * 0x00FFFFFF.
     */
    private int overlayColor = Color.WHITE;

    /**
     * Subclasses can clear this flag to keep the engine's resources when the view is detached.
     */
    protected boolean releaseOnDetach = true;

    public BlurView(Context context) {
        super(context);
        init(null, 0);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    protected void init(AttributeSet attrs, int defStyle) {
        setNoOpEngine();
        // A ViewGroup skips onDraw by default, so this call is needed for the blur to be drawn at
        // all.
        setWillNotDraw(false);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        blurEngine.resize();
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        attachedToWindow = true;
        // postInvalidate queues a redraw now that the engine can prepare with attached set to
        // true.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        long start = System.currentTimeMillis();
        // When the engine asks to skip, preparation and the overlay are left out, but drawBlurred
        // still runs.
        if (!blurEngine.skipDraw(canvas)) {

            blurEngine.prepare(canvas, attachedToWindow);

            drawOverlay(canvas);
            super.onDraw(canvas);
        }
        blurEngine.drawBlurred(canvas);

        // The flag is cleared before the callback runs, so each arming produces at most one call.
        if (callbackPending) {
            callbackPending = false;
            if (null != drawCallback) {
                drawCallback.call();
            }
        }

    }

    private void drawOverlay(Canvas canvas) {
        if (Color.alpha(overlayColor) > 0) {
            canvas.drawColor(overlayColor);
        }
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (releaseOnDetach) {
            blurEngine.release();
        }
    }

    private void replaceEngine(BlurEngine engine) {

        // The old engine is released before the swap, so the caller should not keep using it.
        blurEngine.release();

        blurEngine = engine;
    }

    public void setOverlayColor(int overlayColor) {
        this.overlayColor = overlayColor;
        invalidate();
    }

    public BlurBuilder setBlurEngine(BlurEngine engine) {
        replaceEngine(engine);
        return new BlurBuilder(blurEngine);
    }

    private boolean callbackPending;
    private Callback drawCallback;


    private void setNoOpEngine() {
        // skipDraw returns false, so with this engine the overlay and onDraw run on every pass.
        blurEngine = new BlurEngine() {
            @Override
            public void resize() {
            }

            @Override
            public void setRadius(float radius) {
            }

            @Override
            public void prepare(Canvas targetCanvas, boolean attached) {
            }

            @Override
            public boolean skipDraw(Canvas canvas) {
                return false;
            }

            @Override
            public void release() {
            }

            @Override
            public void drawBlurred(Canvas canvas) {
            }
        };
    }

    public static class BlurBuilder {
        BlurEngine engine;
        BlurBuilder(BlurEngine engine) {
            this.engine = engine;
        }

        public BlurBuilder setRadius(float radius) {
            engine.setRadius(radius);
            // Returns the same builder, so further settings can be chained.
            return BlurBuilder.this;
        }
    }
}
