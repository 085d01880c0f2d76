/*
 * Draws a four-cell verification-code field over an EditText: a rounded background, one underline
 * per cell and each typed character inside its cell. The caret and the default background are
 * removed, so all visual feedback comes from onDraw, where the next cell to fill gets the darker
 * active underline. onSizeChanged sets the cell geometry that drawing relies on. A click moves the
 * selection to the end so that input always appends.
 */
package com.syronix.suyang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

import com.baidu.homework.common.ui.util.ScreenUtil;

/**
 * 验证码inputcode输入框
 */
public class InputVerifyCodeNewEditText extends EditText implements View.OnClickListener {
    private final RectF bounds = new RectF();
    private final Rect textBounds = new Rect();
    private Paint fillPaint;
    private Paint borderPaint;
    private Paint activePaint;
    private float cellWidth;
    private float spacing;

    /**
     * Colour 0 is fully transparent, so by default no background shape is visible.
     */
    private int fillColor = 0;

    public InputVerifyCodeNewEditText(Context context) {
        super(context);
        initPaints();
    }

    public InputVerifyCodeNewEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    private void initPaints() {
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);

        borderPaint = new Paint();
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(Color.parseColor("#CCCCCC"));
        borderPaint.setStrokeWidth(ScreenUtil.dp2px(0.5f));

        activePaint = new Paint();
        activePaint.setStyle(Paint.Style.STROKE);
        activePaint.setAntiAlias(true);
        activePaint.setColor(Color.parseColor("#333333"));
        activePaint.setStrokeWidth(ScreenUtil.dp2px(0.5f));

        setCursorVisible(false);
        setOnClickListener(this);

        setBackgroundResource(0);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds.set(0, 0, w, h);

        // The four cells take 80% of the width and the three gaps take 15%, leaving 5% spare. For
        // example, w = 400 gives cellWidth 80 and spacing 20, so the cells span 0–80, 100–180,
        // 200–280 and 300–380.
        cellWidth = w * 0.20f;
        spacing = cellWidth / 4;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setColor(fillColor);
        fillPaint.setStyle(Paint.Style.FILL);
        // A corner radius of half the height turns the background into a pill shape.
        canvas.drawRoundRect(bounds, getHeight() / 2, getHeight() / 2, fillPaint);

        fillPaint.setStyle(Paint.Style.STROKE);
        char[] text = getText().toString().toCharArray();
        int textLength = text.length;

        // The active underline marks the cell for the next character: cell 0 when the text is
        // empty, cell 1 after one character, cell 2 after two, and the last cell for both three
        // and four characters. Text longer than four characters matches no branch, so no
        // underlines are drawn.
        for (int i = 0; i < 4; i++) {
            if (textLength == 0) {
                if (i == 0) {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), activePaint);
                } else {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), borderPaint);
                }
            } else if (textLength == 1) {
                if (i == 1) {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), activePaint);
                } else {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), borderPaint);
                }
            } else if (textLength == 2) {
                if (i == 2) {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), activePaint);
                } else {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), borderPaint);
                }
            } else if (textLength == 3 || textLength == 4) {
                if (i == 3) {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), activePaint);
                } else {
                    canvas.drawLine((cellWidth + spacing) * i, getHeight(), spacing * i + (i + 1)
                            * cellWidth, getHeight(), borderPaint);
                }
            }
        }

        fillPaint.setStrokeWidth(0);
        fillPaint.setTextSize(getTextSize());
        fillPaint.setColor(getTextColors().getDefaultColor());
        // Each character starts a third of the way into its cell. It is shifted down by half its
        // measured glyph height so it sits near the vertical middle of the view.
        for (int i = 0; i < textLength; i++) {
            fillPaint.getTextBounds(text, i, 1, textBounds);
            canvas.drawText(text, i, 1, (cellWidth + spacing) * i + cellWidth / 3, getHeight() / 2 + textBounds
                    .height() / 2, fillPaint);
        }

    }

    @Override
    public void onClick(View v) {
        // This keeps the cursor at the end, so with the caret hidden, new characters cannot be
        // inserted in the middle of the code.
        setSelection(getText().length());
    }
}
