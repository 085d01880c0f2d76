/*
 * Draws one vertical rounded bar whose height animates toward a target percentage, with the
 * current percentage printed above it. setCurrentPercentValue stores the target, scales the bar's
 * full height to it and requests a redraw. onDraw then draws the bar and, while the shown value is
 * below the target, adds 2 and posts another redraw 30 ms later, so the animation drives itself by
 * redrawing. The bar's base sits bottomPadding above the screen height read at construction, not
 * above the view's own bottom.
 */
package com.syronix.airclass.live.plugin.whethercard.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.livecommon.util.ScreenUtil;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class WhetherAnimRateView extends View {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int bottom;
    private int left;
    private Paint mBarGraphPaint;
    private int right;
    /**
     * Target percentage from setCurrentPercentValue; while it is 0, nothing is drawn.
     */
    private int totalValue;
    /**
     * Value shown now; it climbs by 2 per frame and is clamped to totalValue at the start of each
     * draw.
     */
    private int currentValue;
    /**
     * Last drawn value, used as the starting point when a new target arrives, so the bar moves on
     * from where it is.
     */
    private int lastValue;

    /**
     * The colour has no alpha byte; onDraw applies mBarGraphAlpha after setColor, and that is what
     * makes the bar visible.
     */
    private int mBarGraphColor = 0x4CC760;
    private int mBarGraphMaxLength = 714;
    private int mBarGraphMinLength = 0;
    /**
     * Full bar height scaled to the current target, e.g. 714 * 50 / 100 = 357 for a 50% target.
     */
    private int mCurBarGraphMaxLength = 714;
    private int mBarGraphWidth = 150;
    private int mBarGraphAlpha = 178;
    private int radius = 75;
    private int showRateSize = 16;
    private int showRateTextColor = 0xffffff;
    private int top;
    private int bottomPadding = 100;
    private RectF rectF = new RectF();
    private int topMargin = 20;
    private int screenHeight;

    public WhetherAnimRateView(Context context) {
        super(context);
        init();
    }

    public WhetherAnimRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhetherAnimRateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * 设置最大高度
     * @param mBarGraphMaxLength
     */
    public void setmBarGraphMaxLength(int mBarGraphMaxLength) {
        // Also resets the scaled height to the full value until the next setCurrentPercentValue
        // rescales it; no redraw is requested.
        this.mBarGraphMaxLength = mBarGraphMaxLength;
        mCurBarGraphMaxLength = mBarGraphMaxLength;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    /**
     * 设置柱状图颜色
     * @param mBarGraphColor
     */
    public void setBarGraphColor(int mBarGraphColor) {
        if (PatchProxy.proxy(new Object[]{mBarGraphColor}, this, changeQuickRedirect, false, 20348, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBarGraphColor = mBarGraphColor;
        if (mBarGraphPaint != null) {
            mBarGraphPaint.setColor(mBarGraphColor);
        }
    }

    /**
     * 设置柱状图宽度
     * @param mBarGraphWidth
     */
    public void setmBarGraphWidth(int mBarGraphWidth) {
        if (PatchProxy.proxy(new Object[]{mBarGraphWidth}, this, changeQuickRedirect, false, 20349, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBarGraphWidth = mBarGraphWidth;
        if (mBarGraphPaint != null) {
            mBarGraphPaint.setStrokeWidth(mBarGraphWidth);
        }
    }

    /**
     * 设置柱状图透明度
     * @param mBarGraphAlpha
     */
    public void setmBarGraphAlpha(int mBarGraphAlpha) {
        if (PatchProxy.proxy(new Object[]{mBarGraphAlpha}, this, changeQuickRedirect, false, 20350, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.mBarGraphAlpha = mBarGraphAlpha;
        if (mBarGraphPaint != null) {
            mBarGraphPaint.setAlpha(mBarGraphAlpha);
        }
    }

    /**
     * view的第一个距离底部高度
     *
     * @param bottomPadding
     */
    public void setBottomPadding(int bottomPadding) {
        this.bottomPadding = bottomPadding;
    }

    /**
     * 柱状图最小部分
     *
     * @param mBarGraphMinLength
     */
    public void setmBarGraphMinLength(int mBarGraphMinLength) {
        this.mBarGraphMinLength = mBarGraphMinLength;
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20351, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Read once, so the bar's base does not follow later changes in screen size.
        screenHeight = ScreenUtil.getScreenHeight();
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        mBarGraphPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20353, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDraw(canvas);
        if (totalValue == 0) {
            return;
        }
        // Stepping by 2 can overshoot an odd target, e.g. 50 becomes 52 for a target of 51; this
        // clamp draws 51, and the loop then stops.
        if (currentValue >= totalValue) {
            currentValue = totalValue;
        }
        int centreX = getWidth() / 2;
        left = centreX - mBarGraphWidth / 2;
        right = left + mBarGraphWidth;
        bottom = screenHeight - bottomPadding;
        // For max 714 and target 50 the scaled height is 357; at current 10 the height is 357 -
        // 357*40/100 = 357 - 142 = 215 plus the minimum, and it reaches 357 when current equals
        // the target.
        top = bottom -
                (mCurBarGraphMaxLength - mCurBarGraphMaxLength * (totalValue - currentValue) / 100) - mBarGraphMinLength;
        rectF.left = left;
        rectF.right = right;
        rectF.top = top;
        rectF.bottom = bottom;

        mBarGraphPaint.setStrokeWidth(mBarGraphWidth);
        mBarGraphPaint.setColor(mBarGraphColor);
        mBarGraphPaint.setStrokeCap(Paint.Cap.ROUND);
        mBarGraphPaint.setAlpha(mBarGraphAlpha);
        mBarGraphPaint.setStyle(Paint.Style.FILL);//设置画笔模式为填充

        // Cutting off the lowest radius pixels leaves only the top end rounded; the clip is not
        // restored, so the percentage text drawn next is also limited to the bar's width.
        canvas.clipRect(left, 0, right, bottom - radius);
        canvas.drawRoundRect(rectF, radius, radius, mBarGraphPaint);
        setText(canvas);
        if (currentValue < totalValue) {
            currentValue += 2;
            postInvalidateDelayed(30);
        }
        lastValue = currentValue;
    }

    private void setText(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 20354, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        mBarGraphPaint.setStrokeWidth(getWidth());
        mBarGraphPaint.setTextSize(ScreenUtil.dp2px(showRateSize));
        mBarGraphPaint.setColor(showRateTextColor);
        mBarGraphPaint.setStyle(Paint.Style.FILL);
        // Alpha 255 is set after the colour because 0xffffff carries no alpha byte.
        mBarGraphPaint.setAlpha(255);
        mBarGraphPaint.setTextAlign(Paint.Align.CENTER);
        // Text size is 16 dp, but the vertical offset subtracts 8 raw pixels, so the baseline sits
        // 28 pixels above the bar top.
        canvas.drawText(
                currentValue + "%",
                (left + right) / 2,
                top - topMargin - showRateSize / 2,
                mBarGraphPaint);
    }

    /**
     * 设置百分比数值
     * @param totalValue
     */
    public void setCurrentPercentValue(int totalValue) {
        if (PatchProxy.proxy(new Object[]{totalValue}, this, changeQuickRedirect, false, 20355, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Zero, negative or unchanged targets are ignored; a target below lastValue makes the next
        // draw jump straight to it through the clamp.
        if (totalValue > 0 && this.totalValue != totalValue) {
            currentValue = lastValue;
            this.totalValue = totalValue;
            mCurBarGraphMaxLength = mBarGraphMaxLength * totalValue / 100;
            if (totalValue > 0) {
                postInvalidate();
            }
        }
    }
}
