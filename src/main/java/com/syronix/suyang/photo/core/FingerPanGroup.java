/*
 * Lets the user drag the content vertically to dismiss it, but only while its first child, a
 * TouchImageView, is at or below its minimum scale. A move of more than twice the touch slop is
 * intercepted. updateDrag then scrolls the content by the finger's offset and fades the parent's
 * background towards transparent. On release the offset is compared with 300 px: with an exit
 * listener set, a longer drag calls onExit and a shorter one animates back; without one, release
 * slides the content off screen or back. Each ending animation reports the final offset and full
 * alpha to the alpha listener.
 */
package com.syronix.suyang.photo.core;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.baidu.homework.common.utils.SoftInputUtils;

public class FingerPanGroup extends LinearLayout {
    private TouchImageView touchImageView;
    private float downY;
    private float dragOffset;
    private float settledOffset;
    private boolean isAnimating = false;

    /**
     * Static, so changing it affects every instance. It only widens the fade range; the dismiss
     * threshold is fixed at 300.
     */
    public static int dismissDistance = 500;
    private int touchSlop;
    private AlphaChangeListener alphaChangeListener;

    private ExitListener exitListener;
    private int seedColor = Color.TRANSPARENT;
    /**
     * Seeded from transparent, so all three channels are 0 and the background fades through black.
     */
    int red = Color.red(Color.TRANSPARENT);
    int green = Color.green(seedColor);
    int blue = Color.blue(seedColor);

    public interface AlphaChangeListener {
        void onAlphaFull(float value);

        void onAlphaDrag(float dragOffset);
    }

    public interface ExitListener {
        void onExit();

    }


    public FingerPanGroup(Context context) {
        this(context, null);
    }

    public FingerPanGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FingerPanGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    private void initTouchSlop() {
        touchSlop = ViewConfiguration.getTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The first child must be a TouchImageView or this cast throws; with no children the field
        // stays null and no drag is applied.
        touchImageView = (TouchImageView) getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // ANDing the action with its masked form leaves just the masked action, so pointer-index
        // bits are ignored.
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            default:
                // UP, CANCEL and extra-pointer events never start interception.
                return false;
        }
        // On DOWN the distance is 0, so this is false. On MOVE it takes the gesture only when the
        // image is not zoomed in and the finger has moved more than two slops; with a slop of 8,
        // that means 17 px or more.
        return touchImageView != null && touchImageView.getCurrentScale() <= touchImageView.getMinScale()
                && Math.abs(event.getRawY() - downY) > touchSlop * 2;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction() & event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                // fall through to handle the down position as a drag
            case MotionEvent.ACTION_MOVE:
                // Hides the keyboard on each down and move, but only when the context is an
                // Activity.
                if (getContext() instanceof Activity) {
                    SoftInputUtils.hideSoftInput((Activity) getContext());
                }
                if (touchImageView != null) {
                    updateDrag(event);
                }
                // Returning true for every action keeps this view receiving the rest of the
                // gesture.
                return true;
            case MotionEvent.ACTION_UP:
                if (exitListener != null) {
                    if (shouldDismiss()) {
                        exitListener.onExit();
                    } else {
                        animateBack();
                    }
                } else {
                    release();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture always returns to rest and never dismisses.
                animateBack();
                return true;
            default:
                return true;
        }

    }

    public void release() {
        if (shouldDismiss()) {
            animateDismiss(dragOffset);
        } else {
            animateBack();
        }
    }

    private boolean shouldDismiss() {
        // Fixed 300 px in either direction; for example, a drag of -350 dismisses and one of 250
        // does not.
        return Math.abs(dragOffset) > 300;
    }

    private void updateDrag(MotionEvent event) {
        float rawY = event.getRawY();
        float offset = rawY - downY;
        // settledOffset carries the offset last written by animateBack, so a new drag starts from
        // that position.
        dragOffset = offset + settledOffset;
        // The fade spans dismissDistance plus the child's height. With a 1500 px child, a 400 px
        // drag gives 1 - 400/2000 = 0.8, or alpha 204 after scaling by 255.
        float alpha = 1 - Math.abs(dragOffset / (dismissDistance + touchImageView.getHeight()));
        if (alpha > 1.0f) {
            alpha = 1.0f;
        } else if (alpha < 0.0f) {
            alpha = 0.0f;
        }
        // The parent must be a RelativeLayout or this cast throws; only a parent that already has
        // a background is recoloured.
        RelativeLayout parentView = (RelativeLayout) getParent();
        if (parentView != null && parentView.getBackground() != null) {
            parentView.setBackgroundColor(Color.argb((int) (alpha * 255), red, green, blue));
        }
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaDrag(dragOffset);
        }
        // A negative scroll moves the content down, so the content follows the finger.
        setScrollY(-(int) (dragOffset));
    }

    /**
     * Only the sign of offset is used, to pick the direction. Each slide starts from dragOffset
     * and runs for 150 ms, linearly, to one view height below or above.
     */
    public void animateDismiss(float offset) {
        if (offset > 0) {
            ValueAnimator animator = ValueAnimator.ofFloat(dragOffset, getHeight());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    setScrollY(-(int) y);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // dragOffset is not changed while sliding, so listeners receive the offset
                    // from the moment of release.
                    finishDrag();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(150);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        } else {

            ValueAnimator animator = ValueAnimator.ofFloat(dragOffset, -getHeight());
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float y = (float) animation.getAnimatedValue();
                    setScrollY(-(int) y);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    finishDrag();
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.setDuration(150);
            animator.setInterpolator(new LinearInterpolator());
            animator.start();
        }

    }

    public void animateBack() {
        ValueAnimator animator = ValueAnimator.ofFloat(dragOffset, 0);
        animator.setDuration(150);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Keeps settledOffset equal to the animated offset, so a drag that begins now
                // continues from the current position.
                if (isAnimating) {
                    dragOffset = (float) animation.getAnimatedValue();
                    settledOffset = dragOffset;
                    setScrollY(-(int) dragOffset);
                }
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores the opaque black background that the drag faded, then reports the end
                // through finishDrag.
                if (isAnimating) {
                    dragOffset = 0;
                    RelativeLayout parentView = (RelativeLayout) getParent();
                    if (parentView != null && parentView.getBackground() != null) {
                        parentView.setBackgroundColor(Color.BLACK);
                    }
                    invalidate();
                    finishDrag();
                }
                isAnimating = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    public void setOnAlphaChangeListener(AlphaChangeListener alphaChangeListener) {
        this.alphaChangeListener = alphaChangeListener;
    }

    /**
     * Called only when a slide or back animation ends, never during the drag itself.
     */
    private void finishDrag() {
        if (alphaChangeListener != null) {
            alphaChangeListener.onAlphaDrag(dragOffset);
            alphaChangeListener.onAlphaFull(1.0f);
        }
    }

    public void setOnExitListener(ExitListener exitListener) {
        this.exitListener = exitListener;
    }
}
