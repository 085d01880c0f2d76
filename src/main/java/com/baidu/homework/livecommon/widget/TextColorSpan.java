/*
 * Redraws its text range in one fixed color without changing its width. getSize reserves exactly
 * the measured text width, and draw paints the text at the given origin and baseline. Both methods
 * first defer to PatchProxy when it reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TextColorSpan extends ReplacementSpan {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Always replaced by the constructor's argument.
     */
    private int color = 0xFFFFFF;

    public TextColorSpan(int color) {
        this.color = color;
    }


    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 14694, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // No padding is added, so text measuring 40.6 reserves a width of 41.
        return Math.round(paint.measureText(text, start, end));
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 14695, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        // Anti-aliasing and the color are set on the paint the layout passes in, not on a copy of
        // it.
        paint.setAntiAlias(true);
        paint.setColor(color);
        canvas.drawText(text, start, end, x, y, paint);
    }
}
