package com.syronix.suyang.camera.blur;

import android.graphics.Canvas;

/** What BlurView asks of the thing that blurs what lies under it. */
public interface BlurEngine {
    void resize();

    void setRadius(float radius);

    void prepare(Canvas targetCanvas, boolean attached);

    boolean skipDraw(Canvas canvas);

    void release();

    void drawBlurred(Canvas canvas);
}
