/*
 * Draws six vertical round-capped bars whose lengths pulse. The constructor reads sizes from XML
 * attributes, then init builds the bars and starts two main-thread message loops. One loop
 * invalidates every 20 ms. The other starts each bar's looping ValueAnimator 80 ms after the
 * previous one, so the bars move out of phase. Animators only change bar coordinates, and the
 * picture updates only on the redraw tick. Detaching from the window stops both loops and cancels
 * the animators.
 */
package com.syronix.airclass.live.plugin.mic.micmembers;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.syronix.airclass.lib_teaching_plugin.R;

import java.util.ArrayList;

public class LiveRadioWaveView extends View {
    /**
     * When this is set and a patch reports a method as supported, each method returns right after
     * the PatchProxy call, so the patched code runs in place of the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These what-values key both loops, which lets stopRefresh remove them by type.
     */
    private final int MSG_REDRAW = 20;
    private final int MSG_START_ITEM_ANIM = 21;
    /**
     * Redraw interval in ms: one invalidate every 20 ms, about 50 frames a second.
     */
    private final int DEFALUT_UPDATE_TIME = 20;
    /**
     * Delay in ms between starting successive bars' animators. With six bars, the last one starts
     * 400 ms after the first.
     */
    private final int DEFALUT_ITEM_DURATION = 80;
    /**
     * Runs on the main looper, so invalidate and animator starts happen on the UI thread. Each
     * message re-posts itself: MSG_REDRAW until it is removed, and MSG_START_ITEM_ANIM only until
     * initLineIndex reaches 6.
     */
    Handler mHandler = new Handler(Looper.getMainLooper()) {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void handleMessage(Message msg) {
            if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 19466, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_REDRAW:
                    invalidate();
                    mHandler.sendEmptyMessageDelayed(MSG_REDRAW, DEFALUT_UPDATE_TIME);
                    break;
                case MSG_START_ITEM_ANIM:
                    // Six matches the bar count built in init, and startLineAnimation also ignores
                    // any index past lines.size().
                    if (initLineIndex < 6) {
                        startLineAnimation(initLineIndex);
                        initLineIndex++;
                        mHandler.sendEmptyMessageDelayed(MSG_START_ITEM_ANIM, DEFALUT_ITEM_DURATION);
                    }
                    break;
            }
        }
    };


    private int DEFALUT_COLOR = Color.parseColor("#45b7ff");
    private int color = DEFALUT_COLOR;

    private Paint paint;

    /**
     * Half the configured line width. It is used for horizontal spacing in init and for the
     * default width in measurWidth.
     */
    private int halfPaintWidth;
    private float itemPadding;
    /**
     * Shortest bar length in px. Each animator grows a bar from this to endLength and back.
     */
    private int startLength;

    /**
     * Endpoints of one bar in view pixels. startX equals endX, so every bar is vertical. Only
     * startY and endY change: the animator listener writes them and onDraw reads them, both on the
     * main thread.
     */
    public static class RadioLine {
        int startX;
        int startY;
        int endX;
        int endY;

        public RadioLine(int startX, int startY, int endX, int endY) {
            this.startX = startX;
            this.startY = startY;
            this.endX = endX;
            this.endY = endY;
        }
    }

    /**
     * Vertical offset in px added to both ends of every bar. measureHeight reserves it above and
     * below, so the default height is endLength plus twice this.
     */
    int topPadding;

    /**
     * Bars in left-to-right order, filled once by init. Indices match initLineIndex and
     * startLineAnimation's index.
     */
    private ArrayList<RadioLine> lines = new ArrayList<RadioLine>();

    /**
     * Every started animator is kept here so onDetachedFromWindow can cancel it; otherwise they
     * repeat indefinitely.
     */
    private ArrayList<ValueAnimator> animators = new ArrayList<ValueAnimator>();

    public LiveRadioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * paint must already exist, which the constructor guarantees. The new color shows on the next
     * 20 ms redraw tick, since nothing is invalidated here.
     */
    public void setColor(int color) {
        this.color = color;
        paint.setColor(color);
    }

    public LiveRadioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.radiowaveView);
        color = array.getColor(R.styleable.radiowaveView_RadioLineColor, DEFALUT_COLOR);
        // Example at density 2: the default width dp2px(4) is 8, which gives halfPaintWidth 4. The
        // other defaults give itemPadding 14, startLength 24 and endLength 60.
        int lineWidth = (int) array.getDimension(R.styleable.radiowaveView_RadioLineWidth, dp2px(4));
        halfPaintWidth = lineWidth / 2;
        itemPadding = array.getDimension(R.styleable.radiowaveView_RadioItemDividerWidth, dp2px(7));
        startLength = (int) array.getDimension(R.styleable.radiowaveView_RadioMinLength, dp2px(12));
        // endLength is assigned before init runs because init positions the bars with it.
        endLength = (int) array.getDimension(R.styleable.radiowaveView_RadioMaxLength, dp2px(30));

        array.recycle();
        init();
    }

    /**
     * Builds the six bars at startLength, centred vertically, then starts the loops. It runs
     * inside the constructor, so it depends on the dimensions read just before.
     */
    private void init() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19455, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStrokeWidth(dp2px(4));
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeCap(Paint.Cap.ROUND);

        topPadding = dp2px(3);

        int startX = 0;
        // Each bar's x is its own half width plus the full widths and gaps of the bars before it.
        // With halfPaintWidth 4 and itemPadding 14, x is 4, 26, 48, 70, 92 and 114.
        for (int index = 0; index < 6; index++) {
            startX += halfPaintWidth;
            // Centred on endLength/2 + topPadding: with 60, 24 and 6, the bar runs from y 24 to
            // 48.
            RadioLine line = new RadioLine(startX, (endLength - startLength) / 2 + topPadding, startX, (endLength + startLength) / 2 + topPadding);
            lines.add(line);
            // The compound assignment casts the float sum back to int, which truncates any
            // fractional padding.
            startX += halfPaintWidth + itemPadding;
        }
        // Posts the first messages. The main looper handles them after construction returns.
        startRefresh();
    }

    int endLength;


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 19456, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        int widthSpecValue = measurWidth(widthMeasureSpec);
        int heightSpecValue = measureHeight(heightMeasureSpec);
        setMeasuredDimension(widthSpecValue, heightSpecValue);
    }


    private int measurWidth(int widthMeasureSpec) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec)}, this, changeQuickRedirect, false, 19457, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }

        // Six bars, each 2 * halfPaintWidth wide, plus five gaps: 12*4 + 14*5 = 118 px in the
        // example. That equals the last bar's x of 114 plus its half width of 4.
        int defaultValue = (int) (12 * halfPaintWidth + itemPadding * 5);
        // The two-argument measureHeight is a generic spec resolver, used for width as well as
        // height.
        return measureHeight(widthMeasureSpec, defaultValue);
    }


    private int measureHeight(int heightMeasureSpec) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 19458, new Class[]{Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Tallest bar plus topPadding on both sides: 60 + 2*6 = 72 in the example, where the
        // tallest bar spans y 6 to 66.
        return measureHeight(heightMeasureSpec, endLength + topPadding * 2);
    }

    private int measureHeight(int measureSpec, int defaultSize) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(measureSpec), new Integer(defaultSize)}, this, changeQuickRedirect, false, 19459, new Class[]{Integer.TYPE, Integer.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        int specValue = View.MeasureSpec.getMode(measureSpec);
        int suggestSize = View.MeasureSpec.getSize(measureSpec);
        // Stays 0 only if the mode matches none of the three cases.
        int resultSize = 0;
        //UNSPECIFIED 父亲没有约束子View的能力。
        // EXACTLY  对应着LayoutParams所设置的属性为match parent（精确的尺寸属性值）或者具体的dp值
        // AT_MOST   对应着LayoutParams所设置的属性为wrap content
        switch (specValue) {
            case View.MeasureSpec.UNSPECIFIED:
                resultSize = defaultSize;
                break;
            // Example: a limit of 100 with default 118 gives 100, while a limit of 200 gives 118.
            case View.MeasureSpec.AT_MOST:
                resultSize = Math.min(defaultSize, suggestSize);
                break;
            case View.MeasureSpec.EXACTLY:
                resultSize = suggestSize;
                break;
        }
        return resultSize;
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19460, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // Draws from the current coordinates. The animators only change lines, so the view moves
        // only when the MSG_REDRAW tick invalidates it.
        for (int i = 0; i < lines.size(); i++) {
            RadioLine line = lines.get(i);
            canvas.drawLine(line.startX, line.startY, line.endX, line.endY, paint);
        }
    }

    private int dp2px(float dpValue) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Float(dpValue)}, this, changeQuickRedirect, false, 19461, new Class[]{Float.TYPE}, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        final float scale = getResources().getDisplayMetrics().density;
        // Rounds to the nearest pixel for positive input. At density 2, 4 dp is 8.0 + 0.5, cast to
        // 8. At density 1.5, 7 dp is 10.5 + 0.5, which gives 11.
        return (int) (scale * dpValue + 0.5);
    }

    /**
     * Starts an endless back-and-forth animation of one bar's length between startLength and
     * endLength, 500 ms each way. Indices out of range are ignored.
     */
    void startLineAnimation(int index) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{index}, this, changeQuickRedirect, false, 19462, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (index >= lines.size()) return;
        final RadioLine line = lines.get(index);
        ValueAnimator animator = ValueAnimator.ofInt(startLength, endLength);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 19467, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                Object animatedValue = animation.getAnimatedValue();
                int value = (int) animatedValue;
                // Keeps the bar centred. With endLength 60, topPadding 6 and value 40, y runs from
                // 16 to 56. When endLength minus value is odd, integer division truncates both
                // ends.
                line.startY = (endLength - value) / 2 + topPadding;
                line.endY = (endLength + value) / 2 + topPadding;
            }
        });
        animator.setDuration(500);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        // REVERSE with INFINITE makes the length rise and then fall, with no jump back to
        // startLength.
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.start();
        animators.add(animator);
    }

    /**
     * Removing both message kinds ends the redraw loop and the staggered-start loop. Animators
     * already started keep running until they are cancelled.
     */
    private void stopRefresh() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19463, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.removeMessages(MSG_REDRAW);
        mHandler.removeMessages(MSG_START_ITEM_ANIM);
    }

    private void startRefresh() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19464, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        mHandler.sendEmptyMessage(MSG_REDRAW);
        mHandler.sendEmptyMessage(MSG_START_ITEM_ANIM);
    }

    @Override
    public void onDetachedFromWindow() {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 19465, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // Without removing the messages, the main-thread handler would keep re-posting MSG_REDRAW
        // and invalidating the detached view indefinitely. Cancelling stops every started
        // animator, and clearing lines leaves onDraw nothing to draw.
        super.onDetachedFromWindow();
        stopRefresh();
        lines.clear();
        for (ValueAnimator animator : animators) {
            animator.cancel();
        }
        animators.clear();
    }

    /**
     * Counts the bars whose animators have started. Only MSG_START_ITEM_ANIM advances it, and that
     * message stops re-posting once the count reaches 6. Field initializers run before the
     * constructor body whatever their position, so it is 0 before init posts the first message.
     */
    int initLineIndex = 0;
}
