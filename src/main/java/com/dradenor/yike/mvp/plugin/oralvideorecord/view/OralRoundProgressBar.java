/*
 * Draws a ring with a progress arc over it, sweeping clockwise from the top in proportion to
 * progress/max. A press swaps both colors to their pressed variants until release, and a release
 * near the press point is passed on as a click on the parent view. The press colors and the click
 * forwarding run only while setEnabled(true) has made the view its own touch listener.
 */
package com.dradenor.yike.mvp.plugin.oralvideorecord.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.dradenor.lib_teaching_mvp_ui.R;

/**
 * 带进度的圆形图标
 */
public class OralRoundProgressBar extends View implements View.OnTouchListener {

    public static ChangeQuickRedirect changeQuickRedirect;
    private int max = 100;
    private int progress = 50;
    /**
     * Android measures arc angles clockwise from three o'clock, so -90 starts the arc at twelve
     * o'clock.
     */
    private int startPos = -90;
    /**
     * A stroke is centered on its path, so shrinking the radius by half the stroke keeps the ring
     * inside the view.
     */
    private float mHalfBorder;
    private Paint mPaint;
    private float x1, x2, y1, y2;

    /*圆环的宽度*/
    private float mBorderWidth;
    /*默认圆环颜色*/
    private int mBackColorDefault;
    /*按下时圆环颜色*/
    private int mBackColorPressed;

    /*默认进度颜色*/
    private int mFontColorDefault;
    /*按下时进度颜色*/
    private int mFontColorPressed;

    /*当前圆环颜色*/
    private int mBackColor;
    /*当前进度颜色*/
    private int mFontColor;

    public OralRoundProgressBar(Context context) {
        this(context, null);
    }

    public OralRoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint();
        // Both back colors fall back to white, both front colors to yellow, and the border width
        // to a dimension resource.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OralRoundProgressBar);
        mBackColorDefault = typedArray.getColor(R.styleable.OralRoundProgressBar__backColor, Color.WHITE);
        mBackColorPressed = typedArray.getColor(R.styleable.OralRoundProgressBar__backPressedColor, Color.WHITE);

        mFontColorDefault = typedArray.getColor(R.styleable.OralRoundProgressBar__frontColor, Color.YELLOW);
        mFontColorPressed = typedArray.getColor(R.styleable.OralRoundProgressBar__frontPressedColor, Color.YELLOW);

        Resources resources = getResources();
        mBorderWidth = typedArray.getDimension(R.styleable.OralRoundProgressBar__borderWidth, resources.getDimensionPixelSize(R.dimen.oral_round_progress_border_width));
        mHalfBorder = 0.5f * mBorderWidth;

        typedArray.recycle();

        mBackColor = mBackColorDefault;
        mFontColor = mFontColorDefault;

    }

    @Override
    public void setEnabled(boolean enabled) {
        if (PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 47661, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (enabled) {
            this.setOnTouchListener(this);
        } else {
            this.setOnTouchListener(null);
        }
    }

    public int getMax() {
        return max;
    }

    /**
     * Neither clamps the stored progress nor redraws; the new maximum applies from the next
     * setProgress or draw.
     */
    public void setMax(int max) {
        this.max = max;
    }


    public int getProgress() {
        return progress;
    }

    public synchronized void setProgress(int progress) {

        if (PatchProxy.proxy(new Object[]{progress}, this, changeQuickRedirect, false, 47662, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Clamped to the range 0 to max: with max 100, 150 stores 100 and -5 stores 0;
        // postInvalidate allows calls off the UI thread.
        this.progress = Math.min(max, Math.max(0, progress));
        postInvalidate();
    }


    @Override
    public void onDraw(Canvas canvas) {

        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 47663, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }

        // Only the width sets the center, so the ring is centered only in a square view.
        int center = (int) (0.5f * getWidth());
        /*内部圆的半径*/
        int radius = (int) (center - mHalfBorder);

        /*绘制圆环*/
        mPaint.setColor(mBackColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBorderWidth);
        mPaint.setAntiAlias(true);
        canvas.drawCircle(center, center, radius, mPaint);

        // Progress is cut to a whole percent before it becomes an angle: 33 of max 200 gives 16
        // percent, and 360 * 16 / 100 = 57.6 truncates to a 57 degree sweep.
        int tempProgress = (int) (100.0F * this.progress / this.max);

        /*绘制进度条*/
        if (this.progress > 0) {
            mPaint.setStrokeWidth(mBorderWidth);
            mPaint.setColor(mFontColor);
            RectF oval = new RectF(center - radius, center - radius, center + radius, center + radius);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawArc(oval, startPos, (int) (360 * tempProgress / 100.0F), false, mPaint);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 47664, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mBackColor = mBackColorPressed;
            mFontColor = mFontColorPressed;
            x1 = event.getX();
            y1 = event.getY();
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            mBackColor = mBackColorDefault;
            mFontColor = mFontColorDefault;
            x2 = event.getX();
            y2 = event.getY();
            // A down at (10, 10) and an up at (13, 14) move 3 and 4 px, both under 5, so the
            // parent's click runs; an up at (10, 16) moves 6 px and does not. The parent must be a
            // ViewGroup for the cast.
            if ((Math.abs(x1 - x2) < 5) && (Math.abs(y1 - y2) < 5)) {//当x轴、y轴移动距离小于5px时，为点击事件，通知父布局执行其OnClick事件
                ViewGroup parent = (ViewGroup) getParent();
                if (parent != null) {
                    parent.performClick();
                }
            }
            invalidate();
        }
        // Consuming every event, including the down, keeps the following events coming to this
        // listener.
        return true;
    }
}
