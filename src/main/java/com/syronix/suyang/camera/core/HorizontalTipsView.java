/*
 * Draws one line of text turned a quarter turn clockwise, on a translucent rounded rectangle. All
 * the work happens in onDraw, which sets the text size, measures the text bounds and places the
 * background using the reused Paint and Rect fields. Everything is drawn inside one save/restore
 * pair, so the rotation does not reach later drawing on the same canvas.
 */
package com.syronix.suyang.camera.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.util.ScreenUtil;

/**
 * 将提示文字旋转90度，绘制在圆角背景上
 */
public class HorizontalTipsView extends View {

    private Paint paint;
    private Rect textBounds;

    private Rect backgroundRect;
    /**
     * The string is drawn as it stands; an empty string gives empty bounds, so only the padded
     * background shows.
     */
    private String text;

    public HorizontalTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
        textBounds = new Rect();
        backgroundRect = new Rect();
        text = "";
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float scale = getResources().getDisplayMetrics().density;
        // The size is 16 dp in pixels plus 0.5, so density 2 gives 32.5 px.
        paint.setTextSize(16 * scale + 0.5f);
        paint.setAntiAlias(true);
        paint.getTextBounds(text, 0, text.length(), textBounds);
        paint.setStyle(Paint.Style.FILL);
        int bgVertical = ScreenUtil.dp2px(9);
        int bgHorizontal = ScreenUtil.dp2px(14);
        canvas.save();
        // Rotating about the canvas center keeps the center fixed, so the coordinates below are in
        // the turned frame but still use the unturned width and height.
        canvas.rotate(90, canvas.getWidth() / 2, canvas.getHeight() / 2);
        //背景矩形
        backgroundRect.left = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.left - bgHorizontal;
        // The baseline sits at 75% of the canvas height. getTextBounds measures from the baseline,
        // so a negative bounds.top lifts the top edge above it, and bgVertical lifts it further.
        backgroundRect.top = (int) (canvas.getHeight() * 0.75f + textBounds.top - bgVertical);
        backgroundRect.right = canvas.getWidth() / 2 - textBounds.width() / 2 + textBounds.right + bgHorizontal;
        backgroundRect.bottom = (int) (canvas.getHeight() * 0.75f + textBounds.bottom + bgVertical);
        paint.setColor(Color.argb(140, 75, 75, 75));
        canvas.drawRoundRect(new RectF(backgroundRect), ScreenUtil.dp2px(3), ScreenUtil.dp2px(3), paint);
        //文本
        paint.setColor(0xFFFFDA2C);
        canvas.drawText(text, canvas.getWidth() / 2 - textBounds.width() / 2, canvas.getHeight() * 0.75f, paint);
        canvas.restore();
    }
}
