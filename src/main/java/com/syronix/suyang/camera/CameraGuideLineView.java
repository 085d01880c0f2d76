/*
 * Draws a rule-of-thirds grid on top of its area: two horizontal and two vertical one-pixel white
 * lines that split the canvas into nine cells, painted before any default view drawing.
 */
package com.syronix.suyang.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class CameraGuideLineView extends View {

    private final int color = Color.WHITE;
    private Paint paint = new Paint();

    public CameraGuideLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // Integer division rounds down. With height 900, the horizontal lines cover y 300 to 301
        // and y 600 to 601.
        canvas.drawRect(0, height / 3, width, height / 3 + 1, paint);
        canvas.drawRect(0, 2 * height / 3, width, 2 * height / 3 + 1, paint);
        canvas.drawRect(width / 3, 0, width / 3 + 1, height, paint);
        canvas.drawRect(2 * width / 3, 0, 2 * width / 3 + 1, height, paint);
        super.onDraw(canvas);
    }

}
