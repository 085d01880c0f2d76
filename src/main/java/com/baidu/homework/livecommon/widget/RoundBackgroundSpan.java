/*
 * Draws its text range on a filled rounded rectangle, with the text in its own color. getSize
 * reserves the measured text width plus the padding on both sides. draw fills the rectangle in the
 * background color, draws the text inset by the left padding, then puts back the paint's original
 * color. getSize, draw and measureText first pass the call to PatchProxy, and return the proxy's
 * result instead when it reports isSupported.
 */
package com.baidu.homework.livecommon.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class RoundBackgroundSpan extends ReplacementSpan {
    /**
     * Handed to each PatchProxy.proxy call in this class; a proxied method runs its own body only
     * when the proxy result is not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private int radius = 0;
    /**
     * The constructor always overwrites this initial value.
     */
    private int backgroundColor = 0xFFFFFF;
    private int textColor;
    private int padding = 0;

    public RoundBackgroundSpan(int radius, int bgColor, int padding, int textColor) {
        this.radius = radius;
        this.backgroundColor = bgColor;
        this.padding = padding;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end), fm}, this, changeQuickRedirect, false, 14645, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Paint.FontMetricsInt.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // The reserved width is the text width plus both paddings, rounded: text measuring 40.3
        // with padding 4 gives 48. fm is left untouched, so the line height stays that of the
        // paint.
        return Math.round(paint.measureText(text, start, end) + this.padding * 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (PatchProxy.proxy(new Object[]{canvas, text, new Integer(start), new Integer(end), new Float(x), new Integer(top), new Integer(y), new Integer(bottom), paint}, this, changeQuickRedirect, false, 14646, new Class[]{Canvas.class, CharSequence.class, Integer.TYPE, Integer.TYPE, Float.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Paint.class}, Void.TYPE).isSupported) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Saved because the shared paint is recolored twice below and must leave draw with the
        // color it came in with.
        int color = paint.getColor();
        float measureText = measureText(paint, text, start, end);
        // Horizontally the rect covers the reserved width, padding on each side of the text.
        // Example: x 10, text 40, padding 4 give left 10 and right 58. The bottom comes from the
        // font height, offset by top.
        RectF rect = new RectF(x, top + padding, x + measureText + padding * 2, top + fm.bottom - fm.top - padding);
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.setColor(textColor);
        // The text starts after the left padding, so the padding lies inside the rect before it,
        // and sits on the line baseline y.
        canvas.drawText(text, start, end, x + padding, y, paint);

        paint.setColor(color);
//        这里的x y  是text左下角的位置
    }

    /**
     * Only draw uses this helper; getSize measures with the paint directly, so the drawn and
     * reserved widths can differ only when this method is patched.
     */
    private float measureText(Paint paint, CharSequence text, int start, int end) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{paint, text, new Integer(start), new Integer(end)}, this, changeQuickRedirect, false, 14647, new Class[]{Paint.class, CharSequence.class, Integer.TYPE, Integer.TYPE}, Float.TYPE);
        if (result.isSupported) {
            return (Float) result.result;
        }
        return paint.measureText(text, start, end);
    }
}
