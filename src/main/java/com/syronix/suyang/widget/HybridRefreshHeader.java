/*
 * Pull-to-refresh header for PtrFrameLayout that plays a looping Lottie animation. The animation
 * starts when a refresh is being prepared and is cancelled when the refresh completes or the UI
 * resets. Position changes and refresh begin are ignored.
 */
package com.syronix.suyang.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.baidu.homework.common.ui.util.ScreenUtil;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

public class HybridRefreshHeader extends FrameLayout implements PtrUIHandler {

    private LottieAnimationView lottieView;

    public HybridRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public HybridRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HybridRefreshHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        lottieView = new LottieAnimationView(context);
        // Images referenced by the animation JSON are looked up in the images folder of the
        // assets.
        lottieView.setImageAssetsFolder("images");
        lottieView.setAnimation("zoulu_lottie.json");
        lottieView.setRepeatCount(ValueAnimator.INFINITE);

        // A RelativeLayout wrapper pins the animation to its bottom edge, so the animation stays
        // anchored to the bottom of the header area.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        RelativeLayout rl = new RelativeLayout(context);
        rl.addView(lottieView, rlp);

        // The header is as wide as the screen, and its height is that width times 720/2250 in
        // integer math. On a 1080 px screen this gives 777600 / 2250 = 345 px, with the fraction
        // dropped.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenWidth()*720/2250);
        params.gravity = Gravity.BOTTOM;
        addView(rl, params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        lottieView.cancelAnimation();
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUp, byte status, PtrIndicator ptrIndicator) {

    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {
        lottieView.playAnimation();
    }

    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {

    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
        a(frame, true);
    }

    /**
     * The animation is cancelled only when isHeader is true, and onUIRefreshComplete always passes
     * true.
     */
    public void a(PtrFrameLayout frame, boolean isHeader) {
        if (isHeader) {
            lottieView.cancelAnimation();
        }
    }
}
