package com.syronix.suyang.camera.blur;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.ViewGroup;

/**
 * Blurs the root layout under a BlurView: draws the root, scaled down, into a small bitmap, box-blurs
 * it by the radius and draws it stretched over the view.
 */
public class BlurController implements BlurEngine {
    private static final int SCALE = 8;
    private final BlurView blurView;
    private final ViewGroup root;
    private float radius = 1;
    private Bitmap bitmap;
    private boolean drawingRoot;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public BlurController(BlurView blurView, ViewGroup root) {
        this.blurView = blurView;
        this.root = root;
    }

    /** Takes a new snapshot of the root on the next frame. */
    public void updateBlur() {
        blurView.invalidate();
    }

    @Override
    public void resize() {
        release();
    }

    @Override
    public void setRadius(float radius) {
        this.radius = radius;
    }

    @Override
    public void prepare(Canvas targetCanvas, boolean attached) {
        int w = Math.max(1, blurView.getWidth() / SCALE);
        int h = Math.max(1, blurView.getHeight() / SCALE);
        if (!attached || root.getWidth() == 0) return;
        if (bitmap == null || bitmap.getWidth() != w || bitmap.getHeight() != h) {
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(1f / SCALE, 1f / SCALE);
        int[] rootAt = new int[2];
        int[] viewAt = new int[2];
        root.getLocationInWindow(rootAt);
        blurView.getLocationInWindow(viewAt);
        canvas.translate(rootAt[0] - viewAt[0], rootAt[1] - viewAt[1]);
        drawingRoot = true;
        try {
            root.draw(canvas);
        } finally {
            drawingRoot = false;
        }
        boxBlur(bitmap, Math.max(1, Math.round(radius / SCALE)));
    }

    @Override
    public boolean skipDraw(Canvas canvas) {
        // While the root is drawn into the snapshot, the view draws nothing of itself.
        return drawingRoot;
    }

    @Override
    public void release() {
        if (bitmap != null) bitmap.recycle();
        bitmap = null;
    }

    @Override
    public void drawBlurred(Canvas canvas) {
        if (drawingRoot || bitmap == null || bitmap.isRecycled()) return;
        canvas.save();
        canvas.scale((float) blurView.getWidth() / bitmap.getWidth(), (float) blurView.getHeight() / bitmap.getHeight());
        canvas.drawBitmap(bitmap, 0, 0, paint);
        canvas.restore();
    }

    /** One horizontal and one vertical pass of a box of 2r+1 pixels. */
    static void boxBlur(Bitmap bmp, int r) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        int[] px = new int[w * h];
        bmp.getPixels(px, 0, w, 0, 0, w, h);
        int[] out = new int[px.length];
        pass(px, out, w, h, r, 1, w);
        pass(out, px, h, w, r, w, 1);
        bmp.setPixels(px, 0, w, 0, 0, w, h);
    }

    private static void pass(int[] in, int[] out, int len, int lines, int r, int step, int lineStep) {
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            for (int i = 0; i < len; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - r); k <= Math.min(len - 1, i + r); k++) {
                    int c = in[base + k * step];
                    a += c >>> 24; red += (c >> 16) & 0xFF; g += (c >> 8) & 0xFF; b += c & 0xFF; n++;
                }
                out[base + i * step] = (a / n) << 24 | (red / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
    }
}
