/*
 * Shows a tab icon either as a static image or as a Lottie animation, keeping exactly one of the
 * two children visible. setImageResource shows the drawable and stops any running animation.
 * setShowLottie hides the image, loads the animation from the given asset only on its first call,
 * and restarts it from the beginning.
 */
package com.syronix.kid.index;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.dradenor.yayaxiezi.R;

public class LottieRelativeLayout extends RelativeLayout {
    private ImageView imageView;
    private LottieAnimationView lottieView;
    private Context context;
    private boolean initialized = false;
    /**
     * Set after the first setAnimation. Later setShowLottie calls replay that same animation even
     * when a different asset name is passed.
     */
    private boolean animationLoaded = false;

    public LottieRelativeLayout(Context context) {
        super(context);
        this.init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    public LottieRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.init();
    }

    private void init() {
        context = getContext();
        final View parentView = inflate(getContext(), R.layout.breakthrough_index_lottie_layout, this);
        imageView = (ImageView) parentView.findViewById(com.dradenor.api.R.id.icon);
        lottieView = (LottieAnimationView) parentView.findViewById(R.id.lottie);
        initialized = true;
    }

    public void setImageResource(int resId){
        imageView.setVisibility(VISIBLE);
        imageView.setImageResource(resId);
        if(lottieView.isAnimating()){
            lottieView.cancelAnimation();
        }
        lottieView.setVisibility(GONE);
    }

    public void setShowLottie( String folder){
        imageView.setVisibility(GONE);
        lottieView.setVisibility(VISIBLE);
        if(lottieView.isAnimating()){
            lottieView.cancelAnimation();
        }
        // Image assets referenced by the animation are looked up in the "images" asset folder.
        lottieView.setImageAssetsFolder("images");

        // 避免重复加载lottie动画
        if(!animationLoaded){
            lottieView.setAnimation(folder);
            animationLoaded = true;
        }
        // Reset to the first frame so each selection replays the animation from the start.
        lottieView.setProgress(0);
        lottieView.playAnimation();
    }
}
